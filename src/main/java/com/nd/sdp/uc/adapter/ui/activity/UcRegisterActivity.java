/*
 * Runs mobile-phone registration: the user enters a phone number with a region code, an SMS code
 * and a password twice, and the Next button is enabled only when all three inputs pass their local
 * checks. A captcha session from UCManager must exist before an SMS code can be sent;
 * refreshSession fetches it, and either sends the SMS at once or first shows a captcha. Three
 * AsyncTasks share the activity's fields: the session task, SendMsgCodeTask and RegisterUserTask.
 * After a successful registration, an interceptor chain runs and then goNextPage either opens a
 * configured success page or runs the after-login handling.
 */
package com.nd.sdp.uc.adapter.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.sdp.uc.adapter.AgreementManager;
import com.nd.sdp.uc.adapter.R;
import com.nd.sdp.uc.adapter.impl.ChooseUserInterceptor;
import com.nd.sdp.uc.adapter.impl.CompleteInfoInterceptor;
import com.nd.sdp.uc.adapter.impl.SaveLoginInfoInterceptor;
import com.nd.sdp.uc.adapter.impl.SendAnalyzeLoginEventInterceptor;
import com.nd.sdp.uc.adapter.interceptor.Interceptor;
import com.nd.sdp.uc.adapter.interceptor.InterceptorCallback;
import com.nd.sdp.uc.adapter.interceptor.InterceptorException;
import com.nd.sdp.uc.adapter.interceptor.InterceptorParam;
import com.nd.sdp.uc.adapter.interceptor.InterceptorServiceImpl;
import com.nd.sdp.uc.adapter.ui.GlobalToast;
import com.nd.sdp.uc.adapter.ui.view.InputIdentifyCodeView;
import com.nd.sdp.uc.adapter.ui.view.InputMobileView;
import com.nd.sdp.uc.adapter.ui.view.InputMsgCodeView;
import com.nd.sdp.uc.adapter.utils.EventAnalyzeUtil;
import com.nd.sdp.uc.adapter.utils.OnAfterLoginListener;
import com.nd.sdp.uc.adapter.utils.RegionCodeUtil;
import com.nd.sdp.uc.adapter.utils.UcComponentUtils;
import com.nd.sdp.uc.adapter.utils.UcErrorCodeUtil;
import com.nd.sdp.uc.adapter.utils.UcPasswordUtil;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.SMSOpType;
import com.nd.smartcan.accountclient.model.SessionResult;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.LogHandler;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.ArrayList;
import java.util.List;

/**
 * 手机注册界面
 */
public class UcRegisterActivity extends UcBaseActivity {
    private static final String TAG = "UcRegisterActivity";
    /**
     * Request codes that onActivityResult uses to tell which child screen returned; each needs a
     * different branch.
     */
    private static final int REQUEST_CODE_COMPLETE_INFO = 1;
    private static final int REQUEST_CODE_CHOOSE_REGION = 2;
    private static final int REQUEST_CODE_EMAIL_REGISTER = 3;

    private Button mBtnNext;
    private InputMsgCodeView mInputMsgCode;
    private InputMobileView mInputMobile;
    private TextView mTvTip;
    private EditText mEtPW;
    private EditText mEtCheckPW;
    /**
     * These three flags cache the validity of each input group, so each watcher can recompute the
     * Next button state without rechecking the other fields.
     */
    private boolean mHasMsgCode = false;
    private boolean mHasMobile = false;
    private boolean mHasPw = false;
    /**
     * Both password fields must reach this length before the passwords count as entered; the real
     * strength rules are applied later by UcPasswordUtil on submit.
     */
    private final int PW_MIN_LENGTH = 6;

    private String mOrg;
    /**
     * Organisation node id read from config; it is sent with every mobile registration.
     */
    private long mOrgNodeId;
    private RegisterUserTask mRegisterUserTask;
    /**
     * Only one SMS send runs at a time; sendMsgCode cancels any earlier task before storing a new
     * one here.
     */
    private AsyncTask mSendMsgCodeTask;
    private InputMethodManager mInputMethodManager;
    private View mIdentifyCodeLayout;
    private InputIdentifyCodeView mEdtIdentifyCode;
    /**
     * Set once the server says a captcha is required, and never cleared here, so every later
     * session refresh shows the captcha even when the session is normal.
     */
    private boolean mNeedIdentify;


