/*
 * Lists a course's tags as items that carry only an id. items is null until something assigns it.
 */
package com.nd.sdp.component.slp.student.model;

import java.util.List;

/**
 * The knowledge tags of a course.
 */
public class CoureTagsBean {
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        private String id;

        public String getId() {
            return id;
        }
    }
}
