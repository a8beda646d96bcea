/*
 * Describes one attachment upload: the source file name, the uploaded file's details and the
 * session it used, named after the JSON keys. Experience sends a list of these as pictures to add.
 */
package com.nd.slp.favorites.network.bean;

import com.nd.slp.student.baselibrary.model.AttachDentryInfo;

import java.io.Serializable;

//{"source_file_name":"","upload_info":{},"upload_session":{}}
public class AttachUploadInfo implements Serializable{

    private String source_file_name; // 源文件名
    /**
     * Java serialization of this object also serializes both nested objects when they are set, so
     * their types must be Serializable.
     */
    private AttachDentryInfo upload_info; // 上传文件信息
    private AttachSessionInfo upload_session; // 上传会话信息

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
