package com.nd.sdp.component.slp.student.model;

/**
 * The unit exam code that the report page's script hands on to open the unit's exam list.
 */
public class UnitExamCodeBean {

    private String code;

    public String getCode() {
        return code;
    }
}
