/*
 * Drives the email sign-up screen: it reads login settings, wires the email and password fields,
 * and submits the registration. findComponents loads the config before super.onCreate runs, then
 * initComponents binds views and adds the listeners. Every text change calls refreshNextBtnEnable,
 * which decides whether Next can be tapped. When mIsMigrated is set, an email-code field appears
 * and its resend action calls getEmailCode; Next then uses the RxJava registerByEmailOnV11 path.
 * Otherwise Next uses the AsyncTask registerByEmailOnV093 path. Both paths run an interceptor
 * chain on success and finish with a result code, and onDestroy cancels whatever is still running.
 */
package com.nd.sdp.uc.adapter.ui.activity;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.sdp.uc.adapter.R;
import com.nd.sdp.uc.adapter.impl.BindMobileInterceptor;
import com.nd.sdp.uc.adapter.impl.ChooseUserInterceptor;
import com.nd.sdp.uc.adapter.impl.SaveLoginInfoInterceptor;
import com.nd.sdp.uc.adapter.impl.SendAnalyzeLoginEventInterceptor;
import com.nd.sdp.uc.adapter.interceptor.Interceptor;
import com.nd.sdp.uc.adapter.interceptor.InterceptorCallback;
import com.nd.sdp.uc.adapter.interceptor.InterceptorException;
import com.nd.sdp.uc.adapter.interceptor.InterceptorParam;
import com.nd.sdp.uc.adapter.interceptor.InterceptorServiceImpl;
import com.nd.sdp.uc.adapter.ui.GlobalToast;
import com.nd.sdp.uc.adapter.ui.view.EmailAutoCompleteTextView;
import com.nd.sdp.uc.adapter.ui.view.InputIdentifyCodeView;
import com.nd.sdp.uc.adapter.ui.view.InputMsgCodeView;
import com.nd.sdp.uc.nduc.util.CommonUtils;
import com.nd.sdp.uc.adapter.utils.UcComponentUtils;
import com.nd.sdp.uc.adapter.utils.UcErrorCodeUtil;
import com.nd.sdp.uc.adapter.utils.UcPasswordUtil;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.model.SessionResult;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 邮箱注册
 *
 */
public class UcEmailRegisterActivity extends UcBaseActivity {
    /**
     * Tag for this class's Logger output in onDestroy and the V093 error path.
     */
    private final static String TAG = "UcEmailRegisterActivity";
    private EmailAutoCompleteTextView mEdtEmail;
    private EditText etPsw;
    private View mVwPasswordStrength;
    // 密码强度等级
    private TextView mEdtPasswordLow;
    private TextView mEdtPasswordMiddle;
    private TextView mEdtPasswordStrong;
    private ImageView mIvDeleteAccount;
    private ImageView mIvDeletePsw;
    private ImageView mIvShowPassword;
    private InputMethodManager mInputMethodManager;
    private Button mBtnNext;

    /**
     * Whether the password is currently shown as plain text; it starts false and is flipped by the
     * eye icon.
     */
    private boolean mIsShowPassword = false;
    /**
     * Set from the login page config; when false the eye icon is hidden, so the password always
     * stays masked.
     */
    private boolean mShowPasswordSwitch = false;

    /**
     * Organisation settings from the app config, passed to UcComponentUtils.getRegisterExtraMap on
     * the V093 path only.
     */
    private String mOrg = "";
    private String mVOrg = "";
    /**
     * Falls back to -1 when org_node_id is missing from the config.
     */
    private long mOrgNodeId;

    /**
     * The V093 registration task in flight, kept so a new submit or onDestroy can cancel it.
     */
    private AsyncTask mAsyncTask = null;
    private TextView mTvRegister;
    private InputMsgCodeView mInputCodeView;
    private InputIdentifyCodeView mInputIdentifyCodeView;
    private View mIdentifyCodeLayout;

