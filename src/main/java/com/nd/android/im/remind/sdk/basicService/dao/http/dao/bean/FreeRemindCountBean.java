/*
 * Read-only Jackson bean holding used and free counts for SMS and voice. The values come only from
 * JSON, since there are no setters, and a missing key leaves its count at 0.
 */
package com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FreeRemindCountBean {

    @JsonProperty ("sms_used_count")
    private int mUsedSmsCount;
    @JsonProperty ("sms_free_count")
    private int mFreeSmsCount;
    @JsonProperty ("voice_used_count")
    private int mUsedPhoneCount;
    @JsonProperty ("voice_free_count")
    private int mFreePhoneCount;

    public FreeRemindCountBean() {

    }

    public int getUsedSmsCount() {
        return mUsedSmsCount;
    }

    public int getFreeSmsCount() {
        return mFreeSmsCount;
    }


    public int getUsedPhoneCount() {
        return mUsedPhoneCount;
    }

    public int getFreePhoneCount() {
        return mFreePhoneCount;
    }

    @Override
    public String toString() {
        return "FreeRemindCountBean{" + "mUsedSmsCount=" + mUsedSmsCount +
                ", mFreeSmsCount=" + mFreeSmsCount +
                ", mUsedPhoneCount=" + mUsedPhoneCount +
                ", mFreePhoneCount=" + mFreePhoneCount +
                '}';
    }

    /**
     * Returns true only when both free counts are above zero, and the used counts are not checked.
     * For example, 3 free SMS with 0 free voice gives false, as does any negative count.
     */
    public boolean isValid() {
        return mFreePhoneCount > 0 && mFreeSmsCount > 0;
    }
}
