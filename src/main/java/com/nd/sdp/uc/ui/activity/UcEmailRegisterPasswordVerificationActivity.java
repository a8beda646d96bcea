/*
 * Shows the step after an email registration has started, keeping the session id and address
 * passed in as intent extras. Its next button opens UcEmailRegisterWebViewActivity for a result,
 * on a URL derived from the address, and finishes this screen when that result comes back as
 * RESULT_OK. A resend link calls UCManager.sendEmail on the network executor behind a
 * non-cancellable progress dialog and reports the outcome in a toast. Two other links open the
 * email-registration or general registration screen and close this one.
 */
package com.nd.sdp.uc.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.sdp.uc.R;
import com.nd.sdp.uc.ui.GlobalToast;
import com.nd.sdp.uc.utils.UcComponentUtils;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ResourceException;

public class UcEmailRegisterPasswordVerificationActivity extends UcBaseActivity {

    private final static String TAG = "UcEmailRegisterPasswordVerificationActivity";

    private ProgressDialog loginDialog;
    /**
     * Simple class name sent as the page name with the onPageStart and onPageEnd analytics events.
     */
    private String PAGE_NAME = getClass().getSimpleName();
    private String mSessionId;
    /**
     * Address from the email extra, used only by the next button to derive the web view's URL.
     */
    private String mEmail;
    private boolean mIsLandscape = false;
    /**
     * onActivityResult finishes this screen only for this request code together with RESULT_OK.
     */
    final public static int REQUEST_CODE_WEBVIEW = 1;

    /**
     * Reads the extras and picks the orientation from the login-page properties, then calls
     * super.onCreate, sets the layout and wires the listeners; initComponents must come after
     * setContentView because it finds views by id.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.i(TAG, "-----------onCreate---start--");
        mSessionId = getIntent().getStringExtra("sessionId");
        mEmail = getIntent().getStringExtra("email");
        if (TextUtils.isEmpty(mSessionId) || TextUtils.isEmpty(mEmail)) {
            Logger.i(TAG, "邮箱和mSessionId不能为空，关闭");
            this.finish();
        }
        findComponents();
        // True maps to the landscape constant and false to portrait, so the branch below requests
        // exactly the orientation that the login-page properties hold.
        int screenOrientation = mIsLandscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;//1、竖屏 0：横屏
        Logger.d(TAG, "screenOrientation=" + screenOrientation);
        if(screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uc_component_activity_email_register_verification);
        setTitle(R.string.uc_component_verification_email);
        initComponents();
        Logger.i(TAG, "-----------onCreate----end--");

    }
    /**
     * The value under uc_is_landscape must be a non-null Boolean, because it is cast and then
     * unboxed into the primitive field.
     */
    @SuppressWarnings("unchecked")
    private void findComponents() {
        mIsLandscape = (Boolean) UcComponentUtils.getPropertiesFromLoginPage().get("uc_is_landscape");
    }
    /**
     * Closes the page span that onResume opens with onPageStart, and adds a plain onpause event.
     */
    @Override
    public void onPause() {
        super.onPause();
        UcComponentUtils.sentDataAnalyticsEvent(UcEmailRegisterPasswordVerificationActivity.this, "onPageEnd", PAGE_NAME);
        UcComponentUtils.sentDataAnalyticsEvent(UcEmailRegisterPasswordVerificationActivity.this, "onpause", null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    View.OnClickListener mNextListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The derived host goes out as the url extra, and UcEmailRegisterWebViewActivity
            // finishes itself when that extra is empty.
            String emailHost = UcComponentUtils.getEmailHost(mEmail);
            Intent intent = new Intent(UcEmailRegisterPasswordVerificationActivity.this, UcEmailRegisterWebViewActivity.class);
            intent.putExtra("url", emailHost);
            startActivityForResult(intent, REQUEST_CODE_WEBVIEW);
        }
    };

    private void initComponents() {
        //下一步
        findViewById(R.id.btn_next).setOnClickListener(mNextListener);
        //重新发送邮件
        findViewById(R.id.tv_resend_email).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown before the task starts and is dismissed in onPostExecute on
                // the main thread, whatever the outcome.
                showDialog();
                new AsyncTask<Void, Void, Object>() {
                    @Override
                    protected Object doInBackground(Void... params) {
                        Object result = null;
                        try {
                            // The same getEmailAppUri value is the URL prefix that the web view
                            // screen intercepts to run the activation call.
                            UCManager.getInstance().sendEmail(mSessionId, UcComponentUtils.getEmailAppUri(), 0);
                        } catch (ResourceException e) {
                            Logger.w(TAG,"registerUserByEmail:"+e.getMessage());
                            result = e;
                        }
                        return result;
                    }

                    @Override
                    protected void onPostExecute(Object result) {
                        super.onPostExecute(result);
                        // doInBackground returns null on success or else the caught
                        // ResourceException. So null gives the success text and any
                        // ResourceException gives the too-frequent text; the network-unavailable
                        // default would remain only for some other non-null result.
                        String out = getResources().getString(R.string.uc_component_network_unavailable);
                        if (result != null) {
                            if (result instanceof ResourceException) {
                                out = getResources().getString(R.string.uc_component_your_operation_is_too_frequent);
                            }
                        } else {
                            out = getResources().getString(R.string.uc_component_resend_email_success);
                        }
                        if (!TextUtils.isEmpty(out)) {
                            GlobalToast.showToast(UcEmailRegisterPasswordVerificationActivity.this, out, Toast.LENGTH_SHORT);
                        }
                        dismissDialog();
                    }
                }.executeOnExecutor(ExecutorsHelper.instance().getNetworkExecutor());
            }
        });

        //修改邮箱
        findViewById(R.id.tv_register_change_email).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing after startActivity removes this screen, so pressing back from the
                // opened screen does not return here.
                Intent intent = new Intent(UcEmailRegisterPasswordVerificationActivity.this, UcEmailRegisterActivity.class);
                startActivity(intent);
                finish();
            }
        });

        //注册账号
        findViewById(R.id.tv_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UcEmailRegisterPasswordVerificationActivity.this, UcRegisterActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    private void dismissDialog() {
        if (loginDialog != null) {
            loginDialog.dismiss();
        }
    }

    /**
     * The dialog is created once and reused on later resends, and it cannot be cancelled, so it
     * stays until dismissDialog runs. setContentView follows show(), after ProgressDialog has
     * built its own content, so the custom layout replaces that content.
     */
    private void showDialog() {
        if(loginDialog == null){
            loginDialog = new ProgressDialog(this, R.style.skin_uc_component_login_dialog);
            loginDialog.setCancelable(false);
            loginDialog.setCanceledOnTouchOutside(false);
        }
        loginDialog.show();
        loginDialog.setContentView(R.layout.uc_component_progress_dialog);
        TextView tvMsg = (TextView) loginDialog.findViewById(R.id.message);
        tvMsg.setText(R.string.uc_component_loading);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UcComponentUtils.sentDataAnalyticsEvent(UcEmailRegisterPasswordVerificationActivity.this, "onPageStart", PAGE_NAME);
        UcComponentUtils.sentDataAnalyticsEvent(UcEmailRegisterPasswordVerificationActivity.this, "onresume", null);
    }

    /**
     * The web view screen sets RESULT_OK only after activation succeeds; leaving it with back
     * yields RESULT_CANCELED, and this screen stays open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.d(TAG, "onActivityResult, requestCode = " + requestCode + ", resultCode = " + resultCode
                + ", data is null : " + (data == null));
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_WEBVIEW && resultCode == RESULT_OK) {
            finish();
        }
    }
}
