/*
 * Hosts the payment flow for one order behind a transparent window. onCreate reads the channel,
 * order id and source component id from the intent, picks a payment handler by channel, shows a
 * shared progress dialog and hands the handler the request map; the handler reports back through
 * dismissLoading. The activity finishes on a ClosePaymentEvent and forwards activity results to
 * the Pay SDK. For WeChat channels it checks on each resume whether a payment is still pending.
 */
package com.nd.sdp.android.ndpayment.widget;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.paysdk.Pay;
import com.nd.paysdk.model.ChargeInfo;
import com.nd.paysdk.model.PayState;
import com.nd.sdp.android.common.res.CommonBaseCompatActivity;
import com.nd.sdp.android.ndpayment.PaymentCenterHelper;
import com.nd.sdp.android.ndpayment.PayResultNotification;
import com.nd.sdp.android.ndpayment.R;
import com.nd.sdp.android.ndpayment.entity.ClosePaymentEvent;
import com.nd.sdp.android.ndpayment.pay.PayStatusListener;
import com.nd.sdp.android.ndpayment.handler.AlipayVoucherPayHandler;
import com.nd.sdp.android.ndpayment.handler.CashVoucherPayHandler;
import com.nd.sdp.android.ndpayment.handler.PaymentOrderHandler;
import com.nd.sdp.android.ndpayment.handler.VoucherPayHandler;
import com.nd.sdp.android.ndpayment.handler.WalletVoucherPayHandler;
import com.nd.sdp.android.ndpayment.handler.WechatPayHandler;
import com.nd.sdp.android.ndpayment.view.PaymentCheckoutCounterActivity;
import com.nd.sdp.star.starmodule.util.ActivityStack;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

import de.greenrobot.event.EventBus;

/**
 * 用于承载一些对话框
 */
public class PaymentTranslentActivity extends CommonBaseCompatActivity implements PayStatusListener
{
    /**
     * Stays null when the intent is missing or the channel matches none of the branches; then no
     * request is made and no progress dialog is shown.
     */
    private PaymentOrderHandler paymentHandler = null;
    /**
     * Only the WeChat branch updates this, through the handler's loading callback; onResume reads
     * it to decide whether to report a cancel.
     */
    private boolean payPending = false;
    private String pendingOrderId = "";
    private String paymentChannel;

    private MaterialDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_translent_activity);

        // 隐藏掉默认的背景
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Intent intent = getIntent();

        if (intent != null)
        {
            String sourceComponentId = intent.getStringExtra("source_component_id");
            paymentChannel = intent.getStringExtra("payment_channel");
            String orderId = intent.getStringExtra("order_id");

            // The handlers receive the three extras under the same keys they had in the intent;
            // absent extras become null values.
            MapScriptable<String, Object> map = new MapScriptable<>();
            map.put("source_component_id", sourceComponentId);
            map.put("payment_channel", paymentChannel);
            map.put("order_id", orderId);

            // Each supported channel follows the same order: show the progress dialog, then create
            // the handler and start the request, so the handler's dismissLoading call has a dialog
            // to close.
            if ("CHANNEL_ALIPAY".equals(paymentChannel) || "CHANNEL_ALIPAY_WISE".equals(paymentChannel))
            {
                getProgressDialog().show();
                paymentHandler = new WalletVoucherPayHandler(this);
                paymentHandler.handlePayRequest(map);
            }
            else
            {
                if (isWechatChannel())
                {
                    getProgressDialog().show();
                    paymentHandler = new WechatPayHandler(this);
                    ((WechatPayHandler) paymentHandler).setCallback(new PaymentCenterHelper.PayListener()
                    {
                        @Override
                        public void showLoading(boolean isLoading)
                        {
                            // Mirrors the handler's loading state, so the flag is still set if the
                            // user leaves for WeChat and returns without the payment completing.
                            payPending = isLoading;
                        }

                        @Override
                        public void onPayComplete(ChargeInfo chargeInfo, PayState state, int stateCode, String message)
                        {
                            // Completion clears the flag so onResume does not also report a
                            // cancel.
                            payPending = false;
                        }
                    });
                    paymentHandler.handlePayRequest(map);
                }

                else if ("CHANNEL_PAYPAL".equals(paymentChannel))
                {
                    getProgressDialog().show();
                    paymentHandler = new CashVoucherPayHandler(this);
                    paymentHandler.handlePayRequest(map);
                }

                else if ("CHANNEL_ADYEN_WEB".equals(paymentChannel))
                {
                    getProgressDialog().show();
                    paymentHandler = new AlipayVoucherPayHandler(this);
                    paymentHandler.handlePayRequest(map);
                }

                else if ("CHANNEL_ADYEN_SDK".equals(paymentChannel))
                {
                    getProgressDialog().show();
                    paymentHandler = new VoucherPayHandler(this);
                    paymentHandler.handlePayRequest(map);
                }
            }
        }

        // Registered for the activity's whole life and released in onDestroy; EventBus delivers
        // onEventMainThread methods on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(ClosePaymentEvent event)
    {
        try
        {
            // Ends the flow whatever the payment state; an exception here is only printed.
            finish();
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private boolean isWechatChannel()
    {
        // Two channel strings count as WeChat; both the onCreate branch and the onResume cancel
        // check use this test.
        return "CHANNEL_WECHAT".equals(paymentChannel) || "CHANNEL_WECHAT_WISE".equals(paymentChannel);
    }


    @Override
    protected void onResume()
    {
        super.onResume();

        /**
         *  处理微信支付取消：
         *  返回本页面时若收银台的待支付订单号与pendingOrderId不一致，则视为用户取消了微信支付。
         */
        PaymentCheckoutCounterActivity activity = ActivityStack.getLast(PaymentCheckoutCounterActivity.class);

        // Reports a cancel only when a WeChat payment is still pending on return. A missing
        // checkout activity also counts as a cancel. The null check short-circuits before
        // getOrderId is called.
        if (payPending && isWechatChannel() && paymentHandler != null && (activity == null || !activity.getOrderId().equals(pendingOrderId)))
        {
            Logger.i("PaymentTranslentActivity", "user cancel wechat pay");
            PayResultNotification.notifyPayCancel(this, pendingOrderId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // The extras class loader is set to the app's so that parcelable results in the extras can
        // be unpacked when the Pay SDK reads them; data is null when the returning activity set no
        // result.
        if (data != null)
        {
            data.setExtrasClassLoader(getApplicationContext().getClassLoader());
        }
        Pay.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void dismissLoading()
    {
        getProgressDialog().dismiss();
    }

    /**
     * Created lazily once and reused, so every branch shows, and dismissLoading closes, the same
     * indeterminate dialog; touches outside it do not dismiss it. Calling dismissLoading before
     * any show just builds and dismisses it.
     */
    private MaterialDialog getProgressDialog()
    {
        if (progressDialog == null)
        {
            progressDialog = new MaterialDialog.Builder(this).content(R.string.payment_please_wait)
                    .progress(true, 0)
                    .build();
            progressDialog.setCanceledOnTouchOutside(false);
        }
        return progressDialog;
    }
}
