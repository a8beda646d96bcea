package com.nd.sdp.component.slp.student.model;

/**
 * One quota of a test: its code, index name and the rate reached (a fraction).
 */
public class QuotaDatasEntity {

    private String code;
    private String quota_index_name;
    private float rate;

    public String getCode() {
        return code;
    }

    public String getQuotaIndexName() {
        return quota_index_name;
    }

    public float getRate() {
        return rate;
    }
}
