/*
 * Response returned after an alarm operation, holding the identifier the server sends under the
 * JSON key "event_id". Any other keys in the response are ignored.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao.resp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 提醒操作的结果
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AlarmResult {

    @JsonProperty("event_id")
    private String mAlarmID;

    public String getAlarmID() {
        return mAlarmID;
    }

    public void setAlarmID(String alarmID) {
        mAlarmID = alarmID;
    }
}
