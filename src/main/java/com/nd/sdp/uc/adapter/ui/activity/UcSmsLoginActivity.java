/*
 * Runs a login screen where the user signs in with a mobile number and an SMS code. The resend
 * action first makes sure a session exists (refreshSession), then sends the code with
 * SendMsgCodeTask. Either step may open UcSmsIdentifyCodeActivity for an image code; its result
 * comes back through onActivityResult and starts the send again. The login button calls
 * UCManager.smsLogin, runs three interceptors on success, and then finishes with RESULT_OK. The
 * two validity flags, the session result and the TId/identify-code pair are shared across these
 * callbacks.
 */
package com.nd.sdp.uc.adapter.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.sdp.uc.adapter.R;
import com.nd.sdp.uc.adapter.impl.ChooseUserInterceptor;
import com.nd.sdp.uc.adapter.impl.SaveLoginInfoInterceptor;
import com.nd.sdp.uc.adapter.impl.SendAnalyzeLoginEventInterceptor;
import com.nd.sdp.uc.adapter.interceptor.Interceptor;
import com.nd.sdp.uc.adapter.interceptor.InterceptorCallback;
import com.nd.sdp.uc.adapter.interceptor.InterceptorException;
import com.nd.sdp.uc.adapter.interceptor.InterceptorParam;
import com.nd.sdp.uc.adapter.interceptor.InterceptorServiceImpl;
import com.nd.sdp.uc.adapter.ui.GlobalToast;
import com.nd.sdp.uc.adapter.ui.view.InputMobileView;
import com.nd.sdp.uc.adapter.ui.view.InputMsgCodeView;
import com.nd.sdp.uc.adapter.utils.OnAfterLoginListener;
import com.nd.sdp.uc.adapter.utils.RegionCodeUtil;
import com.nd.sdp.uc.adapter.utils.UcComponentUtils;
import com.nd.sdp.uc.adapter.utils.UcErrorCodeUtil;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.LoginCallback;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.SMSOpType;
import com.nd.smartcan.accountclient.model.SessionResult;
import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.LogHandler;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 验证码登录
 */
public class UcSmsLoginActivity extends UcBaseActivity {

    /**
     * Log tag used by both the Logger and LogHandler calls below.
     */
    private static final String TAG = "UcSmsLoginActivity";

    private InputMobileView mInputMobile;

    private InputMsgCodeView mInputMsgCode;

    /**
     * The login button is enabled only when both flags are true; each text watcher updates one
     * flag and re-evaluates the pair.
     */
    private boolean mHasMsgCode = false;
    private boolean mHasMobile = false;

    private TextView mTvTip;//提示信息：验证码已发送至手机号

    /**
     * mOrg is always passed to sendSMSCodeToUser, but it is passed to smsLogin only when mVOrg is
     * empty or mUseOrgInVorgLogin is true.
     */
    private String mOrg = "";
    private String mVOrg = "";
    private boolean mUseOrgInVorgLogin = false; //vorg 登录时，是否使用企业名称

    /**
     * Filled from the image-code screen's result and passed to sendSMSCodeToUser; both are reset
     * to empty after a successful send or an identify-code error, so a used pair is not sent
     * again.
     */
    private String mIdentifyCode = "";
    private String mTId = "";

    //当前用户选择的国家编码，默认当前国家
    private int regionCode = RegionCodeUtil.getRegionCode(Locale.getDefault().getCountry());
    /**
     * Defaults to the device locale's country name and is replaced by the region chooser's result.
     */
    private String regionDisplayName = Locale.getDefault().getDisplayCountry();
    /**
     * Request code for UcChooseRegionCodeActivity, matched in onActivityResult.
     */
    public static final int REQUEST_CODE_CHOOSE_REGION = 2;
    /**
     * Request code for UcSmsIdentifyCodeActivity; a RESULT_OK reply carries TId and IdentifyCode
     * and triggers another send.
     */
    private static final int REQUEST_CODE_SMS_IDENTIFY_CODE = 1;

    private Button mBtnSmsLogin;

    /**
     * Order matters: initComponent needs the layout from setContentView for findViewById, and
     * initEvent attaches listeners to the views that initComponent looked up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        setContentView(R.layout.uc_component_activity_sms_login);

        setTitle(R.string.uc_component_sms_login);
        initComponent();
        initEvent();
        UcComponentUtils.useDataAnalytics(this);
    }


    /**
     * Boolean.parseBoolean returns true only for "true" in any letter case, so the default "" or
     * any other value leaves mUseOrgInVorgLogin false.
     */
    private void initData() {
        mOrg = UcComponentUtils.getPropertyOrgName();
        mVOrg = UcComponentUtils.getPropertyVOrgName();
        String useOrg = UcComponentUtils.getProperty("use_orgname_in_vorg_login", "");
        mUseOrgInVorgLogin = Boolean.parseBoolean(useOrg);
    }

