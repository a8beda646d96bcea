/*
 * Lets a user set a new password by typing it twice, then sends it to the account service and
 * closes the screen with an OK result on success. The button handler first checks the input on the
 * device: both fields match, the network is available, and the password meets the rules. Only then
 * does it start ModifyPasswordTask. That task reads the password and a session id on the UI
 * thread, calls setPassword in the background, and turns any ResourceException into a toast. The
 * back key is ignored, and the screen finishes itself only after a successful set.
 */
package com.nd.sdp.uc.adapter.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.nd.sdp.uc.adapter.R;
import com.nd.sdp.uc.adapter.ui.GlobalToast;
import com.nd.sdp.uc.adapter.utils.UcComponentUtils;
import com.nd.sdp.uc.adapter.utils.UcErrorCodeUtil;
import com.nd.sdp.uc.adapter.utils.UcPasswordUtil;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.utils.UcExceptionReporterHelper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.LogHandler;
import com.nd.smartcan.core.restful.ResourceException;

public class UcSetPasswordActivity extends UcResultActivity {

    private final int PW_MIN_LENGTH = 6;
    private static final String TAG = "UcSetPasswordActivity";

    private EditText mEtNewPw;
    private EditText mEtCheckNewPw;
    private Button mButton;
    private InputMethodManager mInputMethodManager;

