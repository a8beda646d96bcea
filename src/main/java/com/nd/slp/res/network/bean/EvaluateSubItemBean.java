/*
 * Serializable holder of category, type and value strings. All three have setters, but only value
 * has a getter, so code here can read back only value. Each field is null until its setter is
 * called.
 */
package com.nd.slp.res.network.bean;

import java.io.Serializable;

public class EvaluateSubItemBean implements Serializable {
    private String category;
    private String type;
    private String value;

    public void setCategory(String category) {
        this.category = category;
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
