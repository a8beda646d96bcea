/*
 * Holds a name, a status and a flat catalog of entries, which requestErrorStudyRes fills.
 */
package com.nd.slp.student.network.bean;

import com.nd.sdp.component.slp.student.model.ResCatalogItem;

import java.util.ArrayList;
import java.util.List;

public class StudyResListItem {
    private List<ResCatalogItem> catalog;
    private String name;
    private String utsStatus;

    /**
     * Creates the list on first read, so callers can add to it directly and never get null, even
     * after setCatalog(null).
     */
    public List<ResCatalogItem> getCatalog() {
        if(catalog == null){
            catalog  = new ArrayList<>();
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
