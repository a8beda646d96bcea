package com.nd.android.im.remind.sdk.payment;

import android.app.Activity;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Starts a payment by firing an app-wide event with the order's parameters, and hands back a
 * stream on which results arrive later through onPaymentResult.
 */
public class PaymentHandler {

    /**
     * Shared by every pay call, so a subscriber sees each result pushed after it subscribes,
     * whichever order it belongs to; a PublishSubject does not replay earlier results.
     */
    private static final PublishSubject<PaymentResult> mPaymentSubject = PublishSubject.create();

    public static Observable<PaymentResult> pay(Activity activity, OrderInfo orderInfo) throws JsonProcessingException {
        MapScriptable param = new MapScriptable();
        param.put("source_component_id", "com.nd.social.remindcomponent");

        ObjectMapper mapper = new ObjectMapper();

        // Serialization happens before the event fires, so a JsonProcessingException means no
        // event is sent.
        param.put("pay_params", mapper.writeValueAsString(orderInfo.getPayParam()));
        AppFactory.instance().triggerEvent(activity, "payment_event_consume_pay_order", param);

        return mPaymentSubject.asObservable();
    }

    public static void onPaymentResult(PaymentResult paymentResult) {
        mPaymentSubject.onNext(paymentResult);
    }
}
