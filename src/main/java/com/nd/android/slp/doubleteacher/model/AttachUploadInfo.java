/*
 * Groups one attachment upload: the source file name, its AttachDentryInfo entry and its
 * AttachSessionInfo session. MasterSubscribeBody carries a list of these as its attachments.
 */
package com.nd.android.slp.doubleteacher.model;
import com.nd.slp.exam.teacher.entity.AttachDentryInfo;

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
