/*
 * Read-only store settings from JSON: an unpaid-order limit flag and count, SMS-reminder and
 * show-bought switches stored as ints, and a pay expiry stored as a long.
 */
package com.nd.android.storesdk.bean.config;

import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

public class ConfigInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("handle_unpaid_limit_num")
    private int handleUnpaidLimitNum;

    /**
     * An int flag, unlike the boolean unpaidLimit, and 0 when the key is absent.
     */
    @JsonProperty("is_remind_sms")
    private int isRemindSms;

    /**
     * The JSON key must match the sender's spelling exactly for this field to bind, so "expier"
     * stays as it is in both the key and the getter.
     */
    @JsonProperty("pay_time_expier")
    private long payTimeExpier;

    @JsonProperty("show_bought")
    private int showBought;

    @JsonProperty("unpaid_limit")
    private boolean unpaidLimit;

    public int getHandleUnpaidLimitNum() {
        return handleUnpaidLimitNum;
    }

    public int getIsRemindSms() {
        return isRemindSms;
    }

    public long getPayTimeExpier() {
        return payTimeExpier;
    }

    public int getShowBought() {
        return showBought;
    }

    public boolean isUnpaidLimit() {
        return unpaidLimit;
    }
}
