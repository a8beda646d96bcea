/*
 * Tells the user that someone has just paid, and offers a button to thank them in an IM chat. The
 * payer's uid is read as a string from saved state or intent extras and saved back the same way.
 * loadPayerInfo shows a placeholder message, fetches the payer's user info to prefix their
 * nickname, and looks up the thank button. bindListeners relies on that lookup, so it has to run
 * afterwards. Tapping the button opens a chat with the uid and closes the page.
 */
package com.nd.sdp.android.ndpayment.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nd.sdp.android.ndpayment.R;
import com.nd.sdp.android.ndpayment.api.UserInfoApi;
import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.starmodule.util.ToastUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.social3.org.UserInfo;

public class PaymentSurprisingOfPaidActivity extends BaseActivity {
    private Button thankButton;
    private TextView payedTextView;
    private long payedUid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_surprising_of_paid);

        //set title
        setHeaderTitle(R.string.payment_surprising);

        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        } else {
            //restore status
            Bundle extra = getIntent().getExtras();
            restoreState(extra);
        }

        //find TextView and Button controls
        loadPayerInfo();

        //bind listeners
        bindListeners();

        setTitle(null);
    }

    private void restoreState(Bundle bundle) {
        if(bundle == null) return;
        // A missing key parses as 0. A value that is not numeric throws NumberFormatException
        // during onCreate.
        payedUid = Long.parseLong(bundle.getString("payed_uid", "0"));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The uid is stored as a string so that restoreState can read it back with the same key
        // and type.
        outState.putString("payed_uid", String.valueOf(payedUid));
    }

    private void loadPayerInfo() {
        payedTextView = (TextView) findView(R.id.payment_tv_sb_paied_already);
        // The message is shown without a name until the lookup succeeds, and stays that way if the
        // lookup fails.
        payedTextView.setText(getString(R.string.module_ndpayment_sb_has_just_payed));

        UserInfoApi.getUserInfo2(new StarCallBack() {
            @Override
            public void onSuccess(Object o) {
                showPayerInfo((UserInfo)o);
            }

            public void showPayerInfo(UserInfo userInfo) {
                //if activity has finished, just return
                if (isFinishing()) return;

                String nickName = getString(R.string.module_ndpayment_somebody);

                // When no user info comes back, a generic name string is used in place of a
                // nickname.
                if (userInfo != null) {
                    nickName = userInfo.getNickName();
                }

                payedTextView.setText(nickName + getString(R.string.module_ndpayment_sb_has_just_payed));
            }

            @Override
            public void onFail(Exception e) {
                Logger.e("PaymentSurprisingOfPaidActivity", e.getMessage());
                ToastUtil.show(getString(R.string.payment_get_pay_msg_failed));
            }
        }, payedUid);

        // thankButton is assigned only here, so calling bindListeners before loadPayerInfo would
        // dereference null.
        thankButton = (Button) findView(R.id.payment_btn_goto_thank);
    }

    View.OnClickListener thankClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The id check means this listener acts only for the thank button, even though it is a
            // plain field.
            if(v.getId() == R.id.payment_btn_goto_thank) {
                //go to IM page
                AppFactory.instance().getIApfPage().goPage(PaymentSurprisingOfPaidActivity.this, "cmp://com.nd.social.im/chat?id=" + payedUid);

                // The page closes right after the chat is opened, so Back from the chat does not
                // return here.
                PaymentSurprisingOfPaidActivity.this.finish();
            }
        }
    };

    private void bindListeners() {
        thankButton.setOnClickListener(thankClickListener);

        setupBackButton();
    }

}
