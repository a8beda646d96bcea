/*
 * Shows a confirmation dialog for asking a friend to pay an order, loading the order's price,
 * picture and subject into it before the request can be sent. Construction builds the dialog,
 * binds the buttons and starts the order-detail request, while show() only displays it. The
 * orderLoaded and sending flags gate the positive button, so a send starts only after the detail
 * is bound and never while another send is running. A send first fetches a dynamic key, signs the
 * request with it and posts it; every outcome ends in onSendResult, which dismisses the dialog,
 * finishes the host activity and posts a result notification.
 */
package com.nd.sdp.android.ndpayment.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.ndpayment.PayResultNotification;
import com.nd.sdp.android.ndpayment.R;
import com.nd.sdp.android.ndpayment.api.PaymentApi;
import com.nd.sdp.android.ndpayment.entity.GetDynamicKeyResultInfo;
import com.nd.sdp.android.ndpayment.entity.PaymentFriendPayMsg;
import com.nd.sdp.android.ndpayment.entity.PaymentOrderDetail;
import com.nd.sdp.android.ndpayment.entity.PaymentSendFriendPayResult;
import com.nd.sdp.android.ndpayment.util.ToastUtil2;
import com.nd.sdp.walletpaycommon.cmd.WalletPaymentHttpCallback;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.commons.util.security.MD5;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 代付确认对话框
 *
 */
public class PaymentConfirmFriendPayDialog
{

    private Context context;
    private long friendUid;
    private String orderId;
    private String paymentChannel;

    /**
     * Built once in the constructor with the custom layout; every view field below is looked up
     * inside it, so those fields are only valid after initViews.
     */
    private MaterialDialog dialog;

    private ImageView statusIcon;
    private TextView statusText;
    private TextView priceText;
    private ImageView commodityIcon;
    private TextView descText;
    private EditText messageEdit;

    private View sendingView;

    /**
     * Set only after a successful order-detail bind and never reset; until then the send button
     * does nothing.
     */
    private boolean orderLoaded = false;
    /**
     * True from the send click until onSendResult, covering both the key request and the send
     * request, so repeated taps cannot start a second send.
     */
    private boolean sending = false;

    public PaymentConfirmFriendPayDialog(Context context, long friendUid, String orderId, String paymentChannel)
    {
        this.context = context;
        this.friendUid = friendUid;
        this.orderId = orderId;
        this.paymentChannel = paymentChannel;

        this.dialog = new MaterialDialog.Builder(context)
                .customView(R.layout.payment_confirm_send_to_friend_dlg, false)
                .positiveText(R.string.payment_confirm_send_to_this_friend)
                .negativeText(R.string.payment_cancel_friend_pay)
                .build();

        // initViews needs the built dialog, because both the action buttons and the custom-view
        // children are fetched from it.
        initViews();
    }

