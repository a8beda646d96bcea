/*
 * Shows the outcome of sending a friend-pay request and offers a follow-up action. The result code
 * from the intent or saved state chooses the success or failure layout. On failure the left button
 * resends the request: it fetches a dynamic key, signs the fields with MD5 and posts the message,
 * and a successful resend switches the page to success. On success the left button opens the chat
 * with the destination user and closes the page; the right button always just closes it.
 */
package com.nd.sdp.android.ndpayment.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.sdp.android.ndpayment.R;
import com.nd.sdp.android.ndpayment.api.PaymentApi;
import com.nd.sdp.android.ndpayment.entity.GetDynamicKeyResultInfo;
import com.nd.sdp.android.ndpayment.entity.PaymentFriendPayMsg;
import com.nd.sdp.android.ndpayment.entity.PaymentSendFriendPayResult;
import com.nd.sdp.android.ndpayment.util.ToastUtil2;
import com.nd.sdp.walletpaycommon.cmd.WalletPaymentHttpCallback;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.security.MD5;

public class PaymentFriendPayResultActivity extends BaseActivity {

    private ImageView resultIcon;
    private TextView resultText;
    private Button leftButton;
    private Button rightButton;

    private String orderId;
    private String sourceComponentId;
    private long destUid;
    private String requestMsg;
    private String resultCode;

    /**
     * Both buttons share this listener and are told apart by view id.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.payment_btn_friend_pay_result_left) {
                onLeftButtonClick();
            } else if (v.getId() == R.id.payment_btn_friend_pay_result_right) {
                finish();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_friend_pay_common_result);
        setHeaderTitle(R.string.payment_friend_pay_result);

        initViews();

        bindListeners();

        if (savedInstanceState != null) {
            restoreArguments(savedInstanceState);
        } else {
            restoreArguments(getIntent().getExtras());
        }

        // Any code other than the success string, including the default filled in by
        // restoreArguments, shows the failure layout.
        if ("PAYMENT/PAY_FRIEND_SUCCESS".equals(resultCode)) {
            showSuccessResult();
        } else {
            showFailedResult();
        }
        setTitle(null);
    }

    private void restoreArguments(Bundle args) {
        if (args == null) {
            return;
        }
        orderId = args.getString("order_id", "");
        sourceComponentId = args.getString("source_component_id", "");
        requestMsg = args.getString("request_msg", "");
        // The destination uid travels as a decimal string in both the intent and the saved state,
        // matching the Long.toString in onSaveInstanceState.
        destUid = Long.parseLong(args.getString("dest_uid", ""));
        // A missing code defaults to the failure code, so the page shows the resend option.
        resultCode = args.getString("code", "PAYMENT/PAY_FRIEND_FAILED");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("order_id", orderId);
        outState.putString("source_component_id", sourceComponentId);
        outState.putString("request_msg", requestMsg);
        outState.putString("dest_uid", Long.toString(destUid));
        outState.putString("code", resultCode);
    }

    private void initViews() {
        resultIcon = (ImageView) findView(R.id.payment_iv_frient_pay_result);
        resultText = (TextView) findView(R.id.payment_tv_frient_pay_result);
        leftButton = (Button) findView(R.id.payment_btn_friend_pay_result_left);
        rightButton = (Button) findView(R.id.payment_btn_friend_pay_result_right);
    }

    private void showSuccessResult() {
        resultIcon.setBackgroundResource(R.drawable.general_not_icon_praise);
        resultText.setText(R.string.payment_friend_pay_result_success);
        leftButton.setText(R.string.payment_friend_pay_goto_chat_page);
    }

    private void showFailedResult() {
        resultIcon.setBackgroundResource(R.drawable.general_not_icon_404);
        resultText.setText(R.string.payment_friend_pay_result_failed);
        leftButton.setText(R.string.payment_friend_pay_resend);
    }

    private void bindListeners() {
        leftButton.setOnClickListener(clickListener);
        rightButton.setOnClickListener(clickListener);
        // Runs after initViews, so the toolbar is set up on the inflated layout.
        initToolbar();
    }

    private void onLeftButtonClick() {
        // The stored result code chooses the action, so after a successful resend the same button
        // opens the chat instead of resending.
        if (!"PAYMENT/PAY_FRIEND_SUCCESS".equals(resultCode)) {
            PaymentApi.getDynamicKey(new WalletPaymentHttpCallback<GetDynamicKeyResultInfo>() {

                @Override
                public void onHttpSuccess(GetDynamicKeyResultInfo getDynamicKeyResultInfo) {
                    final String dynamicKey = getDynamicKeyResultInfo.getKey();
                    final long currentUid = UCManager.getInstance().getCurrentUserId();
                    final long destUid = PaymentFriendPayResultActivity.this.destUid;
                    final String orderId = PaymentFriendPayResultActivity.this.orderId;
                    final String componentId =
                            PaymentFriendPayResultActivity.this.sourceComponentId;

                    /*重发代付请求消息*/
                    PaymentFriendPayMsg msg = new PaymentFriendPayMsg(Long
                            .toString(destUid), orderId, componentId, requestMsg, MD5
                            .getMD5(currentUid + "" + destUid + orderId + componentId + dynamicKey));
                    PaymentApi.sendFriendPay(msg, new WalletPaymentHttpCallback<PaymentSendFriendPayResult>() {

                        @Override
                        public void onHttpSuccess(PaymentSendFriendPayResult paymentSendFriendPayResult) {
                            // Updated before redrawing so the next left click takes the chat
                            // branch.
                            resultCode = "PAYMENT/PAY_FRIEND_SUCCESS";
                            showSuccessResult(); /*重发代付结果显示成功*/
                        }

                        @Override
                        public void onHttpFail(Exception ex) {
                            ex.printStackTrace();
                            // On failure the page stays in the failed state, so the user can try
                            // again.
                            ToastUtil2.showErrorToast(PaymentFriendPayResultActivity.this, ex);
                        }
                    });
                }

                @Override
                public void onHttpFail(Exception ex) {
                    ex.printStackTrace();
                    ToastUtil2.showErrorToast(PaymentFriendPayResultActivity.this, ex);
                }
            });
        } else {
            // Opens the chat with the destination user, then closes this page.
            AppFactory.instance().getIApfPage()
                    .goPage(this, "cmp://com.nd.social.im/chat?id=" + destUid);
            finish();
        }
    }


}
