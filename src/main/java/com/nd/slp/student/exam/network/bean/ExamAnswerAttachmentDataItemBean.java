/*
 * A Serializable pair of id and url with plain accessors; nothing here checks either value or ties
 * the two together.
 */
package com.nd.slp.student.exam.network.bean;

import java.io.Serializable;

/**
 * 作答附件：内容服务上的文件 id 与地址
 */
public class ExamAnswerAttachmentDataItemBean implements Serializable {
    private String id;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
