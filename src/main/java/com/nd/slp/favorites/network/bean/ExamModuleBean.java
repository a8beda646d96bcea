/*
 * Holds a code and a name, given once to the constructor with the code first and read back through
 * getters; the class is Serializable.
 */
package com.nd.slp.favorites.network.bean;

import java.io.Serializable;

public class ExamModuleBean implements Serializable {
    public ExamModuleBean(String code, String name) {
        this.code = code;
        this.name = name;
    }

    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

}
