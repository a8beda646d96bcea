/*
 * Lets the signed-in user bind or change their mobile number by SMS code. On creation it reads
 * configuration, wires the input views and starts a background user-info fetch that decides
 * whether a password is also required. The resend button first obtains a session through
 * refreshSession. That either shows a picture captcha or calls sendMsgCode, which runs
 * SendMsgCodeTask with the session id. The Next button runs UpdateMobileTask, which updates the
 * number through UCManager or through the NdUc person/org user chosen by the AccountType extra.
 * Input flags feed refreshNextBtnEnable, mSessionResult is shared between the session fetch and
 * the SMS send, and onDestroy cancels every pending task.
 */
package com.nd.sdp.uc.adapter.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.sdp.uc.adapter.R;
import com.nd.sdp.uc.adapter.ui.GlobalToast;
import com.nd.sdp.uc.adapter.ui.view.InputIdentifyCodeView;
import com.nd.sdp.uc.adapter.ui.view.InputMobileView;
import com.nd.sdp.uc.adapter.ui.view.InputMsgCodeView;
import com.nd.sdp.uc.adapter.utils.PreferencesConfig;
import com.nd.sdp.uc.adapter.utils.RegionCodeUtil;
import com.nd.sdp.uc.adapter.utils.UcComponentUtils;
import com.nd.sdp.uc.adapter.utils.UcErrorCodeUtil;
import com.nd.sdp.uc.adapter.utils.UcPasswordUtil;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.SMSOpType;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.accountclient.model.SessionResult;
import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ExtraErrorInfo;
import com.nd.smartcan.core.restful.LogHandler;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.interfaces.ICurrentUser;

/**
 * 绑定手机页面
 */
public class UcUpdateMobileActivity extends UcResultActivity {

    /**
     * Request code passed to startActivityForResult for the region chooser and matched again in
     * onActivityResult.
     */
    public static final int REQUEST_CODE_CHOOSE_REGION = 2;
    private static final String TAG = "UcUpdateMobileActivity";
    private ImageView mIvShowPassword;
    private boolean mIsShowPassword = false;
    /**
     * Filled from the login page config key "show_password_switch" (default false) and decides
     * whether the show-password icon is visible.
     */
    private boolean mShowPasswordSwitch = false;

    private InputMobileView mInputMobile;
    private InputMsgCodeView mInputMsgCode;
    private TextView mTvTip;
    private Button mBtnNext;
    private InputMethodManager mInputMethodManager;
    /**
     * These two flags, with mNeedPassword and mIsPasswordValid, are the only inputs to
     * refreshNextBtnEnable; each watcher updates its own flag and then re-evaluates the button.
     */
    private boolean mHasMsgCode = false;
    private boolean mHasMobile = false;
    /**
     * Kept so that repeated Next clicks do not start a second update while one is running; it is
     * cancelled in onDestroy.
     */
    private UpdateMobileTask mUpdateMobileTask;
    private String mOrg;
    /**
     * Typed as a raw AsyncTask because it holds the value returned by executeOnExecutor; each new
     * send cancels the previous one first.
     */
    private AsyncTask mSendMsgCodeTask;
    private EditText mEdtPassword;
    private ImageView mIvDeletePsw;
    private View mVwPassword;
    private InputIdentifyCodeView mEdtIdentifyCode;
    private View mIdentifyCodeLayout;

    /**
     * Set only from the user-info result in refreshUserInfo; until that arrives no password is
     * required.
     */
    private boolean mNeedPassword = false;
    private boolean mIsPasswordValid = false;
    /**
     * Only ever set, to true, when the server answers UC/IDENTIFY_CODE_REQUIRED; from then on the
     * captcha stays shown even when the session is normal.
     */
    private boolean mNeedIdentifyCode;

    private TextWatcher mMsgCodeWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // A code counts as entered once it has at least 4 characters, with no check on its
            // content; "123" keeps Next disabled, while "1234" enables it if the other conditions
            // hold.
            mHasMsgCode = charSequence.length() >= 4;

