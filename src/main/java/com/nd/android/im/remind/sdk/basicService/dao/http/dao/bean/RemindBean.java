/*
 * Jackson-mapped reminder as read back from the server, adding an id, a status, an order number
 * and a next fire time to the BaseRemindBean fields. The next fire time is kept as the raw JSON
 * string. It is converted to and from a long through TimeUtils only in the accessors.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.im.common.utils.time.TimeUtils;

@JsonAutoDetect
@JsonIgnoreProperties (ignoreUnknown = true)
public class RemindBean extends BaseRemindBean {
    @JsonProperty ("reminder_id")
    protected String mRemindID = "";

    @JsonProperty ("status")
    protected String mStatus = "";

    @JsonProperty ("biz_order_no")
    protected String mBizOrderNo = "";

    // Left null by default, unlike the other strings, so getNextFireTime must guard against it.
    @JsonProperty ("next_fire_time")
    protected String mNextFireTime;

    public RemindBean() {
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
    public String getStatus() {
        return mStatus;
    }

    @JsonIgnore
    public void setStatus(String status) {
        this.mStatus = status;
    }

    // A null or empty string gives 0 without calling TimeUtils. Otherwise the result is whatever
    // TimeUtils.getTimeByString parses from the stored text.
    @JsonIgnore
    public Long getNextFireTime() {
        if(TextUtils.isEmpty(mNextFireTime)) {
            return 0L;
        }

        return TimeUtils.getTimeByString(mNextFireTime);
    }

    @JsonIgnore
    public String getNextFireTimeString() {
        return mNextFireTime;
    }

    // Stores the formatted string rather than the number passed in, so getNextFireTimeString
    // afterwards returns that formatted form.
    @JsonIgnore
    public void setNextFireTime(Long nextFireTime) {
        this.mNextFireTime = TimeUtils.getTimeString(nextFireTime);
    }

    @JsonIgnore
    public String getBizOrderNo() {
        return mBizOrderNo;
    }

    @JsonIgnore
    public void setBizOrderNo(String bizOrderNo) {
        mBizOrderNo = bizOrderNo;
    }
}
