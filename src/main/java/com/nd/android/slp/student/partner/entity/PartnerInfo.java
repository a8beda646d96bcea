/*
 * A recommended partner parsed from JSON, with unknown properties ignored. It holds the user both
 * as a string and as a numeric id, along with a name, a category and a count of micro courses.
 */
package com.nd.android.slp.student.partner.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 推荐的合伙人
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PartnerInfo {
    private String user;
    /**
     * A long, like the ids that QuestionNavigator and CommonUtils2 pass around. The user field
     * beside it is a separate string.
     */
    private long user_id;
    private String real_name;
    private String category;
    /**
     * An int that is 0 when the JSON leaves it out.
     */
    private int micro_courses_count;

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getMicro_courses_count() {
        return micro_courses_count;
    }

    public void setMicro_courses_count(int micro_courses_count) {
        this.micro_courses_count = micro_courses_count;
    }
}
