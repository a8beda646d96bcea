/*
 * Screen for the signed-in user to bind an email address, unbind a verified one, or resend
 * verification for an unverified one; which of these applies comes from a state code in the
 * launching intent's extras. onCreate reads that code and the stored address, and initComponents
 * sets the tip text, the button label and what is editable. One click listener then sends the
 * button to bind, resend, or a confirmation dialog before unbinding. Each call runs as an
 * AsyncTask on the shared network executor and returns null or the caught ResourceException, which
 * onPostExecute turns into a toast; on success the activity finishes. In the unverified state an
 * edit/save menu item lets the user change the address before resending.
 */
package com.nd.sdp.uc.adapter.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.nd.sdp.uc.adapter.R;
import com.nd.sdp.uc.adapter.ui.GlobalToast;
import com.nd.sdp.uc.adapter.ui.view.EmailAutoCompleteTextView;
import com.nd.sdp.uc.adapter.utils.UcComponentUtils;
import com.nd.sdp.uc.adapter.utils.UcErrorCodeUtil;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.Arrays;

public class UcUpdateEmailActivity extends UcBaseActivity {
    private static final String TAG = "UcUpdateEmailActivity";
    /**
     * These codes match the values read from the "isbind_email" extra; any other value leaves the
     * tip and button label at their layout defaults and makes the button click do nothing.
     */
    private static final int EMAIL_UNBIND = 0;
    private static final int EMAIL_VERIFIED = 1;
    private static final int EMAIL_UNVERIFIED = 2;
    private  EmailAutoCompleteTextView mEdtEmail;
    private Button mBtnNext;
    private TextView mTvBindEmailTip;

    private ImageView mIvDeleteAccount;
    private InputMethodManager mInputMethodManager;

    private int mIsbindEmail; // 邮箱绑定状态 0:未绑定；1:已绑定并验证；2:已绑定但未验证
    private String mEmail;

    /**
     * Each task is kept so that starting the same action again cancels the earlier run, and so
     * onDestroy can cancel whatever is still pending.
     */
    private AsyncTask mBindEmailTask;
    private AsyncTask mUnbindEmailTask;
    private AsyncTask mResendEmailTask;
    private MenuItem mMiEdit;

    View.OnClickListener mNextListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 通过软键盘的管理器来强制隐藏软键盘
            if (mInputMethodManager != null
                    && getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED) {
                // hideSoftInputFromWindow needs a window token, so the keyboard is only hidden
                // when some view has focus.
                if (getCurrentFocus() != null) {
                    mInputMethodManager.hideSoftInputFromWindow(
                            getCurrentFocus().getWindowToken(),
                            0);
                }
            }

