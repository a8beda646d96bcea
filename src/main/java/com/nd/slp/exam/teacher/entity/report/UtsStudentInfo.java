/*
 * Pairs a student's user_id with a uts_status string in one Jackson-bound record that ignores
 * unknown keys. Both fields stay null until set or parsed.
 */
package com.nd.slp.exam.teacher.entity.report;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UtsStudentInfo implements Serializable {

    private static final long serialVersionUID = 6795001538622736001L;
    private String user_id;
    private String uts_status;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUts_status() {
        return uts_status;
    }

    public void setUts_status(String uts_status) {
        this.uts_status = uts_status;
    }
}
