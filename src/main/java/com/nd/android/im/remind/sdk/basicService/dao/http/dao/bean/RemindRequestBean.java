/*
 * Jackson-mapped remind request record that adds task_id and auth_status, both strings, to
 * whatever BaseRemindBean carries, and ignores unknown JSON keys. Both fields start as empty
 * strings, so an absent key leaves "" rather than null.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RemindRequestBean extends BaseRemindBean {
    @JsonProperty("task_id")
    private String mRemindID = "";

    @JsonProperty("auth_status")
    private String mAuthStatus = "";

    public String getRemindID() {
        return mRemindID;
    }

    public void setRemindID(String remindID) {
        mRemindID = remindID;
    }

    public String getAuthStatus() {
        return mAuthStatus;
    }

    public void setAuthStatus(String authStatus) {
        mAuthStatus = authStatus;
    }
}
