/*
 * Serializable pair of strings, each with a plain getter and setter; both are null until set, and
 * nothing here checks them.
 */
package com.nd.slp.student.exam.network.bean;

import java.io.Serializable;

/**
 * 作答附件的上传信息：内容服务会话与路径
 */
public class ExamUploadInfoBean implements Serializable {
    private String session;
    private String path;

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