    /**
     * Picks the flow: true adds the email-code field and registers through the NdUc SDK; false
     * registers through UCManager with no code.
     */
    private boolean mIsMigrated;
    /**
     * Both subscriptions are kept so onDestroy can unsubscribe and stop callbacks reaching a
     * destroyed activity.
     */
    private Subscription mRegisterSubscription;
    private Subscription mSendEmailCodeSubscription;

    /**
     * Agreement flags and URL are filled from the login page config in findComponents.
     */
    private boolean mOpenRegistrationAgreement;
    private boolean mOpenAgreement;
    private String mAgreementUrl;
    private int retryTime;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        Logger.i(TAG, "UcEmailRegisterActivity-------------------onCreate------------------------");
        // Config is loaded before super.onCreate and before any view work, so mIsMigrated and
        // mShowPasswordSwitch are set when initComponents reads them.
        findComponents();
        super.onCreate(savedInstanceState);

        // The layout must be set before initComponents, because every view there is looked up by
        // id.
        setContentView(R.layout.uc_component_activity_email_register);
        setTitle(R.string.uc_component_email_register);

        Log.w("appPerformance", "  end UcEmailRegisterActivity  setContentView ");

        initComponents();

        Log.w("appPerformance", "  end UcEmailRegisterActivity  onCreate ");
    }


    @Override
    protected void onDestroy() {
        try {
            // Nulling mBtnNext makes later refreshNextBtnEnable calls return early. Nulling
            // mInputMethodManager makes mNextListener skip hiding the keyboard.
            mBtnNext = null;
            mOrg = null;
            mInputMethodManager = null;

            if (null != mAsyncTask) {
                // cancel(true) may interrupt the background registration, and a cancelled
                // AsyncTask does not run onPostExecute, so no interceptors or finish() run after
                // destroy.
                mAsyncTask.cancel(true);
            }
        } catch (Exception e) {
            // A failure while clearing fields is only logged, so the unsubscribes and
            // super.onDestroy below still run.
            Logger.w(TAG, "onDestroy:" + Log.getStackTraceString(e));
        }

        CommonUtils.unsubscribe(mRegisterSubscription);
        CommonUtils.unsubscribe(mSendEmailCodeSubscription);

        super.onDestroy();
    }

    /**
     * 获取配置文件项
     */
    private void findComponents() {
        final IConfigBean configBean = UcComponentUtils.getConfigBean();
        mOrg = configBean.getProperty("org", "");
        mVOrg = configBean.getProperty("v_org", "");
        // A missing or empty org_node_id becomes -1, the default given to the parse.
        mOrgNodeId = StringUtils.parseStringToLong(configBean.getProperty("org_node_id", ""), -1);

        final IConfigBean loginPageConfig = UcComponentUtils.getLoginPageConfig();
        // Each flag defaults to false when the login page config does not set it.
        mShowPasswordSwitch = loginPageConfig.getPropertyBool("show_password_switch", false);
        mOpenAgreement = loginPageConfig.getPropertyBool("show_user_agreement", false);
        mOpenRegistrationAgreement = loginPageConfig.getPropertyBool("show_modifiable_user_register_agreement", false);
        mAgreementUrl = loginPageConfig.getProperty("user_agreement_url", "");

        // Read once here; the flag does not change for the life of the activity.
        mIsMigrated = UcComponentUtils.isSdpMigrated();
    }

    /**
     * 初始化布局相关组件
     */
    private void initComponents() {
        // This runs before mBtnNext is bound; its text watcher calls refreshNextBtnEnable, which
        // returns early while the button is still null.
        initInputCodeViewByMigrated();
        mEdtEmail = (EmailAutoCompleteTextView) findViewById(R.id.login_account);
        mIvDeleteAccount = (ImageView) findViewById(R.id.delete_account);
        mTvRegister = (TextView) findViewById(R.id.tv_register);
        mBtnNext = (Button) findViewById(R.id.btn_next);
        // mNextListener is a field initializer, so it already exists when the activity is
        // constructed and is never null here.
        mBtnNext.setOnClickListener(mNextListener);

        mEdtEmail.setTypeface(Typeface.DEFAULT);
        // A comma-separated list such as "a.com,b.com" becomes ["a.com", "b.com"]; spaces around
        // commas are not trimmed. An empty value leaves the view's own suffix list untouched.
        final String suffixList = UcComponentUtils.getLoginPageConfig().getProperty("email_suffix_list", "");
        if (!TextUtils.isEmpty(suffixList)) {
            mEdtEmail.setEmailSuffixList(Arrays.asList(suffixList.split(",")));
        }

        // Tapping the register text closes this screen and sets no result.
        mTvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                UcEmailRegisterActivity.this.finish();
            }
        });

        mVwPasswordStrength = findViewById(R.id.vw_password_strength);
        mEdtPasswordLow = (TextView) findViewById(R.id.edt_password_low);
        mEdtPasswordMiddle = (TextView) findViewById(R.id.edt_password_middle);
        mEdtPasswordStrong = (TextView) findViewById(R.id.edt_password_strong);
        etPsw = (EditText) findViewById(R.id.etPsw);
        mIvDeletePsw = (ImageView) findViewById(R.id.delete_psw);
        mIvShowPassword = (ImageView) findViewById(R.id.iv_show_password);
        mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        // The eye icon is shown only when the config enables the switch.
        mIvShowPassword.setVisibility(mShowPasswordSwitch ? View.VISIBLE : View.GONE);
        // Applies the initial masked state, so the password field starts hidden whether or not the
        // switch is shown.
        setShowPassword(mIsShowPassword);

        mIvShowPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                mIsShowPassword = !mIsShowPassword;
                setShowPassword(mIsShowPassword);
            }
        });
        // Binds the clear icons and the text watchers. It must run after etPsw and the delete
        // icons are found above.
        setDeleteView();
    }

    private void initInputCodeViewByMigrated() {
        // On the non-migrated flow the code views stay hidden and mInputCodeView,
        // mIdentifyCodeLayout and mInputIdentifyCodeView stay null. Each use of them is reached
        // only when mIsMigrated is true.
        if (!mIsMigrated) {
            return;
        }

        mInputCodeView = (InputMsgCodeView) findViewById(R.id.input_msg_code);
        findViewById(R.id.iv_code_divide_view).setVisibility(View.VISIBLE);
        mInputCodeView.setVisibility(View.VISIBLE);
        mInputCodeView.setCodeInputHint(R.string.uc_component_input_email_code);
        mInputCodeView.setTextWatcher(new TextWatcher() {

            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            }

            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Typing an email code can enable Next, because the migrated flow requires a
                // non-empty code.
                refreshNextBtnEnable();
            }
        });

        mInputCodeView.setResendListener(new InputMsgCodeView.IDoResendCodeListener() {
            @Override
            public void doResend() {
                // Checks run in order: network, non-empty email, an '@' in the email, then the
                // identify code if its layout is shown. The first check that fails shows a toast
                // and sends nothing.
                if (!UcComponentUtils.JudgeNetWorkStatus(UcEmailRegisterActivity.this)) {
                    GlobalToast.showToast(UcEmailRegisterActivity.this, R.string.uc_component_network_error,
                            Toast.LENGTH_SHORT);
                    return;
                }

                final String email = mEdtEmail.getText().toString().trim();
                if (TextUtils.isEmpty(email)) {
                    GlobalToast.showToast(UcEmailRegisterActivity.this, R.string.uc_component_input_email,
                            Toast.LENGTH_SHORT);
                    return;
                }

                // This resend check only looks for '@', so "a@" passes here even if
                // UcComponentUtils.isValidEmail would keep Next disabled.
                if (!isEmailValid(email)) {
                    GlobalToast.showToast(UcEmailRegisterActivity.this, R.string.uc_component_email_invalid,
                            Toast.LENGTH_SHORT);
                    return;
                }

                // The identify code is required only after the layout is visible, which happens
                // when the server asks for one in getEmailCode.
                if (mIdentifyCodeLayout.getVisibility() == View.VISIBLE
                        && TextUtils.isEmpty(mInputIdentifyCodeView.getCode())) {
                    GlobalToast.showToast(UcEmailRegisterActivity.this, R.string.uc_component_input_identify_code,
                            Toast.LENGTH_SHORT);
                    return;
                }
                getEmailCode();
            }
        });
        // Found after the resend listener is set, but before any resend tap can read them.
        mIdentifyCodeLayout = findViewById(R.id.identify_code_layout);
        mInputIdentifyCodeView = (InputIdentifyCodeView) findViewById(R.id.vw_identify_code);
    }

    private boolean isEmailValid(final String email) {
        // For example, "user@host" returns true and "userhost" returns false; nothing else is
        // checked.
        return email.contains("@");
    }

    private void setShowPassword(final boolean showPassword) {

        // The selected state lets the icon show open or closed, and the content description tells
        // accessibility users what the next tap will do.
        mIvShowPassword.setSelected(showPassword);

        if (showPassword) {
            mIvShowPassword.setContentDescription(getString(R.string.uc_component_hide_password));
        } else {
            mIvShowPassword.setContentDescription(getString(R.string.uc_component_show_password));
        }

        // Swapping the transformation method can move the caret, so the selection is saved here
        // and restored below.
        final int selectionStartIndex = etPsw.getSelectionStart();
        final int selectionEndIndex = etPsw.getSelectionEnd();

        // A null transformation shows the text as typed; a PasswordTransformationMethod masks it.
        etPsw.setTransformationMethod(showPassword ?
                null : new PasswordTransformationMethod());

        etPsw.setSelection(selectionStartIndex, selectionEndIndex);
    }

    /**
     * update the View of the Icon of delete
     */
    private void setDeleteView() {

        // Sets the clear icon's starting state: visible only when the email field has text and has
        // focus.
        if (!TextUtils.isEmpty(mEdtEmail.getText().toString()) && mEdtEmail.isFocused()) {
            mIvDeleteAccount.setVisibility(View.VISIBLE);
        } else {
            mIvDeleteAccount.setVisibility(View.INVISIBLE);
        }

        mEdtEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                // The icon follows the text while typing, whether or not the field has focus.
                if (TextUtils.isEmpty(s)) {
                    mIvDeleteAccount.setVisibility(View.INVISIBLE);
                } else {
                    mIvDeleteAccount.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                refreshNextBtnEnable();
            }
        });

        mEdtEmail.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View v, final boolean hasFocus) {
                // Returns early if either view is missing, so the callback never dereferences
                // null.
                if (null == mIvDeleteAccount || null == mEdtEmail) {
                    return;
                }

                mIvDeleteAccount.setVisibility(hasFocus && !TextUtils.isEmpty(mEdtEmail.getText().toString()) ?
                        View.VISIBLE : View.INVISIBLE);
            }
        });

        mIvDeleteAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (null != mEdtEmail) {
                    // Clearing the text fires the watcher above, which hides the icon and
                    // re-evaluates Next.
                    mEdtEmail.setText("");
                }
            }
        });

        // Same starting rule as the email clear icon: the field must have text and focus.
        if (!TextUtils.isEmpty(etPsw.getText().toString()) && etPsw.isFocused()) {
            mIvDeletePsw.setVisibility(View.VISIBLE);
        } else {
            mIvDeletePsw.setVisibility(View.INVISIBLE);
        }

        etPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
                if (TextUtils.isEmpty(s)) {
                    mIvDeletePsw.setVisibility(View.INVISIBLE);
                } else {
                    mIvDeletePsw.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Strength is redrawn before Next is re-evaluated, on every edit including a
                // clear.
                refreshPasswordStrength(s);
                refreshNextBtnEnable();
            }
        });

        etPsw.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(final View v, final boolean hasFocus) {
                // The icon is shown only while the password field has focus and has text; losing
                // focus always hides it.
                if (v == etPsw && hasFocus &&
                        !TextUtils.isEmpty(etPsw.getText().toString())) {
                    mIvDeletePsw.setVisibility(View.VISIBLE);
                } else {
                    mIvDeletePsw.setVisibility(View.INVISIBLE);
                }
            }
        });

        mIvDeletePsw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Clearing fires the password watcher, which hides the strength bar and disables
                // Next, since the length drops below 6.
                etPsw.setText("");
            }
        });
    }

    private void refreshPasswordStrength(final CharSequence charSequence) {
        // The strength bar is hidden while the password is empty and shown once anything is typed.
        mVwPasswordStrength.setVisibility(TextUtils.isEmpty(charSequence.toString()) ? View.GONE : View.VISIBLE);

        // At most one bar is coloured: red for low, yellow for middle, green for strong. A value
        // matching none of the three leaves all bars gray.
        final int passwordStrength = UcPasswordUtil.checkPasswordStrength(charSequence.toString());
        // 密码低强度
        mEdtPasswordLow.setBackgroundColor(
                (passwordStrength == UcPasswordUtil.PASSWORD_LOW
                ) ? Color.RED : Color.GRAY);
        // 密码中强度
        mEdtPasswordMiddle.setBackgroundColor(
                (passwordStrength == UcPasswordUtil.PASSWORD_MIDDLE
                ) ? Color.YELLOW : Color.GRAY);
        // 密码高强度
        mEdtPasswordStrong.setBackgroundColor(
                (passwordStrength == UcPasswordUtil.PASSWORD_STRONG
                ) ? Color.GREEN : Color.GRAY);
    }

    /**
     * V11邮箱注册
     */
    private void registerByEmailOnV11(final String email, final String password, final String emailCode) {
        // The SDK call runs on the io scheduler and both handlers run on the main thread. The
        // subscription is kept for onDestroy.
        mRegisterSubscription = Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(final Subscriber<? super Object> subscriber) {
                final Map<String, Object> extras = new HashMap<>();
                // The SDK receives this extras map alongside the email, password and email code.
                extras.put("email_verification_mode", 0);

                try {
                    NdUc.getIAuthenticationManager().registerByEmail(email, password,
                            emailCode, extras);
                    // A single null onNext signals success. An NdUcSdkException is passed to
                    // onError, where it is mapped to a toast.
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(final Object o) {
                        // Closes the dialog opened in mNextListener before the interceptors start.
                        dismissDialog();
                        final InterceptorParam param = new InterceptorParam()
                                .with(new Bundle())
                                .withContext(UcEmailRegisterActivity.this)
                                .withString("account", email);

                        final InterceptorCallback callback = new InterceptorCallback() {
                            @Override
                            public void onContinue(final InterceptorParam param) {
                                // setResult and finish are posted to the UI thread, whatever
                                // thread the interceptor chain reports on.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        setResult(Activity.RESULT_OK);
                                        finish();
                                    }
                                });
                            }

                            @Override
                            public void onInterrupt(final Throwable exception) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // An InterceptorException shows its own message; any other
                                        // failure shows the generic re-login string.
                                        if (exception instanceof InterceptorException) {
                                            GlobalToast.showToast(UcEmailRegisterActivity.this, exception.getMessage(), Toast.LENGTH_SHORT);
                                        } else {
                                            GlobalToast.showToast(UcEmailRegisterActivity.this, R.string.uc_component_reg_relogin, Toast.LENGTH_SHORT);
                                        }
                                        // On interruption the session is force-logged-out, and the
                                        // activity finishes with result code 2 so the caller can
                                        // tell this case from RESULT_OK.
                                        UCManager.getInstance().logoutForce();
                                        setResult(2);
                                        finish();
                                    }
                                });
                            }
                        };
                        // The V11 chain has four interceptors, bind mobile and choose user among
                        // them, while the V093 chain has only save-login-info and analytics.
                        final List<Interceptor> interceptors = new ArrayList<>();
                        interceptors.add(new BindMobileInterceptor());
                        interceptors.add(new ChooseUserInterceptor());
                        interceptors.add(new SaveLoginInfoInterceptor());
                        interceptors.add(new SendAnalyzeLoginEventInterceptor());

                        new InterceptorServiceImpl(interceptors).doInterceptions(param, callback);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(final Throwable throwable) {
                        dismissDialog();
                        // The generic failure text is used unless the SDK error code maps to a
                        // specific message; UcErrorCodeUtil also uses it as the fallback.
                        int toastMsgId = R.string.uc_component_reg_fail;

                        if (throwable instanceof NdUcSdkException) {
                            toastMsgId = UcErrorCodeUtil.getMessageId(((NdUcSdkException) throwable).getErrorCode(),
                                    R.string.uc_component_reg_fail);
                        }

                        GlobalToast.showToast(UcEmailRegisterActivity.this, toastMsgId, Toast.LENGTH_SHORT);
                    }
                });
    }

    /**
     *  V09：邮箱注册
     */
    private void registerByEmailOnV093(final String email, final String password) {
        // A previous registration task still running is cancelled so only the latest submit
        // reports a result.
        if (mAsyncTask != null) {
            mAsyncTask.cancel(true);
        }

        mAsyncTask = new AsyncTask<Void, Void, Object>() {
            @Override
            protected Object doInBackground(final Void... params) {

                try {
                    // A session is fetched first, and its id and key are passed to
                    // registerUserByEmail.
                    final SessionResult sessionResult = UCManager.getInstance().getSession(0);
                    /** 获取注册参数*/
                    final Map<String, String> registerExtraMap = UcComponentUtils.getRegisterExtraMap(mVOrg, mOrg, mOrgNodeId);
                    UCManager.getInstance().registerUserByEmail(email, password, registerExtraMap,
                            sessionResult.getSessionId(), sessionResult.getSessionKey());

                } catch (ResourceException e) {
                    Logger.w(TAG, "registerUserByEmail:" + e.getMessage());
                    // The ResourceException is returned instead of thrown, so onPostExecute on the
                    // UI thread can map it to a message. Other exception types are not caught
                    // here.
                    return e;
                }
                return null;
            }

            @Override
            protected void onPostExecute(final Object o) {
                super.onPostExecute(o);
                /** 错误提示*/
                int tipsStringRes = R.string.uc_component_reg_fail;

                // A null result means the registration succeeded; a returned exception means it
                // failed.
                if (null != o) {
                    if (o instanceof ResourceException) {
                        tipsStringRes = UcErrorCodeUtil.getMessageId((ResourceException) o, tipsStringRes);
                    }
                } else {
                    // The success toast is set here and shown below, after the interceptor chain
                    // has been started.
                    tipsStringRes = R.string.uc_component_reg_ok;
                    /** 注册成功，保存账号，发布数据分析事件 */
                    final InterceptorParam param = new InterceptorParam()
                            .with(new Bundle())
                            .withContext(UcEmailRegisterActivity.this)
                            .withString("account", email);

                    final InterceptorCallback callback = new InterceptorCallback() {
                        @Override
                        public void onContinue(final InterceptorParam param) {
                            // This callback calls setResult and finish directly, unlike the V11
                            // path, which posts them with runOnUiThread.
                            setResult(Activity.RESULT_OK);
                            finish();
                        }

                        @Override
                        public void onInterrupt(final Throwable exception) {
                            // Interruption here finishes with RESULT_CANCELED and does not log
                            // out, unlike the V11 path.
                            setResult(Activity.RESULT_CANCELED);
                            finish();
                        }
                    };
                    final List<Interceptor> interceptors = new ArrayList<>();
                    interceptors.add(new SaveLoginInfoInterceptor());
                    interceptors.add(new SendAnalyzeLoginEventInterceptor());

                    new InterceptorServiceImpl(interceptors).doInterceptions(param, callback);
                }
                // The toast and dismissDialog run for both success and failure.
                GlobalToast.showToast(UcEmailRegisterActivity.this, tipsStringRes, Toast.LENGTH_SHORT);
                dismissDialog();
            }
        }.executeOnExecutor(ExecutorsHelper.instance().getNetworkExecutor());
    }

    /**
     * 请求邮箱验证码
     */
    private void getEmailCode() {
        // The dialog is dismissed in both the success and error handlers below.
        showDialog();
        final String email = mEdtEmail.getText().toString().trim();
        // The identify code is read even when its layout is hidden; the SDK receives whatever the
        // view holds.
        final String identifyCode = mInputIdentifyCodeView.getCode();

        mSendEmailCodeSubscription = Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(final Subscriber<? super Object> subscriber) {
                try {
                    NdUc.getISessionManager().sendEmailCode(0, email, identifyCode);
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(final Object o) {
                        dismissDialog();
                        // The code view's timer is reset only after a successful send; a failure
                        // leaves it as it was.
                        mInputCodeView.resetTimer();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(final Throwable throwable) {
                        dismissDialog();
                        int toastMsgId = R.string.uc_component_send_email_fail;

                        if (throwable instanceof NdUcSdkException) {
                            final String errorCode = ((NdUcSdkException) throwable).getErrorCode();

                            // Either identify-code error reveals and refreshes the identify view.
                            // The mapped toast is still shown, so the user sees why.
                            if ("UC/IDENTIFY_CODE_REQUIRED".equals(errorCode)
                                    || "UC/INVALID_IDENTIFY_CODE".equals(errorCode)) {
                                showIdentifyView();
                            }

                            // Unknown error codes fall back to the generic send-failure text.
                            toastMsgId = UcErrorCodeUtil.getMessageId(errorCode,
                                    R.string.uc_component_send_email_fail);
                        }

                        GlobalToast.showToast(UcEmailRegisterActivity.this, toastMsgId, Toast.LENGTH_SHORT);
                    }
                });
    }

    private void showIdentifyView() {
        mIdentifyCodeLayout.setVisibility(View.VISIBLE);
        // Refreshing loads a fresh identify code each time the server asks again.
        mInputIdentifyCodeView.refresh();
    }

    private void refreshNextBtnEnable() {
        // Returns early during setup, before all views are bound, and after onDestroy nulls
        // mBtnNext.
        if (null == mBtnNext || null == mEdtEmail || null == etPsw) {
            return;
        }

        // The email code is required only on the migrated flow; otherwise it counts as valid.
        boolean isEmailCodeValid = true;
        if (mIsMigrated) {
            isEmailCodeValid = !TextUtils.isEmpty(mInputCodeView.getMsgCode());
        }

        // The password length is counted untrimmed. For example, "abc12" (5 characters) keeps Next
        // disabled and "abc123" enables it, given an email that isValidEmail accepts.
        mBtnNext.setEnabled(isEmailCodeValid
                && UcComponentUtils.isValidEmail(mEdtEmail.getText().toString().trim())
                && (etPsw.getText().toString().length() >= 6));
    }


    View.OnClickListener mNextListener = new View.OnClickListener() {
        @Override
        public void onClick(final View view) {
            // The keyboard is hidden only when the window's soft input mode is unspecified and the
            // manager still exists.
            if ((null != mInputMethodManager) &&
                    (getWindow().getAttributes().softInputMode ==
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED)) {
                // hide input Method
                if (getCurrentFocus() != null) {
                    mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }
            }

            final String email = mEdtEmail.getText().toString().trim();
            // The password is trimmed before checking and sending, so " abc123 " is submitted as
            // "abc123".
            final String password = etPsw.getText().toString().trim();

            // A positive return is used directly as a string resource for the toast; zero or less
            // means the password passed.
            final int errCsuse = UcPasswordUtil.checkPassword(password);
            if (errCsuse > 0) {
                GlobalToast.showToast(UcEmailRegisterActivity.this, errCsuse, Toast.LENGTH_SHORT);
                return;
            }

            // The dialog opened here is closed by whichever registration path runs, in both its
            // success and error handling.
            showDialog();
            // The same mIsMigrated flag that showed the code field picks the path, so
            // mInputCodeView is only read when it exists.
            if (mIsMigrated) {
                registerByEmailOnV11(email, password, mInputCodeView.getMsgCode());
            } else {
                registerByEmailOnV093(email, password);
            }
        }
    };
}
