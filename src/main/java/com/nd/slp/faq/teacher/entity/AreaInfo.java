/*
 * Holds one administrative district as read from JSON, with field names matching its snake_case
 * keys. parent_code refers to another entry's district_code, which is how a flat district list can
 * be arranged into levels.
 */
package com.nd.slp.faq.teacher.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Jackson skips unknown JSON keys rather than failing the read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AreaInfo {
    private String district_code;
    private String district_name;
    private String anchor;
    private String parent_code;
    private String district_type;

    public String getDistrict_code() {
        return district_code;
    }

    public void setDistrict_code(String district_code) {
        this.district_code = district_code;
    }

    public String getDistrict_name() {
        return district_name;
    }

    public void setDistrict_name(String district_name) {
        this.district_name = district_name;
    }

    public String getAnchor() {
        return anchor;
    }

    public void setAnchor(String anchor) {
        this.anchor = anchor;
    }

    public String getParent_code() {
        return parent_code;
    }

    public void setParent_code(String parent_code) {
        this.parent_code = parent_code;
    }

    public String getDistrict_type() {
        return district_type;
    }

    public void setDistrict_type(String district_type) {
        this.district_type = district_type;
    }
}
