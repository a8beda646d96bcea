/*
 * Jackson bean tying a resource id and a test type to a catalog, which is a list of
 * ResourceCatalogInfo entries. Unknown keys are skipped.
 */
package com.nd.slp.exam.teacher.entity.resource;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import java.util.List;

/**
 * A resource recommended for a knowledge point, with its catalog.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RecommendResourceInfo implements Serializable {
    private String id;
    /**
     * The JSON key here is "testType" in camel case, unlike the underscored keys elsewhere,
     * because Jackson takes the name from getTestType.
     */
    private String testType;
    private List<ResourceCatalogInfo> catalog;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTestType() {
        return testType;
    }

    public void setTestType(String testType) {
        this.testType = testType;
    }

    public List<ResourceCatalogInfo> getCatalog() {
        return catalog;
    }

    public void setCatalog(List<ResourceCatalogInfo> catalog) {
        this.catalog = catalog;
    }
}
