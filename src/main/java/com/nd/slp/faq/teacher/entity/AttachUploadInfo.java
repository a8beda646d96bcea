/*
 * Describes one attachment sent with an answer: its kind and original file name, plus the upload
 * result and the upload session it came from. It is the element type of the attachment list and of
 * the voice file in the answer post request.
 */
package com.nd.slp.faq.teacher.entity;

import com.nd.slp.student.baselibrary.model.AttachDentryInfo;

public class AttachUploadInfo {
    private String type; //附件的类型，图片(非视频格式)传"image"，音频传"audio",视频传"video"，其他文件格式传"file"
    private String source_file_name; // 文件名称

    /**
     * No check ties this to upload_session; each is set independently.
     */
    private AttachDentryInfo upload_info; // 本地上传dentry扩展返回结果
    private AttachSessionInfo upload_session; // 分片上传对象信息，含有上传时需要的session_id,dist_path和access_url

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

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
