/*
 * Shows a payment channel list without radio buttons, where tapping a channel starts paying at
 * once for the order id passed in. A tap runs the first-time protocol dialog, then a notice for
 * order ids containing "-1837", then PaymentDispatcher.payWithNewVoucher. The activity listens on
 * the event bus for pay results and finishes when a PAYMENT/PAY_SUCCESS code arrives,
 * unregistering in onDestroy. The order id, channel and source id survive recreation through
 * onSaveInstanceState and restoreState.
 */
package com.nd.sdp.android.ndpayment.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.EventReceiver;
import com.nd.sdp.android.ndpayment.PaymentDispatcher;
import com.nd.sdp.android.ndpayment.R;
import com.nd.sdp.android.ndpayment.util.PaymentConfigFlags;
import com.nd.sdp.android.paychannelview.out.PayChannelChangeListener;
import com.nd.sdp.android.paychannelview.out.PayChannelHelper;
import com.nd.sdp.android.paychannelview.out.PayChannelSelector;
import com.nd.sdp.star.starmodule.util.ToastUtil;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.HashMap;
import java.util.Map;

public class PaymentPayWithChannelViewActivity extends Activity {

    private Button cancelButton;
    private String srcCmpId;

    private String paymentChannel;
    private String orderId;

    /**
     * Each channel change is treated as the user's final choice and goes straight into the pay
     * flow with the current orderId field.
     */
    private PayChannelChangeListener channelChangeListener = new PayChannelChangeListener() {
        @Override
        public void onPayChannelChange(String payChannel) {
            checkProtocolAndPay(payChannel, orderId);
        }
    };

