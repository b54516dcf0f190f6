/*
 * A serializable value object that describes one application URL by display name, category,
 * relative url, optional description, design time id and type name. Instances come from a
 * six-field constructor, a four-field one, or a copy constructor that ApplicationInfo uses for
 * deep copies. Getters and setters do no checks, so any field may be null.
 */
package com.sap.visualcomposer.generationfwk.archive.api;

import java.io.Serializable;

public class ApplicationUrlInfo implements Serializable {

    /**
     * Fixed so that serialized instances stay readable across builds while the fields stay
     * compatible. Without it, Java computes a value from the class shape.
     */
    private static final long serialVersionUID = 4238872272952274442L;

    /**
     * The application display name.
     */
    private String              displayName;

    /**
     * The category of the application url.
     */
    private String              category;

    /**
     * The relative url.
     */
    private String              url;

    /**
     * The description is an optional field to be filled with additional information about the application.
     */
    private String              description;

    /**
     * The design time id of the application.
     */
    private String              designTimeId;

    /**
     * The Type of the startPart / Command of the GML or another Type
     */
    private String              gmlTypeName;

    /**
     * @param displayName
     * @param category
     * @param url
     */
    public ApplicationUrlInfo( String displayName, String category, String url, String description, 
                                String designTimeId, String gmlTypeName) {
        super();
        this.displayName = displayName;
        this.category = category;
        this.url = url;
        this.description = description;
        this.designTimeId = designTimeId;
        this.gmlTypeName = gmlTypeName;
    }

    /**
     * This constructor leaves designTimeId and gmlTypeName null. Callers that need them must use
     * the six-argument constructor or the setters.
     */
    public ApplicationUrlInfo(String displayName, String category, String url, String description) {
        super();
        this.displayName = displayName;
        this.category = category;
        this.url = url;
        this.description = description;
    }

    /**
     * Copies all six fields. Since they are strings, the copy shares no changeable state with the
     * source. A null argument throws NullPointerException at the first field access.
     */
    public ApplicationUrlInfo(ApplicationUrlInfo applicationUrlInfo) {
        this.displayName = applicationUrlInfo.displayName;
        this.category = applicationUrlInfo.category;
        this.url = applicationUrlInfo.url;
        this.description = applicationUrlInfo.description;
        this.designTimeId = applicationUrlInfo.designTimeId;
        this.gmlTypeName = applicationUrlInfo.gmlTypeName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDesignTimeId() {
        return designTimeId;
    }

    public void setDesignTimeId(String id) {
        this.designTimeId = id;
    }

    public String getGmlTypeName() {
        return gmlTypeName;
    }

    public void setGmlTypeName(String fullGmlTypeName) {
        this.gmlTypeName = fullGmlTypeName;
    }
}
