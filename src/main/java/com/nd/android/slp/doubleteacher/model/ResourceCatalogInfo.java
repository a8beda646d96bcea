package com.nd.android.slp.doubleteacher.model;

/**
 * The media of a micro course, with the cover image that the micro-course list shows.
 */
public class ResourceCatalogInfo extends com.nd.slp.exam.teacher.entity.resource.ResourceCatalogInfo {
    private String cover;

    public String getCover() {
        return cover;
    }
}
