/*
 * Jackson-mapped alarm record that adds a reminder id, an event id and a status to the shared
 * reminder fields of BaseRemindBean. Unknown JSON keys are skipped, and each accessor carries
 * @JsonIgnore, so the annotated fields decide the JSON keys. Equality and hashing rest on the two
 * ids alone.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties (ignoreUnknown = true)
public class AlarmBean extends BaseRemindBean {

    @JsonProperty ("reminder_id")
    protected String mRemindID = "";
    @JsonProperty ("event_id")
    protected String mAlarmID = "";
    @JsonProperty ("status")
    protected String mStatus = "";

    @Override
    @JsonIgnore
    public String getBizCode() {
        return mBizCode;
    }

    @Override
    @JsonIgnore
    public void setBizCode(String bizCode) {
        mBizCode = bizCode;
    }

    @JsonIgnore
    public String getRemindID() {
        return mRemindID;
    }

    @JsonIgnore
    public void setRemindID(String remindID) {
        this.mRemindID = remindID;
    }

    @JsonIgnore
    public String getAlarmID() {
        return mAlarmID;
    }

    @JsonIgnore
    public void setAlarmID(String alarmID) {
        this.mAlarmID = alarmID;
    }

    @JsonIgnore
    public String getStatus() {
        return mStatus;
    }

    @JsonIgnore
    public void setStatus(String status) {
        this.mStatus = status;
    }

    // Two alarms are equal only when they are of the exact same class and both mRemindID and
    // mAlarmID match, with null matching null. Status, biz code, times and receivers play no part,
    // so two beans that differ only in status compare equal.
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        AlarmBean alarm = (AlarmBean) object;

        if (mRemindID != null ? !mRemindID.equals(alarm.mRemindID) : alarm.mRemindID != null) {
            return false;
        }
        return mAlarmID != null ? mAlarmID.equals(alarm.mAlarmID) : alarm.mAlarmID == null;

    }

    // Uses the same two ids as equals, which keeps the contract. A null id counts as 0, so with
    // both ids null the result is 31 * 0 + 0 = 0.
    @Override
    public int hashCode() {
        int result = mRemindID != null ? mRemindID.hashCode() : 0;
        result = 31 * result + (mAlarmID != null ? mAlarmID.hashCode() : 0);

        return result;
    }

    @Override
    public String toString() {
        return "{" + "mRemindID='" + mRemindID +
                ", mAlarmID='" + mAlarmID +
                ", mStatus='" + mStatus +
                '}';
    }
}
