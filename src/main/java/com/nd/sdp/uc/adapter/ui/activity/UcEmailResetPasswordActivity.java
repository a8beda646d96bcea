/*
 * Collects an email address and, when Next is tapped, requests a password-reset email through
 * UCManager on a background network executor, then opens UcEmailResetPasswordVerificationActivity
 * with the address in the "email" extra and closes itself. initComponents finds the views and
 * wires every listener, and setDeleteView keeps the clear icon and the Next button in step with
 * the field's text and focus. A single task field holds the in-flight request, so a second tap
 * cancels the first and onDestroy cancels whatever is still running. A separate link switches to
 * the mobile-based reset screen.
 */
package com.nd.sdp.uc.adapter.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.nd.sdp.uc.adapter.R;
import com.nd.sdp.uc.adapter.ui.GlobalToast;
import com.nd.sdp.uc.adapter.ui.view.EmailAutoCompleteTextView;
import com.nd.sdp.uc.adapter.utils.UcComponentUtils;
import com.nd.sdp.uc.adapter.utils.UcErrorCodeUtil;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.model.SessionResult;
import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.Arrays;

public class UcEmailResetPasswordActivity extends UcBaseActivity {
    private static final String TAG = "UcEmailResetPasswordActivity";
    private Button mBtnNext;
    private EmailAutoCompleteTextView mEdtEmail;
    private ImageView mIvDeleteAccount;
    private InputMethodManager mInputMethodManager;
    /**
     * Holds the one outstanding reset request so a repeated tap or onDestroy can cancel it; it is
     * only ever cancelled, so the raw type is enough.
     */
    private AsyncTask mResetPasswordTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.i(TAG, "UcEmailResetPasswordActivity-------------------onCreate------------------------");
        Log.w("appPerformance", "  UcEmailResetPasswordActivity  onCreate ");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uc_component_activity_email_reset_password);

        setTitle(R.string.uc_component_find_password);
        Log.w("appPerformance", "  end UcEmailResetPasswordActivity  setContentView ");

        // Must follow setContentView, because initComponents looks up views in the inflated
        // layout.
        initComponents();
        UcComponentUtils.useDataAnalytics(this);
        Log.w("appPerformance", "  end UcEmailResetPasswordActivity  onCreate ");
    }

    @Override
    protected void onDestroy() {
        // The listeners below check these fields for null, so nulling them here makes callbacks
        // that arrive during teardown do nothing.
        try {
            if (mResetPasswordTask != null) {
                mResetPasswordTask.cancel(true);
                mResetPasswordTask = null;
            }
            // mBtnNext is nulled before setText("") below, so the text watcher that setText fires
            // skips the button instead of touching it.
            mBtnNext = null;
            if (mEdtEmail != null) {
                mEdtEmail.setText("");
                mEdtEmail = null;
            }
            mIvDeleteAccount = null;
            mInputMethodManager = null;
        } catch (Exception e) {
            Logger.w(TAG, "onDestroy:" + Log.getStackTraceString(e));
        }

        super.onDestroy();
    }

    private void initComponents() {
        mBtnNext = (Button) findViewById(R.id.btn_next);
        mEdtEmail = (EmailAutoCompleteTextView) findViewById(R.id.edt_account);
        mIvDeleteAccount = (ImageView) findViewById(R.id.delete_account);
        mBtnNext.setOnClickListener(mNextListener);
        mEdtEmail.setTypeface(Typeface.DEFAULT);

        // Reads a comma-separated suffix list from the login-page config; for example
        // "a.com,b.com" yields two suffixes. When the key is missing or empty, the view's suffix
        // list is not set.
        String strEmail = UcComponentUtils.getLoginPageConfig().getProperty("email_suffix_list", "");
        if (!TextUtils.isEmpty(strEmail)) {
            mEdtEmail.setEmailSuffixList(Arrays.asList(strEmail.split(",")));
        }
        // Runs after the views are found, because it reads the field's current text and focus to
        // set the icon's first state.
        setDeleteView();

        findViewById(R.id.tv_reset_password_by_mobile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UcEmailResetPasswordActivity.this, UcFindPasswordActivity.class);
                startActivity(intent);
                // Finishing means Back from the mobile screen does not return here.
                finish();
            }
        });
        // Fetched last; the Next listener checks it for null before hiding the keyboard.
        mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    private void setDeleteView() {
        // Initial state: the icon shows only when the field both has text and has focus.
        if (TextUtils.isEmpty(mEdtEmail.getText().toString()) || !mEdtEmail.isFocused()) {
            mIvDeleteAccount.setVisibility(View.INVISIBLE);
        } else {
            mIvDeleteAccount.setVisibility(View.VISIBLE);
        }

        mEdtEmail.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only emptiness is checked here, not focus; focus changes are handled by the
                // focus listener below.
                if (TextUtils.isEmpty(s)) {
                    if (mIvDeleteAccount != null) {
                        mIvDeleteAccount.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (mIvDeleteAccount != null) {
                        mIvDeleteAccount.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mBtnNext != null) {
                    // Trims before testing, so input of only spaces such as "   " keeps Next
                    // disabled.
                    mBtnNext.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
                }
            }
        });

        mEdtEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (mIvDeleteAccount != null && mEdtEmail != null) {
                    mIvDeleteAccount.setVisibility(hasFocus && !TextUtils.isEmpty(mEdtEmail.getText().toString()) ?
                            View.VISIBLE : View.INVISIBLE);
                }
            }
        });

        mIvDeleteAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mEdtEmail != null) {
                    // Clearing fires the text watcher, which hides the icon and disables Next.
                    mEdtEmail.setText("");
                }
            }
        });
    }

    /**
     * Created with the activity instance and attached to the button in initComponents.
     */
    View.OnClickListener mNextListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mInputMethodManager != null) {
                // Hides the keyboard only when the window's soft-input mode is unspecified and a
                // view has focus.
                if (getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED) {
                    if (getCurrentFocus() != null) {
                        mInputMethodManager.hideSoftInputFromWindow(UcEmailResetPasswordActivity.this.getCurrentFocus()
                                .getWindowToken(), 0);
                    }
                }
            }
            final String email = mEdtEmail.getText().toString().trim();
            // Re-checks the trimmed text, although the watcher normally keeps Next disabled while
            // it is empty.
            if (TextUtils.isEmpty(email)) {
                GlobalToast.showToast(UcEmailResetPasswordActivity.this, getString(R.string.uc_component_input_mobile_or_email), Toast.LENGTH_SHORT);
                return;
            }

            // The dialog stays up until onPostExecute dismisses it.
            showDialog();

            if (mResetPasswordTask != null) {
                // Cancels any earlier request, with interruption, before its reference is
                // replaced.
                mResetPasswordTask.cancel(true);
            }

            mResetPasswordTask = new AsyncTask<Void, Void, Object>() {
                @Override
                protected Object doInBackground(Void... params) {
                    try {
                        // Gets a session, then uses its id and key for the reset call. A
                        // ResourceException is returned rather than thrown, so onPostExecute on
                        // the UI thread can turn it into a message.
                        SessionResult sessionResult = UCManager.getInstance().getSession(2);
                        UCManager.getInstance().resetPasswordByEmail(email,
                                UcComponentUtils.getPropertyOrgNameOrVOrgName(),
                                sessionResult.getSessionId(),
                                sessionResult.getSessionKey());
                        // A null result signals success to onPostExecute.
                        return null;
                    } catch (ResourceException e) {
                        Logger.w(TAG, e.getMessage() + "");
                        return e;
                    }
                }

                @Override
                protected void onPostExecute(Object o) {
                    super.onPostExecute(o);
                    dismissDialog();

                    // Starts from the generic failure message. On success it becomes 0 and is
                    // still passed to GlobalToast; on a ResourceException it is mapped, with this
                    // default as the fallback argument.
                    int messageId = R.string.uc_component_email_send_failure;
                    if (o == null) {
                        messageId = 0;
                        Intent intent = new Intent(UcEmailResetPasswordActivity.this, UcEmailResetPasswordVerificationActivity.class);
                        intent.putExtra("email", email);
                        startActivity(intent);
                        finish();
                    } else if (o instanceof ResourceException) {
                        messageId = UcErrorCodeUtil.getMessageId((ResourceException) o, messageId);
                    }

                    GlobalToast.showToast(UcEmailResetPasswordActivity.this, messageId, Toast.LENGTH_SHORT);
                }
            }.executeOnExecutor(ExecutorsHelper.instance().getNetworkExecutor());
        }
    };


}
