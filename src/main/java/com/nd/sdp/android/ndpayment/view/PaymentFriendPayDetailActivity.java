/*
 * Shows an order that another user asked the current user to pay for, and lets the current user
 * pay it. onCreate reads the order id, source component id and receiver uid, then loadOrderData
 * sends two independent requests, one for order status and one for order detail. Either reply may
 * arrive first, so onOrderStatusLoaded stores the status and waits for detailLoaded, and
 * onOrderDetailLoaded replays the stored status once the creator uid is known. The detail also
 * starts a currency lookup that decorates the price texts. The pay button hands off to a wallet
 * event or to the channel payment screen, and pay results on the event bus update the views.
 */
package com.nd.sdp.android.ndpayment.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.EventReceiver;
import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.sdp.android.ndpayment.R;
import com.nd.sdp.android.ndpayment.api.PaymentApi;
import com.nd.sdp.android.ndpayment.api.UserInfoApi;
import com.nd.sdp.android.ndpayment.entity.PaymentOrderDetail;
import com.nd.sdp.android.ndpayment.entity.QueryOrderStatusResultInfo;
import com.nd.sdp.android.ndpayment.entity.QueryOrderStatusResultInfoV2;
import com.nd.sdp.android.ndpayment.sdk.NdPaymentSDK;
import com.nd.sdp.android.ndpayment.util.ToastUtil2;
import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.starmodule.util.ToastUtil;
import com.nd.sdp.walletpaycommon.cmd.WalletPaymentHttpCallback;
import com.nd.sdp.walletpaycommon.sdk.NdPaymentBase;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.social3.org.UserInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentFriendPayDetailActivity extends BaseActivity {

    private ImageView avatarView;
    private TextView singlePriceView;
    private TextView priceView;
    private TextView commodityNameView;
    private TextView hasPayedView;
    private TextView closedView;
    private TextView msgView;
    private Button payButton;

    private String orderId;
    private String srcCmpId;
    private String paymentChannel;
    /**
     * Empty until set; createOrderUid is filled only by onOrderDetailLoaded, and updatePayState
     * treats empty as "creator unknown".
     */
    private String receiveUid = "";
    private String createOrderUid = "";

    /**
     * Entry of the currencies list whose "code" equals paymentChannel; stays null until the
     * currency lookup finds a match.
     */
    private JSONObject currencyInfo;

    /**
     * Kept so that onOrderDetailLoaded can replay it and the pay click and buildPayParams can read
     * it later.
     */
    private QueryOrderStatusResultInfoV2 statusResult;

    /**
     * Record which of the two parallel requests has succeeded, so each reply knows whether the
     * other half of the page is already filled.
     */
    private boolean statusLoaded = false;
    private boolean detailLoaded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.payment_qrcode_pay_activity);
        setHeaderTitle(R.string.module_ndpayment_qrcode_title);
        initToolbar();

        // Both bundles use the same keys, so one restore path serves recreation and first launch;
        // paymentChannel is not saved and is set again by the detail request.
        if (savedInstanceState != null) {
            restoreArguments(savedInstanceState);
        } else {
            restoreArguments(getIntent().getExtras());
        }

        initViews();
        // Paired with unregisterReceiver in onDestroy so the bus stops calling into a destroyed
        // activity.
        EventBus.registerReceiver(payResultReceiver, "PAYMENT_EVENT_BUS_DEAL_PAY_RESULT");
        setTitle(null);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys are read back by restoreArguments after recreation.
        outState.putString("order_id", orderId);
        outState.putString("src_cmp_id", srcCmpId);
        outState.putString("PAYMENT_RECEIVE_FRIEND_PAY_UID", receiveUid);
    }

    private void restoreArguments(Bundle args) {
        if (args == null) {
            return;
        }
        // Missing keys become empty strings rather than null.
        orderId = args.getString("order_id", "");
        srcCmpId = args.getString("src_cmp_id", "");
        receiveUid = args.getString("PAYMENT_RECEIVE_FRIEND_PAY_UID", "");
    }

    private void initViews() {
        avatarView = (ImageView) findView(R.id.payment_qrcode_avatar);
        priceView = (TextView) findView(R.id.payment_tv_price);

        msgView = (TextView) findView(R.id.payment_tv_msg);
        hasPayedView = (TextView) findView(R.id.dynamic_center_sb_has_payed);
        closedView = (TextView) findView(R.id.dynamic_center_order_closed);
        payButton = (Button) findView(R.id.dynamic_btn_generosity_to_pay);

        payButton.setOnClickListener(payClickListener);
        commodityNameView = (TextView) findView(R.id.payment_commodity_name);
        singlePriceView = (TextView) findView(R.id.payment_tv_single_price);
        msgView.setText("");

        loadOrderData();
    }

    private void loadOrderData() {
        PaymentApi.queryOrderStatus(orderId, receiveUid, false, new WalletPaymentHttpCallback<QueryOrderStatusResultInfoV2>() {

            @Override
            public void onHttpSuccess(QueryOrderStatusResultInfoV2 resultInfoV2) {
                Logger.i("PaymentFriendPayDetailActivity",
                        "queryOrderStatusV02 success");
                // Set before onOrderStatusLoaded so a currency reply that comes later also
                // decorates priceView.
                statusLoaded = true;
                onOrderStatusLoaded(resultInfoV2);
            }

            @Override
            public void onHttpFail(Exception ex) {
                Logger.e(
                        "PaymentFriendPayDetailActivity",
                        "queryOrderStatusV02 failed");
                // Failure only logs and toasts; statusLoaded stays false and nothing retries, so
                // the pay state is never drawn.
                ex.printStackTrace();
                ToastUtil2.showErrorToast(PaymentFriendPayDetailActivity.this,
                        ex);
            }
        });

        PaymentApi.getOrderDetail(orderId, new WalletPaymentHttpCallback<PaymentOrderDetail>() {

            @Override
            public void onHttpSuccess(PaymentOrderDetail orderDetail) {
                Logger.i("PaymentFriendPayDetailActivity",
                        "queryOrderDetail success");
                detailLoaded = true;
                onOrderDetailLoaded(orderDetail);
            }

            @Override
            public void onHttpFail(Exception ex) {
                // detailLoaded stays false, so a stored status is never rendered either.
                ex.printStackTrace();
                ToastUtil2.showErrorToast(PaymentFriendPayDetailActivity.this, ex);
            }
        });
    }

    private void onOrderStatusLoaded(QueryOrderStatusResultInfoV2 resultInfoV2) {
        statusResult = resultInfoV2;
        // The status is stored first, then rendering waits for the detail, because the pay state
        // depends on createOrderUid from the detail. onOrderDetailLoaded calls back in with this
        // stored value.
        if (!detailLoaded || null == resultInfoV2) {
            Logger.w("PaymentFriendPayDetailActivity", "mbOrderDetailGet false or null == resultInfoV2");
            return;
        }

        final QueryOrderStatusResultInfo statusData = resultInfoV2.getStatusData();
        if (null == statusData) {
            return;
        }

        /*加载下单人头像*/
        NDAvatarLoader.with(this).uid(createOrderUid).noCircle().into(avatarView);

        // Looks up the order creator to prefix the message. Example: display name "A" and payMsg
        // "hi" give "A: hi"; without payMsg the default pay-for-me text is used.
        UserInfoApi.getUserInfo2(new StarCallBack<UserInfo>() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                // The reply may arrive after the user has left the page, so views are not touched
                // then.
                if (isFinishing()) {
                    return;
                }
                String msg = getString(R.string.payment_pay_for_me);
                if (statusData.getExtraInfo() != null
                        && !TextUtils.isEmpty(statusData.getExtraInfo().getPayMsg())) {
                    msg = statusData.getExtraInfo().getPayMsg();
                }
                if (userInfo != null) {
                    msgView.setText(UserAdapterHelper.getDisplayName(userInfo) + ": " + msg);
                } else {
                    msgView.setText(msg);
                }
            }

            @Override
            public void onFail(Exception e) {
                e.printStackTrace();
                ToastUtil.show(getString(R.string.payment_get_pay_msg_failed));
            }
        }, Long.parseLong(createOrderUid));

        // Decorates the price only if the currency reply came first. An empty prefix appends the
        // unit, so "10" with unit "U" becomes "10 U"; otherwise the prefix goes in front, so
        // prefix "P" gives "P10".
        if (null != currencyInfo) {
            if (TextUtils.isEmpty(currencyInfo.optString("prefix"))) {
                priceView.setText(priceView.getText().toString() + " "
                        + currencyInfo.optString("unit"));
            } else {
                priceView.setText(currencyInfo.optString("prefix")
                        + priceView.getText().toString());
            }
        }

        updatePayState(statusResult.getStatusData().getExtraInfo(), resultInfoV2.getStatusCode());
    }

    /**
     * The first matching branch wins. (1) extraInfo present, code "80010000" and the viewer is the
     * creator: show the has-paid text with the payer's nickname. (2) The viewer is the creator and
     * the code is neither "80010001" nor "80010002": show the nobody-has-paid text. (3) Code
     * "80010001" or "80010002", or "80010000" with a different viewer: show the closed view. (4)
     * Any other viewer: show the pay button. With an empty createOrderUid only the two codes in
     * (3) can show anything.
     */
    private void updatePayState(QueryOrderStatusResultInfo.ExtraInfo extraInfo, String statusCode) {
        if (null != extraInfo && "80010000".equals(statusCode)
                && !TextUtils.isEmpty(createOrderUid)
                && createOrderUid.equals(Long.toString(UCManager.getInstance().getCurrentUserId()))) {
            hasPayedView.setVisibility(View.VISIBLE);
            hasPayedView.setText(getString(R.string.module_ndpayment_sb_has_payed));

            /*显示代付人昵称*/
            UserInfoApi.getUserInfo2(new StarCallBack<UserInfo>() {
                @Override
                public void onSuccess(UserInfo userInfo) {
                    if (isFinishing()) {
                        return;
                    }
                    // Falls back to a generic "somebody" label when no user info comes back.
                    String user = getString(R.string.module_ndpayment_somebody);
                    if (userInfo != null) {
                        user = userInfo.getNickName();
                    }
                    hasPayedView.setText(user + getString(R.string.module_ndpayment_sb_has_payed));
                }

                @Override
                public void onFail(Exception e) {
                    ToastUtil.show(getString(R.string.payment_get_pay_msg_failed));
                }
            }, Long.parseLong(extraInfo.getPayedUid()));

        } else if (!TextUtils.isEmpty(createOrderUid)
                && createOrderUid.equals(Long.toString(UCManager.getInstance().getCurrentUserId()))
                && !"80010002".equals(statusCode)
                && !"80010001".equals(statusCode)) {
            hasPayedView.setText(getString(R.string.module_ndpayment_nobody_has_payed));
            hasPayedView.setVisibility(View.VISIBLE);
        } else if ("80010001".equals(statusCode)
                || "80010002".equals(statusCode)
                || ("80010000".equals(statusCode)
                    && !TextUtils.isEmpty(createOrderUid)
                    && !createOrderUid.equals(Long.toString(UCManager.getInstance().getCurrentUserId())))
                ) {
            closedView.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(createOrderUid)
                && !createOrderUid.equals(Long.toString(UCManager.getInstance().getCurrentUserId()))) {
            payButton.setVisibility(View.VISIBLE);
        }
    }

    private void onOrderDetailLoaded(PaymentOrderDetail detail) {
        if (null == detail || null == detail.getGeneral()) {
            return;
        }
        // Must be set before the replay below, because updatePayState compares it with the current
        // user id.
        createOrderUid = detail.getCreateOrderUid();
        if (null != statusResult) {
            onOrderStatusLoaded(statusResult);
        }
        // The total is set to the order amount here; the currency prefix or unit is added later by
        // whichever of the status or currency callbacks runs second.
        commodityNameView.setText(detail.getGeneral().getSubject());

        singlePriceView.setText(detail.getGeneral().getAmount());

        /*无论商品代付的状态如何，自己代付的总金额都显示为商品的总金额*/
        priceView.setText(detail.getGeneral().getAmount());

        // The order's currency code doubles as the payment channel used by the pay button.
        loadCurrency(detail.getGeneral().getCurrency());
    }

    private void loadCurrency(String paymentChannel) {
        // Stored even when empty so the click listener sees the same value; an empty channel skips
        // the lookup and leaves prices undecorated.
        this.paymentChannel = paymentChannel;
        /*获取货币信息*/
        if (TextUtils.isEmpty(paymentChannel)) {
            return;
        }
        PaymentApi.queryCurrencies("", "", new WalletPaymentHttpCallback<String>() {

            @Override
            public void onHttpSuccess(String currencyListResultInfo) {
                parseCurrencyList(currencyListResultInfo);
            }

            @Override
            public void onHttpFail(Exception ex) {
                ex.printStackTrace();
            }

            private void parseCurrencyList(String currencyListResultInfo) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(currencyListResultInfo);
                    // A reply without a "currencies" array throws JSONException, which is caught
                    // below and shown as an error toast.
                    JSONArray jsonArray = jsonObject.getJSONArray("currencies");
                    int l = jsonArray.length(), i = 0;
                    for (; i < l; i++) {
                        JSONObject currencyInfo = jsonArray.getJSONObject(i);
                        // The loop is not broken on a match, so if several entries share the code,
                        // the last one's formatting is what remains.
                        if (PaymentFriendPayDetailActivity.this.paymentChannel.equals(currencyInfo.optString("code"))) {
                            PaymentFriendPayDetailActivity.this.currencyInfo =
                                    currencyInfo;
                            /*无论代付成功与否，单价都显示支付的货币类型和金额*/
                            if (TextUtils.isEmpty(currencyInfo.optString("prefix"))) {
                                // singlePriceView is built from priceView's plain amount.
                                // priceView itself is decorated here only if the status has
                                // already been rendered; otherwise onOrderStatusLoaded applies the
                                // stored currencyInfo later.
                                singlePriceView.setText(priceView.getText().toString() + " "
                                        + currencyInfo.optString("unit"));
                                if (statusLoaded) {
                                    priceView.setText(priceView.getText().toString() + " "
                                            + currencyInfo.optString("unit"));
                                }
                            } else {
                                singlePriceView.setText(currencyInfo.optString("prefix")
                                        + priceView.getText().toString());
                                if (statusLoaded) {
                                    priceView.setText(currencyInfo.optString("prefix")
                                            + priceView.getText().toString());
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil2.showErrorToast(PaymentFriendPayDetailActivity.this, e);
                }
            }
        });
    }

    private View.OnClickListener payClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Taps are ignored until the status request has succeeded, which also guarantees
            // buildPayParams has a non-null statusResult.
            if (null == statusResult || null == statusResult.getStatusData()) {
                return;
            }
            /*通过星币进行代付*/
            if ("CHANNEL_EMONEY".equals(paymentChannel) || "CHANNEL_EMONEY_RMB".equals(paymentChannel)) {

                MapScriptable<String, Object> data = new MapScriptable<>();
                data.put("source_component_id", srcCmpId);
                data.put("notify_component_id", "com.nd.sdp.component.payment");
                data.put("pay_params", buildPayParams());

                // Inside the app framework the payment goes out as an "emoney_pay" event.
                // Otherwise the SDK is asked for the payment base registered under the wallet SDK
                // class name, and if none is returned the tap does nothing.
                if (NdPaymentSDK.getInstance().isAppfactory()) {
                    AppFactory.instance().triggerEvent(PaymentFriendPayDetailActivity.this, "emoney_pay", data);
                } else {
                    Context context = v.getContext();

                    /*调用钱包的代付接口*/
                    NdPaymentBase ndSdkInstance = NdPaymentSDK.getInstance().invokePaymentBase("com.nd.sdp.star.wallet.sdk.common.NdWalletSDK");
                    if (ndSdkInstance != null) {
                        ndSdkInstance.receiveEvent(context, "payOrderByPayment", data);
                    }
                }
            } else {
                // All other channels, including an empty one, open the channel payment screen with
                // the order id, source component and channel.
                Intent intent =
                        new Intent(PaymentFriendPayDetailActivity.this,
                                PaymentPayWithChannelViewActivity.class);
                intent.putExtra("order_id", orderId);
                intent.putExtra("src_cmp_id", srcCmpId);
                intent.putExtra("payment_channel", paymentChannel);
                startActivity(intent);
            }
        }
    };

    private EventReceiver payResultReceiver = new EventReceiver() {
        @Override
        public void onEvent(String s, Object o) {
            // The payload is cast unchecked; a null payload passes through and is handled as a
            // failure below.
            MapScriptable<String, Object> payResult = (MapScriptable<String, Object>) o;
            handlePayResult(s, payResult);
        }

        private void handlePayResult(String s,
                                     MapScriptable<String, Object> payResult) {
            // On success the closed view is shown and the pay button hidden so the order cannot be
            // paid twice from this screen. Otherwise the payload's "name" text is toasted, falling
            // back to the generic failure text.
            if (payResult != null && "PAYMENT/PAY_SUCCESS".equals(payResult.get("code"))) {
                ToastUtil.show(getString(R.string.module_ndpayment_pay_success));
                closedView.setVisibility(View.VISIBLE);
                payButton.setVisibility(View.GONE);
            } else {
                String msg = getString(R.string.module_ndpayment_pay_fail);
                ToastUtil.show(payResult != null && !TextUtils.isEmpty((String) payResult.get("name"))
                        ? (String) payResult.get("name") : msg);
            }
        }
    };

    /**
     * Serializes status code, exemption flag (only when status data exists), order id and channel
     * into a JSON string. A JSONException is only logged, and the partly filled object is still
     * returned.
     */
    private String buildPayParams() {
        JSONObject paramsObj = new JSONObject();
        try {
            paramsObj.put("status_code", statusResult.getStatusCode());
            if (null != statusResult.getStatusData()) {
                paramsObj.put("exempt", statusResult.getStatusData().isExempt());
            }
            paramsObj.put("order_id", orderId);
            paramsObj.put("payment_channel", paymentChannel);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return paramsObj.toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.unregisterReceiver(payResultReceiver);
    }
}
