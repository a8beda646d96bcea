/*
 * Holds one exam's quota results with course, utsCode, codeId and a flag for more history. Gson's
 * @SerializedName maps the JSON keys id and quota_datas onto examId and quotaList.
 */
package com.nd.sdp.component.slp.student.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TestQuotaModel {

    /**
     * The JSON key id fills examId, so renaming this Java field does not change the key that is
     * read.
     */
    @SerializedName("id")
    private String examId;
    private String title;

    private String course;
    private String utsCode;
    private String codeId;
    /**
     * A primitive boolean, so it reads false when the incoming data leaves it out.
     */
    private boolean hasMoreHistory;

    /**
     * Stays null when the JSON has no quota_datas key, and getQuotaList hands that null to
     * callers.
     */
    @SerializedName("quota_datas")
    private List<QuotaDatasEntity> quotaList;


    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public String getCodeId() {
        return codeId;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public String getUtsCode() {
        return utsCode;
    }

    public void setUtsCode(String utsCode) {
        this.utsCode = utsCode;
    }

    public boolean isHasMoreHistory() {
        return hasMoreHistory;
    }

    public void setHasMoreHistory(boolean hasMoreHistory) {
        this.hasMoreHistory = hasMoreHistory;
    }

    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public String getTitle() {

        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<QuotaDatasEntity> getQuotaList() {
        return quotaList;
    }

    public void setQuotaList(List<QuotaDatasEntity> quotaList) {
        this.quotaList = quotaList;
    }
}
