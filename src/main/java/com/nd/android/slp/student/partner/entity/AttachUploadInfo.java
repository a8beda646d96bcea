/*
 * Groups what one uploaded attachment carries: its source file name, the dentry info of the upload
 * and the upload session. QuestionModifyInfo lists instances of it as the new attachments of an
 * edited question. All three fields are set independently and may stay null.
 */
package com.nd.android.slp.student.partner.entity;

import com.nd.slp.student.baselibrary.model.AttachDentryInfo;

public class AttachUploadInfo {
    private String source_file_name;
    private AttachDentryInfo upload_info;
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
