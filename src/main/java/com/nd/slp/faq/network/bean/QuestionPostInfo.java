/*
 * Collects a question submission: title, content, tag list, course, target range, attachments, an
 * assigned teacher or student, terminal, question type and operation log id. Some fields match
 * their JSON keys by name, and others are renamed by paired Jackson and Gson annotations. With no
 * unknown-key annotation, Jackson fails on extra keys unless its mapper is configured otherwise.
 */
package com.nd.slp.faq.network.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;
import com.nd.slp.faq.baselibrary.model.AttachUploadInfo;

import java.io.Serializable;
import java.util.List;

public class QuestionPostInfo implements Serializable{

    //问题操作日志id
    @JsonProperty("operation_log_id")
    @SerializedName("operation_log_id")
    private long operationLogId;
    /**
     * Maps to assign_student_id by annotation, while assign_teacher_id below matches by field
     * name; both come out as snake_case keys.
     */
    @JsonProperty("assign_student_id")
    @SerializedName("assign_student_id")
    private String assignStudentId;
    private String title;

    /**
     * Null when unset; Gson leaves null fields out of its output by default, whereas Jackson
     * writes them as null unless configured otherwise.
     */
    private List<String> question_tags;
    private String content;

    private String course;

    private String target_range;

    private List<AttachUploadInfo> attachments;

    private String assign_teacher_id;
    //终端
    private String terminal;
    //提问和追问类型
    @JsonProperty("question_type")
    @SerializedName("question_type")
    private String questionType;

    public List<String> getQuestion_tags() {
        return question_tags;
    }

    public void setQuestion_tags(List<String> question_tags) {
        this.question_tags = question_tags;
    }

    public String getTerminal() {
        return terminal;
    }

    public void setTerminal(String terminal) {
        this.terminal = terminal;
    }

    /**
     * Returns 0 when never set, since long defaults to zero; SlpFaqRecommendQuestionsBean carries
     * a long under the same operation_log_id key.
     */
    public long getOperationLogId() {
        return operationLogId;
    }

    public void setOperationLogId(long operationLogId) {
        this.operationLogId = operationLogId;
    }

    public String getAssignStudentId() {
        return assignStudentId;
    }

    public void setAssignStudentId(String assignStudentId) {
        this.assignStudentId = assignStudentId;
    }

    public List<AttachUploadInfo> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<AttachUploadInfo> attachments) {
        this.attachments = attachments;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTarget_range() {
        return target_range;
    }

    public void setTarget_range(String target_range) {
        this.target_range = target_range;
    }

    public String getAssign_teacher_id() {
        return assign_teacher_id;
    }

    public void setAssign_teacher_id(String assign_teacher_id) {
        this.assign_teacher_id = assign_teacher_id;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }
}
