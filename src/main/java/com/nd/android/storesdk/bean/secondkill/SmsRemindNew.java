/*
 * Holds a goods id and an SMS remind flag, which Jackson serializes under the keys goods_id and
 * is_sms_remind.
 */
package com.nd.android.storesdk.bean.secondkill;

import com.fasterxml.jackson.annotation.JsonProperty;

public class SmsRemindNew {
    @JsonProperty("goods_id")
    private String goodsId;

    @JsonProperty("is_sms_remind")
    private int isSmsRemind;

    public SmsRemindNew(String goodsId, int isSmsRemind) {
        this.goodsId = goodsId;
        this.isSmsRemind = isSmsRemind;
    }
}
