/*
 * Serializable result of creating an upload file or session, tying the source file name to the
 * target file details and to the AttachSessionInfo session data. Fields are plain and unchecked,
 * and any may be null until set. AttachSessionInfo is itself Serializable, so the session part can
 * be serialized along with this object.
 */
package com.nd.slp.faq.baselibrary.model;

import com.nd.slp.student.baselibrary.model.AttachDentryInfo;

import java.io.Serializable;

/**
 * 创建上传文件或创建上传会话返回的基础对象
 */
public class AttachUploadInfo implements Serializable
{

    /**
     * 源文件名称
     */
    private String source_file_name;
    /**
     * 目标文件信息
     */
    private AttachDentryInfo upload_info;
    /**
     * 上传会话信息
     */
    private AttachSessionInfo upload_session;

    public String getSource_file_name() {
        return source_file_name;
    }

    public void setSource_file_name(String source_file_name) {
        this.source_file_name = source_file_name;
    }

    public AttachDentryInfo getUpload_info() {
        return upload_info;
    }

    public void setUpload_info(AttachDentryInfo upload_info) {
        this.upload_info = upload_info;
    }

    public AttachSessionInfo getUpload_session() {
        return upload_session;
    }

    public void setUpload_session(AttachSessionInfo upload_session) {
        this.upload_session = upload_session;
    }
}
