package com.nd.sdp.android.ndpayment.pay;

import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * 校验支付凭证
 */
public interface PayCertValidator {
    /**
     * Returns whether the pay parameters pass the implementation's checks.
     */
    boolean validate(MapScriptable<String, Object> payParam);
}
