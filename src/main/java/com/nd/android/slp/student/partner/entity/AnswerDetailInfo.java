/*
 * Holds one answer as read from the server's JSON by Jackson, and properties the class lacks are
 * skipped instead of failing the parse. The answer list adapter reads is_supported and
 * support_count to label the praise button, and passes attachments on attachment clicks.
 */
package com.nd.android.slp.student.partner.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * 回答详情
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AnswerDetailInfo {
    private String answer_id;
    private long answer_user_id;
    private String answer_user_name;
    private String content;
    private String create_date;
    /**
     * Stays null when the JSON has no attachments property.
     */
    private List<AttachInfo> attachments;
    /**
     * An int flag, not a boolean. The praise label shows the praised state only when it equals 1,
     * so 0 or any other value counts as not praised.
     */
    private int is_supported;
    /**
     * Formatted into the praise button's text, so a value of 3 shows as 3 on the button.
     */
    private int support_count;
    /**
     * Opposition mirrors support with its own flag and count. Neither is read by the shown
     * adapters.
     */
    private int is_opposed;
    private int oppose_count;

    public String getAnswer_id() {
        return answer_id;
    }

    public void setAnswer_id(String answer_id) {
        this.answer_id = answer_id;
    }

    public long getAnswer_user_id() {
        return answer_user_id;
    }

    public void setAnswer_user_id(long answer_user_id) {
        this.answer_user_id = answer_user_id;
    }

    public String getAnswer_user_name() {
        return answer_user_name;
    }

    public void setAnswer_user_name(String answer_user_name) {
        this.answer_user_name = answer_user_name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public List<AttachInfo> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<AttachInfo> attachments) {
        this.attachments = attachments;
    }

    public int getIs_supported() {
        return is_supported;
    }

    public void setIs_supported(int is_supported) {
        this.is_supported = is_supported;
    }

    public int getSupport_count() {
        return support_count;
    }

    public void setSupport_count(int support_count) {
        this.support_count = support_count;
    }

    public int getIs_opposed() {
        return is_opposed;
    }

    public void setIs_opposed(int is_opposed) {
        this.is_opposed = is_opposed;
    }

    public int getOppose_count() {
        return oppose_count;
    }

    public void setOppose_count(int oppose_count) {
        this.oppose_count = oppose_count;
    }
}