    private void initEvent() {
        mInputMobile.setTextWatcher(mMobileWatch);
        // Shows the locale-derived default region in the mobile input before the user picks
        // another.
        mInputMobile.setRegionCode(RegionCodeUtil.getRegionCodeStr(regionCode), regionDisplayName);
        mInputMobile.setRegionCodeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UcSmsLoginActivity.this, UcChooseRegionCodeActivity.class);
                startActivityForResult(intent, REQUEST_CODE_CHOOSE_REGION);
            }
        });

        mInputMsgCode.setTextWatcher(mMsgCodeWatch);
        // Without a session, resend goes through refreshSession, whose onPostExecute either sends
        // the code or opens the image-code screen; with a session it sends at once.
        mInputMsgCode.setResendListener(new InputMsgCodeView.IDoResendCodeListener() {
            @Override
            public void doResend() {
                if (!UcComponentUtils.JudgeNetWorkStatus(UcSmsLoginActivity.this)) {
                    GlobalToast.showToast(UcSmsLoginActivity.this, R.string.uc_component_network_error, Toast.LENGTH_SHORT);
                    return;
                }
                if (TextUtils.isEmpty(mInputMobile.getMobilePhone())) {
                    GlobalToast.showToast(UcSmsLoginActivity.this, R.string.uc_component_input_mobile, Toast.LENGTH_SHORT);
                    return;
                }
                if (mSessionResult == null) {
                    refreshSession();
                } else {
                    sendMsgCode();
                }
            }
        });

        mBtnSmsLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //隐藏输入键盘
                if (getCurrentFocus() != null) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }

                //先判断网络是否可用
                if (!UcComponentUtils.JudgeNetWorkStatus(UcSmsLoginActivity.this)) {
                    GlobalToast.showToast(UcSmsLoginActivity.this, R.string.uc_component_network_error, Toast.LENGTH_SHORT);
                    return;
                }

                // The progress dialog is dismissed in onSuccess, onCanceled and onFailed, so every
                // outcome of smsLogin closes it.
                showDialog();

                // Example: with mVOrg empty, org becomes mOrg; with mVOrg set and the flag false,
                // org stays "" and no organisation is sent.
                String org = "";
                if (TextUtils.isEmpty(mVOrg) || mUseOrgInVorgLogin) {//无 vorg 或配置了使用企业名称时，才带上组织名
                    org = mOrg;
                }
                // Declared final so the callback can capture it and pass it to the interceptors as
                // "account".
                final String mobile = mInputMobile.getMobilePhone();
                UCManager.getInstance().smsLogin(mobile, mInputMsgCode.getMsgCode(), org, new LoginCallback() {
                    @Override
                    public void onSuccess(CurrentUser currentUser) {
                        UcSmsLoginActivity.this.dismissDialog();
                        final Context tempContext = UcSmsLoginActivity.this;

                        // The interceptors receive a fresh Bundle, this activity as context, and
                        // the mobile number under the key "account".
                        InterceptorParam interceptorParam = new InterceptorParam()
                                .with(new Bundle())
                                .withContext(tempContext)
                                .withString("account", mobile);

                        InterceptorCallback callback = new InterceptorCallback() {
                            @Override
                            public void onContinue(InterceptorParam interceptorParam) {
                                // Toast and afterLogin are posted to the UI thread, so they run
                                // there whichever thread the interceptor service calls back on.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        GlobalToast.showToast(UcSmsLoginActivity.this, getString(R.string.uc_component_login_success_chs), Toast.LENGTH_SHORT);

                                        UcComponentUtils.afterLogin(UcSmsLoginActivity.this, new OnAfterLoginListener() {
                                            @Override
                                            public void onAfterLogin(Context context) {
                                                // RESULT_OK is set before finish so the calling
                                                // activity sees the success.
                                                UcSmsLoginActivity.this.setResult(Activity.RESULT_OK);
                                                UcSmsLoginActivity.this.finish();
                                            }
                                        });
                                    }
                                });
                            }

                            @Override
                            public void onInterrupt(final Throwable throwable) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // An InterceptorException's own message is shown to the
                                        // user; any other throwable gets the generic login-failure
                                        // text.
                                        if (throwable instanceof InterceptorException) {
                                            GlobalToast.showToast(UcSmsLoginActivity.this, throwable.getMessage(), Toast.LENGTH_SHORT);
                                        } else {
                                            GlobalToast.showToast(UcSmsLoginActivity.this, R.string.uc_component_login_fail_chs, Toast.LENGTH_SHORT);
                                        }
                                    }
                                });
                            }
                        };


                        // The interceptors are handed to InterceptorServiceImpl in this list
                        // order: choose user, save login info, then send the analytics event.
                        List<Interceptor> interceptors = new ArrayList<>();
                        interceptors.add(new ChooseUserInterceptor());
                        interceptors.add(new SaveLoginInfoInterceptor());
                        interceptors.add(new SendAnalyzeLoginEventInterceptor());

                        // 创建拦截器处理业务类，并设置拦截器列表，然后执行拦截操作
                        InterceptorServiceImpl service = new InterceptorServiceImpl(interceptors);
                        service.doInterceptions(interceptorParam, callback);
                    }

                    @Override
                    public void onCanceled() {
                        // A cancelled login only closes the dialog and shows no toast.
                        UcSmsLoginActivity.this.dismissDialog();
                    }

                    @Override
                    public void onFailed(AccountException e) {
                        UcSmsLoginActivity.this.dismissDialog();
                        // The toast text comes from UcComponentUtils.getErrorMessage for the
                        // AccountException.
                        GlobalToast.showToast(UcSmsLoginActivity.this, UcComponentUtils.getErrorMessage(UcSmsLoginActivity.this, e), Toast.LENGTH_SHORT);
                    }
                });
            }
        });
    }


    /**
     * mHasMobile is read from the view's current state so a valid prefilled number counts;
     * mHasMsgCode starts false, so the button starts disabled.
     */
    private void initComponent() {
        mTvTip = (TextView) findViewById(R.id.tv_tip);
        mInputMobile = (InputMobileView) findViewById(R.id.input_mobile);
        mInputMsgCode = (InputMsgCodeView) findViewById(R.id.input_msg_code);

        mBtnSmsLogin = (Button) findViewById(R.id.btn_sms_login);

        mHasMobile = mInputMobile.isMobileValid();
        if (mBtnSmsLogin != null) {
            mBtnSmsLogin.setEnabled(mHasMsgCode && mHasMobile);
        }
    }

    private TextWatcher mMsgCodeWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            // Only the length is checked. For example, "123" leaves the button disabled and "1234"
            // lets it enable if the mobile is valid; no digit check is done here.
            int len = charSequence.length();
            if (len >= 4) {
                mHasMsgCode = true;
            } else {
                mHasMsgCode = false;
            }
            if (mBtnSmsLogin != null) {
                final boolean tempFlag = mHasMsgCode && mHasMobile;
                mBtnSmsLogin.setEnabled(tempFlag);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    private TextWatcher mMobileWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            // Validity is asked of the view, which also holds the region code, rather than
            // computed from charSequence.
            mHasMobile = mInputMobile.isMobileValid();
            if (mBtnSmsLogin != null) {
                final boolean tempFlag = mHasMsgCode && mHasMobile;
                mBtnSmsLogin.setEnabled(tempFlag);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    @Override
    protected void onDestroy() {
        // Both tasks are cancelled so their onPostExecute does not run after destroy, since
        // AsyncTask calls onCancelled instead; the views are then nulled, and sendMsgCode checks
        // mInputMobile for null.
        try {

            //避免Activity退出后后台响应
            //隐藏输入键盘
            if (getCurrentFocus() != null) {
                ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                        .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
            if (mAsyncTask != null) {
                mAsyncTask.cancel(true);
                mAsyncTask = null;
            }
            if (mSendMsgCodeTask != null) {
                mSendMsgCodeTask.cancel(true);
                mSendMsgCodeTask = null;
            }
            mInputMsgCode = null;
            mInputMobile = null;
            mBtnSmsLogin = null;
            mTvTip = null;
            mOrg = null;
        } catch (Exception e) {
            // The exception is only printed, so super.onDestroy still runs.
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_CHOOSE_REGION) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // A missing extra yields 0. The view is updated only when the code is positive and
                // the display name is non-empty.
                regionCode = data.getIntExtra("RegionCode", 0);
                regionDisplayName = data.getStringExtra("RegionDisplayName");

                if (regionCode > 0 && !TextUtils.isEmpty(regionDisplayName)) {
                    mInputMobile.setRegionCode(RegionCodeUtil.getRegionCodeStr(regionCode), regionDisplayName);

                    // Changing the region can change whether the same digits form a valid mobile,
                    // so the flag and button are re-evaluated.
                    mHasMobile = mInputMobile.isMobileValid();
                    if (mBtnSmsLogin != null) {
                        final boolean tempFlag = mHasMsgCode && mHasMobile;
                        mBtnSmsLogin.setEnabled(tempFlag);
                    }
                }
            }
        } else if (requestCode == REQUEST_CODE_SMS_IDENTIFY_CODE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                //拿到图形验证码返回来的TID和IdentifyCode，进行发送短信验证码操作
                mTId = data.getStringExtra("TId");
                mIdentifyCode = data.getStringExtra("IdentifyCode");

                // A session is fetched first if none is held; refreshSession sees the non-empty
                // mTId and sends without opening the image-code screen again.
                if (mSessionResult == null) {
                    refreshSession();//等待Session请求完成后，才可以发送验证码
                } else {
                    sendMsgCode();
                }
            }
        }

    }

    //// 获取 Session

    private AsyncTask<Void, Void, SessionResult> mAsyncTask = null;
    /**
     * Null until a refreshSession call succeeds. SendMsgCodeTask reads getSessionId from it, so
     * every path into sendMsgCode checks or sets it first.
     */
    SessionResult mSessionResult = null;

    private void refreshSession() {
        // Cancels any earlier fetch so only the newest result reaches onPostExecute.
        if (mAsyncTask != null) {
            mAsyncTask.cancel(true);
        }
        mAsyncTask = new AsyncTask<Void, Void, SessionResult>() {
            @Override
            protected SessionResult doInBackground(Void... voids) {
                try {
                    // A ResourceException is logged and yields null, which onPostExecute reports
                    // as the network-unavailable toast.
                    return UCManager.getInstance().getSession(11);
                } catch (ResourceException e) {
                    Logger.w(TAG, "" + e.getMessage());
                }
                return null;
            }

            @Override
            protected void onPostExecute(SessionResult result) {
                if (result != null) {
                    mSessionResult = result;
                    //有TId和IdentifyCode，则不弹出图形验证码输入框
                    if (mSessionResult.isNormal() || !TextUtils.isEmpty(mTId)) {
                        sendMsgCode();
                    } else {
                        mInputMsgCode.clearMsgCode();

                        Intent intent = new Intent(UcSmsLoginActivity.this, UcSmsIdentifyCodeActivity.class);
                        intent.putExtra("mobile", mInputMobile.getMobilePhone());
                        intent.putExtra("regionCode", regionCode);
                        intent.putExtra("regionDisplayName", regionDisplayName);
                        startActivityForResult(intent, REQUEST_CODE_SMS_IDENTIFY_CODE);
                    }
                } else {
                    GlobalToast.showToast(UcSmsLoginActivity.this, getString(R.string.uc_component_network_unavailable), Toast.LENGTH_SHORT);
                }
            }
        };
        // Runs on the shared network executor taken from ExecutorsHelper.
        mAsyncTask.executeOnExecutor(ExecutorsHelper.instance().getNetworkExecutor());
    }

    //发送短信验证码
    private SendMsgCodeTask mSendMsgCodeTask;

    /**
     * Sends nothing after onDestroy (views nulled), when the network check fails, or when the
     * mobile field is empty; each blocked case except the first shows a toast.
     */
    private void sendMsgCode() {
        if (mInputMobile == null) {
            return;
        }

        //先判断网络是否可用
        if (!UcComponentUtils.JudgeNetWorkStatus(this)) {
            GlobalToast.showToast(this, R.string.uc_component_network_error, Toast.LENGTH_SHORT);
            return;
        }

        if (TextUtils.isEmpty(mInputMobile.getMobilePhone())) {
            GlobalToast.showToast(this, R.string.uc_component_input_mobile, Toast.LENGTH_SHORT);
            return;
        }

        // Cancels any send still in flight so only one request result is handled.
        if (mSendMsgCodeTask != null) {
            mSendMsgCodeTask.cancel(true);
        }

        mSendMsgCodeTask = new SendMsgCodeTask();
        mSendMsgCodeTask.executeOnExecutor(ExecutorsHelper.instance().getNetworkExecutor());
    }


    /**
     * Sends the SMS code in the background. Inputs are read from the views in onPreExecute on the
     * UI thread, and results are handled in onPostExecute.
     */
    private class SendMsgCodeTask extends AsyncTask<Void, Void, Boolean> {
        private String mMobilePhone;
        private String mCountryCode;

        /**
         * Set in doInBackground and read in onPostExecute; null there means the send succeeded.
         */
        AccountException exception;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mMobilePhone = mInputMobile.getMobilePhone();
            mCountryCode = mInputMobile.getRegionCode();
            if (mTvTip != null) {
                mTvTip.setVisibility(View.GONE);//先隐藏提示
            }
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                // Besides the captured mobile and country code, this uses the activity's mOrg,
                // session id, identify code and TId at the moment it runs.
                UCManager.getInstance().sendSMSCodeToUser(mMobilePhone, mOrg, SMSOpType.SMSLOGIN, mCountryCode,
                        mSessionResult.getSessionId(), mIdentifyCode, mTId);
                return true;
            } catch (AccountException e) {
                exception = e;
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (exception != null) {
                // The message id is resolved first, with uc_component_send_msg_fail as fallback,
                // so it can be used by both the no-error-info case and the final else branch.
                final int tempErrorMsgId = UcErrorCodeUtil.getMessageId(exception, R.string.uc_component_send_msg_fail);

                // An exception with no error info shows the generic send failure message and
                // returns.
                if (exception.getErrorInfo() == null) {
                    GlobalToast.showToast(UcSmsLoginActivity.this, tempErrorMsgId, Toast.LENGTH_SHORT);
                    return;
                }
                // The server error code selects the reaction; codes not listed fall through to the
                // resolved message id.
                String code = exception.getErrorInfo().getCode();
                LogHandler.d(TAG, "sendSMSCodeToUser failed, code = " + code);
                LogHandler.d(TAG, "sendSMSCodeToUser failed, message = " + exception.getErrorInfo().getMessage());
                if (TextUtils.equals(code, "UC/REQUIRE_ARGUMENT")) {//未输入手机号
                    GlobalToast.showToast(UcSmsLoginActivity.this, R.string.uc_component_input_mobile, Toast.LENGTH_SHORT);
                } else if (TextUtils.equals(code, "UC/PHONE_NUMBER_FORMAT_INVALID")) {//手机格式错误
                    GlobalToast.showToast(UcSmsLoginActivity.this, R.string.uc_component_mobile_incorrect, Toast.LENGTH_SHORT);
                } else if ("UC/SESSION_EXPIRED".equals(code)) {
                    // After a refresh, refreshSession sends again at once if mTId is still set, or
                    // asks for an image code.
                    refreshSession();//重新获取session
                } else if ("UC/IDENTIFY_CODE_REQUIRED".equals(code) //需要输入图形验证码
                        || "UC/IDENTIFY_CODE_INVALID".equals(code)) { //图形验证码无效
                    // Clears the rejected or missing image-code pair and the typed SMS code, then
                    // opens the image-code screen; its RESULT_OK reply resends through
                    // onActivityResult.
                    mTId = "";
                    mIdentifyCode = "";
                    mInputMsgCode.clearMsgCode();

                    Intent intent = new Intent(UcSmsLoginActivity.this, UcSmsIdentifyCodeActivity.class);
                    intent.putExtra("mobile", mInputMobile.getMobilePhone());
                    intent.putExtra("regionCode", regionCode);
                    intent.putExtra("regionDisplayName", regionDisplayName);
                    startActivityForResult(intent, REQUEST_CODE_SMS_IDENTIFY_CODE);
                } else {
                    GlobalToast.showToast(UcSmsLoginActivity.this, tempErrorMsgId, Toast.LENGTH_SHORT);
                }
            } else {
                // The image-code pair has been used, so it is cleared; the input view's resend
                // timer restarts.
                mTId = "";
                mIdentifyCode = "";
                if (mInputMsgCode != null) {
                    mInputMsgCode.resetTimer();
                }
                if (mTvTip != null) {
                    // The tip is the uc_component_sms_tip text, a space and the mobile number; the
                    // number's length is passed to processTip along with the text.
                    mTvTip.setText(UcComponentUtils.processTip(UcSmsLoginActivity.this,
                            getResources().getString(R.string.uc_component_sms_tip) + " " + mInputMobile.getMobilePhone(),
                            mInputMobile.getMobilePhone().length()));
                    mTvTip.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Shows the progress dialog with the login-in-progress text.
     */
    @Override
    protected void showDialog() {
        showDialog(getString(R.string.uc_component_login_login));
    }
}
