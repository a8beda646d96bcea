/*
 * Bean pairing a code and uts_status string with a list of QuotaDatasWidthResEntity entries, all
 * behind plain accessors. The list getter hands back the stored reference, so edits through it
 * change this object, and null means it was never set.
 */
package com.nd.sdp.component.slp.student.model;

import java.util.List;

public class ProblemKnowledgeRes {

    private String code;
    private String uts_status;
    private List<QuotaDatasWidthResEntity> quota_datas;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getUts_status() {
        return uts_status;
    }

    public void setUts_status(String uts_status) {
        this.uts_status = uts_status;
    }

    public List<QuotaDatasWidthResEntity> getQuota_datas() {
        return quota_datas;
    }

    public void setQuota_datas(List<QuotaDatasWidthResEntity> quota_datas) {
        this.quota_datas = quota_datas;
    }

}
