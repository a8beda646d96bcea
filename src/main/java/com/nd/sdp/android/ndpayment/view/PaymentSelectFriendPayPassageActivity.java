/*
 * Lets the user choose how a friend will pay the order: by sending an IM message through a contact
 * picker, or by showing a QR code page. The order id and source component id come from saved state
 * or intent extras and are saved again on recreation. One click listener dispatches all four
 * tappable views by id. The cancel button, the anchor view and the back key all close the page and
 * report a cancelled payment. finish and onResume add custom enter and exit animations.
 */
package com.nd.sdp.android.ndpayment.view;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.nd.sdp.android.ndpayment.PayResultNotification;
import com.nd.sdp.android.ndpayment.R;
import com.nd.sdp.android.ndpayment.sdk.NdPaymentSDK;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;

/**
 * 选择好友付款通道页面
 *
 */
public class PaymentSelectFriendPayPassageActivity extends Activity {
    private LinearLayout sendImLayout;
    private LinearLayout scanLayout;
    private Button cancelButton;
    private View anchorView;

    private String orderId;
    private String srcCmpId;

    /**
     * A single listener serves all four views set in setListeners, so any new clickable view needs
     * both a branch here and a setOnClickListener call.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            if (R.id.payment_ll_send_im_to_pay == view.getId()) {
                sendImToFriend();
            } else if(R.id.payment_ll_scan_2d_code == view.getId()) {
                openQrCodePage();
            } else if(R.id.payment_btn_cancel_choose_passage == view.getId()
                    || R.id.payment_view_choose_passage_anchor == view.getId()) {
                cancelPayment();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, or the window feature request throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.payment_select_friend_pay_passage_activity);

        if(savedInstanceState != null) {
            // If neither saved state nor extras exist, both ids stay null.
            restoreState(savedInstanceState);
        } else {
            //restore status
            Bundle extra = getIntent().getExtras();
            restoreState(extra);
        }

        initViews();
        setListeners();

        setTitle(null);
    }

    private void restoreState(Bundle bundle) {
        if(bundle == null) return;
        orderId = bundle.getString("order_id", "");
        srcCmpId = bundle.getString("src_cmp_id", "");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("order_id", orderId);
        outState.putString("src_cmp_id", srcCmpId);
    }

    private void initViews() {
        sendImLayout = (LinearLayout) findViewById(R.id.payment_ll_send_im_to_pay);
        anchorView = findViewById(R.id.payment_view_choose_passage_anchor);
        cancelButton = (Button)findViewById(R.id.payment_btn_cancel_choose_passage);
        scanLayout = (LinearLayout)findViewById(R.id.payment_ll_scan_2d_code);

        //move accessibility focus to title
        Handler handler = new Handler();
        // The title is announced to accessibility services 300 ms later, after the layout has had
        // time to appear.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                anchorView.announceForAccessibility(getString(R.string.payment_choose_friend_pay_passage));
            }
        }, 300);
    }

    private void setListeners() {
        sendImLayout.setOnClickListener(clickListener);
        scanLayout.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
        anchorView.setOnClickListener(clickListener);
    }

    private void openQrCodePage() {
        Intent intent = new Intent(PaymentSelectFriendPayPassageActivity.this, PaymentQrCodeActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("src_cmp_id", srcCmpId);
        startActivity(intent);
        // The chooser closes once the QR page starts, so Back from the QR page does not return
        // here. This path sends no cancel notification.
        finish();
    }

    /**
     * 选择发送IM给朋友
     */
    private void sendImToFriend() {
        // Both ids are stored under fixed keys in the app's default preferences, where they
        // outlive this activity. commit writes synchronously, so the values are in place before
        // the picker opens.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(NdPaymentSDK.getInstance().getApplicationContext()).edit();
        editor.putString("PAYMENT_SP_ORDER_ID", orderId);
        editor.putString("PAYMENT_SP_SRC_CMP_ID", srcCmpId);
        editor.commit();

        // The contact picker is opened for a result, and onActivityResult then closes this page.
        AppFactory.instance().getIApfPage().goPageForResult(
                new PageUri("cmp://com.nd.social.im/contact_choose?showVOrg=1&confirmEvent=event_payment_friend_pay_target"),
                new ICallBackListener() {
                    @Override
                    public Activity getActivityContext() {
                        return PaymentSelectFriendPayPassageActivity.this;
                    }

                    @Override
                    public int getRequestCode() {
                        // onActivityResult does not compare the request code, so any result that
                        // reaches this activity closes it.
                        return 0x24; //请求码
                    }
                }
        );
    }

    private void cancelPayment() {
        // All three cancel paths share this method, so finishing and the cancel notification
        // always happen together.
        finish();
        PayResultNotification.notifyPayCancel(PaymentSelectFriendPayPassageActivity.this, orderId);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down of Back cancels, not auto-repeats. Returning true consumes the
        // key, so the default back handling, which would finish without notifying, does not run.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            cancelPayment();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The enter animation is set on every resume, not only the first one.
        overridePendingTransition(R.anim.payment_choose_passage_activity_in, 0);
    }

    @Override
    public void finish() {
        super.finish();
        // Every way this page closes goes through finish, so the exit animation always plays.
        overridePendingTransition(0, R.anim.payment_choose_passage_activity_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, such as leaving the picker without confirming, reports
        // a cancellation. An OK result closes the page without reporting anything here.
        if (Activity.RESULT_OK != resultCode) {
            PayResultNotification.notifyPayCancel(PaymentSelectFriendPayPassageActivity.this, orderId);
        }
        finish();
    }

}
