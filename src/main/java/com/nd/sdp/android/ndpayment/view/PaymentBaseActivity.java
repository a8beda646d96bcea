package com.nd.sdp.android.ndpayment.view;

import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * 支付入口页面基类
 */
public abstract class PaymentBaseActivity extends BaseActivity{

    /**
     * Subclasses return the order being paid; an empty string means no order is loaded.
     */
    public String getOrderId(){
        return "";
    }
    /**
     * 收银台支付回调
     *
     * @param isResultOk    是否支付成功
     * @param message       提示信息
     */
    public void onPaymentResult(boolean isResultOk, final String reference, String message){

    }

    /**
     * 收银台结束，默认结束页面
     *
     * @param scriptable    错误信息
    */
    public void onPaymentFinish(MapScriptable scriptable){
        // By default any end of checkout closes this page.
        finish();
    }

}
