// Stand-in for the maker's payment center (com.nd.paysdk.internal.PayManager). No billing service or payment app
// can be reached here: every payment is answered as not made, a failure with PAYMENT_NOT_SUPPORTED and its reason, which
// the app's payment flow hands on as a failed payment; only a test's own call sets another answer (answerForTests).
package com.nd.paysdk.internal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.paysdk.CallBack;
import com.nd.paysdk.PayCallBack;
import com.nd.paysdk.PaySdkCore;
import com.nd.paysdk.model.ChargeInfo;
import com.nd.paysdk.model.ErrorCode;
import com.nd.paysdk.model.PayState;

public final class PayManager {
    private static final PayManager INSTANCE = new PayManager();

    private ChargeInfo chargeInfo;

    /** Not paid (a failure), unless a test sets another state; the app never sets it. */
    private PayState answer = PayState.Fail;

    public static PayManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, CallBack callBack) {
        PaySdkCore.initSdk(context, callBack);
    }

    public void pay(Context context, String info, PayCallBack callBack) {
        chargeInfo = new ChargeInfo();
        if (answer == PayState.Fail) {
            callBack.onComplete(chargeInfo, answer, ErrorCode.PAYMENT_NOT_SUPPORTED, "No payment service can be reached: not paid");
        } else {
            callBack.onComplete(chargeInfo, answer, ErrorCode.SUCCESS, answer.name());
        }
    }

    /** For tests only: the state that the following payments are answered with. */
    public void answerForTests(PayState state) {
        answer = state;
    }

    public boolean isSupported(Context context, String payType) {
        return false;
    }

    public ChargeInfo getChargeInfo() {
        return chargeInfo;
    }

    public boolean isInitialized() {
        return PaySdkCore.isSdkInitialized();
    }

    public void onResume(Activity activity) {
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    public void setPayEnvironment(Context context, String location, int version) {
    }

    public void onDestroy() {
    }

    public void destroy() {
        chargeInfo = null;
    }
}
