package com.sap.visualcomposer.generationfwk.support.api;

import java.util.Vector;

/**
 * This class represents an arbitrary deep hierarchy of Support Info sections, each holding (simple)
 * key-value pairs.
 * 
 */
public class SupportInfoSection  {
	/**
	 * Set only in the constructor and never changed afterwards; a null name is accepted.
	 */
	private String _name;

    /**
     * Raw Vector that holds only SupportData, in creation order.
     */
    private Vector _supportInfoData = new Vector();

    // we use package visibility. In this way this section can only be taken from outside packages, but can not
    // be modified
    Vector _supportInfoSections = new Vector();

    public SupportInfoSection(String name) {
        _name = name;
    }

    /**
     * @return the name of this section.
     */
    public String getName() {
        return _name;
    }

    /**
     * Create a new Support Data and add it to this section. Can be used later to extend the hierarchy.
     * 
     * @param name
     *            the name of the support data
     * @return th SupportData - know it as OBJECT.
     */
    public SupportData createSupportData(String name) {
        // Names are not checked, so calling twice with the same name adds two entries.
        SupportData supportData = new SupportData(name);

        _supportInfoData.add(supportData);

        return supportData;
    }

    /**
     * @return some key-value pairs to be shown.
     */
    public SupportData[] getSupportData() {
        // The cast is needed because toArray on a raw Vector is typed Object[]. The runtime array
        // is SupportData[], since the passed array is exactly large enough.
        return(SupportData[])_supportInfoData.toArray(new SupportData[_supportInfoData.size()]);
    }

    /**
     * Create a new Section and add it to this section. Can be used later to extend the hierarchy.
     * 
     * @param name
     *            the name of the new section
     * @return th SectionObject - keep it.
     */
    public SupportInfoSection createSupportInfoSection(String name) {
        // The child keeps no reference to its parent, so the tree can only be walked downward from
        // the root.
        SupportInfoSection supportSection = new SupportInfoSection(name);
        _supportInfoSections.add(supportSection);

        return supportSection;
    }

    /**
     * @return some supportSections with possibly some more hierarchy.
     */
    public SupportInfoSection[] getSupportInfoSections() {
    	 // Builds a fresh array each time, so callers cannot add or remove sections through it.
    	 return(SupportInfoSection[])_supportInfoSections.toArray(new SupportInfoSection[_supportInfoSections.size()]);
    }
}
