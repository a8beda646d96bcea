/*
 * Request-parameter base that extends BaseParams with five string values: code, uts_status,
 * validity, edu_period and sutend_status. Each is stored and returned as given with no checks, and
 * Jackson ignores unknown keys when reading it.
 */
package com.nd.slp.exam.teacher.entity.params;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 知识能力等基类
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseKnowledgeParams extends BaseParams {
    private static final long serialVersionUID = 5770638513933149733L;
    private String code;
    private String uts_status;
    private String validity;
    private String edu_period;
    private String sutend_status;

    /**
     * The key is spelled sutend_status, so the JSON must use that exact spelling for Jackson to
     * fill it.
     */
    public String getSutend_status() {
        return sutend_status;
    }

    public void setSutend_status(String sutend_status) {
        this.sutend_status = sutend_status;
    }

    public String getEdu_period() {
        return edu_period;
    }

    public void setEdu_period(String edu_period) {
        this.edu_period = edu_period;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUts_status() {
        return uts_status;
    }

    public void setUts_status(String uts_status) {
        this.uts_status = uts_status;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }


}
