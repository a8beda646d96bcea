/*
 * Holds one shipment's tracking result as read from JSON: the carrier's name and code, the
 * logistic code, a numeric status and a list of TracesInfo checkpoints. Each field has a plain
 * getter and setter, and hasTraceInfo lets callers check for usable checkpoints before they read
 * the list.
 */
package com.nd.android.storesdk.bean.logistics;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class LogisticsInfo implements Serializable {
    @JsonProperty("shipper_name")
    private String mShipperName;
    @JsonProperty("shipper_code")
    private String mShipperCode;
    @JsonProperty("logistic_code")
    private String mLogisticCode;
    @JsonProperty("status")
    private int mStatus;
    @JsonProperty("traces")
    private List<TracesInfo> mTracesInfos;

    public String getShipperName() {
        return mShipperName;
    }

    public void setShipperName(String shipperName) {
        mShipperName = shipperName;
    }

    public String getShipperCode() {
        return mShipperCode;
    }

    public void setShipperCode(String shipperCode) {
        mShipperCode = shipperCode;
    }

    public String getLogisticCode() {
        return mLogisticCode;
    }

    public void setLogisticCode(String logisticCode) {
        mLogisticCode = logisticCode;
    }

    public int getStatus() {
        return mStatus;
    }

    public void setStatus(int status) {
        mStatus = status;
    }

    public List<TracesInfo> getTracesInfos() {
        return mTracesInfos;
    }

    public void setTracesInfos(List<TracesInfo> tracesInfos) {
        mTracesInfos = tracesInfos;
    }

    /**
     * Returns false both when the traces key was absent or null and when it held an empty list, so
     * a caller needs this one check instead of a null test plus a size test.
     */
    public boolean hasTraceInfo() {
        return mTracesInfos != null && !mTracesInfos.isEmpty();
    }
}
