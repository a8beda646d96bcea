/*
 * One entry of a partner activity feed as read from JSON: dynamic id, event string, author id and
 * names, content, creation time and like state. Jackson fills it through the setters and skips
 * unknown properties, so extra server fields do not break parsing. The like fields start at 0, so
 * an entry whose JSON lacks them reads as not liked with no likes.
 */
package com.nd.android.slp.student.partner.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PartnerDynamicInfo {
    private String dynamic_id;
    private String dynamic_event;
    /**
     * The numeric author id is kept apart from the user string; both are stored as sent.
     */
    private long user_id;
    /**
     * Parsed into a java.util.Date by Jackson; the accepted JSON form depends on the mapper
     * configuration.
     */
    private Date create_date;
    private String user;
    /**本用户是否有点赞，服务端返回*/
    private int have_laud = 0;
    /**点赞数量*/
    private int laud_count = 0;
    private String real_name;
    private String content;

    public String getDynamic_id() {
        return dynamic_id;
    }

    public void setDynamic_id(String dynamic_id) {
        this.dynamic_id = dynamic_id;
    }

    public Date getCreate_date() {
        return create_date;
    }

    public void setCreate_date(Date create_date) {
        this.create_date = create_date;
    }

    public String getDynamic_event() {
        return dynamic_event;
    }

    public void setDynamic_event(String dynamic_event) {
        this.dynamic_event = dynamic_event;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public int getHave_laud() {
        return have_laud;
    }

    public void setHave_laud(int have_laud) {
        this.have_laud = have_laud;
    }

    public int getLaud_count() {
        return laud_count;
    }

    /**
     * The count is stored as given; raising it after a like is left to the caller.
     */
    public void setLaud_count(int laud_count) {
        this.laud_count = laud_count;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
