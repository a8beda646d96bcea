/*
 * Turns payment result events into a PaymentResult and hands it to PaymentHandler. It does this
 * only when the event's source component id equals the string compared on the filter line.
 */
package com.nd.android.im.remind.appFactory.event.impl;

import android.content.Context;

import com.nd.android.im.remind.sdk.payment.PaymentHandler;
import com.nd.android.im.remind.sdk.payment.PaymentResult;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

public class ReceiveEvent_PaymentResult extends ReceiveEvent_Base {

    private static final String PAYMENT_EVENT_PAY_RESULT = "payment_event_pay_result";

    private String mId;

    public ReceiveEvent_PaymentResult() {
        // Registered with isSyn false, while the other handlers here pass true.
        super(PAYMENT_EVENT_PAY_RESULT, PAYMENT_EVENT_PAY_RESULT, false);
    }

    @Override
    public MapScriptable onRecieveEvent(Context context, MapScriptable param) {

        if(param == null){
            return null;
        }

        // 不是此组件发送的广播，不处理
        Object eventSource = param.get("source_component_id");
        // Events from any other source are handed back unchanged as the result, instead of null.
        if ("com.nd.social.remindcomponent".equals(eventSource)) {
            PaymentResult paymentResult = new PaymentResult();

            Object object = param.get("code");
            if(object != null){
                paymentResult.setCode(object.toString());
            }

            // The name value becomes the message. A missing key leaves that PaymentResult field at
            // its default.
            object = param.get("name");
            if(object != null){
                paymentResult.setMessage(object.toString());
            }

            object = param.get("result");
            if(object != null){
                // Boolean.parseBoolean gives true only for "true" in any letter case, so "1" or
                // "yes" become false.
                paymentResult.setResult(Boolean.parseBoolean(object.toString()));
            }

            PaymentHandler.onPaymentResult(paymentResult);
            return null;
        }
        return param;
    }
}
