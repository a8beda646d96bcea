/*
 * Shows an order's picture, name, description and amount from the order_detail JSON extra. It lets
 * the user pick a payment channel in an embedded selector, and on confirm sends the order to a
 * route chosen by that channel. onCreate reads the pay_params and order_detail extras first,
 * because the channel, pay type and order id they yield seed the selector and the pay routes. The
 * displayed amount is read back from priceTextView for the e-money route, the selector's coin
 * price and the success page. The confirm button's enabled state is shared between the
 * channel-change and protocol-checkbox callbacks through protocolChecked, and a successful
 * PayStatusListener result opens PaymentSuccessPage.
 */
package com.nd.sdp.android.ndpayment.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.paysdk.Pay;
import com.nd.sdp.android.ndpayment.PaymentDispatcher;
import com.nd.sdp.android.ndpayment.R;
import com.nd.sdp.android.ndpayment.pay.PayStatusListener;
import com.nd.sdp.android.ndpayment.util.ClickDebounce;
import com.nd.sdp.android.ndpayment.util.PaymentChannels;
import com.nd.sdp.android.ndpayment.util.PaymentConfigFlags;
import com.nd.sdp.android.paychannelview.out.PayChannelChangeListener;
import com.nd.sdp.android.paychannelview.out.PayChannelHelper;
import com.nd.sdp.android.paychannelview.out.PayChannelSelector;
import com.nd.sdp.android.paychannelview.out.PayProtocolCheckChangeListener;
import com.nd.sdp.android.paychannelview.out.PayProtocolSelector;
import com.nd.sdp.star.starmodule.util.ToastUtil;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情页面
 */

public class PaymentOrderDetailAcvitity extends PaymentBaseActivity implements PayStatusListener{

    private TextView priceTextView;            // 商品金额
    private TextView themeTextView;            // 商品主题
    private TextView describeTextView;         // 商品描述
    private ImageView orderImageView;          // 商品图片
    private Button confirmButton;              // 确认支付按钮

    /**
     * Built on first use by getLoadingDialog and reused after that.
     */
    private MaterialDialog loadingDialog;
    /**
     * Created in readIntent only when the launching intent is non-null; every pay route except
     * payByOtherChannel goes through it.
     */
    private PaymentActionRouter paymentHandler = null;

    private String sourceComponentId = null;
    private String payParams = null;
    private String orderDetail = null;
    private Intent intent = null;
    private TextView totalTextView = null;

    /**
     * Seeded from pay_params, then replaced on each selector channel change; it is null only while
     * pay_params is absent or unparsable and no channel has been picked, which is the case the
     * confirm click rejects.
     */
    private String paymentChannel = null;
    private String payType = null;
    private String orderId = null;
    /**
     * Starts true so that, when the selector has no protocol checkbox, a channel change alone
     * enables the confirm button.
     */
    private boolean protocolChecked = true;

    /**
     * Confirm is enabled only while the protocol box is checked, but the channel is recorded
     * either way, so dispatchPay always sees the latest pick.
     */
    private PayChannelChangeListener channelChangeListener = new PayChannelChangeListener() {
        @Override
        public void onPayChannelChange(String payChannel) {
            if (protocolChecked) {
                confirmButton.setEnabled(true);
            }
            paymentChannel = payChannel;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_order_detail);

        // Order matters: readIntent fills payParams and orderDetail before initViews, since
        // fillOrderDetail sets the price text that setupChannelView parses, and the selector
        // params use the parsed channel and pay type.
        readIntent();
        initViews();
        setupClickListener();
        setTitle(null);
    }

    private void readIntent() {
        intent = getIntent();
        if (null != intent) {
            sourceComponentId = intent.getStringExtra("source_component_id");
            payParams = intent.getStringExtra("pay_params");
            orderDetail = intent.getStringExtra("order_detail");

            paymentHandler = new PaymentActionRouter(this);
        }

        // Runs even with a null intent; parsePayParams then returns at once because payParams
        // stays null.
        parsePayParams();
    }

