/*
 * Checks a pay cert before payment: null fails, and a channel that is present must be one that
 * PaymentChannelChecker accepts. A cert without a channel passes, because the channel check runs
 * only when the channel is non-null.
 */
package com.nd.sdp.android.ndpayment.handler;

import com.nd.sdp.android.ndpayment.PaymentDispatcher;
import com.nd.sdp.android.ndpayment.pay.PayCertValidator;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

public class PayParamValidator implements PayCertValidator {
    @Override
    public boolean validate(MapScriptable<String, Object> payParam) {
        boolean bSuccess = false;
        if (null == payParam) {
            Logger.i("DataValidation", "the payCert param can't be null");
        } else {
            bSuccess = true;
            String channel = PaymentDispatcher.getPaymentChannelFromPaycert(payParam);
            // For example CHANNEL_WECHAT passes, while channel_wechat fails because matching is
            // exact.
            if (channel != null && !PaymentChannelChecker.isValidChannel(channel)) {
                bSuccess = false;
                Logger.i("DataValidation", "the payment_channel is invalid");
            }
        }

        return bSuccess;
    }
}
