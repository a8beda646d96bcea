package com.nd.sdp.component.slp.student.model;

import java.util.List;

/**
 * A resource package recommended for a quota, with its catalogue of items.
 */
public class ResourcesEntity {
    private String id;
    private String title;
    private float progress;
    private List<ResCatalogItem> catalog;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public float getProgress() {
        return progress;
    }

    public List<ResCatalogItem> getCatalog() {
        return catalog;
    }
}
