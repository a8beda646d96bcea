/*
 * Holds one tracking checkpoint mapped from JSON: accept time, accept station and remark, all kept
 * as strings. LogisticsInfo carries a list of these under its traces key.
 */
package com.nd.android.storesdk.bean.logistics;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class TracesInfo implements Serializable {
    @JsonProperty("accept_time")
    private String mAcceptTime;
    @JsonProperty("accept_station")
    private String mAcceptStation;
    @JsonProperty("remark")
    private String mRemark;

    /**
     * The time is returned as the raw string from the response; this class does not parse or order
     * it.
     */
    public String getAcceptTime() {
        return mAcceptTime;
    }

    public void setAcceptTime(String acceptTime) {
        mAcceptTime = acceptTime;
    }

    public String getAcceptStation() {
        return mAcceptStation;
    }

    public void setAcceptStation(String acceptStation) {
        mAcceptStation = acceptStation;
    }

    public String getRemark() {
        return mRemark;
    }

    public void setRemark(String remark) {
        mRemark = remark;
    }
}
