/*
 * Pairs a code with a list of QuotaDatasEntity rows. The list has no initializer, unlike the
 * report models, so it stays null until setQuota_datas runs and readers must handle null.
 */
package com.nd.sdp.component.slp.student.model;

import com.nd.sdp.imapp.fix.Hack;

import java.util.List;

public class UnitTestQuotaDatas {

    private String code;
    private List<QuotaDatasEntity> quota_datas;

    public UnitTestQuotaDatas() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<QuotaDatasEntity> getQuota_datas() {
        return quota_datas;
    }

    public void setQuota_datas(List<QuotaDatasEntity> quota_datas) {
        this.quota_datas = quota_datas;
    }

}
