/*
 * Holds a page of dynamics in items for Jackson to fill. Properties the class lacks are ignored
 * rather than failing the read, and a missing items property leaves the field null.
 */
package com.nd.android.slp.student.partner.net.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.nd.android.slp.student.partner.entity.PartnerDynamicInfo;

import java.util.List;

/**
 * 动态列表
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PartnerDynamicResponse {
    private List<PartnerDynamicInfo> items;

    public List<PartnerDynamicInfo> getItems() {
        return items;
    }

    public void setItems(List<PartnerDynamicInfo> items) {
        this.items = items;
    }
}
