/*
 * Screen for changing the signed-in user's password, either the normal change or, when the intent
 * flag is_initialization_password is true, a replacement for an initial password. onCreate binds
 * the views, then initEvent sets the title and tip and wires the button. The button validates
 * input on the main thread and starts ModifyPasswordTask, which calls CurrentUser.updatePassword
 * on a worker thread and reports back in onPostExecute. In the SDP-migrated case the tip names the
 * account being changed; it is looked up on an io thread through an Rx subscription kept in
 * mShowTipSubscription so onDestroy can drop it.
 */
package com.nd.sdp.uc.adapter.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.sdp.uc.adapter.R;
import com.nd.sdp.uc.adapter.ui.GlobalToast;
import com.nd.sdp.uc.nduc.util.CommonUtils;
import com.nd.sdp.uc.adapter.utils.PreferencesConfig;
import com.nd.sdp.uc.adapter.utils.UcComponentUtils;
import com.nd.sdp.uc.adapter.utils.UcErrorCodeUtil;
import com.nd.sdp.uc.adapter.utils.UcPasswordUtil;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.LogHandler;
import com.nd.smartcan.frame.command.CommandCallback;
import com.nd.smartcan.frame.command.RequestCommand;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 修改密码
 */
public class UcModifyPasswordActivity extends UcResultActivity {
    private static final String TAG = "UcModifyPasswordActivity";

    private final int PW_MIN_LENGTH = 6;
    private Button mButton;
    private EditText mEtOldPw;
    private EditText mEtNewPw;
    private EditText mEtCheckNewPw;

