/*
 * Declares a GET call to v1/micro_courses whose five fields, all marked PARAMS, select which micro
 * courses to fetch: course, title and status as strings, and limit with offset for paging. Callers
 * fill it through the setters, and each getter returns the value last set.
 */
package com.nd.android.slp.student.partner.net.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.FieldType;
import com.nd.android.component.mafnet.constant.HttpType;

/**
 * 获取我的微课列表
 */
@ApiProvider(type = HttpType.GET)
@UrlProvider(url = "v1/micro_courses")
public class GetMyMicroCoursesRequest extends CommonRequest {
    @RestfulFieldProvider(type = FieldType.PARAMS)
    private String course;
    @RestfulFieldProvider(type = FieldType.PARAMS)
    private String title;
    @RestfulFieldProvider(type = FieldType.PARAMS)
    private String status;
    /**
     * limit and offset are primitive ints, so one that is never set stays 0, while an unset
     * course, title or status stays null.
     */
    @RestfulFieldProvider(type = FieldType.PARAMS)
    private int limit;
    @RestfulFieldProvider(type = FieldType.PARAMS)
    private int offset;

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