            refreshNextBtnEnable();
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };
    private TextWatcher mMobileWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Validity is decided by InputMobileView and re-checked on every keystroke.
            mHasMobile = mInputMobile.isMobileValid();
            refreshNextBtnEnable();
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };
    /**
     * Null or empty selects the UCManager path; "person" and "org" select the matching NdUc user
     * in UpdateMobileTask. A non-empty value also forces logout on back.
     */
    private String mAccountType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate; it only reads configuration into fields, which initComponent
        // (mShowPasswordSwitch) and SendMsgCodeTask (mOrg) use later.
        findComponents();

        super.onCreate(savedInstanceState);

        // Must come before initComponent, whose findViewById calls resolve views from this layout.
        setContentView(R.layout.uc_component_activity_update_mobile);
        this.setTitle(R.string.uc_component_mobile_phone);

        initComponent();

        initEvent();
        UcComponentUtils.useDataAnalytics(this);
        getAccountTypeFromIntent();
        // Called last so that mVwPassword is already bound when the user-info result toggles it.
        refreshUserInfo();
    }

    private void getAccountTypeFromIntent(){
        mAccountType = getIntent().getStringExtra("AccountType");
    }

    private void findComponents(){
        mOrg = UcComponentUtils.getPropertyOrgName();
        mShowPasswordSwitch = UcComponentUtils.getLoginPageConfig().getPropertyBool("show_password_switch", false);
    }

    private void initComponent() {
        //输入法
        mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        mInputMsgCode = (InputMsgCodeView) findViewById(R.id.input_msg_code);
        mInputMobile = (InputMobileView) findViewById(R.id.input_mobile);
        mBtnNext = (Button) findViewById(R.id.btn_next);
        mTvTip = (TextView) findViewById(R.id.tv_tip);
        mVwPassword = findViewById(R.id.vw_password);
        mEdtPassword = (EditText) findViewById(R.id.etPsw);
        mIvDeletePsw = (ImageView) findViewById(R.id.delete_psw);
        mIvShowPassword = (ImageView) findViewById(R.id.iv_show_password);
        mIdentifyCodeLayout = findViewById(R.id.identify_code_layout);
        mEdtIdentifyCode = (InputIdentifyCodeView) findViewById(R.id.vw_identify_code);
        mEdtIdentifyCode.setAppId(UcComponentUtils.getCaptchaAppId());
        mEdtIdentifyCode.hideLeftIcon();

        // The icon is hidden unless configured, but setShowPassword still runs so that the field
        // starts masked.
        mIvShowPassword.setVisibility(mShowPasswordSwitch?View.VISIBLE:View.GONE);
        // 设置密码是否显示明文
        setShowPassword(mIsShowPassword);

        mIvShowPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mIsShowPassword = !mIsShowPassword;
                setShowPassword(mIsShowPassword);
            }
        });

        mEdtPassword.setCompoundDrawables(null, null, null, null);
        mEdtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The delete icon is shown only while the field has text.
                if (TextUtils.isEmpty(charSequence)) {
                    mIvDeletePsw.setVisibility(View.INVISIBLE);
                } else {
                    mIvDeletePsw.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Length is checked on the raw text, spaces included; a fuller check on the
                // trimmed text happens when Next is clicked.
                mIsPasswordValid = editable.toString().length() >= 6;
                refreshNextBtnEnable();
            }
        });

        mEdtPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // The delete icon is shown only while the field has focus and is non-empty, and is
                // hidden when focus leaves.
                if (view == mEdtPassword && hasFocus && !TextUtils.isEmpty(mEdtPassword.getText().toString())) {
                    mIvDeletePsw.setVisibility(View.VISIBLE);
                } else {
                    mIvDeletePsw.setVisibility(View.INVISIBLE);
                }
            }
        });

        mIvDeletePsw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires the watcher above, which hides the icon and marks the
                // password invalid.
                mEdtPassword.setText("");
            }
        });

        mIvDeletePsw.setVisibility(View.INVISIBLE);
    }

    /**
     * Changing the transformation method moves the cursor, so the selection is saved and restored
     * around it. A null method shows plain text.
     */
    private void setShowPassword(boolean showPassword) {
        mIvShowPassword.setSelected(showPassword);
        int pos1 = mEdtPassword.getSelectionStart();
        int pos2 = mEdtPassword.getSelectionEnd();
        mEdtPassword.setTransformationMethod(showPassword ? null : new PasswordTransformationMethod());
        mEdtPassword.setSelection(pos1, pos2);
    }

    protected void initEvent() {

        // 手机号输入的watch
        mInputMobile.setTextWatcher(mMobileWatch);

        // Starts with the default region; a chosen region replaces it in onActivityResult.
        mInputMobile.setRegionCode(RegionCodeUtil.getRegionCodeStr(), RegionCodeUtil.getDefaultRegionDisplayName());
        mInputMobile.setRegionCodeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UcUpdateMobileActivity.this, UcChooseRegionCodeActivity.class);
                // The choice comes back through onActivityResult under REQUEST_CODE_CHOOSE_REGION.
                UcUpdateMobileActivity.this.startActivityForResult(intent, REQUEST_CODE_CHOOSE_REGION);
            }
        });

        // 验证码的watch
        mInputMsgCode.setTextWatcher(mMsgCodeWatch);
        // The resend listener checks the network and a non-empty number. With no session yet it
        // goes through refreshSession, which then shows the captcha or sends the code itself;
        // later resends reuse the session.
        mInputMsgCode.setResendListener(new InputMsgCodeView.IDoResendCodeListener() {
            @Override
            public void doResend() {
                if (!UcComponentUtils.JudgeNetWorkStatus(UcUpdateMobileActivity.this)) {
                    GlobalToast.showToast(UcUpdateMobileActivity.this, R.string.uc_component_network_error, Toast.LENGTH_SHORT);
                    return;
                }
                if (TextUtils.isEmpty(mInputMobile.getMobilePhone())) {
                    GlobalToast.showToast(UcUpdateMobileActivity.this, R.string.uc_component_input_mobile, Toast.LENGTH_SHORT);
                    return;
                }
                if (mSessionResult == null) {
                    refreshSession();
                } else {
                    sendMsgCode();
                }
            }
        });

        mBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 隐藏软键盘
                if (null != mInputMethodManager && null != getCurrentFocus()) {
                    mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
                // The password is validated only when it is required. checkPassword returns a
                // positive message id for a rejected password, and that id is toasted.
                if (mNeedPassword) {
                    int msgId = UcPasswordUtil.checkPassword(mEdtPassword.getText().toString().trim());
                    if (msgId > 0) {
                        GlobalToast.showToast(UcUpdateMobileActivity.this, msgId, Toast.LENGTH_SHORT);
                        return;
                    }
                }
                if (!UcComponentUtils.JudgeNetWorkStatus(UcUpdateMobileActivity.this)) {
                    GlobalToast.showToast(UcUpdateMobileActivity.this, R.string.uc_component_network_error, Toast.LENGTH_SHORT);
                    return;
                }

                // A new task is created because an AsyncTask can run only once. A click while the
                // previous task is RUNNING is ignored.
                if (mUpdateMobileTask == null || mUpdateMobileTask.getStatus() != AsyncTask.Status.RUNNING) {
                    mUpdateMobileTask = new UpdateMobileTask();
                    mUpdateMobileTask.execute();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // 指定了账号类型时，退出页面则强制登出
        if (!TextUtils.isEmpty(mAccountType)){
            // When an account type was passed in, leaving by back logs the user out before the
            // screen closes.
            UCManager.getInstance().logoutForce();
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Cleanup sits in a try block so that an exception here still lets super.onDestroy run.
        try {
            if (null != mInputMethodManager && null != getCurrentFocus()) {
                mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
            if (mAsyncTask != null) {
                mAsyncTask.cancel(true);
                mAsyncTask = null;
            }
            if (mUpdateMobileTask != null) {
                mUpdateMobileTask.cancel(true);
                mUpdateMobileTask = null;
            }
            if (mSendMsgCodeTask != null) {
                mSendMsgCodeTask.cancel(true);
                mSendMsgCodeTask = null;
            }
            if (mRefreshUserTask != null) {
                mRefreshUserTask.cancel(true);
                mRefreshUserTask = null;
            }
            // The null checks in refreshNextBtnEnable, sendMsgCode and the task callbacks rely on
            // these fields being cleared here.
            mInputMsgCode = null;
            mInputMobile = null;
            mBtnNext = null;
            mTvTip = null;
            mInputMethodManager = null;
            mUpdateMobileTask = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the region chooser that carries data is used.
        if(requestCode == REQUEST_CODE_CHOOSE_REGION && resultCode == RESULT_OK && null != data){
            int regionCode = data.getIntExtra("RegionCode", 0);
            String regionDisplayName = data.getStringExtra("RegionDisplayName");
            // A missing RegionCode yields 0, which is ignored, as is an empty display name. The
            // number is re-validated because the region changed.
            if(regionCode > 0 && !TextUtils.isEmpty(regionDisplayName)){
                mInputMobile.setRegionCode(RegionCodeUtil.getRegionCodeStr(regionCode), regionDisplayName);
                mHasMobile = mInputMobile.isMobileValid();
                refreshNextBtnEnable();
            }
        }
    }

    private void refreshNextBtnEnable() {
        if (mBtnNext != null) {
            // With code "1234", a valid number and mNeedPassword false, Next is enabled whatever
            // the password field holds. With mNeedPassword true it also needs at least 6 password
            // characters.
            mBtnNext.setEnabled(mHasMsgCode && mHasMobile && (!mNeedPassword || mIsPasswordValid));
        }
    }

    /**
     * 发送短信验证码
     */
    private void sendMsgCode() {
        // Returns silently once onDestroy has cleared the views.
        if (mInputMobile == null || mEdtIdentifyCode == null) {
            return;
        }
        if (TextUtils.isEmpty(mInputMobile.getMobilePhone())) {
            GlobalToast.showToast(this, R.string.uc_component_input_mobile, Toast.LENGTH_SHORT);
            return;
        }
        // 需要图形验证码但未输入
        if (mSessionResult != null && !mSessionResult.isNormal() && TextUtils.isEmpty(mEdtIdentifyCode.getCode())) {
            GlobalToast.showToast(this, R.string.uc_component_input_identify_code, Toast.LENGTH_SHORT);
            return;
        }
        // The previous send is cancelled so that only the latest request's result is applied.
        if (mSendMsgCodeTask != null) {
            mSendMsgCodeTask.cancel(true);
        }
        mSendMsgCodeTask = new SendMsgCodeTask().executeOnExecutor(ExecutorsHelper.instance().getNetworkExecutor());
    }

    /**
     * Snapshots the inputs on the UI thread, performs the update in the background, keeps any
     * failure in exception, and reports the outcome on the UI thread.
     */
    private class UpdateMobileTask extends AsyncTask<Void, Void, Void> {
        private String mMobilePhone;
        private String mMsgCode;
        private String mCountryCode;
        private String mPassword;
        Exception exception;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Inputs are read here, on the UI thread, because doInBackground must not touch views.
            mMobilePhone = mInputMobile.getMobilePhone();
            mMsgCode = mInputMsgCode.getMsgCode();
            mCountryCode = mInputMobile.getRegionCode();
            mPassword = mEdtPassword.getText().toString().trim();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // 修改手机号
                if (TextUtils.isEmpty(mAccountType)) {
                    // With no account type, the legacy UCManager current user performs the update.
                    UCManager.getInstance().getCurrentUser().updateMobile(mMobilePhone, mMsgCode, mCountryCode, mPassword);
                } else {
                    ICurrentUser currentUser = null;
                    if ("person".equals(mAccountType)) {
                        currentUser = NdUc.getIAuthenticationManager().getPersonUser();
                    } else if ("org".equals(mAccountType)) {
                        currentUser = NdUc.getIAuthenticationManager().getOrgUser();
                    } else {
                        throw new IllegalArgumentException("Account type is incorrect!!!");
                    }
                    currentUser.updateMobile(mMobilePhone, mMsgCode, mCountryCode, mPassword);
                }
            } catch (AccountException | NdUcSdkException e) {
                exception = e;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (exception != null) {
                int msgId;
                // Code and message stay empty when no error info exists, so getMessageId falls
                // back to uc_component_bind_fail.
                String errorCode = "";
                String errorMsg = "";
                if (exception instanceof AccountException) {
                    ExtraErrorInfo errorInfo = ((AccountException) exception).getErrorInfo();
                    if (errorInfo != null) {
                        errorCode = errorInfo.getCode();
                        errorMsg = errorInfo.getMessage();
                    }

                } else if (exception instanceof NdUcSdkException) {
                    errorCode = ((NdUcSdkException) exception).getErrorCode();
                    errorMsg = ((NdUcSdkException) exception).getMessage();
                }

                msgId = UcErrorCodeUtil.getMessageId(errorCode, R.string.uc_component_bind_fail);
                LogHandler.d(TAG, "sendSMSCodeToUser failed, code = " + errorCode);
                LogHandler.d(TAG, "sendSMSCodeToUser failed, message = " + errorMsg);
                // A number already registered overrides the message from UcErrorCodeUtil.
                if (TextUtils.equals(errorCode, "UC/PHONE_HAS_REGISTER")) {
                    msgId = R.string.uc_component_mobile_has_register;
                }
                if (TextUtils.equals("UC/INVALID_SESSION_ID", errorCode)) {
                    // An invalid session closes the page; the toast below is still shown.
                    UcUpdateMobileActivity.this.finish();
                }
                GlobalToast.showToast(UcUpdateMobileActivity.this, msgId, Toast.LENGTH_SHORT);
            } else {
                GlobalToast.showToast(UcUpdateMobileActivity.this, R.string.uc_component_mobile_phone_success, Toast.LENGTH_SHORT);
                // Returns RESULT_OK to the caller before closing.
                setPageResult(RESULT_OK, null);
                UcUpdateMobileActivity.this.finish();
            }
        }
    }

    /**
     * Sends the SMS code for a mobile update using the session and any captcha, then either
     * restarts the resend timer or explains the failure.
     */
    private class SendMsgCodeTask extends AsyncTask<Void, Void, Boolean> {
        AccountException exception;
        private String mMobilePhone;
        private String mCountryCode;
        private String mTId;
        private String mIdentifyCode;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mMobilePhone = mInputMobile.getMobilePhone();
            mCountryCode = mInputMobile.getRegionCode();
            mTId = mEdtIdentifyCode.getTId();
            mIdentifyCode = mEdtIdentifyCode.getCode();

            // When the SDP migration is not active and there is no captcha ticket id, the captcha
            // text is blanked so that it is not sent on its own.
            if (!UcComponentUtils.isSdpMigrated() && TextUtils.isEmpty(mTId)) {
                mIdentifyCode = "";
            }
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                // Reads mSessionResult, so it must only run once a session exists; both callers of
                // sendMsgCode ensure that. The org name comes from findComponents.
                return UCManager.getInstance().sendSMSCodeToUser(mMobilePhone
                        , mOrg
                        , SMSOpType.UPDATEMOBILE
                        , mCountryCode
                        , mSessionResult.getSessionId()
                        , mIdentifyCode
                        , mTId);
            } catch (AccountException e) {
                exception = e;
            }
            // onPostExecute judges success by exception alone; the Boolean returned here is not
            // read.
            return false;
        }

        @Override
        protected void onPostExecute(Boolean success) {
            if (exception != null) {
                // A generic message is chosen first, then replaced for the specific codes below.
                int msg = UcErrorCodeUtil.getMessageId(exception, R.string.uc_component_send_msg_fail);
                if (exception.getErrorInfo() != null) {
                    String errorCode = exception.getErrorInfo().getCode();
                    LogHandler.d(TAG, "sendSMSCodeToUser failed, code = " + errorCode);
                    LogHandler.d(TAG, "sendSMSCodeToUser failed, message = " + exception.getErrorInfo().getMessage());
                    if (TextUtils.equals(errorCode, "UC/REQUIRE_ARGUMENT")) {
                        msg = R.string.uc_component_input_mobile;
                    } else if (TextUtils.equals(errorCode, "UC/PHONE_NUMBER_FORMAT_INVALID")) {
                        msg = R.string.uc_component_mobile_incorrect;
                    } else if (TextUtils.equals(errorCode, "UC/PHONE_HAS_REGISTER")) {
                        msg = R.string.uc_component_mobile_has_register;
                    }

                    // When the server demands a captcha, the flag is set and a fresh session is
                    // fetched; refreshSession then shows the captcha because the flag is true.
                    // Otherwise, if a captcha is in use, its image is refreshed after the failed
                    // attempt.
                    if ("UC/IDENTIFY_CODE_REQUIRED".equals(errorCode)) {
                        mNeedIdentifyCode = true;
                        refreshSession();
                    } else if (mSessionResult != null && (!mSessionResult.isNormal() || mNeedIdentifyCode)) {
                        if (mEdtIdentifyCode != null) {
                            mEdtIdentifyCode.refresh();
                        }
                    }
                }
                GlobalToast.showToast(UcUpdateMobileActivity.this, msg, Toast.LENGTH_SHORT);
            } else {

                // On success the resend countdown restarts and a tip naming the target number is
                // shown.
                if (mInputMsgCode != null) {
                    mInputMsgCode.resetTimer();
                }
                if (mTvTip != null) {

                    // processTip receives the tip text with the number appended and the number's
                    // length.
                    mTvTip.setText(UcComponentUtils.processTip(UcUpdateMobileActivity.this
                            , getResources().getString(R.string.uc_component_sms_tip)
                                + " " + mInputMobile.getMobilePhone()
                            , mInputMobile.getMobilePhone().length()));

                    mTvTip.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Session fetch task for refreshSession; it is cancelled on each new fetch and in onDestroy.
     */
    private AsyncTask<Void, Void, SessionResult> mAsyncTask = null;

    /**
     * Stays null until the first successful session fetch; sendMsgCode and SendMsgCodeTask read
     * its state and id.
     */
    SessionResult mSessionResult = null;

    /**
     * 刷新session
     */
    private void refreshSession() {

        // Only the most recent session request is allowed to deliver a result.
        if (mAsyncTask != null) {
            mAsyncTask.cancel(true);
        }

        mAsyncTask = new AsyncTask<Void, Void, SessionResult>() {

            @Override
            protected SessionResult doInBackground(Void... params) {
                SessionResult result = null;
                try {
                    // 获取session
                    result = UCManager.getInstance().getSession(13);
                } catch (ResourceException e) {
                    // On failure the exception is logged and null is returned, which onPostExecute
                    // turns into a network toast.
                    Logger.w(TAG, "" + e.getMessage());
                }
                return result;
            }

            @Override
            protected void onPostExecute(SessionResult result) {
                // Nothing happens if the captcha views were cleared by onDestroy.
                if (mIdentifyCodeLayout != null && mEdtIdentifyCode != null) {
                    if (result != null) {
                        mSessionResult = result;
                        // A captcha is shown when the session is abnormal or the server asked for
                        // one. Otherwise the code is sent at once, completing the resend that
                        // triggered this fetch.
                        if (!mSessionResult.isNormal() || mNeedIdentifyCode) {
                            mIdentifyCodeLayout.setVisibility(View.VISIBLE);
                            mEdtIdentifyCode.refresh();
                        } else {
                            mIdentifyCodeLayout.setVisibility(View.GONE);
                            sendMsgCode();
                        }
                    } else {
                        GlobalToast.showToast(UcUpdateMobileActivity.this
                                , getString(R.string.uc_component_network_unavailable)
                                ,Toast.LENGTH_SHORT);
                    }
                }
            }

        };
        mAsyncTask.executeOnExecutor(ExecutorsHelper.instance().getNetworkExecutor());
    }

    /**
     * Returns a User, an AccountException, or null, and its onPostExecute tells them apart by
     * type.
     */
    private AsyncTask<Void, Void, Object> mRefreshUserTask = null;

    /**
     * 刷新用户信息，决定是否需要输入密码。
     */
    private void refreshUserInfo(){
        // With no signed-in user, no fetch runs and mNeedPassword stays false.
        if (UCManager.getInstance().getCurrentUser() == null) {
            return;
        }

        if (mRefreshUserTask != null) {
            mRefreshUserTask.cancel(true);
        }

        mRefreshUserTask = new AsyncTask<Void, Void, Object>() {

            @Override
            protected Object doInBackground(Void... params) {
                try {
                    // Checked again in the background because the user may have been signed out
                    // since the check on the UI thread.
                    if (UCManager.getInstance().getCurrentUser() != null) {
                        return UCManager.getInstance().getCurrentUser().getUserInfo(true);
                    }
                } catch (AccountException e) {
                    // The exception is returned as the result so that onPostExecute can report it
                    // on the UI thread.
                    return e;
                }

                return null;
            }

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // A dialog covers the fetch; onPostExecute dismisses it first, whatever the
                // result.
                showDialog();
            }

            @Override
            protected void onPostExecute(Object object) {
                dismissDialog();
                if (object != null) {
                    if (object instanceof User) {
                        User user = (User) object;

                        // A password is needed only when no mobile is bound yet (getIsbindMobile()
                        // == 0) and the login came through a third platform. In that case the
                        // password field appears, and the Next rules then require at least 6
                        // characters.
                        mNeedPassword = (user.getIsbindMobile() == 0)
                                && PreferencesConfig.getInstance(AppContextUtils.getContext()).isLoginThirdPlatform();

                        mVwPassword.setVisibility(mNeedPassword ? View.VISIBLE : View.GONE);
                    } else if (object instanceof AccountException) {
                        GlobalToast.showToast(UcUpdateMobileActivity.this
                                , R.string.uc_component_network_error
                                , Toast.LENGTH_SHORT);
                    }
                }

                super.onPostExecute(object);
            }
        };

        mRefreshUserTask.executeOnExecutor(ExecutorsHelper.instance().getNetworkExecutor());
    }
}