    private EventReceiver eventReceiver = new EventReceiver() {
        @Override
        public void onEvent(String topic, Object event) {
            // A null event casts to null and is ignored by handleEvent.
            MapScriptable eventMap = (MapScriptable) event;
            handleEvent(topic, eventMap);
        }

        public void handleEvent(String topic, MapScriptable event) {
            if (event == null) {
                return;
            }

            Object responseCode = event.get("code");
            // Any other code leaves the activity open.
            if ("PAYMENT/PAY_SUCCESS".equals(responseCode)) {
                finish();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.payment_pay_with_channel_view_activity);

        // Saved state takes priority over the launch extras; both use the same keys.
        if (savedInstanceState != null)
        {
            restoreState(savedInstanceState);
        }
        else
        {
            restoreState(getIntent().getExtras());
        }

        initViews();
        bindClickListeners();

        // Only the pay-result topic is received; the receiver is removed again in onDestroy.
        EventBus.registerReceiver(eventReceiver, "PAYMENT_EVENT_BUS_DEAL_PAY_RESULT");
        setTitle(null);
    }

    private void restoreState(Bundle bundle)
    {
        if (null == bundle)
        {
            return;
        }

        // Missing keys default to "", so after any non-null bundle these fields are never null;
        // with no bundle they stay null.
        orderId = bundle.getString("order_id", "");
        paymentChannel = bundle.getString("payment_channel", "");
        srcCmpId = bundle.getString("src_cmp_id", "");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("order_id", orderId);
        outState.putString("payment_channel", paymentChannel);
        outState.putString("src_cmp_id", srcCmpId);
    }

    private void initViews() {
        cancelButton = (Button) findViewById(R.id.payment_btn_cancel_pay);

        PayChannelSelector selector = PayChannelHelper.createSelector(this);
        Map params = new HashMap<>();
        // srcCmpId only feeds the selector; the pay route sends a fixed source component id
        // instead.
        params.put("source_component_id", srcCmpId);
        params.put("payment_channel", paymentChannel);
        selector.setPayChannelParam(params);
        selector.setPriceNdCoin(0);
        selector.setHasRadio(false);
        selector.setNotShowChannels(new String[]{"CHANNEL_FRIEND_PAY"});
        selector.setPayChannelChangeListener(channelChangeListener);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        View view = selector.getView();
        view.setLayoutParams(layoutParams);

        RelativeLayout layout = (RelativeLayout) findViewById(R.id.payment_rl_pay_channel_view);
        layout.addView(view);

        // The spoken prompt to choose a payment way is posted to run 300 ms later on the main
        // looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                cancelButton.announceForAccessibility(getString(R.string.module_ndpayment_please_select_pay_way));
            }
        }, 300);
    }

    private void checkProtocolAndPay(final String channel, final String orderId) {
        // 是否要弹出协议支付弹窗
        if (!PaymentConfigFlags.isProtocolOpen()) {
            checkTestAmountAndPay(channel, orderId);
            return;
        }
        SharedPreferences mPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Uses the same per-user key as the order detail page, and a missing key counts as the
        // first time.
        if (mPreferences.getBoolean("payment_sp_protocol_pay_first_time_" + UCManager.getInstance().getCurrentUserId(), true)) {
            new MaterialDialog.Builder(this)
                    .content(getResources().getString(R.string.payment_protocol_dialog_content))
                    .positiveText(R.string.payment_confirm_send_to_this_friend)
                    .negativeText(R.string.payment_cancel_friend_pay)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            checkTestAmountAndPay(channel, orderId);
                        }
                    })
                    .cancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                        }
                    })
                    .cancelable(true)
                    .canceledOnTouchOutside(false)
                    .build()
                    .show();

            // Cleared right after showing the dialog, before the user answers, so cancelling still
            // prevents it from appearing again.
            SharedPreferences.Editor editor = mPreferences.edit();
            editor.putBoolean("payment_sp_protocol_pay_first_time_" + UCManager.getInstance().getCurrentUserId(), false);
            editor.apply();
        } else {
            checkTestAmountAndPay(channel, orderId);
        }
    }

    private void checkTestAmountAndPay(final String channel, final String orderId) {
        // Only non-empty order ids containing the literal "-1837" get the notice first, with that
        // text formatted into its content; all others pay directly.
        if (!TextUtils.isEmpty(orderId) && orderId.contains("-1837")) {
            String content = getResources().getString(R.string.nd_pay_test_dialog_content, "-1837");
            new MaterialDialog.Builder(this)
                    .title(R.string.nd_dialog_tip)
                    .content(content)
                    .positiveText(R.string.payment_confirm_send_to_this_friend)
                    .dismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            // The dialog cannot be cancelled, so payment starts only when it is
                            // dismissed, for example through its positive button.
                            startPayRoute(channel, orderId);
                        }
                    })
                    .cancelable(false)
                    .canceledOnTouchOutside(false)
                    .build()
                    .show();
        } else {
            startPayRoute(channel, orderId);
        }
    }

    private void startPayRoute(String paymentChannel, String orderId) {
        MapScriptable<String, Object> bundle = new MapScriptable<>();

        bundle.put("payment_channel", paymentChannel);
        // A fixed source component id is sent here, not srcCmpId.
        bundle.put("source_component_id", "com.nd.sdp.component.payment");
        bundle.put("order_id", orderId);
        PaymentDispatcher.payWithNewVoucher(PaymentPayWithChannelViewActivity.this, bundle);
    }

    private void bindClickListeners() {
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cancel button closes without the cancel toast that the back key shows.
                finish();
            }
        });
    }

    private void cancelPay() {
        ToastUtil.show(getString(R.string.module_ndpayment_pay_cancel));
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event of a press counts, so holding back does not call cancelPay
        // repeatedly.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            cancelPay();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The enter animation is applied on every resume, not just the first.
        overridePendingTransition(R.anim.payment_choose_passage_activity_in, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.unregisterReceiver(eventReceiver);
    }

    @Override
    public void finish() {
        super.finish();

        // Every finish path, whether cancel button, back key or pay success, plays the exit
        // animation.
        overridePendingTransition(0, R.anim.payment_choose_passage_activity_out);
    }
}
