/*
 * Describes a paged GET to v1.2/marks that lists marking work. Every field is annotated as a query
 * parameter, so callers configure a query by calling setters before the request is sent. The
 * setters for title, test_type, course, class_id, knowledges and range turn null into an empty
 * string, so those values are never null once set. The setters for status, mark_mode and the two
 * year dates, and setAssign, store whatever they are given. limit and offset carry paging; orderby
 * is fixed inside the class.
 */
package com.nd.slp.exam.teacher.net.request;

import com.nd.android.component.mafnet.annotation.ApiProvider;
import com.nd.android.component.mafnet.annotation.RestfulFieldProvider;
import com.nd.android.component.mafnet.annotation.UrlProvider;
import com.nd.android.component.mafnet.constant.FieldType;
import com.nd.android.component.mafnet.constant.HttpType;
import com.nd.sdp.slp.sdk.network.request.CommonRequest;

@ApiProvider(type = HttpType.GET)
@UrlProvider(url = "v1.2/marks")
public class GetMarkListRequest extends CommonRequest {

    /**
     * Has no initializer and setStatus does not normalize its argument, so status is null until a
     * caller sets it.
     */
    @RestfulFieldProvider(type = FieldType.PARAMS)
    private String status;

    @RestfulFieldProvider(type = FieldType.PARAMS)
    private String title;
    /**
     * limit and offset are primitive ints, so they read 0 until set; a page of 20 starting at the
     * third page would be limit 20, offset 40.
     */
    @RestfulFieldProvider(type = FieldType.PARAMS)
    private int limit;
    @RestfulFieldProvider(type = FieldType.PARAMS)
    private int offset;

    /**
     * course, class_id, knowledges and range start as empty strings, and their setters keep them
     * non-null by mapping null to "".
     */
    @RestfulFieldProvider(type = FieldType.PARAMS)
    private String course = "";

    @RestfulFieldProvider(type = FieldType.PARAMS)
    private String class_id = "";

    @RestfulFieldProvider(type = FieldType.PARAMS)
    private String knowledges = "";

    /**
     * A boxed Boolean, so it has three states: null until setAssign is called, then true or false.
     * Its accessors are named getAssign and setAssign rather than after the field.
     */
    @RestfulFieldProvider(type = FieldType.PARAMS)
    private Boolean is_assign;
    @RestfulFieldProvider(type = FieldType.PARAMS)
    private String mark_mode;
    @RestfulFieldProvider(type = FieldType.PARAMS)
    private String test_type;
    @RestfulFieldProvider(type = FieldType.PARAMS)
    private String range = "";

    @RestfulFieldProvider(type = FieldType.PARAMS)
    private String year_start_date;

    @RestfulFieldProvider(type = FieldType.PARAMS)
    private String year_end_date;

    /**
     * No setter exists for orderby, so nothing in this class changes it from "mobile".
     */
    @RestfulFieldProvider(type = FieldType.PARAMS)
    private String orderby = "mobile";

    public Boolean getAssign() {
        return is_assign;
    }

    public void setAssign(Boolean is_assign) {
        this.is_assign = is_assign;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        // title has no initializer, so it reads null before setTitle runs. After setTitle(null) it
        // reads "" instead.
        if (title == null) {
            this.title = "";
        } else {
            this.title = title;
        }
    }

    public String getTest_type() {
        return test_type;
    }

    public void setTest_type(String test_type) {
        // Same null-to-empty rule as setTitle. test_type stays null only if this setter is never
        // called.
        if (test_type == null) {
            this.test_type = "";
        } else {
            this.test_type = test_type;
        }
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

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        if (course == null) {
            this.course = "";
        } else {
            this.course = course;
        }
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        if (class_id == null) {
            this.class_id = "";
        } else {
            this.class_id = class_id;
        }
    }

    public String getKnowledges() {
        return knowledges;
    }

    public void setKnowledges(String knowledges) {
        if (knowledges == null) {
            this.knowledges = "";
        } else {
            this.knowledges = knowledges;
        }
    }

    public String getMark_mode() {
        return mark_mode;
    }

    public void setMark_mode(String mark_mode) {
        this.mark_mode = mark_mode;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        // Keeps range non-null; setRange(null) leaves "" rather than dropping back to a null
        // value.
        if (range == null) {
            this.range = "";
        } else {
            this.range = range;
        }

    }

    public String getYear_start_date() {
        return year_start_date;
    }

    public void setYear_start_date(String year_start_date) {
        this.year_start_date = year_start_date;
    }

    public String getYear_end_date() {
        return year_end_date;
    }

    public void setYear_end_date(String year_end_date) {
        this.year_end_date = year_end_date;
    }
}
