package com.nd.sdp.android.ndvote.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A preset range of a vote's voters: its role type, and the component page that selects its members.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RangeRole implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("type")
    private String type;
    @JsonProperty("select_cmp")
    private String selectCmp;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSelectCmp() {
        return selectCmp;
    }

    public void setSelectCmp(String selectCmp) {
        this.selectCmp = selectCmp;
    }
}
