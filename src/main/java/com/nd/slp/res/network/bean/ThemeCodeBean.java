/*
 * Holds a theme's code and name, both readable and writable; a new instance holds null in each
 * until its setter runs.
 */
package com.nd.slp.res.network.bean;

import java.io.Serializable;

public class ThemeCodeBean implements Serializable {

    public void setName(String name) {
        this.name = name;
    }

    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

}
