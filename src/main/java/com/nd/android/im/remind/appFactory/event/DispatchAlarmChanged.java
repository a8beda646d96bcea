/*
 * Plain data holder that Jackson fills from a JSON alarm change message, mapping the keys biz,
 * reminder_id, event_id and status onto the four fields.
 */
package com.nd.android.im.remind.appFactory.event;

import com.fasterxml.jackson.annotation.JsonProperty;

public class DispatchAlarmChanged {
    /**
     * Each field starts as an empty string, so a key missing from the JSON leaves "" rather than
     * null.
     */
    @JsonProperty("biz")
    protected String mBizCode = "";

    @JsonProperty("reminder_id")
    protected String mRemindID = "";

    @JsonProperty("event_id")
    protected String mAlarmID = "";

    @JsonProperty("status")
    protected String mStatus = "";

    public String getBizCode() {
        return mBizCode;
    }

    public void setBizCode(String bizCode) {
        this.mBizCode = bizCode;
    }

    public String getRemindID() {
        return mRemindID;
    }

    public void setRemindID(String remindID) {
        this.mRemindID = remindID;
    }

    public String getAlarmID() {
        return mAlarmID;
    }

    public void setAlarmID(String alarmID) {
        this.mAlarmID = alarmID;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setStatus(String status) {
        this.mStatus = status;
    }
}
