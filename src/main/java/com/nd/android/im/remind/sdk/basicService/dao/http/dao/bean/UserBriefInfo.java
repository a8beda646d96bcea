/*
 * Serializable holder for one user_id read from JSON as a long; if the key is absent the id stays
 * 0, and other keys are ignored.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserBriefInfo implements Serializable {

    @JsonProperty(value = "user_id")
    private long mUserID;

    public long getUserID() {
        return mUserID;
    }

    public void setUserID(long userID) {
        mUserID = userID;
    }
}
