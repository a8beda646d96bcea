/*
 * A mutable, Serializable holder of a code, a name and an int type with plain accessors; the wrong
 * center filter item binding uses it as its model.
 */
package com.nd.slp.student.exam.network.bean;

import java.io.Serializable;

/**
 * 错题本筛选项：代码、名称与类型
 */
public class CommonCodeItemWrapBean implements Serializable {
    private String code;
    private String name;
    /**
     * Kept as a raw int; this class defines and checks no values.
     */
    private int type;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
