package com.nd.android.im.remind.sdk.payment;

/**
 * Mutable result of a payment, delivered through PaymentHandler.onPaymentResult; isSuccess reports
 * false until setResult(true) is called.
 */
public class PaymentResult {
    private String mId;
    private String mMessage;
    private boolean mResult;
    private String mCode;

    public boolean isSuccess() {
        return this.mResult;
    }

    public String getMessage() {
        return this.mMessage;
    }

    public void setResult(boolean result) {
        this.mResult = result;
    }

    public void setMessage(String message) {
        this.mMessage = message;
    }

    public void setCode(String code) {
        this.mCode = code;
    }
}