    private void parsePayParams() {
        if (null == payParams) {
            return;
        }
        try {
            JSONObject obj = new JSONObject(payParams);
            // optString returns an empty string for a missing key, so these fields become ""
            // rather than null when pay_params lacks them; on malformed JSON they keep their null
            // defaults.
            paymentChannel = obj.optString("payment_channel");
            payType = obj.optString("pay_type");
            orderId = obj.optString("order_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initViews() {
        // Views are bound before fillOrderDetail writes to them and before the selector callbacks
        // touch confirmButton.
        bindViews();
        fillOrderDetail();
        setupChannelView();
    }

    private void bindViews() {
        priceTextView = (TextView) findViewById(R.id.tv_order_detail_price);
        themeTextView = (TextView) findViewById(R.id.tv_order_detail_theme);
        describeTextView = (TextView) findViewById(R.id.tv_order_detail_describe);
        orderImageView = (ImageView) findViewById(R.id.iv_order_detail_image);
        confirmButton = (Button) findViewById(R.id.bnt_order_detail_confirm);
        totalTextView = (TextView)findViewById(R.id.payment_total);
        setHeaderTitle(R.string.module_ndpayment_order_detail);
    }

    private void fillOrderDetail() {
        if (null != orderDetail) {
            try {
                JSONObject orderDetailObj = new JSONObject(orderDetail);

                String picture = orderDetailObj.optString("pic");
                if (!TextUtils.isEmpty(picture)) {
                    orderImageView.setVisibility(View.VISIBLE);
                    if (picture.startsWith("http")) { //由于有些是网络的地址，有些又可能是本地的地址，所以进行判断，如果还是本地图片资源，那么就要转换一下资源id
                        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
                        ImageLoader.getInstance().displayImage(picture, orderImageView);
                    }else{
                        // getIdentifier returns 0 when no drawable with that name exists in this
                        // package.
                        int spId = getResources().getIdentifier(picture, "drawable", getPackageName());
                        orderImageView.setImageResource(spId);
                    }
                }else {
                    orderImageView.setVisibility(View.GONE);
                }

                // The same money string fills both the price and total views; the activity keeps
                // no other copy of the amount, so later steps read it back from priceTextView.
                String money = orderDetailObj.optString("money");
                priceTextView.setText(money);
                totalTextView.setText(money);

                String name = orderDetailObj.optString("name");
                themeTextView.setText(name);

                String desc = orderDetailObj.optString("desc");
                describeTextView.setText(desc);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void setupClickListener() {
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A click that ClickDebounce.isRepeatClick reports as repeated is dropped before
                // any other check.
                if (ClickDebounce.isRepeatClick(view)) {
                    return;
                }

                // Only null is rejected here; an empty channel from pay_params passes and reaches
                // dispatchPay.
                if (null == paymentChannel) {
                    ToastUtil.show(R.string.module_ndpayment_please_select_pay_way);
                    return;
                }

                checkProtocolAndPay();
            }
        });

        setupBackButton();
    }

    private void checkProtocolAndPay() {
        // 是否要弹出协议支付弹窗
        if (!PaymentConfigFlags.isProtocolOpen()) {
            dispatchPay();
            return;
        }
        // The key includes the current user id and is the same key the channel-view activity uses,
        // so the dialog shown in either page suppresses it in both for that user.
        SharedPreferences mPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        if (mPreferences.getBoolean("payment_sp_protocol_pay_first_time_" + UCManager.getInstance().getCurrentUserId(), true)) {
            new MaterialDialog.Builder(this)
                    .content(getResources().getString(R.string.payment_protocol_dialog_content))
                    .positiveText(R.string.payment_confirm_send_to_this_friend)
                    .negativeText(R.string.payment_cancel_friend_pay)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            dispatchPay();
                        }
                    })
                    .cancelable(true)
                    .canceledOnTouchOutside(false)
                    .build()
                    .show();

            // The flag is cleared as soon as the dialog is shown, before the user answers, so a
            // cancelled first dialog is not shown again and the next confirm pays directly.
            SharedPreferences.Editor editor = mPreferences.edit();
            editor.putBoolean("payment_sp_protocol_pay_first_time_" + UCManager.getInstance().getCurrentUserId(), false);
            editor.apply();
        } else {
            dispatchPay();
        }
    }

    private void dispatchPay() {
        // E-money is tested before the pay_params null check because payByEmoney forwards
        // pay_params as given and never parses it.
        if ("CHANNEL_EMONEY".equals(paymentChannel) || "CHANNEL_EMONEY_RMB".equals(paymentChannel)) {
            payByEmoney();
        } else if (null == payParams) {
            // Every other channel parses pay_params for its order id, so none can pay without them.
        } else if ("CHANNEL_ALIPAY".equals(paymentChannel) || "CHANNEL_ALIPAY_WISE".equals(paymentChannel)) {
            payByAlipay();
        } else if ("CHANNEL_WECHAT".equals(paymentChannel) || "CHANNEL_WECHAT_WISE".equals(paymentChannel)) {
            payByWechat();
        } else if ("CHANNEL_PAYPAL".equals(paymentChannel)) {
            payByPaypal();
        } else if ("CHANNEL_ADYEN_WEB".equals(paymentChannel)) {
            payByAdyenWeb();
        } else if ("CHANNEL_ADYEN_SDK".equals(paymentChannel)) {
            payByAdyenSdk();
        } else if (PaymentChannels.supportedChannels.contains(paymentChannel)) {
            payByOtherChannel();
        }
    }

    private void payByEmoney() {
        MapScriptable<String, Object> paramMap = new MapScriptable<>();
        paramMap.put("source_component_id", sourceComponentId);
        paramMap.put("pay_params", payParams);
        // The amount sent is the displayed money text, not a parsed number.
        paramMap.put("payment_amount", priceTextView.getText().toString());
        paramMap.put("payment_from_orderpage", true);
        paymentHandler.routeToNdPayment(paramMap);
    }

    private void payByAlipay() {
        try {
            MapScriptable<String,Object> paramMap = new MapScriptable<>();
            paramMap.put("source_component_id", sourceComponentId);

            // Each non-e-money route re-parses pay_params for order_id here instead of using the
            // orderId field; on a JSON error only the stack trace is printed and no route starts.
            JSONObject obj = new JSONObject(payParams);
            String orderId = obj.optString("order_id");
            paramMap.put("order_id", orderId);

            paramMap.put("payment_channel", paymentChannel);

            paymentHandler.routeToWalletVoucherPay(paramMap);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void payByWechat() {
        try {
            MapScriptable<String, Object> paramMap = new MapScriptable<>();
            paramMap.put("source_component_id", sourceComponentId);

            JSONObject obj = new JSONObject(payParams);
            String orderId = obj.optString("order_id");
            paramMap.put("order_id", orderId);

            paramMap.put("payment_channel", paymentChannel);

            paymentHandler.routeToWechatPay(paramMap);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void payByPaypal() {
        try {
            MapScriptable<String, Object> paramMap = new MapScriptable<>();
            paramMap.put("source_component_id", sourceComponentId);

            JSONObject obj = new JSONObject(payParams);
            String orderId = obj.optString("order_id");
            paramMap.put("order_id", orderId);

            paramMap.put("payment_channel", paymentChannel);

            // PayPal orders go through routeToCashVoucherPay.
            paymentHandler.routeToCashVoucherPay(paramMap);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void payByAdyenWeb() {
        try {
            MapScriptable<String, Object> paramMap = new MapScriptable<>();
            paramMap.put("source_component_id", sourceComponentId);

            JSONObject obj = new JSONObject(payParams);
            String orderId = obj.optString("order_id");
            paramMap.put("order_id", orderId);

            paramMap.put("payment_channel", paymentChannel);

            // Adyen web orders go through routeToAlipayVoucherPay.
            paymentHandler.routeToAlipayVoucherPay(paramMap);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void payByAdyenSdk() {
        try {
            MapScriptable<String, Object> paramMap = new MapScriptable<>();
            paramMap.put("source_component_id", sourceComponentId);

            JSONObject obj = new JSONObject(payParams);
            String orderId = obj.optString("order_id");
            paramMap.put("order_id", orderId);

            paramMap.put("payment_channel", paymentChannel);

            // Adyen SDK orders go through routeToVoucherPay.
            paymentHandler.routeToVoucherPay(paramMap);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void payByOtherChannel() {
        try {
            MapScriptable<String, Object> paramMap = new MapScriptable<>();
            paramMap.put("source_component_id", sourceComponentId);

            JSONObject obj = new JSONObject(payParams);
            String orderId = obj.optString("order_id");
            paramMap.put("order_id", orderId);

            paramMap.put("payment_channel", paymentChannel);

            // Unlike the other routes, this one calls PaymentDispatcher.payH5Common directly
            // instead of going through paymentHandler.
            PaymentDispatcher.payH5Common(this, paramMap);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setupChannelView() {
        PayChannelSelector selector = PayChannelHelper.createSelector(this, 0);
        PayProtocolSelector protocolSelector = selector.getPayProtocolSelector();
        if (protocolSelector != null) {
            // Protocol state is read once here and then kept in sync by the listener, which
            // enables or disables confirm directly.
            protocolChecked = protocolSelector.isChecked();
            protocolSelector.setPayProtocolCheckChangeListener(new PayProtocolCheckChangeListener() {
                @Override
                public void onPayProtocolCheckChange(boolean isChecked) {
                    protocolChecked = isChecked;
                    // Unchecking disables confirm even with a channel chosen, and rechecking
                    // re-enables it without waiting for a channel change.
                    confirmButton.setEnabled(isChecked);
                }
            });
        }
        Map params = new HashMap<>();
        params.put("source_component_id", sourceComponentId);
        // Passes the channel and pay type parsed from pay_params to the selector; both are null if
        // pay_params was missing.
        params.put("payment_channel", paymentChannel);
        params.put("pay_type", payType);
        selector.setPayChannelChangeListener(channelChangeListener);
        selector.setPayChannelParam(params);
        // Only e-money orders get a coin price: the price text is parsed as a double and
        // truncated, so "12.9" becomes 12, while non-numeric text such as "" throws
        // NumberFormatException and falls back to 0.
        if ("CHANNEL_EMONEY".equals(paymentChannel) || "CHANNEL_EMONEY_RMB".equals(paymentChannel)) {
            try {
                selector.setPriceNdCoin(Double.valueOf(Double.parseDouble(priceTextView.getText().toString())).intValue());
            } catch (NumberFormatException e) {
                selector.setPriceNdCoin(0);
            }
        }
        selector.setNotShowChannels(new String[]{"CHANNEL_FRIEND_PAY"});

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        View view = selector.getView();
        view.setLayoutParams(layoutParams);
        // The selector's view is added at full width into the payment_rl_pay_channel_view
        // container.
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.payment_rl_pay_channel_view);
        layout.addView(view);
    }

    /**
     * Opens the success page only for a successful result; channel and tradeNo are not read
     * here.
     */
    @Override
    public void onPaymentResult(boolean isSuccess, String channel, String tradeNo) {
        if (!isSuccess) {
            return;
        }
        // orderId is the field parsed from pay_params at creation, and the amount is the displayed
        // price text.
        Intent intent1 = new Intent(this, PaymentSuccessPage.class);
        intent1.putExtra("payment_order_amount", priceTextView.getText().toString());
        intent1.putExtra("order_id", orderId);
        startActivity(intent1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Setting the application class loader lets extras holding app-defined Parcelable
            // classes be unmarshalled when Pay reads them.
            data.setExtrasClassLoader(getApplicationContext().getClassLoader());
        }
        // Every result, whatever its request code, is forwarded to Pay.onActivityResult.
        Pay.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void dismissLoading() {
        // getLoadingDialog builds the dialog first if it does not exist yet, so this call always
        // has a dialog to dismiss.
        getLoadingDialog().dismiss();
    }

    private MaterialDialog getLoadingDialog() {
        if (loadingDialog == null) {
            // An indeterminate progress dialog that a touch outside cannot cancel.
            loadingDialog = new MaterialDialog.Builder(this)
                    .progress(true, 0)
                    .build();
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        return loadingDialog;
    }
}
