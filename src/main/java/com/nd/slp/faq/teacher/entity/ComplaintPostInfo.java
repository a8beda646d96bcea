/*
 * Builds the body of a complaint about an answer. A caller sets the answer id, complaint type,
 * text, reserved phone and attachment list, and a serializer reads the fields, since there are no
 * getters. Each field carries both a Gson @SerializedName and a Jackson @JsonProperty with the
 * same snake_case name, so either library uses identical keys.
 */
package com.nd.slp.faq.teacher.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;
import com.nd.slp.faq.teacher.entity.AttachUploadInfo;
import java.io.Serializable;
import java.util.List;

/**
 * A teacher's complaint about an answer: its reason, text, phone and attachments.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ComplaintPostInfo implements Serializable {

    @SerializedName("answer_id")
    @JsonProperty("answer_id")
    private String answerId;
    @SerializedName("complaint_type")
    @JsonProperty("complaint_type")
    private String complaintType;
    @SerializedName("content")
    @JsonProperty("content")
    private String content;
    @SerializedName("reserved_phone")
    @JsonProperty("reserved_phone")
    private String reservedPhone;
    /**
     * The setter stores the caller's list reference, not a copy. Changes made to that list before
     * sending therefore show up in the body.
     */
    @SerializedName("attachments")
    @JsonProperty("attachments")
    private List<AttachUploadInfo> attachments;

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public void setComplaintType(String complaintType) {
        this.complaintType = complaintType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setReservedPhone(String reservedPhone) {
        this.reservedPhone = reservedPhone;
    }

    public void setAttachments(List<AttachUploadInfo> attachments) {
        this.attachments = attachments;
    }
}
