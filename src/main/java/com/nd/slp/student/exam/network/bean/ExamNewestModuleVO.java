/*
 * Wraps a single module string with plain accessors and is Serializable.
 */
package com.nd.slp.student.exam.network.bean;

import java.io.Serializable;

/**
 * 最新有考试的模块
 */
public class ExamNewestModuleVO implements Serializable {
    private String module;

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }
}
