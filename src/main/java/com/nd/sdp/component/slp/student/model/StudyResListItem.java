/*
 * Holds a name, a utsStatus string and a list of catalog items.
 */
package com.nd.sdp.component.slp.student.model;

import java.util.ArrayList;
import java.util.List;

public class StudyResListItem {
    private String name;
    private String utsStatus;
    private List<ResCatalogItem> catalog;

    /**
     * Swaps a null list for a new empty ArrayList and keeps it, so the result is never null and
     * added items stay here. setCatalog(null) brings back this lazy case.
     */
    public List<ResCatalogItem> getCatalog() {
        if (catalog == null) {
            catalog = new ArrayList<>();
        }
        return catalog;
    }

    public void setCatalog(List<ResCatalogItem> catalog) {
        this.catalog = catalog;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUtsStatus() {
        return utsStatus;
    }

    public void setUtsStatus(String utsStatus) {
        this.utsStatus = utsStatus;
    }
}
