/*
 * Request body for modifyQuestion. It sends the new title and content along with attachment
 * changes as a delta: uploaded attachments to add and ids of existing attachments to delete.
 * Attachments that are kept are not resent.
 */
package com.nd.slp.student.faq.network.bean;

import com.nd.slp.student.baselibrary.model.AttachUploadInfo;

import java.util.List;

public class QuestionModifyInfo {
    /**
     * new_attachments : [{"task_id":"string","upload_id":"string","url":"string"}]
     * content : string
     * delete_attachments : ["string"]
     * title : string
     */
    /**
     * 新附件
     */
    private List<AttachUploadInfo> new_attachments;
    /**
     * 问题内容
     */
    private String content;
    /**
     * 需要删除的附件ID
     */
    private List<String> delete_attachments;
    /**
     * 问题标题
     */
    private String title;

    public List<AttachUploadInfo> getNew_attachments() {
        return new_attachments;
    }

    public void setNew_attachments(List<AttachUploadInfo> new_attachments) {
        this.new_attachments = new_attachments;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getDelete_attachments() {
        return delete_attachments;
    }

    public void setDelete_attachments(List<String> delete_attachments) {
        this.delete_attachments = delete_attachments;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
