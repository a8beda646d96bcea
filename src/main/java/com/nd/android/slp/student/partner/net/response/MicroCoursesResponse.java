/*
 * Holds a micro-course list reply read by Jackson. Because of ignoreUnknown, extra JSON properties
 * are skipped instead of failing the read, and items stays null when the reply has no items
 * property.
 */
package com.nd.android.slp.student.partner.net.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.nd.android.slp.student.partner.entity.MicroCourseInfo;

import java.util.List;

/**
 * 微课列表
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MicroCoursesResponse {
    private List<MicroCourseInfo> items;

    public List<MicroCourseInfo> getItems() {
        return items;
    }

    public void setItems(List<MicroCourseInfo> items) {
        this.items = items;
    }
}