            if (mIsbindEmail == EMAIL_UNBIND) {
                bindEmail(mEdtEmail.getText().toString().trim());
            } else if (mIsbindEmail == EMAIL_UNVERIFIED) {
                resendEmail(mEdtEmail.getText().toString().trim());
            } else if (mIsbindEmail == EMAIL_VERIFIED) {
                // Unbinding needs no address and cannot be undone from this screen, so it waits
                // for an explicit OK; cancel just closes the dialog.
                new AlertDialog.Builder(UcUpdateEmailActivity.this)
                        .setMessage(R.string.uc_component_unbind_email_affirm)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                unbindEmail();
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).create().show();
            }
        }

        private void unbindEmail() {
            showDialog();
            // A cancelled AsyncTask does not run onPostExecute, so only the newest task shows its
            // toast and calls dismissDialog.
            if (mUnbindEmailTask != null) {
                mUnbindEmailTask.cancel(true);
            }
            mUnbindEmailTask = new AsyncTask<Void, Void, Object>() {
                @Override
                protected Object doInBackground(Void... params) {
                    try {
                        //api调用
                        UCManager.getInstance().getCurrentUser().unbindEmail();
                    } catch (ResourceException e) {
                        Logger.w(TAG, "registerUserByEmail:" + e.getMessage());
                        // The exception is returned instead of thrown so that onPostExecute, on
                        // the UI thread, can pick the message; exceptions of other types are not
                        // caught here.
                        return e;
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Object errObj) {
                    super.onPostExecute(errObj);
                    int msg = R.string.uc_component_unbind_email_fail;
                    //判断错误类型并显示错误信息
                    if (null != errObj ) {
                        if ( (errObj instanceof ResourceException)) {
                            // getMessageId receives the generic failure text as its fallback, and
                            // its result replaces the default message.
                            msg = UcErrorCodeUtil.getMessageId((ResourceException) errObj,msg);
                        }
                    } else {
                        //解绑成功
                        msg = R.string.uc_component_unbind_email_success;
                        // finish only asks for the activity to close, so the toast and
                        // dismissDialog below still run.
                        finish();
                    }
                    GlobalToast.showToast(UcUpdateEmailActivity.this, msg, Toast.LENGTH_SHORT);
                    dismissDialog();
                }
            }.executeOnExecutor(ExecutorsHelper.instance().getNetworkExecutor());
        }

        private void bindEmail(final String email) {
            // 检查邮箱是否为空
            if (TextUtils.isEmpty(email)) {
                GlobalToast.showToast(UcUpdateEmailActivity.this, R.string.uc_component_email_format_invalid,
                        Toast.LENGTH_SHORT);
                return;
            }
            showDialog();
            if (mBindEmailTask != null) {
                mBindEmailTask.cancel(true);
            }
            mBindEmailTask = new AsyncTask<Void, Void, Object>() {
                @Override
                protected Object doInBackground(Void... params) {
                    try {
                        //api调用
                        UCManager.getInstance().getCurrentUser().bindEmail(email);
                    } catch (ResourceException e) {
                        Logger.w(TAG, "registerUserByEmail:" + e.getMessage());
                        return e;
                    }
                    return null;
                }

                @Override
                protected void onPostExecute(Object errObj) {
                    super.onPostExecute(errObj);
                    int msg = R.string.uc_component_bind_email_fail;
                    //判断错误类型并显示错误信息
                    if (null != errObj) {
                        if (errObj instanceof ResourceException) {
                            msg = UcErrorCodeUtil.getMessageId((ResourceException) errObj,msg);
                        }
                    } else {
                        //绑定成功
                        msg = R.string.uc_component_bind_email_success;
                        finish();
                    }
                    GlobalToast.showToast(UcUpdateEmailActivity.this, msg, Toast.LENGTH_SHORT);
                    dismissDialog();
                }
            }.executeOnExecutor(ExecutorsHelper.instance().getNetworkExecutor());
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.i(TAG, "UcUpdateEmailActivity-------------------onCreate------------------------");
        // The state is read before super.onCreate; -1 is the marker for a missing "isbind_email"
        // extra.
        Bundle data = getIntent().getExtras();
        mIsbindEmail = data.getInt("isbind_email", -1);
        mEmail = data.getString("email", "");
        if (mIsbindEmail < 0) {
            Logger.i(TAG, "是否绑定手机不可为空");
            // finish does not return from onCreate, so the layout is still built below.
            finish();
        }

        super.onCreate(savedInstanceState);
        setContentView(R.layout.uc_component_activity_update_email);
        setTitle(R.string.uc_component_bind_email);
        Log.w("appPerformance","  end UcUpdateEmailActivity  setContentView ");
        initComponents();
        Log.w("appPerformance","  end UcUpdateEmailActivity  onCreate ");
    }

    @Override
    protected void onDestroy() {
        // Cancelling with true lets a running background call be interrupted; errors here are only
        // logged so that super.onDestroy always runs.
        try {
            if (mResendEmailTask != null) {
                mResendEmailTask.cancel(true);
                mResendEmailTask = null;
            }
            if (mBindEmailTask != null) {
                mBindEmailTask.cancel(true);
                mBindEmailTask = null;
            }
            if (mUnbindEmailTask != null) {
                mUnbindEmailTask.cancel(true);
                mUnbindEmailTask = null;
            }
            mBtnNext = null;
            mInputMethodManager = null;
        } catch (Exception e) {
            Logger.w(TAG, "onDestroy:" + Log.getStackTraceString(e));
        }
        super.onDestroy();
    }

    private void initComponents() {
        mEdtEmail = (EmailAutoCompleteTextView) findViewById(R.id.login_account);
        mIvDeleteAccount = (ImageView) findViewById(R.id.delete_account);
        mTvBindEmailTip = (TextView) findViewById(R.id.tv_bind_email_tip);

        mBtnNext = (Button) findViewById(R.id.btn_next);
        mBtnNext.setOnClickListener(mNextListener);
        
        mEdtEmail.setTypeface(Typeface.DEFAULT);
        // The config value is a comma-separated list, e.g. "a.com,b.org" gives the two suffixes
        // "a.com" and "b.org"; when it is empty the view keeps its own list.
        String emailSuffixList = UcComponentUtils.getLoginPageConfig().getProperty("email_suffix_list", "");
        if (!TextUtils.isEmpty(emailSuffixList)) {
            mEdtEmail.setEmailSuffixList(Arrays.asList(emailSuffixList.split(",")));
        }

        mInputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);

        setDeleteView();
        //0:未绑定；1:已绑定并验证；2:已绑定但未验证
        if (mIsbindEmail == EMAIL_UNBIND) {
            mTvBindEmailTip.setText(R.string.uc_component_unbind_tip);
            mBtnNext.setText(R.string.uc_component_bind_email);
        } else if (mIsbindEmail == EMAIL_VERIFIED) {
            mTvBindEmailTip.setText(R.string.uc_component_verified_tip);
            mBtnNext.setText(R.string.uc_component_unbind_email);
        }else if (mIsbindEmail == EMAIL_UNVERIFIED) {
            mTvBindEmailTip.setText(R.string.uc_component_unverified_tip);
            mBtnNext.setText(R.string.uc_component_resend_email);
        }
        // Only an unbound user may type an address; in the other states the field just shows the
        // current one until the edit menu item enables it.
        mEdtEmail.setEnabled(mIsbindEmail ==EMAIL_UNBIND);
        mBtnNext.setEnabled(mIsbindEmail != EMAIL_UNBIND);
        mEdtEmail.setText(mEmail);
        // Hidden explicitly so the delete icon starts out hidden no matter what the refresh during
        // setText decided.
        mIvDeleteAccount.setVisibility(View.INVISIBLE);

    }

    private void setDeleteView() {
        refreshDeleteEmailBtn();
        mEdtEmail.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                refreshDeleteEmailBtn();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is enabled when the trimmed text equals a non-empty stored address,
                // so resend works with the current address, or when the text is any valid address;
                // "x@y" that is neither leaves it disabled.
                String email = s.toString().trim();
                 //当文本框内容是本用户邮箱时此时应该为可提交状态（用作是否绑定邮箱）
                mBtnNext.setEnabled((!TextUtils.isEmpty(mEmail) && TextUtils.equals(email, mEmail))||UcComponentUtils.isValidEmail(email));
            }
        });

        mEdtEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                refreshDeleteEmailBtn();
            }
        });
        mIvDeleteAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the field runs the watcher, which disables the button unless the empty
                // text counts as valid.
                mEdtEmail.setText("");
            }
        });
    }

    /**
     * The clear icon is shown only when the field is editable, not empty and focused, so losing
     * focus or locking the field hides it.
     */
    private void refreshDeleteEmailBtn() {
        mIvDeleteAccount.setVisibility(mEdtEmail.isEnabled() && !TextUtils.isEmpty(mEdtEmail.getText().toString()) && mEdtEmail.isFocused() ?
                View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Both the button and the menu's save item lead here; unlike bindEmail, there is no empty
     * check.
     */
    private void resendEmail(final String email) {
        showDialog();
        // When the text still matches the stored address an empty string is sent; a changed
        // address is sent as typed.
        final String eml = TextUtils.equals(email, mEmail) ? "":email;
        if (mResendEmailTask != null) {
            mResendEmailTask.cancel(true);
        }
        mResendEmailTask = new AsyncTask<Void, Void, Object>() {
            @Override
            protected Object doInBackground(Void... params) {
                try {
                //api调用
                UCManager.getInstance().getCurrentUser().bindEmail(eml);
                } catch (ResourceException e) {
                    Logger.w(TAG, "registerUserByEmail:" + e.getMessage());
                    return e;
                }

                return null;
            }

            @Override
            protected void onPostExecute(Object errObj) {
                super.onPostExecute(errObj);

                int msg = R.string.uc_component_email_send_failure;

                //判断错误类型并显示错误信息
                if (null != errObj) {
                    if (errObj instanceof ResourceException) {
                        msg = UcErrorCodeUtil.getMessageId((ResourceException) errObj,msg);
                    }
                } else {
                    msg = R.string.uc_component_send_email_success;
                    // Success closes the screen just as binding does, so the caller sees the new
                    // state the next time it opens this screen.
                    finish();
                }

                GlobalToast.showToast(UcUpdateEmailActivity.this, msg, Toast.LENGTH_SHORT);
                dismissDialog();
            }
        }.executeOnExecutor(ExecutorsHelper.instance().getNetworkExecutor());

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.uc_component_activity_update_email_menu, menu);
        mMiEdit = menu.findItem(R.id.action_edit);
        // The edit item is shown only in the unverified state, the one state where the address can
        // be changed and the email resent.
        mMiEdit.setVisible(mIsbindEmail == EMAIL_UNVERIFIED);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item's current title serves as its toggle state: the first tap turns "edit" into
        // "save", unlocks the field and hides the main button; later taps on "save" resend with
        // the typed text.
        if (TextUtils.equals(item.getTitle(), getString(R.string.uc_component_edit))) {
            item.setTitle(R.string.uc_component_save);
            mEdtEmail.setEnabled(true);
            mBtnNext.setVisibility(View.INVISIBLE);
            return true;
        }

        if (TextUtils.equals(item.getTitle(), getString(R.string.uc_component_save))) {
            final String email = mEdtEmail.getText().toString().trim();
            // No format check is done on this path, and the title stays "save", so each later tap
            // resends again.
            resendEmail(email);
            return true;
        }

        // Items with other titles, such as the home button, go to the default handling.
        return super.onOptionsItemSelected(item);
    }

}
