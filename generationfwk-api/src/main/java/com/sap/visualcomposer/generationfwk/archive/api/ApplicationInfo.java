/*
 * Holds the list of application URL entries for a module. The copy constructor builds new entries,
 * while the getter and setter hand over the list itself.
 */
package com.sap.visualcomposer.generationfwk.archive.api;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A little Structure class for containing application Url Information
 * 
 */

public class ApplicationInfo implements Serializable {

    /**
     * The application URL Info List
     */
    private List<ApplicationUrlInfo> applicationUrlInfoList = new ArrayList<ApplicationUrlInfo>();

    /**
     * This is the default constructor.
     */
    public ApplicationInfo() {

    }

    /**
     * A null source keeps the empty list from the field initializer. Each entry is copied through
     * the ApplicationUrlInfo copy constructor, so no entry may be null.
     */
    public ApplicationInfo(ApplicationInfo applInfo) {
        this();
        List<ApplicationUrlInfo> sourceList = null;
        if (applInfo != null) {
            sourceList = applInfo.applicationUrlInfoList;
        }

        if (sourceList != null) {
            for (ApplicationUrlInfo applicationUrlInfo : sourceList) {
                applicationUrlInfoList.add(new ApplicationUrlInfo(applicationUrlInfo));
            }
        }
    }

    public void addApplicationUrlInfo(ApplicationUrlInfo urlInfo) {
        applicationUrlInfoList.add(urlInfo);
    }

    /**
     * Returns the live list, so changes made by the caller show up in this object.
     */
    public List<ApplicationUrlInfo> getApplicationUrlInfoList() {
        return applicationUrlInfoList;
    }

    public void setApplicationUrlInfoList(List<ApplicationUrlInfo> applicationUrlInfoList) {
        // The list is kept by reference, so addApplicationUrlInfo then appends to the caller's
        // list. A null list makes that call throw.
        this.applicationUrlInfoList = applicationUrlInfoList;
    }

}
