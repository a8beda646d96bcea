/*
 * Confirms that a reset email went to the address passed in the "email" extra, and lets the user
 * request it again. A resend calls UCManager.resetPasswordByEmail with a fresh session and the org
 * name from UcComponentUtils.getPropertyOrgName, then toasts success or a mapped error. The screen
 * closes on Next, or when an activity result arrives with REQUEST_CODE_WEBVIEW and RESULT_OK.
 */
package com.nd.sdp.uc.adapter.ui.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.sdp.uc.adapter.R;
import com.nd.sdp.uc.adapter.ui.GlobalToast;
import com.nd.sdp.uc.adapter.utils.UcComponentUtils;
import com.nd.sdp.uc.adapter.utils.UcErrorCodeUtil;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.model.SessionResult;
import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ResourceException;

/**
 * 邮箱重置资料确认界面
 */
public class UcEmailResetPasswordVerificationActivity extends UcBaseActivity {
    private static final String TAG = "UcEmailResetPasswordVerificationActivity";
    public static final int REQUEST_CODE_WEBVIEW = 1;
    private String mEmail;
    /**
     * Empty until onCreate fills it from getPropertyOrgName.
     */
    private String mOrg = "";
    /**
     * The outstanding resend request; it is cancelled before a new one starts and in onDestroy.
     */
    private AsyncTask mSendEmailTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.i(TAG, "-----------onCreate---start--");
        // Set by UcEmailResetPasswordActivity on a successful request; when it is missing or
        // empty, finish is requested.
        mEmail = getIntent().getStringExtra("email");
        if (TextUtils.isEmpty(mEmail)) {
            Logger.i(TAG, "邮箱不能为空，关闭");
            finish();
        }
        // The org name is read before super.onCreate and before the layout is set.
        findComponents();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uc_component_activity_email_reset_password_verification);

        setTitle(R.string.uc_component_find_password);
        initComponents();
        Logger.i(TAG, "-----------onCreate----end--");
    }

    private void findComponents() {
        mOrg = UcComponentUtils.getPropertyOrgName();
    }

    @Override
    protected void onDestroy() {
        if (mSendEmailTask != null) {
            mSendEmailTask.cancel(true);
            mSendEmailTask = null;
        }
        super.onDestroy();
    }

    private void initComponents() {
        TextView tvEmailTip = (TextView) findViewById(R.id.tv_email_tip);
        // Puts the address into the tip string's format argument.
        tvEmailTip.setText(getString(R.string.uc_component_reset_password_by_email_tip, mEmail));
        findViewById(R.id.btn_next).setOnClickListener(mNextListener);
        findViewById(R.id.tv_resend_email).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog shown here is dismissed in sendEmail's onPostExecute.
                showDialog();
                sendEmail();
            }
        });
    }

    private void sendEmail() {
        if (mSendEmailTask != null) {
            mSendEmailTask.cancel(true);
        }

        mSendEmailTask = new AsyncTask<Void, Void, Object>() {
            @Override
            protected Object doInBackground(Void... params) {
                try {
                    SessionResult sessionResult = UCManager.getInstance().getSession(2);
                    // Uses mOrg from getPropertyOrgName, while the email-entry screen passes
                    // getPropertyOrgNameOrVOrgName.
                    UCManager.getInstance().resetPasswordByEmail(mEmail, mOrg, sessionResult.getSessionId(), sessionResult.getSessionKey());
                } catch (ResourceException e) {
                    Logger.w(TAG, "registerUserByEmail:" + e.getMessage());
                    return e;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                // Failure is the default; a ResourceException is mapped by UcErrorCodeUtil with
                // this as the fallback, and null switches to the success message.
                int messageId = R.string.uc_component_email_send_failure;
                if (o != null) {
                    if (o instanceof ResourceException) {
                        messageId = UcErrorCodeUtil.getMessageId((ResourceException) o, messageId);
                    }
                } else {
                    messageId = R.string.uc_component_send_email_success;
                }
                GlobalToast.showToast(UcEmailResetPasswordVerificationActivity.this, messageId, Toast.LENGTH_SHORT);
                // The toast and the dismissal both run on the UI thread after the request ends.
                dismissDialog();
            }
        }.executeOnExecutor(ExecutorsHelper.instance().getNetworkExecutor());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.d(TAG, "onActivityResult, requestCode = " + requestCode + ", resultCode = " + resultCode
                + ", data is null : " + (data == null));
        super.onActivityResult(requestCode, resultCode, data);
        // Closes only for REQUEST_CODE_WEBVIEW with RESULT_OK; any other result just goes to
        // super.
        if (requestCode == REQUEST_CODE_WEBVIEW && resultCode == RESULT_OK) {
            finish();
        }
    }

    View.OnClickListener mNextListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Next only closes this screen; the email-entry screen already finished when it opened
            // this one, so it is not returned to.
            finish();
        }
    };
}