    // MSG CODE输入框内容监听
    private TextWatcher mMsgCodeWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Four characters count as a complete SMS code, e.g. "123" leaves it false and "1234"
            // sets it true; longer input is accepted too.
            if (s.length() >= 4) {
                mHasMsgCode = true;
            }
            else {
                mHasMsgCode = false;
            }

            if (null != mBtnNext) {
                mBtnNext.setEnabled(mHasPw && mHasMsgCode && mHasMobile);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    // 手机号输入框内容监听
    private TextWatcher mMobileWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Validity comes from InputMobileView, so it can depend on the selected region as well
            // as the digits.
            mHasMobile = mInputMobile.isMobileValid();
            if (null != mBtnNext) {
                mBtnNext.setEnabled(mHasPw && mHasMsgCode && mHasMobile);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    // 密码输入框内容监听
    private TextWatcher mPwWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Both fields are read on every change, because this one watcher is attached to both
            // password boxes and must judge them together.
            String firstPW = mEtPW.getText().toString();
            String secondPW = mEtCheckPW.getText().toString();

            // Example: "abc123" and "abc12" give lengths 6 and 5, so mHasPw stays false. Whether
            // the two passwords match is checked only when Next is clicked.
            if (firstPW.length() >= PW_MIN_LENGTH && secondPW.length() >= PW_MIN_LENGTH) {
                mHasPw = true;
            }
            else {
                mHasPw = false;
            }

            if (null != mBtnNext) {
                mBtnNext.setEnabled(mHasPw && mHasMsgCode && mHasMobile);
            }
        }


        @Override
        public void afterTextChanged(Editable s) {
        }
    };
    /**
     * Captcha session shared by the SMS and register tasks. It stays null until refreshSession
     * succeeds, and its null state is what makes the resend and Next handlers fetch a session
     * first.
     */
    SessionResult mSessionResult = null;
    /**
     * The session-refresh task, kept so a new refresh or onDestroy can cancel it.
     */
    private AsyncTask<Void, Void, SessionResult> mAsyncTask = null;
    private String mAgreementUrl;
    private boolean mOpenAgreement;
    private boolean mOpenRegistrationAgreement;
    private boolean mOpenRegisterAccountByEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData runs before setContentView because initComponent reads
        // mOpenRegisterAccountByEmail to set the email link's visibility.
        super.onCreate(savedInstanceState);
        initData();
        setContentView(R.layout.uc_component_activity_reg);
        setTitle(R.string.uc_component_mobile_register);
        initComponent();
        initEvent();
        UcComponentUtils.useDataAnalytics(this);
        // Shown last, after the layout exists, so the agreement prompt appears on top of the built
        // screen.
        showRegisterAgreementDialog();
    }

    private void showRegisterAgreementDialog() {
        String appId = UcComponentUtils.getAppId();
        // Without an app id no agreement dialog is requested, and registration goes on without
        // one.
        if (TextUtils.isEmpty(appId)) {
            return;
        }
        showDialog();
        AgreementManager.getInstance().showRegisterAgreementDialog(getApplicationContext(), new AgreementManager.OnAgreementListener() {
            @Override
            public void agree(int result) {
                //如果不同意，就退出注册界面
                dismissDialog();
                // A result of 1 means the user refused the agreement, so the screen closes; any
                // other result keeps it open.
                if (result == 1) {
                    finish();
                }
            }
        });
    }

    private void initData() {
        IConfigBean configBean = UcComponentUtils.getConfigBean();
        mOrg = UcComponentUtils.getPropertyOrgName();
        // org_node_id is stored as a string in config; -1 is the default passed in for when it is
        // absent or does not parse.
        mOrgNodeId = StringUtils.parseStringToLong(configBean.getProperty("org_node_id", ""), -1);

        IConfigBean loginPageConfig = UcComponentUtils.getLoginPageConfig();
        // All four flags come from the login page config and default to off or empty when not set.
        mOpenRegisterAccountByEmail = loginPageConfig.getPropertyBool("open_register_account_by_email", false);
        mOpenAgreement = loginPageConfig.getPropertyBool("show_user_agreement", false);
        mOpenRegistrationAgreement = loginPageConfig.getPropertyBool("show_modifiable_user_register_agreement", false);
        mAgreementUrl = loginPageConfig.getProperty("user_agreement_url", "");
    }

    private void initComponent() {
        mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        mInputMsgCode = (InputMsgCodeView) findViewById(R.id.input_msg_code);
        mInputMobile = (InputMobileView) findViewById(R.id.input_mobile);
        mBtnNext = (Button) findViewById(R.id.btn_next);
        mEtPW = (EditText) findViewById(R.id.et_input_pw);
        mEtCheckPW = (EditText) findViewById(R.id.et_check_pw);
        mTvTip = (TextView) findViewById(R.id.tv_tip);

        // Resets the typeface of the password fields to the default one.
        mEtPW.setTypeface(Typeface.DEFAULT);
        mEtCheckPW.setTypeface(Typeface.DEFAULT);
        mIdentifyCodeLayout = findViewById(R.id.identify_code_layout);
        mEdtIdentifyCode = (InputIdentifyCodeView) findViewById(R.id.vw_identify_code);
        // The captcha view needs the captcha app id before it can load an image; its layout stays
        // hidden until refreshSession decides a captcha is needed.
        mEdtIdentifyCode.setAppId(UcComponentUtils.getCaptchaAppId());
        mEdtIdentifyCode.hideLeftIcon();

        View emailRegisterView = findViewById(R.id.tv_email_register);
        // INVISIBLE rather than GONE keeps the link's space in the layout when email registration
        // is off.
        emailRegisterView.setVisibility(mOpenRegisterAccountByEmail ? View.VISIBLE : View.INVISIBLE);
        emailRegisterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UcRegisterActivity.this, UcEmailRegisterActivity.class);
                startActivityForResult(intent, REQUEST_CODE_EMAIL_REGISTER);
            }
        });
    }

    protected void initEvent() {
        mInputMobile.setTextWatcher(mMobileWatch);
        // Starts with the default region; picking another one in UcChooseRegionCodeActivity comes
        // back through onActivityResult.
        mInputMobile.setRegionCode(RegionCodeUtil.getRegionCodeStr(), RegionCodeUtil.getDefaultRegionDisplayName());
        mInputMobile.setRegionCodeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UcRegisterActivity.this, UcChooseRegionCodeActivity.class);
                startActivityForResult(intent, REQUEST_CODE_CHOOSE_REGION);
            }
        });

        mInputMsgCode.setTextWatcher(mMsgCodeWatch);
        mEtPW.addTextChangedListener(mPwWatch);
        // The same watcher is added to both password fields, so editing either one re-evaluates
        // the pair.
        mEtCheckPW.addTextChangedListener(mPwWatch);

        // 重新发送验证码
        mInputMsgCode.setResendListener(new InputMsgCodeView.IDoResendCodeListener() {
            @Override
            public void doResend() {

                // 检查网络是否可用
                if (!UcComponentUtils.JudgeNetWorkStatus(UcRegisterActivity.this)) {
                    GlobalToast.showToast(UcRegisterActivity.this, R.string.uc_component_network_error, Toast.LENGTH_SHORT);
                    return;
                }

                if (TextUtils.isEmpty(mInputMobile.getMobilePhone())) {
                    GlobalToast.showToast(UcRegisterActivity.this, R.string.uc_component_input_mobile, Toast.LENGTH_SHORT);
                    return;
                }

                // With no session yet, the SMS is not sent directly: refreshSession sends it on
                // success, or shows a captcha the user must fill before pressing resend again.
                if (mSessionResult == null) {
                    refreshSession();
                } else {
                    sendMsgCode();
                }
            }

        });

        // 如果点击“下一步”
        mBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 隐藏键盘
                if (mInputMethodManager != null && getCurrentFocus() != null) {
                    mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }

                // 判断两次密码是否匹配
                if (!mEtPW.getText().toString().equals(mEtCheckPW.getText().toString())) {
                    GlobalToast.showToast(UcRegisterActivity.this, R.string.uc_component_pw_not_match, Toast
                            .LENGTH_SHORT);
                    return;
                }

                //判断密码规范
                int rst = UcPasswordUtil.checkPassword(mEtPW.getText().toString().trim());
                if (rst > 0) {
                    GlobalToast.showToast(UcRegisterActivity.this, rst, Toast.LENGTH_SHORT);
                    return;
                }

                // Registration needs a session id and key, so with no session one is fetched and
                // the user is told to retry.
                if (mSessionResult == null) {
                    refreshSession();
                    GlobalToast.showToast(UcRegisterActivity.this, R.string.uc_component_identify_code_invalid, Toast.LENGTH_SHORT);
                    return;
                }

                // 检查网络是否可用
                if (!UcComponentUtils.JudgeNetWorkStatus(UcRegisterActivity.this)) {
                    GlobalToast.showToast(UcRegisterActivity.this, R.string.uc_component_network_error, Toast.LENGTH_SHORT);
                    return;
                }

                // Guards against double taps: while a registration is still running, further
                // clicks are ignored.
                if (null != mRegisterUserTask && mRegisterUserTask.getStatus() == AsyncTask.Status.RUNNING) {
                    return;
                }

                mRegisterUserTask = new RegisterUserTask();
                mRegisterUserTask.execute();

            }
        });
    }


    // 发送短信验证码
    private void sendMsgCode() {
        // The views are nulled in onDestroy, and this can be reached from a task callback, so null
        // means the screen is gone.
        if (null == mInputMobile || null == mEdtIdentifyCode) {
            return;
        }
        if (TextUtils.isEmpty(mInputMobile.getMobilePhone())) {
            GlobalToast.showToast(UcRegisterActivity.this, R.string.uc_component_input_mobile, Toast.LENGTH_SHORT);
            return;
        }
        // An abnormal session means the server wants a captcha, so sending is blocked until the
        // captcha field holds something.
        if (mSessionResult != null && !mSessionResult.isNormal() && TextUtils.isEmpty(mEdtIdentifyCode.getCode())) {
            //如果验证码没填，就提示下用户
            GlobalToast.showToast(UcRegisterActivity.this, R.string.uc_component_input_identify_code, Toast.LENGTH_SHORT);
            return;
        }
        // 取消上一次的发送任务
        if (null != mSendMsgCodeTask) {
            mSendMsgCodeTask.cancel(true);
        }
        // Runs on the shared network executor rather than AsyncTask's default serial one, so it
        // does not queue behind unrelated tasks.
        mSendMsgCodeTask = new SendMsgCodeTask().executeOnExecutor(ExecutorsHelper.instance().getNetworkExecutor(), new Void[0]);
    }

    /**
     * 根据配置的下一个页面URL跳转，若无配置下一个URL，则执行登录后处理再finish
     */
    private void goNextPage() {
        IConfigBean loginPageConfig = UcComponentUtils.getLoginPageConfig();
        // register_success_page in the login page config decides which path is taken; an empty
        // value means no custom page.
        String url = loginPageConfig.getProperty("register_success_page", "");
        if (!TextUtils.isEmpty(url)) {
            Logger.i(TAG, "跳转至业务方注册成功页, url = " + url);
            Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
            uriBuilder.appendQueryParameter("page_close_event", "uc_register_success_page_close");
            AppFactory.instance().goPage(UcRegisterActivity.this, uriBuilder.build().toString());
            // RESULT_OK is set before finish so the screen that started registration sees success.
            setResult(RESULT_OK);
            finish();
        } else {
            // The screen finishes only from the afterLogin callback, after the post-login handling
            // is done.
            UcComponentUtils.afterLogin(this, new OnAfterLoginListener() {
                @Override
                public void onAfterLogin(Context context) {
                    setResult(RESULT_OK);
                    finish();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Everything is wrapped so that a failure while cleaning up still lets super.onDestroy
        // run.
        try {
            if (mInputMethodManager != null && getCurrentFocus() != null) {
                mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
            // 如果还有任务未执行完毕，终止之
            if (mRegisterUserTask != null) {
                // Cancelling an AsyncTask stops its onPostExecute from running, so the callbacks
                // never touch the views cleared below.
                mRegisterUserTask.cancel(true);
                mRegisterUserTask = null;
            }
            if (mSendMsgCodeTask != null) {
    			mSendMsgCodeTask.cancel(true);
    			mSendMsgCodeTask=null;
    		}

            // 取消刷新session任务
            if (null != mAsyncTask) {
                mAsyncTask.cancel(true);
                mAsyncTask = null;
            }

            // Nulling the views makes the null checks in sendMsgCode and the task callbacks skip
            // work once the screen is destroyed.
            mInputMsgCode = null;
            mInputMobile = null;
            mBtnNext = null;
            mTvTip = null;
            mInputMethodManager = null;
            mEtPW = null;
            mEtCheckPW = null;
            mOrg = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code leads on to the next page here, including a cancelled child screen.
        if (requestCode == REQUEST_CODE_COMPLETE_INFO){
            goNextPage();
        } else if (requestCode == REQUEST_CODE_CHOOSE_REGION) {
            if (resultCode == RESULT_OK && data != null) {
                // A region is applied only when both the code is positive and the display name is
                // present; 0 is the default for a missing extra.
                int regionCode = data.getIntExtra("RegionCode", 0);
                String displayName = data.getStringExtra("RegionDisplayName");
                if (regionCode > 0 && !TextUtils.isEmpty(displayName)) {
                    mInputMobile.setRegionCode(RegionCodeUtil.getRegionCodeStr(regionCode), displayName);
                    // The same digits may become valid or invalid under the new region, so the
                    // mobile flag and the Next button are recomputed here as the watcher would do.
                    mHasMobile = mInputMobile.isMobileValid();
                    if (null != mBtnNext) {
                        mBtnNext.setEnabled(mHasPw && mHasMsgCode && mHasMobile);
                    }
                }
            }
        } else if (requestCode == REQUEST_CODE_EMAIL_REGISTER) {
            if (resultCode == RESULT_OK) {
                goNextPage();
            } else if (resultCode == 2) {
                finish();
            }
        }

    }

    private void refreshSession() {
        // A newer refresh replaces any older one, so only the latest session result reaches
        // onPostExecute.
        if (null != mAsyncTask) {
            mAsyncTask.cancel(true);
        }
        mAsyncTask = new AsyncTask<Void, Void, SessionResult>() {

            @Override
            protected SessionResult doInBackground(Void... params) {
                try {
                    // A ResourceException is logged and turned into a null result, which
                    // onPostExecute reports as the network being unavailable.
                    return UCManager.getInstance().getSession(0);
                } catch (ResourceException e) {
                    Logger.w(TAG, e.getMessage() + "");
                }
                return null;
            }

            @Override
            protected void onPostExecute(SessionResult result) {
                // A null view means the activity has been torn down, so the result is dropped.
                if (mIdentifyCodeLayout == null || mEdtIdentifyCode == null) {
                    return;
                }
                if (result != null) {
                    mSessionResult = result;
                    // A normal session with no captcha demand sends the SMS at once. Otherwise the
                    // captcha is shown and refreshed, and the user must press resend again, which
                    // reaches sendMsgCode with the captcha check.
                    if (result.isNormal() && !mNeedIdentify) {
                        mIdentifyCodeLayout.setVisibility(View.GONE);
                        sendMsgCode();
                    } else {
                        mIdentifyCodeLayout.setVisibility(View.VISIBLE);
                        mEdtIdentifyCode.refresh();
                    }
                } else {
                    GlobalToast.showToast(UcRegisterActivity.this, getString(R.string.uc_component_network_unavailable), Toast.LENGTH_SHORT);
                }
            }
        }.executeOnExecutor(ExecutorsHelper.instance().getNetworkExecutor(), new Void[]{});
    }

    /**
     * Returns null on success or the caught AccountException on failure, so onPostExecute can tell
     * the two apart on the UI thread.
     */
    private class RegisterUserTask extends AsyncTask<Void, Void, Object> {

        private String mMobilePhone;
        private String mPassword;
        private String mMsgCode;
        private String mCountryCode;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Inputs are copied on the UI thread before the background step, so doInBackground
            // never reads views.
            mMobilePhone = mInputMobile.getMobilePhone();
            mPassword = mEtPW.getText().toString();
            mMsgCode = mInputMsgCode.getMsgCode();
            mCountryCode = mInputMobile.getRegionCode();
            showDialog();
        }

        @Override
        protected Object doInBackground(Void... params) {
            try {
                // With no session, empty strings are sent in place of the session id and key.
                String sessionId = mSessionResult == null ? "" : mSessionResult.getSessionId();
                String sessionKey = mSessionResult == null ? "" : mSessionResult.getSessionKey();
                // The three empty strings are fixed arguments this screen always passes.
                UCManager.getInstance().registerUserByMobile(mMobilePhone, mPassword, mMsgCode, mOrg, "", "", "", mOrgNodeId, mCountryCode, sessionId, sessionKey);
                return null;
            } catch (AccountException e) {
                return e;
            }
        }

        @Override
        protected void onPostExecute(Object result) {
            dismissDialog();
            if (result != null) {
                // 注册失败
                if (result instanceof AccountException) {
                    AccountException accountException = (AccountException) result;
                    // 默认提示：注册失败
                    int msgRscId = UcErrorCodeUtil.getMessageId(accountException, R.string.uc_component_reg_fail);
                    if (accountException.getErrorInfo() != null) {
                        String errorCode = accountException.getErrorInfo().getCode();
                        LogHandler.d(TAG, "RegisterUser failed, code = " + errorCode);
                        LogHandler.d(TAG, "RegisterUser failed, message = " + accountException.getErrorInfo().getMessage());
                        if (TextUtils.equals(errorCode, "UC/PHONE_NUMBER_FORMAT_INVALID")) {
                            // 手机号格式不合法
                            msgRscId = R.string.uc_component_mobile_incorrect;
                        } else if (TextUtils.equals(errorCode, "UC/PHONE_HAS_REGISTER")) {
                            // 手机号已注册
                            msgRscId = R.string.uc_component_mobile_has_register;
                        }
                    }
                    GlobalToast.showToast(UcRegisterActivity.this, msgRscId, Toast.LENGTH_SHORT);
                }
            // 注册成功
            } else {
            	Log.w("appPerformance","  UcAdapterComponent  uc注册成功事件消息开始 ");
                // The registered mobile number is sent with the uc_register_success event so
                // listeners can see which account was created.
                MapScriptable mapScriptable = new MapScriptable();
                mapScriptable.put("mobile", mMobilePhone);
                AppFactory.instance().triggerEvent(UcRegisterActivity.this, "uc_register_success", mapScriptable);

                Bundle bundle = new Bundle();
                InterceptorParam param = new InterceptorParam().with(bundle)
                        .withContext(UcRegisterActivity.this)
                        .withString("account", mMobilePhone);
                // Interceptor callbacks may arrive off the UI thread, so both branches post their
                // UI work through runOnUiThread.
                InterceptorCallback callback = new InterceptorCallback() {
                    @Override
                    public void onContinue(InterceptorParam param) {
                        // 数据分析事件
                        EventAnalyzeUtil.sendRegisterEvent();
                        //更新界面
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                GlobalToast.showToast(UcRegisterActivity.this, R.string.uc_component_reg_ok, Toast.LENGTH_SHORT);
                                goNextPage();
                            }
                        });
                    }

                    @Override
                    public void onInterrupt(Throwable exception) {
                        //处理异常情况
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (exception instanceof InterceptorException) {
                                    GlobalToast.showToast(UcRegisterActivity.this, exception.getMessage(), Toast.LENGTH_SHORT);
                                } else {
                                    GlobalToast.showToast(UcRegisterActivity.this, R.string.uc_component_reg_relogin, Toast.LENGTH_SHORT);
                                }
                                // A failed post-registration step leaves a half-finished login, so
                                // the user is logged out and the screen closes, with a message
                                // asking them to log in again.
                                UCManager.getInstance().logoutForce();
                                finish();
                            }
                        });
                    }
                };
                // Interceptors run in list order: choose user, save login info, send the login
                // analytics event, then complete the profile.
                List<Interceptor> interceptorList = new ArrayList<>();
                interceptorList.add(new ChooseUserInterceptor());
                interceptorList.add(new SaveLoginInfoInterceptor());
                interceptorList.add(new SendAnalyzeLoginEventInterceptor());
                interceptorList.add(new CompleteInfoInterceptor());
                new InterceptorServiceImpl(interceptorList).doInterceptions(param,callback);
            }
        }
    }

    // 发送验证码异步
    private class SendMsgCodeTask extends AsyncTask<Void, Void, Boolean> {
        private String mMobilePhone;
        private String mCountryCode;
        private String mIdentifyCode;
        private String mTId;
        AccountException exception;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // As in RegisterUserTask, all inputs are read on the UI thread before the network
            // call.
            mMobilePhone = mInputMobile.getMobilePhone();
            mCountryCode = mInputMobile.getRegionCode();
            mTId = mEdtIdentifyCode.getTId();
            mIdentifyCode = mEdtIdentifyCode.getCode();
            // Without an SDP migration and with no captcha ticket id, the captcha text is not
            // sent.
            if (!UcComponentUtils.isSdpMigrated() && TextUtils.isEmpty(mTId)) {
                mIdentifyCode = "";
            }
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                // mSessionResult is non-null here because sendMsgCode is only called once a
                // session exists.
                return UCManager.getInstance().sendSMSCodeToUser(mMobilePhone, mOrg, SMSOpType.REGISTER, mCountryCode, mSessionResult.getSessionId(), mIdentifyCode, mTId);
            } catch (AccountException e) {
                // The exception is kept in a field so onPostExecute, on the UI thread, can turn it
                // into a message.
                exception=e;
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean isOk) {
            if (exception!=null) {
				// Same mapping scheme as registration: a default message from UcErrorCodeUtil,
				// which three specific error codes override.
				int messageId= UcErrorCodeUtil.getMessageId(exception, R.string.uc_component_send_msg_fail);
				if (exception. getErrorInfo() != null) {
                    String errorCode = exception.getErrorInfo().getCode();
					LogHandler.d(TAG, "sendSMSCodeToUser failed, code = " + errorCode);
                    LogHandler.d(TAG, "sendSMSCodeToUser failed, message = " + exception.getErrorInfo().getMessage());
					if (TextUtils.equals(errorCode,"UC/REQUIRE_ARGUMENT")) {
						// 请输入手机号
						messageId = R.string.uc_component_input_mobile;
					} else if (TextUtils.equals(errorCode, "UC/PHONE_NUMBER_FORMAT_INVALID")) {
						// 手机号格式不合法
						messageId = R.string.uc_component_mobile_incorrect;
					} else if (TextUtils.equals(errorCode, "UC/PHONE_HAS_REGISTER")) {
						// 手机号已注册
						messageId = R.string.uc_component_mobile_has_register;
					}

                    // When the server asks for a captcha, the flag forces the next session refresh
                    // to show one even if the session is normal.
                    if ("UC/IDENTIFY_CODE_REQUIRED".equals(errorCode)) {
                        // 需要图形验证码：标记后重新刷新session以显示验证码组件
                        mNeedIdentify = true;
                        refreshSession();
                    } else if (mIdentifyCodeLayout != null && mIdentifyCodeLayout.getVisibility() == View.VISIBLE) {
                        // 验证码组件可见时刷新验证码
                        if (null != mEdtIdentifyCode) {
                            mEdtIdentifyCode.refresh();
                        }
                    }
				}
				 // The toast is shown in every exception case, including the one that triggers a
				 // captcha refresh.
				 GlobalToast.showToast(UcRegisterActivity.this, messageId, Toast.LENGTH_SHORT);
			} else {
                // 启动重发计时器
                if (null != mInputMsgCode) {
                    mInputMsgCode.resetTimer();
                }
                // 显示验证码提示
                if (null != mTvTip) {
                    // The tip is the SMS notice followed by the phone number; the number's length
                    // is passed to processTip along with the text.
                    mTvTip.setText(UcComponentUtils.processTip(UcRegisterActivity.this, getResources()
                            .getString(R.string.uc_component_sms_tip) + " " + mInputMobile.getMobilePhone(), mInputMobile.getMobilePhone().length()));
                    mTvTip.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
