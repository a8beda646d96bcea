package com.nd.sdp.component.slp.student.model;

import java.util.List;

/**
 * One quota of a test: its code, index name and the rate reached (a fraction), then the resources
 * recommended for it and the name shown for it.
 */
public class QuotaDatasEntity {

    private String code;
    private String quota_index_name;
    private float rate;
    private List<StudyResBean> studyResList;
    private String quotaName;

    public String getCode() {
        return code;
    }

    public String getQuotaIndexName() {
        return quota_index_name;
    }

    public float getRate() {
        return rate;
    }

    public List<StudyResBean> getStudyResList() {
        return studyResList;
    }

    public void setStudyResList(List<StudyResBean> studyResList) {
        this.studyResList = studyResList;
    }

    public String getQuotaName() {
        return quotaName;
    }

    public void setQuotaName(String quotaName) {
        this.quotaName = quotaName;
    }

    public void setQuotaIndexName(String quotaIndexName) {
        this.quota_index_name = quotaIndexName;
    }
}
