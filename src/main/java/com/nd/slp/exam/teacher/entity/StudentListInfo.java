/*
 * Jackson-mapped student row with a user id, a real name and a join status string, each with a
 * getter and setter; unknown keys are ignored.
 */
package com.nd.slp.exam.teacher.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * A student of an exam, with his joining status (Submit when handed in).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StudentListInfo implements Serializable {
    private String user_id;
    private String real_name;
    /**
     * A raw string, not an enum, so any status value in the JSON is accepted unchanged.
     */
    private String join_status;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getJoin_status() {
        return join_status;
    }

    public void setJoin_status(String join_status) {
        this.join_status = join_status;
    }
}
