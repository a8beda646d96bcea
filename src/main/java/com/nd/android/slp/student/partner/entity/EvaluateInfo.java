/*
 * One evaluation entry parsed from JSON as three strings: category, type and value. Nothing here
 * checks or converts them, and unknown properties are ignored.
 */
package com.nd.android.slp.student.partner.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 一项评价
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EvaluateInfo {
    private String category;
    private String type;
    /**
     * Kept as text whatever it holds, so a caller that needs a number must convert it.
     */
    private String value;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