    private void initViews()
    {
        dialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(sendClickListener);
        dialog.getActionButton(DialogAction.NEGATIVE).setOnClickListener(dismissClickListener);

        // getDimension returns pixels and setTextSize takes scaled pixels, so dividing by density
        // converts back; for example 28px at density 2.0 gives 14, and the int cast drops any
        // fraction.
        int defaultSize = (int) (context.getResources().getDimension(R.dimen.payment_fontsize4) / context.getResources().getDisplayMetrics().density);
        dialog.getActionButton(DialogAction.POSITIVE).setTextSize(defaultSize);
        dialog.getActionButton(DialogAction.NEGATIVE).setTextSize(defaultSize);

        sendingView = dialog.findViewById(R.id.payment_send_im_loading);
        statusIcon = (ImageView) dialog.findViewById(R.id.payment_iv_loading_order_info_status);
        statusText = (TextView) dialog.findViewById(R.id.payment_tv_loading_order_info_status);
        priceText = (TextView) dialog.findViewById(R.id.payment_tv_commodity_price);
        commodityIcon = (ImageView) dialog.findViewById(R.id.payment_iv_commodity_icon);
        descText = (TextView) dialog.findViewById(R.id.payment_tv_commodity_desc);
        messageEdit = (EditText) dialog.findViewById(R.id.payment_ed_friend_pay_msg);

        // The request starts before show() is called; the isShowing check in handleOrderDetail
        // decides what happens if it answers first.
        loadOrderDetail();

        // 延时朗读对话框说明，供无障碍使用
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                statusText.announceForAccessibility(context.getResources().getString(R.string.ndpayment_ab_friend_pay_confirm_dlg));
            }
        }, 300);
    }

    /**
     * Ends every send attempt, whether it failed at the key step, failed at the send step or got a
     * server result. The host activity is finished with RESULT_OK in each of these cases; only the
     * notification differs.
     */
    private void onSendResult(PaymentSendFriendPayResult result, String errorMessage)
    {
        sending = false;
        sendingView.setVisibility(View.GONE);
        statusIcon.setVisibility(View.VISIBLE);

        dialog.dismiss();

        try
        {
            /** 传入非Activity的Context可能抛出IllegalArgumentException */
            Activity activity = StyleUtils.contextWrapperToActivity(context);
            if (activity != null)
            {
                /**  给上级页面返回结果 */
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        } catch (IllegalArgumentException e)
        {
            Logger.e("PaymentConfirmFriendPayInfoDlg", e.getMessage());
        }

        //发出结果通知
        if (result == null)
        {
            PayResultNotification.notifyFriendPayFailed(context, orderId, paymentChannel, Long.toString(friendUid), getFriendPayMessage(), errorMessage);
        }

        else
        {
            if ("0".equals(result.getCode()))
            {
                PayResultNotification.notifyFriendPaySuccess(context, orderId, paymentChannel, Long.toString(friendUid));
            }

            else if ("1".equals(result.getCode()))
            {
                if (result.getDetail() != null)
                {
                    PayResultNotification.notifyFriendPayed(context, orderId, paymentChannel, result.getDetail().getPayedUid());
                }
            }
        }
    }

    /**
     * First step of a send: the dynamic key from this response is mixed into the signature of the
     * friend-pay request.
     */
    private WalletPaymentHttpCallback getKeyCallback = new WalletPaymentHttpCallback()
    {
        public void handleKeyResult(GetDynamicKeyResultInfo result)
        {
            String key = result.getKey();

            long uid = UCManager.getInstance().getCurrentUserId();

            // The MD5 input is the plain concatenation of current user id, friend uid, order id,
            // channel and key, with no separators because the empty strings add nothing; e.g. uid
            // 5, friend 7, order "A", channel "C" and key "K" hash "57ACK".
            String signature = MD5.getMD5(uid + "" + ""
                    + Long.toString(friendUid) + ""
                    + orderId + paymentChannel + key);

            PaymentFriendPayMsg msg = new PaymentFriendPayMsg(Long.toString(friendUid),
                    orderId, paymentChannel, getFriendPayMessage(), signature);

            PaymentApi.sendFriendPay(msg, sendCallback);
        }

        @Override
        public void onHttpSuccess(Object result)
        {
            handleKeyResult((GetDynamicKeyResultInfo) result);
        }

        @Override
        public void onHttpFail(Exception e)
        {
            e.printStackTrace();
            // A key failure never reaches the send request and is reported as a failed friend pay
            // with the error's message.
            onSendResult(null, ToastUtil2.getErrorMessage(e));
        }
    };

    private WalletPaymentHttpCallback sendCallback = new WalletPaymentHttpCallback()
    {
        public void handleFriendPayResult(PaymentSendFriendPayResult result)
        {
            // The server answered, so there is no error text; the outcome is read from the
            // result's code.
            onSendResult(result, "");
        }

        @Override
        public void onHttpSuccess(Object result)
        {
            handleFriendPayResult((PaymentSendFriendPayResult) result);
        }

        @Override
        public void onHttpFail(Exception e)
        {
            e.printStackTrace();
            onSendResult(null, ToastUtil2.getErrorMessage(e));
        }
    };

    private View.OnClickListener dismissClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            dismissDialog();
        }
    };

    private View.OnClickListener sendClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            // Ignored until the order detail has loaded and while a send is running, so one click
            // sequence cannot fire the key request twice.
            if (!orderLoaded || sending)
            {
                return;
            }

            // Set before the asynchronous request starts; onSendResult is the only place that
            // clears it.
            sending = true;

            sendingView.setVisibility(View.VISIBLE);
            statusIcon.setVisibility(View.GONE);
            statusText.setText(R.string.payment_sending_friend_pay_msg);

            Logger.i("PaymentConfirmFriendPayInfoDlg", "开始发送好友代付");
            PaymentApi.getDynamicKey(getKeyCallback);
        }
    };

    /**
     * Attached to the status icon only when loading fails and removed again on success, so tapping
     * the refresh icon retries the load.
     */
    private View.OnClickListener retryClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View v)
        {
            loadOrderDetail();
        }
    };

    /**
     * Runs from initViews and again from the retry icon; each run shows the spinner and the
     * loading text until the callback settles on success or failure.
     */
    private void loadOrderDetail()
    {
        sendingView.setVisibility(View.VISIBLE);
        statusIcon.setVisibility(View.GONE);
        statusText.setText(R.string.payment_loading_order_info);

        Logger.i("PaymentConfirmFriendPayInfoDlg", "开始获取订单详情");
        PaymentApi.getOrderDetail(orderId, new WalletPaymentHttpCallback()
        {
            public void handleOrderDetail(PaymentOrderDetail paymentOrderDetail)
            {
                // If the response arrives while the dialog is not showing, it is dropped: the
                // views keep the loading state and orderLoaded stays false.
                if (!dialog.isShowing())
                {
                    return;
                }

                sendingView.setVisibility(View.GONE);
                statusIcon.setVisibility(View.VISIBLE);
                statusIcon.setBackgroundResource(R.drawable.payment_pay_for_another_icon_success);
                statusIcon.setOnClickListener(null);
                statusText.setText(R.string.payment_order_info_loaded);

                bindOrderDetail(paymentOrderDetail);
                // Set last, after binding, so a send can only start once the dialog shows the
                // order.
                orderLoaded = true;
            }

            @Override
            public void onHttpSuccess(Object result)
            {
                handleOrderDetail((PaymentOrderDetail) result);
            }

            @Override
            public void onHttpFail(Exception e)
            {
                e.printStackTrace();
                ToastUtil2.showErrorToast(context.getApplicationContext(), e);
                sendingView.setVisibility(View.GONE);
                statusIcon.setVisibility(View.VISIBLE);
                statusIcon.setBackgroundResource(R.drawable.payment_pay_for_another_icon_renovate);
                statusIcon.setOnClickListener(retryClickListener);
                statusText.setText(R.string.payment_load_order_info_failed);
            }
        });
    }

    /**
     * Without a general section nothing is displayed, but the caller still marks the order as
     * loaded.
     */
    private void bindOrderDetail(PaymentOrderDetail paymentOrderDetail)
    {
        if (paymentOrderDetail == null || paymentOrderDetail.getGeneral() == null)
        {
            return;
        }

        // The raw amount is written first; applyCurrency later decorates whatever text priceText
        // holds when its response arrives.
        priceText.setText(paymentOrderDetail.getGeneral().getAmount());
        ImageLoader.getInstance().displayImage(paymentOrderDetail.getGeneral().getPic(), commodityIcon);
        descText.setText(paymentOrderDetail.getGeneral().getSubject());

        //根据服务器返回的currency查询服务器加载货币单位
        applyCurrency(paymentOrderDetail.getGeneral().getCurrency());
    }

    private void dismissDialog()
    {
        dialog.dismiss();
    }

    public void show()
    {
        dialog.show();
    }

    /**
     * Asynchronous: queries the currency list and, for each entry whose code equals the order's
     * currency, prefixes the price with the entry's prefix or, if the prefix is empty, appends a
     * space and the unit. For amount "9.90", prefix "$" gives "$9.90", and no prefix with unit "X"
     * gives "9.90 X".
     */
    private void applyCurrency(final String currency)
    {
        // An empty or null currency skips the query and leaves the bare amount.
        if (TextUtils.isEmpty(currency))
        {
            return;
        }

        PaymentApi.queryCurrencies("", "", new WalletPaymentHttpCallback()
                {
                    public void handleCurrencies(String currencyJson)
                    {
                        //更新货币单位
                        try
                        {
                            JSONObject jsonObject = new JSONObject(currencyJson);
                            JSONArray currenceTypeListJson = jsonObject.getJSONArray("currencies");
                            int count = currenceTypeListJson.length();
                            for (int i = 0; i < count; i++)
                            {
                                JSONObject itemJson = currenceTypeListJson.getJSONObject(i);

                                // Each matching entry changes the text again, so a code listed
                                // twice is applied twice.
                                if (currency.equals(itemJson.optString("code")))
                                {
                                    if (TextUtils.isEmpty(itemJson.optString("prefix")))
                                    {
                                        priceText.setText(priceText.getText().toString() + " " + itemJson.optString("unit"));
                                    }
                                    else
                                    {
                                        priceText.setText(itemJson.optString("prefix") + priceText.getText().toString());
                                    }
                                }
                            }
                        } catch (JSONException e)
                        {
                            // A malformed reply stops the loop; any change already made to the
                            // price stays.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onHttpSuccess(Object result)
                    {
                        handleCurrencies((String) result);
                    }

                    @Override
                    public void onHttpFail(Exception e)
                    {
                        e.printStackTrace();                       //不处理，还是正常显示价格单位
                    }
                }

        );
    }

    /**
     *
     * 取用户代付信息，如果没有输入则取公共文字
     *
     * @return
     */
    private String getFriendPayMessage()
    {
        String message = messageEdit.getText().toString();

        // A message of only whitespace counts as empty and is replaced by the default text;
        // otherwise the message is sent untrimmed.
        return TextUtils.isEmpty(message.trim()) ? context.getString(R.string.payment_pay_for_me) : message;
    }

}