    /**
     * Kept so that extra taps are ignored while a request is running, and so that onDestroy can
     * cancel it.
     */
    private ModifyPasswordTask mModifyPasswordTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uc_component_activity_set_pw);
        this.setTitle(R.string.uc_component_set_password);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        initComponent();
        initEvent();

        UcComponentUtils.useDataAnalytics(this);
    }

    @Override
    protected void onDestroy() {
        // Wrapped in try so that a failure while tidying up still lets super.onDestroy run.
        try {
            if (mInputMethodManager != null) {
                if (getCurrentFocus() != null) {
                    mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
                mInputMethodManager = null;
            }
            mEtNewPw = null;
            mEtCheckNewPw = null;
            mButton = null;
            if (mModifyPasswordTask != null) {
                // With cancel(true), AsyncTask delivers onCancelled instead of onPostExecute, so
                // no toast or finish happens after destroy.
                mModifyPasswordTask.cancel(true);
                mModifyPasswordTask = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroy();
    }

    /**
     * Left empty so the back key does not close this screen.
     */
    @Override
    public void onBackPressed() {
        // Nothing to do
    }

    private void initComponent() {
        mEtNewPw              = (EditText) findViewById(R.id.et_new_pw);
        mEtCheckNewPw         = (EditText) findViewById(R.id.et_check_new_pw);
        mButton               = (Button) findViewById(R.id.btn_next);
        mInputMethodManager   = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        mEtNewPw.setTypeface(Typeface.DEFAULT);
        mEtCheckNewPw.setTypeface(Typeface.DEFAULT);
    }

    private void initEvent() {
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInputMethodManager != null && getCurrentFocus() != null) {
                    mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
                // The checks run in order: fields equal, then network, then password rules. The
                // first failure shows its toast and stops. Two empty fields are equal, so empty
                // input goes on to checkPassword.
                if (!TextUtils.equals(mEtNewPw.getText().toString(), mEtCheckNewPw.getText().toString())) {
                    GlobalToast.showToast(UcSetPasswordActivity.this, R.string.uc_component_pw_not_match, Toast.LENGTH_SHORT);
                } else if (!UcComponentUtils.JudgeNetWorkStatus(UcSetPasswordActivity.this)) {
                    GlobalToast.showToast(UcSetPasswordActivity.this, R.string.uc_component_network_error, Toast.LENGTH_SHORT);
                } else {
                    // 检测新密码
                    int checkPasswordResult = UcPasswordUtil.checkPassword(mEtNewPw.getText().toString().trim());
                    // A positive result is used directly as a string resource id for the toast.
                    // Zero or less is treated as a passing password.
                    if (checkPasswordResult > 0)
                    {
                        GlobalToast.showToast(UcSetPasswordActivity.this, checkPasswordResult, Toast.LENGTH_SHORT);
                        return;
                    }

                    // A new task starts only when none exists or the last one is no longer
                    // RUNNING, so a quick double tap sends one request.
                    if (mModifyPasswordTask == null || mModifyPasswordTask.getStatus() != AsyncTask.Status.RUNNING) {
                        showDialog();
                        mModifyPasswordTask = new ModifyPasswordTask();
                        mModifyPasswordTask.execute();
                    }

                }

            }
        });
    }

    class ModifyPasswordTask extends AsyncTask<Void, Void, Boolean > {
        ResourceException exception;
        private String mPassword;
        private String mSessionId;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The field is read as typed here, while the rule check above used the trimmed text.
            mPassword = mEtNewPw.getText().toString();
            // Requires the launching intent to carry extras, because getExtras() is dereferenced.
            // A missing "session_id" extra yields null.
            mSessionId = UcSetPasswordActivity.this.getIntent().getExtras().getString("session_id");
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // With no current user, nothing is sent and false is returned while exception stays
            // null. onPostExecute then only dismisses the dialog.
            if (UCManager.getInstance().getCurrentUser() != null) {
                try {
                    setPassword(UCManager.getInstance().getCurrentUserId(), mSessionId, mPassword);
                    return true;
                } catch (ResourceException e) {
                    Logger.w(TAG, "updatePassword:" + e.getMessage());
                    // Stored so that onPostExecute, on the UI thread, can pick the message to
                    // show.
                    exception = e;
                }
            }
            return false;
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            dismissDialog();
            if (exception != null) {
                // Starts from the generic error-code mapping, with the modify-failure text as
                // fallback. The server's extra code "UC/PASSWORD_SAME" replaces it with the
                // same-password message.
                int resid = UcErrorCodeUtil.getMessageId(exception, R.string.uc_component_mod_pw_fail);
                if (null != exception.getExtraErrorInfo()) {
                    String extraErrCode = exception.getExtraErrorInfo().getCode();
                    LogHandler.d(TAG, "sendSMSCodeToUser failed, code = " + extraErrCode);
                    LogHandler.d(TAG, "sendSMSCodeToUser failed, message = " + exception.getExtraErrorInfo().getMessage());
                    if (TextUtils.equals(extraErrCode, "UC/PASSWORD_SAME")) {
                        resid = R.string.uc_component_pw_same;
                    }
                }

                GlobalToast.showToast(UcSetPasswordActivity.this,resid, Toast.LENGTH_SHORT);
            } else if (success) {
                GlobalToast.showToast(UcSetPasswordActivity.this,R.string.uc_component_set_password_success, Toast.LENGTH_SHORT);
                // Hands RESULT_OK to the caller through the base class before the screen finishes.
                UcSetPasswordActivity.this.setPageResult(Activity.RESULT_OK,null);
                finish();
            }
        }
    }

    /**
     * Builds a per-user URL; for example, user 1024 gives
     * "${UCBaseUrl}users/1024/password/actions/setup". It then PUTs the session id and the
     * password encrypted by the manager proxy. A failure is reported with the request trace id,
     * logged and rethrown to the task. The empty string returned is ignored by the caller.
     */
    private static String setPassword(long userId, String sessionId, String password) throws ResourceException {
        //设置密码,需要使用带有userId的url
        String url = "${UCBaseUrl}users/" + userId
                + "/password/actions/setup";
        ClientResource resource = new ClientResource(url);
        resource.addField("session_id", sessionId);
        resource.addField("password", UCManager.getInstance().getUCManagerProxy().encrypt(password));
        try {
            resource.put();
        } catch (ResourceException e) {
            UcExceptionReporterHelper.reportException(resource.getTraceId(), e);
            Logger.w(TAG, "updateMobile:" + e.getMessage());
            throw e;
        }

        return "";
    }

}
