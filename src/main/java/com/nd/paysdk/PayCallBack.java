/*
 * One callback for a payment's outcome, which carries the charge info along with the result.
 */
package com.nd.paysdk;

import com.nd.paysdk.model.ChargeInfo;
import com.nd.paysdk.model.PayState;

/**
 * 支付结果：状态、状态码（见 ErrorCode）与提示信息
 */
public interface PayCallBack {
    void onComplete(ChargeInfo chargeInfo, PayState state, int code, String message);
}
