package com.nd.sdp.android.coursev5.data.model;

import java.io.Serializable;

/**
 * 报名配置信息: how a user enrols in the course (no enrolment needed, by hand, or offline).
 */
public class EnrollConfig implements Serializable {
    public String enroll_type;

    public boolean isNoNeed() {
        return "no_need".equals(enroll_type);
    }

    public boolean isHand() {
        return "hand".equals(enroll_type);
    }

    public boolean isOffline() {
        return "offline".equals(enroll_type);
    }
}