    private InputMethodManager mInputMethodManager;
    private boolean mIsInitPassword;
    private TextView mTvTip;
    /**
     * Holds the running or last update task. The click handler checks its status to ignore a
     * second submit while one is RUNNING, and onDestroy cancels it.
     */
    private ModifyPasswordTask mModifyPasswordTask;
    /**
     * Account type read from PreferencesConfig in initTvTip. Only "org" and "person" produce a
     * tip; any other value ends the lookup with an error.
     */
    private String mLoginedAccountType;
    /**
     * Subscription of the tip lookup. It stays null unless the migrated branch of initTvTip ran.
     */
    Subscription mShowTipSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uc_component_activity_modify_pw);

        // Defaults to false, so an intent without the extra opens the ordinary change-password
        // flow.
        mIsInitPassword = getIntent().getBooleanExtra("is_initialization_password",
                false);
        // On a non-migrated setup a guest is sent to the login page with guest mode off, and this
        // screen closes. Returning here skips initComponent and initEvent, so no view fields are
        // bound.
        if (!UcComponentUtils.isSdpMigrated() && UCManager.getInstance().isGuest()) {
            AppFactory.instance().goPage(this,
                    "cmp://com.nd.sdp.uc_component/login?open_guest_mode=false");
            finish();
            return;
        }
        initComponent();
        initEvent();

        UcComponentUtils.useDataAnalytics(this);

    }

    @Override
    protected void onDestroy() {

        // The cleanup is wrapped so that any exception is only printed and super.onDestroy still
        // runs. The null checks cover the guest path, where onCreate returned before anything was
        // set.
        try {
            if (mInputMethodManager != null) {
                if (getCurrentFocus() != null) {
                    mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus()
                            .getWindowToken(), 0);
                }
                mInputMethodManager = null;
            }

            if (mModifyPasswordTask != null) {

                // Once an AsyncTask is cancelled, onPostExecute is not called, so no toast or
                // finish runs against a destroyed activity.
                mModifyPasswordTask.cancel(true);
                mModifyPasswordTask = null;
            }

            mTvTip = null;
            mEtOldPw = null;
            mEtNewPw = null;
            mEtCheckNewPw = null;
            mButton = null;
        } catch (Exception e) {
            e.printStackTrace();
        }


        super.onDestroy();
        // Unsubscribing stops a late tip result from reaching mTvTip, which was set to null above.
        CommonUtils.unsubscribe(mShowTipSubscription);
    }

    private void initComponent() {
        mTvTip = (TextView) findViewById(R.id.tv_tip);

        mEtOldPw = (EditText) findViewById(R.id.et_old_pw);
        mEtNewPw = (EditText) findViewById(R.id.et_new_pw);
        mEtCheckNewPw = (EditText) findViewById(R.id.et_check_new_pw);
        mButton = (Button) findViewById(R.id.btn_next);

        mInputMethodManager = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);



        mEtOldPw.setTypeface(Typeface.DEFAULT);
        mEtNewPw.setTypeface(Typeface.DEFAULT);
        mEtCheckNewPw.setTypeface(Typeface.DEFAULT);
    }

    private void initTvTip() {

        // Without SDP migration, the tip is shown with the text the layout defines and no lookup
        // runs.
        if (!UcComponentUtils.isSdpMigrated()) {
            mTvTip.setVisibility(View.VISIBLE);
        } else {
            // The progress dialog stays up until the lookup emits or fails; both callbacks dismiss
            // it.
            showDialog();

            mLoginedAccountType = PreferencesConfig.getInstance(AppContextUtils.getContext()).getLoginedAccountType();
            Observable.OnSubscribe<String> subscribe = new Observable.OnSubscribe<String>() {
                @Override
                public void call(Subscriber<? super String> subscriber) {

                    // For org accounts the tip is the stored login account, masked by markAccount.
                    // An empty stored account ends in an error, and the tip keeps its layout
                    // state.
                    if ("org".equals(mLoginedAccountType)) {
                        String account = PreferencesConfig.getInstance(AppContextUtils.getContext()).getAccount();
                        if (!TextUtils.isEmpty(account)) {
                            subscriber.onNext(markAccount(account));
                            subscriber.onCompleted();
                        } else {

                            subscriber.onError(new IllegalArgumentException("account is null!"));
                        }
                    } else if ("person".equals(mLoginedAccountType)) {

                        try {
                            // getCurrentUser().getUserInfo() can throw AccountException, which is
                            // logged and passed on to onError.
                            User userInfo = UCManager.getInstance().getCurrentUser().getUserInfo();
                            if (userInfo != null) {

                                // The mobile number wins. The email is used only when there is no
                                // mobile and getIsbindEmail() returns 1, and a user with neither
                                // gets an error and no tip.
                                if (!TextUtils.isEmpty(userInfo.getMobile())) {
                                    subscriber.onNext(userInfo.getMobile());
                                    subscriber.onCompleted();
                                } else if (!TextUtils.isEmpty(userInfo.getEmail()) && userInfo.getIsbindEmail() == 1) {
                                    subscriber.onNext(userInfo.getEmail());
                                    subscriber.onCompleted();
                                } else {

                                    subscriber.onError(new IllegalArgumentException());
                                }

                            } else {
                                subscriber.onError(new IllegalArgumentException("UserInfo is null!"));
                            }

                        } catch (AccountException e) {

                            Logger.w(TAG, e.getMessage());
                            subscriber.onError(e);
                        }

                    } else {

                        subscriber.onError(new IllegalArgumentException("Unsupport account type"));
                    }
                }
            };

            // The lookup runs on an io thread, and the result is delivered on the main thread,
            // where the views can be touched.
            mShowTipSubscription = Observable.create(subscribe)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String tip) {
                            dismissDialog();

                            Resources resources = getResources();
                            String tipTemplate = resources.getString(R.string.uc_component_tip_modify_password);

                            // Position of the placeholder, used as the start of the highlight. For
                            // example, the template "Changing password for %s" with tip
                            // "138******78" gives i = 22, and the blue span covers characters 22
                            // to 33.
                            int i = tipTemplate.indexOf("%s");

                            String finalTip = String.format(tipTemplate, tip);

                            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                            spannableStringBuilder.append(finalTip);
                            // No span is set when the template has no %s (i is -1) or the tip is
                            // empty.
                            if (i >= 0 && !TextUtils.isEmpty(tip)) {
                                int end = i + tip.length();
                                ForegroundColorSpan blueSpan = new ForegroundColorSpan(resources.getColor(R.color.skin_uc_component_blue));

                                spannableStringBuilder.setSpan(blueSpan, i, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }

                            mTvTip.setText(spannableStringBuilder);
                            mTvTip.setVisibility(View.VISIBLE);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // On error only the dialog is closed; no message is shown and the tip
                            // keeps its current state.
                            dismissDialog();
                        }
                    });

        }
    }

    private String markAccount(String account) {

        if (account.contains("@")) {

            String[] split = account.split("@");

            int length = split[0].length();

            if (length <= 3) {

                StringBuffer stringBuffer = new StringBuffer(split[0]);
                stringBuffer.append("***").append('@').append(split[1]);

                return stringBuffer.toString();
            }

            char[] result = new char[length];
            for (int i = 0; i < length; i++) {

                if (i < 3) {

                    result[i] = split[0].charAt(i);
                } else {

                    result[i] = '*';
                }
            }

            StringBuffer stringBuffer = new StringBuffer(new String(result));
            stringBuffer.append('@').append(split[1]);

            return stringBuffer.toString();

        } else {

            int i = account.length();
            char[] sss = new char[i];
            for (int j = 0; j < i; j++) {

                if (j < 3 || j >= i - 2) {

                    sss[j] = (account.charAt(j));
                } else {

                    sss[j] = '*';
                }

            }
            return new String(sss);
        }

    }

    /**
     * Chooses the title and tip for the two modes, lets intent extras override them, and wires the
     * submit button.
     */
    private void initEvent() {

        // In initialization mode the up button is hidden, and a fixed hint replaces the account
        // lookup.
        if (mIsInitPassword) {
            setTitle(R.string.uc_component_mod_init_pw);
            if (getSupportActionBar() != null) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            }
            mTvTip.setText(R.string.uc_component_mod_init_pw_hint);
            mTvTip.setVisibility(View.VISIBLE);
        } else {
            setTitle(R.string.uc_component_mod_pw);
            initTvTip();
        }

        // A non-empty "password_title_key" extra replaces whichever title was set above.
        String customTitle = getIntent().getStringExtra("password_title_key");
        if (!TextUtils.isEmpty(customTitle)) {
            setTitle(customTitle);
        }

        // A non-empty "password_tip_key" extra replaces only the tip text, not its visibility. In
        // the migrated case a successful lookup is delivered later on the main thread and
        // overwrites this text.
        String customTip = getIntent().getStringExtra("password_tip_key");
        if (!TextUtils.isEmpty(customTip)) {
            mTvTip.setText(customTip);
        }

        mButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Checks run in this order, and each failure shows a toast and stops: confirmation
                // mismatch, no network, then the strength check.
                if (mInputMethodManager != null && getCurrentFocus() != null) {
                    mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
                // The two fields are compared untrimmed. The strength check below uses the trimmed
                // new password, while the task sends the untrimmed text read in onPreExecute.
                if (!TextUtils.equals(mEtNewPw.getText().toString(),
                        mEtCheckNewPw.getText().toString())) {
                    GlobalToast.showToast(UcModifyPasswordActivity.this, R.string.uc_component_pw_not_match, 0);
                    return;
                }

                if (!UcComponentUtils.JudgeNetWorkStatus(UcModifyPasswordActivity.this)) {
                    GlobalToast.showToast(UcModifyPasswordActivity.this, R.string.uc_component_network_error, 0);
                    return;
                }

                int msgId = UcPasswordUtil.checkPassword(mEtNewPw.getText().toString().trim());
                // A positive value is a string resource id describing the problem; anything else
                // means the password was accepted.
                if (msgId > 0) {
                    GlobalToast.showToast(UcModifyPasswordActivity.this, msgId, 0);
                    return;
                }

                // A tap while the previous task is still RUNNING does nothing, so only one update
                // request is in flight at a time.
                if (mModifyPasswordTask != null
                        && mModifyPasswordTask.getStatus() == AsyncTask.Status.RUNNING) {
                    return;
                }

                mModifyPasswordTask = new ModifyPasswordTask();
                mModifyPasswordTask.execute();
                // onPostExecute dismisses this dialog on every path.
                showDialog();
            }
        });

    }

    /**
     * Runs one password update. onPreExecute copies both passwords from the fields on the main
     * thread, and doInBackground calls updatePassword on a worker thread. Back on the main thread,
     * onPostExecute picks the toast and either stays on the screen or finishes with RESULT_OK.
     */
    class ModifyPasswordTask extends AsyncTask<Void, Void, Boolean> {

        /**
         * Set only when updatePassword throws AccountException; onPostExecute uses it to pick
         * the failure message.
         */
        AccountException exception;
        private String mOldPassword;
        private String mPassword;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mOldPassword = mEtOldPw.getText().toString();
            mPassword = mEtNewPw.getText().toString();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            CurrentUser currentUser = UCManager.getInstance().getCurrentUser();
            // With no current user it returns false with exception left null, which onPostExecute
            // reports as the generic failure.
            if (currentUser != null) {
                try {
                    currentUser.updatePassword(mOldPassword, mPassword);
                    return true;
                } catch (AccountException e) {

                    Logger.w(TAG, "updatePassword:" + e.getMessage());
                    exception = e;
                }
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (exception != null) {
                // The message comes from UcErrorCodeUtil, with the generic failure as fallback.
                // Two server codes then get specific texts: UC/PASSWORD_INVALID for a wrong old
                // password and UC/PASSWORD_SAME for an unchanged one. The screen stays open so the
                // user can retry.
                int errorMessageId = UcErrorCodeUtil.getMessageId(exception, R.string.uc_component_mod_pw_fail);
                if (exception.getErrorInfo()!= null){
                    String code = exception.getErrorInfo().getCode();
                    LogHandler.d(TAG,"sendSMSCodeToUser failed, code = " + code);
                    LogHandler.d(TAG,"sendSMSCodeToUser failed, message = " + exception.getErrorInfo().getMessage());
                    if (TextUtils.equals(code,"UC/PASSWORD_INVALID")){
                        errorMessageId = R.string.uc_component_old_pw_not_correct;
                    }else if (TextUtils.equals(code,"UC/PASSWORD_SAME")){
                        errorMessageId = R.string.uc_component_pw_same;
                    }
                }
                GlobalToast.showToast(UcModifyPasswordActivity.this, errorMessageId, 0);
                dismissDialog();
                return;
            }

            if (!Boolean.TRUE.equals(result)) {
                GlobalToast.showToast(UcModifyPasswordActivity.this, R.string.uc_component_mod_pw_fail, 0);
                dismissDialog();
                return;
            }

            dismissDialog();
            GlobalToast.showToast(UcModifyPasswordActivity.this, R.string.uc_component_mod_pw_success, 0);

            // The server-side flag uc.sdp.nd.is_initialization_password is set to "false" only on
            // a non-migrated setup after an initialization change. It is sent through a posted
            // RequestCommand whose outcome is only logged, and finish runs right after post
            // returns.
            if (!UcComponentUtils.isSdpMigrated()) {
                if (mIsInitPassword) {
                    new RequestCommand<Void>(){
                        @Override
                        public Void execute() throws Exception {

                            Map<String,String> map = new HashMap<>();
                            map.put("uc.sdp.nd.is_initialization_password", String.valueOf(false));

                            // An AccountException here is logged and swallowed, so execute still
                            // returns null.
                            try {
                                CurrentUser currentUser = UCManager.getInstance().getCurrentUser();
                                if (currentUser != null) {

                                    currentUser.updateRealmExInfo(map);
                                }
                            } catch (AccountException e) {

                                Logger.w(TAG, "updateRealmExInfo:" + e.getMessage());
                            }
                            return null;
                        }
                    }.post(new CommandCallback<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            LogHandler.i(TAG, "更新初始化密码字段成功");
                        }

                        @Override
                        public void onFail(Exception e) {
                            Logger.e(TAG, "更新初始化密码字段失败：" + e.getMessage());
                        }
                    });
                }
            }

            // setResult sets the platform activity result. finish in UcResultActivity separately
            // reports to PageManager whatever code setPageResult stored.
            setResult(RESULT_OK);
            finish();
        }

    }


}
