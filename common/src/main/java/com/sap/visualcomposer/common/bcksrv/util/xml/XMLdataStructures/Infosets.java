/*
 * Collects infosets keyed by the appName of their infoshape and writes them inside one infosets
 * element. Adding a second infoset for the same infoshape replaces the first, and null infosets
 * are ignored. Output order follows HashMap iteration, not insertion order.
 */
package com.sap.visualcomposer.common.bcksrv.util.xml.XMLdataStructures;

import com.sap.visualcomposer.common.exceptions.MetaDataXMLException;

import java.util.HashMap;
import java.util.Iterator;

public class Infosets implements IMetaDataXMLElement
{
    private HashMap m_infosetsMap = new HashMap();

    public void addInfoset(Infoset infoset)
    {
        if (infoset != null)
            m_infosetsMap.put(infoset.getInfoshapeAppName(), infoset);
    }

    public String elementToXML(MetaDataXML unit) throws MetaDataXMLException
    {
        StringBuffer sb = new StringBuffer();

        sb.append("<infosets>");

        Iterator iter = m_infosetsMap.values().iterator();
        while (iter.hasNext())
        {
            Infoset currentInfoset = (Infoset) iter.next();
            sb.append(currentInfoset.elementToXML(unit));
        }
        sb.append("</infosets>");

        return sb.toString();
    }

    public Infoset getInfoset(String infoshapeAppName)
    {
        // Returns null when no infoset was added for that appName.
        return (Infoset) m_infosetsMap.get(infoshapeAppName);
    }

    public HashMap getInfosetsList()
    {
        return m_infosetsMap;
    }
}
