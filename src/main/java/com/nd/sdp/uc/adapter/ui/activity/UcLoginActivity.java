/*
 * Android login screen. It reads component and login-page configuration into fields, builds the
 * views, and offers several ways to sign in: account and password, an SMS login screen,
 * third-party platforms, and a configurable take-over URL. Password login first needs a server
 * session from RefreshSessionTask, kept in mSessionResult. LoginTask then calls UCManager.login,
 * and on success runs an interceptor chain before afterLogin finishes the activity. Third-party
 * logins go through ThirdLoginManager and InterceptorManager. The login button stays locked until
 * the agreement callback sets mAgreementHasInit. Local broadcasts let other screens finish this
 * one, show or hide its progress dialog, or hand back a chosen organisation.
 */
package com.nd.sdp.uc.adapter.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.sdp.android.common.ui.avatar.urlfactory.AccountAvatarUrlFactory;
import com.nd.sdp.android.common.ui.avatar.urlfactory.UrlFactory;
import com.nd.sdp.android.common.ui.avatar.urlfactory.UserAvatarUrlFactory;
import com.nd.sdp.uc.adapter.AgreementManager;
import com.nd.sdp.uc.adapter.InterceptorManager;
import com.nd.sdp.uc.adapter.R;
import com.nd.sdp.uc.adapter.impl.BindMobileInterceptor;
import com.nd.sdp.uc.adapter.impl.ChooseIdentityInterceptor;
import com.nd.sdp.uc.adapter.impl.ChooseUserInterceptor;
import com.nd.sdp.uc.adapter.impl.SaveLoginInfoInterceptor;
import com.nd.sdp.uc.adapter.impl.SendAnalyzeLoginEventInterceptor;
import com.nd.sdp.uc.adapter.impl.SetInitPasswordInterceptor;
import com.nd.sdp.uc.adapter.interceptor.Interceptor;
import com.nd.sdp.uc.adapter.interceptor.InterceptorCallback;
import com.nd.sdp.uc.adapter.interceptor.InterceptorException;
import com.nd.sdp.uc.adapter.interceptor.InterceptorParam;
import com.nd.sdp.uc.adapter.interceptor.InterceptorServiceImpl;
import com.nd.sdp.uc.adapter.ui.GlobalToast;
import com.nd.sdp.uc.adapter.ui.view.CustomRelativeLayoutView;
import com.nd.sdp.uc.adapter.ui.view.InputIdentifyCodeView;
import com.nd.sdp.uc.adapter.ui.view.ThirdLoginViewPager;
import com.nd.sdp.uc.adapter.utils.AntiHijackingUtil;
import com.nd.sdp.uc.adapter.utils.ClickUtils;
import com.nd.sdp.uc.adapter.utils.OnAfterLoginListener;
import com.nd.sdp.uc.adapter.utils.PreferencesConfig;
import com.nd.sdp.uc.adapter.utils.UcApfUriHelper;
import com.nd.sdp.uc.adapter.utils.UcComponentUtils;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.model.SessionResult;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.util.AppContextUtils;
import com.nd.uc.thirdLogin.IThirdPlatformAuthFactory;
import com.nd.uc.thirdLogin.ThirdLoginManager;
import com.nd.uc.thirdLogin.common.ThirdLoginParam;
import com.nd.uc.thirdLogin.userInterface.IThirdLoginParam;
import com.nd.uc.thirdLogin.userInterface.IThirdPlatformLoginInfo;
import com.nd.uc.thirdLogin.userInterface.IThirdPlatformLoginListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户中心适配器的登录页面，支持账号密码登录
 * <pre>
 * <b>调用方式：</b>
 *  Intent intent = new Intent(this, UcLoginActivity.class);
 *  startActivity(intent);
 * <b>数据分析事件:</b>
 * 1、uc_login_button_click 登录按钮
 * 2、uc_reset_password_button_click 重设密码按钮
 * 3、uc_register_button_click 注册账号按钮
 * 4、uc_third_party_login_button_click 第三方登录按钮
 * </pre>
 */
public class UcLoginActivity extends UcBaseActivity implements CustomRelativeLayoutView.OnSizeChangedListener {

    /** 完成登录界面的 action */
    public static final String ACTION_FINISH_ACTIVITY =
            "com.nd.sdp.uc.ui.activity.action.FINISH_UC_LOGIN_ACTIVITY";
    /** 显示 dialog 的 action */
    public static final String ACTION_SHOW_DIALOG =
            "com.nd.sdp.uc.ui.activity.action.SHOW_UC_LOGIN_DIALOG";
    /** 隐藏 dialog 的 action */
    public static final String ACTION_DISMISS_DIALOG =
            "com.nd.sdp.uc.ui.activity.action.DISMISS_UC_LOGIN_DIALOG";

    /**
     * Request codes for startActivityForResult. onActivityResult finishes this screen when the
     * register, third-party bind or SMS login screen returns RESULT_OK.
     */
    private static final int REQUEST_CODE_REGISTER = 1;
    private static final int REQUEST_CODE_THIRD_USER_BIND = 2;
    private static final int REQUEST_CODE_SMS_LOGIN_SUCCESS = 3;
    private static final int REQUEST_CODE_REQUEST_PERMISSIONS = 4;

    private static final String TAG = "UcLoginActivity";

    /**
     * Toggled by the eye icon. It starts false, so the setShowPassword call in initComponents
     * masks any prefilled password.
     */
    private boolean mIsShowPassword = false;

    /**
     * findComponents sets this to the auto_login config flag (default true) ANDed with the saved
     * isAutoLogin preference, so both must be true.
     */
    private boolean mAutoLogin = false;
    /**
     * Prefilled account name. It comes from the user_name config entry, or from the saved account
     * when that entry is blank. onDestroy sets it to null.
     */
    private String mUid = "";
    private String mOrg = "";
    private TextView mTvLoginOrg;
    /**
     * When true, mOrg is sent as the login org name even though a v_org is configured. See the
     * orgName choice in loginListener.
     */
    private boolean mUseOrgInVorgLogin = false;
    private String mVOrg = "";
    /**
     * Stays -1 when org_node_id is missing, because -1 is the fallback passed to
     * parseStringToLong.
     */
    private long mOrgNodeId = -1;
    private boolean mShowUserAgreement = false;
    /** 是否显示用户登录协议 */
    private boolean mShowUserLoginAgreement;
    /**
     * User agreement URL from the user_agreement_url config entry, empty when not configured.
     */
    private String mShowUserAgreementUrl = "";

    private String mCustomerServicePhone = "";
    private boolean mShowPasswordSwitch = false;
    private boolean mShowChooseOrg = false;
    private boolean mOpenGuestMode = false;
    /**
     * Custom page URI for the forgot-password link. When empty, the built-in
     * UcFindPasswordActivity is opened instead.
     */
    private String mForgetPdUri = "";
    /**
     * Custom page URI for the register link. When empty, the built-in UcRegisterActivity is
     * started for a result.
     */
    private String mRegisterUri = "";
    /**
     * Password prefilled from config. initComponents blanks the field again when the
     * is_show_password extra is false.
     */
    private String mPsw = "";
    /**
     * When non-empty, the login button posts the credentials to this URL through
     * TakeOverLoginTask. The session and identify-code path is skipped entirely.
     */
    private String mTakeOverLoginUrl = "";
    // 是否需要提醒
    private boolean mNeedAlarm = true;

    /**
     * Controls whether the SMS login button is visible. The button hands off to
     * UcSmsLoginActivity.
     */
    private boolean mOpenSmsLogin = false;

    private TextView mTvProtocol;
    private CheckBox mCbProtocol;
    private View mRlProtocol;
    private Button mBtnLogin;
    private Button mBtnSmsLogin;
    private TextView mTvChooseOrg;
    private EditText mCetAccount;
    private EditText etPsw;
    private ImageView mIvLogo;
    private ImageView mIvDeleteAccount;
    private ImageView mIvDeletePsw;
    private TextView mTvForgetPsw;
    private TextView mTvRegister;
    private CustomRelativeLayoutView mRootLayout;// 根布局
    private RelativeLayout mRegAndForgetLayout;// 注册与忘记密码布局
    private LinearLayout mThirdLoginLayout;
    private InputMethodManager mInputMethodManager;
    private LocalBroadcastManager mLocalBroadcastManager;
    private ThirdLoginViewPager mThirdLoginViewPager;
    private TextView mTVCustomerServicePhone;
    private ImageView mIvShowPassword;

    private View mVWLogo;
    private View mIdentifyCodeLayout;
    private InputIdentifyCodeView mEdtIdentifyCode;

    /**
     * Unregistered in onDestroy. It is non-null only after initLocalBroadcast has also set
     * mLocalBroadcastManager.
     */
    private BroadcastReceiver mReceiver;
    /**
     * Each task field holds the most recent task of its kind. A new task cancels the previous one
     * first, and onDestroy cancels whatever is still held.
     */
    private AsyncTask mLoginTask;
    private AsyncTask mTakeOverLoginTask;
    private AsyncTask mnChooseIdentityTask;
    private AsyncTask mRefreshLoginSessionTask;
    /**
     * Set true when a login fails with an identify-code error. Nothing in this class resets it, so
     * from then on every session refresh shows the identify-code input.
     */
    private boolean mNeedIdentifyCode;

    /**
     * Static, so setChooseOrgName can fill it before this screen exists and the value outlives a
     * single instance. LoginTask writes both names to preferences after a successful login.
     */
    private static String mChooseOrgName = "";
    private static String mChooseOrgFullName = "";
    /**
     * Value of open_third_login. onSizeChange only restores the third-login row when this is true,
     * so a disabled row stays hidden.
     */
    private boolean mIsShowThirdLogin;
    /**
     * Set only in AgreementListener.agree. While false, loginListener refuses to log in and shows
     * an agreement-not-initialised toast.
     */
    private boolean mAgreementHasInit;

    /**
     * Static setter. The value is read by findComponents and initComponents of the next instance,
     * and saved by LoginTask.
     */
    public static void setChooseOrgName(String chooseOrgName) {
        UcLoginActivity.mChooseOrgName = chooseOrgName;
    }

    /**
     * Static setter for the full organisation name shown in mTvLoginOrg.
     */
    public static void setChooseOrgFullName(String chooseOrgFullName) {
        UcLoginActivity.mChooseOrgFullName = chooseOrgFullName;
    }

    /**
     * findComponents runs first so the config fields are set before initComponents builds the
     * views from them. checkRedirectToThirdLogin may start a third-party login at once.
     * showAgreementDialogIfFirst starts the agreement flow, and its callback unlocks password
     * login and processes any pending URI.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.i(TAG, TAG + "-------------------onCreate------------------------");
        Log.w("appPerformance", "  UcLoginActivity  onCreate ");
        findComponents();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uc_component_activity_main);
        setTitle(R.string.uc_component_login);
        Log.w("appPerformance", "  end UcLoginActivity  setContentView ");
        initComponents();

        UcComponentUtils.useDataAnalytics(this);

        initLocalBroadcast();
        checkRedirectToThirdLogin();
        showAgreementDialogIfFirst();
        Log.w("appPerformance", "  end UcLoginActivity  onCreate ");
    }

    /**
     * Handles a pending URI taken from UcApfUriHelper. Only login_type=thirdlogin with non-empty
     * open_id, source_plat and third_access_token starts a login; any other URI is ignored. For
     * example, login_type=thirdlogin&open_id=a&source_plat=b&third_access_token=c with no app_id
     * calls doThirdLoginWithInterceptor with appId "".
     */
    private void doApfUri() {
        // 接管跳转
        String uri = UcApfUriHelper.consumeUri();

        if (!TextUtils.isEmpty(uri)) {
            Uri parse = Uri.parse(uri);
            if ("thirdlogin".equals(parse.getQueryParameter("login_type"))) {
                String openId = parse.getQueryParameter("open_id");
                String appId = parse.getQueryParameter("app_id");
                if (appId == null) {
                    appId = "";
                }
                String sourcePlat = parse.getQueryParameter("source_plat");
                String thirdAccessToken = parse.getQueryParameter("third_access_token");
                if (!TextUtils.isEmpty(openId) && !TextUtils.isEmpty(sourcePlat) && !TextUtils.isEmpty(thirdAccessToken)) {
                    String registerExtraInfo = UcComponentUtils.getRegisterExtraInfo(mVOrg, mOrg,
                            mOrgNodeId);
                    // Prefers the configured org and falls back to the virtual org. doThirdLogin
                    // makes the same choice.
                    String orgName = TextUtils.isEmpty(mOrg) ? mVOrg : mOrg;
                    doThirdLoginWithInterceptor(
                            registerExtraInfo,
                            openId,
                            appId,
                            sourcePlat,
                            thirdAccessToken,
                            orgName
                    );
                }
            }
        }

    }

    /**
     * Holds the activity through a WeakReference, so a callback that arrives after the activity
     * has been collected returns without touching it.
     */
    private static class AgreementListener implements AgreementManager.OnAgreementListener {

        private WeakReference<UcLoginActivity> ucLoginActivityWeakReference;

        private AgreementListener(UcLoginActivity activity) {
            ucLoginActivityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void agree(int code) {
            UcLoginActivity activity = ucLoginActivityWeakReference.get();
            if (activity == null) {
                return;
            }

            // Set before the code is examined, so every code, including 1 and unknown values,
            // counts as initialised for loginListener.
            activity.mAgreementHasInit = true;
            if (code == 0) {
                activity.doApfUri();
                // 显示协议文本，视图已释放时直接返回
                if (activity.mRlProtocol == null
                        || activity.mCbProtocol == null || activity.mTvProtocol == null) {
                    return;
                }
                // 同意，初始化协议
                activity.initAgreement();
                // Forces the row visible even if setAgreementText hid it for a null span. The
                // checkbox is pre-checked, so the checkbox test in loginListener passes without
                // user action.
                activity.mRlProtocol.setVisibility(View.VISIBLE);
                activity.mCbProtocol.setChecked(true);
            } else if (code == 1) {

                // 不同意，退出程序
                activity.finish();
            } else if (code == 2) {
                activity.doApfUri();
            } else if (code == 3) {
                activity.doApfUri();
                // 协议文件解析失败
                Toast.makeText(activity, R.string.uc_component_agreement_fail,
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Without an app id the agreement manager is never called. No listener runs, and
     * mAgreementHasInit stays false.
     */
    private void showAgreementDialogIfFirst() {
        if (TextUtils.isEmpty(UcComponentUtils.getAppId())) {
            return;
        }

        AgreementManager.getInstance().showAgreementDialogIfFirst(this,
                new AgreementListener(this));
    }

    /**
     * AntiHijackingUtil.checkActivity decides whether this screen is still on top. Every in-app
     * navigation path clears mNeedAlarm first, so only leaving by other means shows the covered
     * warning.
     */
    @Override
    public void onPause() {
        super.onPause();

        // 当窗口不在最上面时弹出通知
        if (mNeedAlarm && !AntiHijackingUtil.checkActivity(getApplicationContext())) {
            Toast.makeText(getApplicationContext(), R.string.uc_component_login_activity_covered,
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {

        try {
            dismissDialog();
            mTvProtocol = null;
            mCbProtocol = null;
            mRlProtocol = null;
            mBtnLogin = null;
            mBtnSmsLogin = null;
            mTvChooseOrg = null;
            mTvLoginOrg = null;
            if (mCetAccount != null) {
                mCetAccount.setText("");
                mCetAccount = null;
            }

            if (etPsw != null) {
                etPsw.setText("");
                etPsw = null;
            }

            mIvLogo = null;
            mIvDeleteAccount = null;
            mIvDeletePsw = null;
            mTvForgetPsw = null;
            mTvRegister = null;
            mRootLayout = null;
            mRegAndForgetLayout = null;
            mThirdLoginLayout = null;
            mUid = null;
            mOrg = null;
            mInputMethodManager = null;

            if (mReceiver != null) {
                mLocalBroadcastManager.unregisterReceiver(mReceiver);
                mReceiver = null;
            }

            if (mnChooseIdentityTask != null) {
                mnChooseIdentityTask.cancel(true);
                mnChooseIdentityTask = null;
            }

            if (mLoginTask != null) {
                mLoginTask.cancel(true);
                mLoginTask = null;
            }

            if (mTakeOverLoginTask != null) {
                mTakeOverLoginTask.cancel(true);
                mTakeOverLoginTask = null;
            }

            if (mRefreshLoginSessionTask != null) {
                mRefreshLoginSessionTask.cancel(true);
                mRefreshLoginSessionTask = null;
            }

        } catch (Exception e) {
            Logger.w(TAG, "onDestroy:" + Log.getStackTraceString(e));
        }
        super.onDestroy();
    }

    private void findComponents() {
        // Fills the configuration fields from two config beans. The component bean may be null, in
        // which case only an error is logged. The login-page bean is used without a null check.
        IConfigBean loginPageConfig;

        IConfigBean ucComponent = UcComponentUtils.getConfigBean();
        if (ucComponent != null) {
            this.mOrg = ucComponent.getProperty("org", "");
            this.mVOrg = ucComponent.getProperty("v_org", "");
            // The org_node_id text is parsed with -1 as the fallback value.
            long l = StringUtils.parseStringToLong(ucComponent.getProperty("org_node_id", ""), -1);
            this.mOrgNodeId = l;
            this.mOpenGuestMode = ucComponent.getPropertyBool("open_guest_mode", false);
            Logger.d(TAG, "OpenGuestMode = " + this.mOpenGuestMode);
            this.mUseOrgInVorgLogin =
                    ucComponent.getPropertyBool("use_orgname_in_vorg_login", false);
        } else {
            Logger.e(TAG, "AppFactory.instance().getComponent(\"com.nd.sdp.uc_component\")为空");
        }
        loginPageConfig = UcComponentUtils.getLoginPageConfig();
        this.mUid = loginPageConfig.getProperty("user_name", "");
        this.mPsw = loginPageConfig.getProperty("password", "");
        this.mAutoLogin = loginPageConfig.getPropertyBool("auto_login", true);
        this.mShowChooseOrg = loginPageConfig.getPropertyBool("show_choose_org", false);
        this.mForgetPdUri = loginPageConfig.getProperty("on_reset_password_button_click", "");
        this.mRegisterUri = loginPageConfig.getProperty("on_account_register_button_click", "");
        this.mShowUserAgreement = loginPageConfig.getPropertyBool("show_user_agreement", false);
        this.mShowUserLoginAgreement = loginPageConfig.getPropertyBool("show_modifiable_user_login_agreement", false);
        this.mShowUserAgreementUrl = loginPageConfig.getProperty("user_agreement_url", "");
        this.mCustomerServicePhone = loginPageConfig.getProperty("customer_service_phone", "");
        this.mShowPasswordSwitch = loginPageConfig.getPropertyBool("show_password_switch", false);
        this.mTakeOverLoginUrl = loginPageConfig.getProperty("take_over_login_url_android", "");
        this.mOpenSmsLogin = loginPageConfig.getPropertyBool("open_sms_login", false);
        // A null, empty or whitespace-only user_name, for example "  ", falls back to the account
        // saved in preferences.
        if (this.mUid == null || TextUtils.isEmpty(this.mUid.trim())) {
            this.mUid =
                    PreferencesConfig.getInstance(this).getAccount("");
        }
        this.mAutoLogin =
                PreferencesConfig.getInstance(this).isAutoLogin(true)
                        && this.mAutoLogin;
        // Restores the saved organisation only when a v_org is configured, the org chooser is
        // enabled, and no organisation has been chosen yet in this process, meaning the static
        // name is empty.
        if (!TextUtils.isEmpty(mVOrg) && this.mShowChooseOrg) {
            String preVorg = PreferencesConfig.getInstance(this).getVOrgName();

            if (TextUtils.isEmpty(mChooseOrgName)) {
                // 未选择组织时，仅在上次保存的 v_org 为空或与当前 v_org 相同时才读取保存的组织
                if (TextUtils.isEmpty(preVorg) || TextUtils.equals(mVOrg, preVorg)) {
                    mChooseOrgName = PreferencesConfig.getInstance(this).getChooseOrgName();
                    mChooseOrgFullName = PreferencesConfig.getInstance(this).getChooseOrgFullName();
                }
            }
        }
    }

    /**
     * Looks up every view, applies configuration to it and wires the listeners. The protocol views
     * are looked up first because initAgreement writes to them.
     */
    private void initComponents() {
        //获取协议部分视图
        mRlProtocol = findViewById(R.id.rl_protocol);
        mCbProtocol = (CheckBox) findViewById(R.id.cb_protocol);
        mTvProtocol = (TextView) findViewById(R.id.tv_protocol);
        initAgreement();
        mBtnLogin = (Button) findViewById(R.id.btn_login);
        mBtnSmsLogin = (Button) findViewById(R.id.btn_sms_login);
        mTvChooseOrg = (TextView) findViewById(R.id.choose_org);
        mTvLoginOrg = (TextView) findViewById(R.id.login_org);
        // Shows the static full name, which findComponents may have restored from preferences or
        // the select-org broadcast may have set.
        mTvLoginOrg.setText(mChooseOrgFullName);
        mTvLoginOrg.setVisibility(mShowChooseOrg ? View.VISIBLE : View.GONE);
        mTvChooseOrg.setVisibility(mShowChooseOrg ? View.VISIBLE : View.GONE);
        mBtnSmsLogin.setVisibility(mOpenSmsLogin ? View.VISIBLE : View.GONE);

        mCetAccount = (EditText) findViewById(R.id.login_account);
        // Places the cursor after the prefilled account name.
        if (!TextUtils.isEmpty(mUid)) {
            mCetAccount.setText(mUid);
            mCetAccount.setSelection(mCetAccount.getText().length());
        }
        etPsw = (EditText) findViewById(R.id.etPsw);
        etPsw.setText(mPsw);
        mVWLogo = findViewById(R.id.vw_login_img);
        mIvLogo = (ImageView) findViewById(R.id.login_img);
        mIvDeleteAccount = (ImageView) findViewById(R.id.delete_account);
        mIvDeletePsw = (ImageView) findViewById(R.id.delete_psw);
        mTvForgetPsw = (TextView) findViewById(R.id.tv_forget_psw);
        mTvRegister = (TextView) findViewById(R.id.tv_register);
        mRootLayout = (CustomRelativeLayoutView) findViewById(R.id.root_layout);
        mRegAndForgetLayout = (RelativeLayout) findViewById(R.id.reg_and_forget_layout);
        mThirdLoginLayout = (LinearLayout) findViewById(R.id.third_login_layout);
        mRootLayout.setOnSizeChangedListener(this);
        mThirdLoginViewPager = (ThirdLoginViewPager) findViewById(R.id.third_login_view_pager);
        mTVCustomerServicePhone = (TextView) findViewById(R.id.tv_customer_service_phone);
        mIvShowPassword = (ImageView) findViewById(R.id.iv_show_password);

        mIdentifyCodeLayout = findViewById(R.id.identify_code_layout);
        mEdtIdentifyCode = (InputIdentifyCodeView) findViewById(R.id.vw_identify_code);
        // The identify-code view needs the captcha app id before it can load a code.
        mEdtIdentifyCode.setAppId(UcComponentUtils.getCaptchaAppId());

        if (this.getSupportActionBar() != null) {
            // guest_login_force defaults to true, so the action bar is hidden unless the caller
            // explicitly passes false.
            if (this.getIntent().getBooleanExtra("guest_login_force", true)) {
                this.getSupportActionBar().hide();
            }
        }

        mBtnLogin.setOnClickListener(loginListener);
        mBtnSmsLogin.setOnClickListener(smsLoginListener);

        mCetAccount.setTypeface(Typeface.DEFAULT); // 密码的字体,该字体下才能看到小点点
        etPsw.setTypeface(Typeface.DEFAULT);

        // Hints, logo and link visibility come from the login-page config. setDeleteView then sets
        // the clear buttons from whatever text is now in the fields.
        applyPageProperties();
        setDeleteView();
        //忘记密码
        mTvForgetPsw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UcComponentUtils.sentDataAnalyticsEvent(UcLoginActivity.this, "uc_reset_password_button_click", null);
                // Cleared before leaving, so onPause does not show the screen-covered warning for
                // this in-app navigation.
                mNeedAlarm = false;
                if (!TextUtils.isEmpty(mForgetPdUri)) {
                    AppFactory.instance().goPage(UcLoginActivity.this, mForgetPdUri);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(UcLoginActivity.this, UcFindPasswordActivity.class);
                    startActivity(intent);
                }
            }
        });

        //注册
        mTvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UcComponentUtils.sentDataAnalyticsEvent(UcLoginActivity.this, "uc_register_button_click", null);
                // Only the built-in register activity is started for a result. A custom register
                // URI cannot finish this screen through REQUEST_CODE_REGISTER.
                mNeedAlarm = false;
                if (!TextUtils.isEmpty(mRegisterUri)) {
                    AppFactory.instance().goPage(UcLoginActivity.this, mRegisterUri);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(UcLoginActivity.this, UcRegisterActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_REGISTER);
                }
            }
        });

        mInputMethodManager =
                (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        // This runs after etPsw.setText(mPsw), so the extra set to false removes a password
        // prefilled from config.
        boolean isShowPassword = this.getIntent().getBooleanExtra("is_show_password", true);
        if (!isShowPassword) {
            // 不需要显示用户密码
            etPsw.setText("");
        }

        mTvChooseOrg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mNeedAlarm = false;
                // 触发选择组织事件
                AppFactory.instance().triggerEvent(UcLoginActivity.this, "im_select_org", null);
            }
        });

        initThirdLoginView();

        // Colours only the phone number part. For example, a 5-character label followed by an
        // 11-digit number gives a span from 5 to 16, leaving the label uncoloured.
        if (!TextUtils.isEmpty(mCustomerServicePhone)) {
            mTVCustomerServicePhone.setVisibility(View.VISIBLE);
            final String temp = getString(R.string.uc_component_customer_service);
            final int setEndIndex = temp.length();
            String originText = temp + mCustomerServicePhone;
            SpannableString hintString1 = new SpannableString(originText);
            final int lenth = hintString1.length();
            hintString1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.skin_uc_component_input_msg_code_get_msg_code_text_color)), setEndIndex, lenth, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTVCustomerServicePhone.setText(hintString1);
            mTVCustomerServicePhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mNeedAlarm = false;
                    // The dialog shows the number. Its positive button opens the dialer with a
                    // tel: URI, and a failure to start the dialer is only logged.
                    AlertDialog.Builder customerServiceDialog = new AlertDialog.Builder(UcLoginActivity.this);
                    customerServiceDialog.setMessage(mCustomerServicePhone);
                    customerServiceDialog.setTitle(R.string.uc_component_customer_service_phone);
                    customerServiceDialog.setPositiveButton(R.string.uc_component_call, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_DIAL, Uri
                                        .parse("tel:" + mCustomerServicePhone));
                                startActivity(intent);
                                dialog.dismiss();
                            } catch (Exception e) {
                                Logger.w(TAG, e.getMessage());
                            }
                        }
                    });
                    customerServiceDialog.setNegativeButton(R.string.uc_component_cancel,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    customerServiceDialog.create().show();
                }
            });
        } else {
            mTVCustomerServicePhone.setVisibility(View.GONE);
        }

        // The eye icon is shown only when show_password_switch is set. setShowPassword is applied
        // either way, so the password starts masked.
        mIvShowPassword.setVisibility(this.mShowPasswordSwitch ? View.VISIBLE : View.GONE);
        setShowPassword(this.mIsShowPassword);
        mIvShowPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsShowPassword = !mIsShowPassword;
                setShowPassword(mIsShowPassword);
            }
        });

    }

    /**
     * The selected state and content description reflect the current mode. A null transformation
     * shows plain text. The selection is saved and restored around setTransformationMethod so the
     * cursor stays where the user left it.
     */
    private void setShowPassword(boolean isShow) {
        mIvShowPassword.setSelected(isShow);
        if (isShow) {
            mIvShowPassword.setContentDescription(getString(R.string.uc_component_hide_password));
        } else {
            mIvShowPassword.setContentDescription(getString(R.string.uc_component_show_password));
        }

        int startSelection = etPsw.getSelectionStart();
        int endSelection = etPsw.getSelectionEnd();
        TransformationMethod method = isShow ? null : new PasswordTransformationMethod();
        etPsw.setTransformationMethod(method);
        etPsw.setSelection(startSelection, endSelection);
    }

    /**
     * Called from initComponents, from the agreement callback and from every onResume, so the
     * agreement text is rebuilt each time. LinkMovementMethod makes the link spans clickable, and
     * the transparent highlight hides the tap highlight.
     */
    private void initAgreement() {
        // 修改文案
        setAgreementText();
        mTvProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        mTvProtocol.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }

    /**
     * A null span from AgreementManager hides the whole protocol row, and loginListener then skips
     * the checkbox test. Taps on the text outside the links toggle the checkbox through
     * performClick.
     */
    private void setAgreementText() {
        // 修改文案
        SpannableStringBuilder spannableStringBuilder = AgreementManager.getInstance().spanAgreementLoginPageText(
                getApplicationContext(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mCbProtocol.performClick();
                    }
                });

        if (spannableStringBuilder == null) {
            mRlProtocol.setVisibility(View.GONE);

        } else {
            mRlProtocol.setVisibility(View.VISIBLE);
            mTvProtocol.setText(spannableStringBuilder);
        }
    }

    /**
     * 校验登录名
     *
     * @param account 登录名
     */
    private String accountCheck(String account) {
        String errorMessage = "";

        try {
            MapScriptable<String, Object> mapScriptable = new MapScriptable<>();
            mapScriptable.put("account", account);
            MapScriptable[] mapScriptableArray =
                    AppFactory.instance().triggerEventSync(this, "uc_component_account_check", mapScriptable);
            if (mapScriptableArray != null) {
                for (MapScriptable result : mapScriptableArray) {
                    // A responder without a result entry counts as passing, because the default is
                    // true.
                    Boolean eventResult = getMapBoolean(result, "result", true);
                    if (!eventResult) {
                        String eventMessage = getMapStr(result, "message", "");
                        if (!TextUtils.isEmpty(eventMessage)) {
                            if (!TextUtils.isEmpty(errorMessage)) {
                                errorMessage += "\r\n";
                            }
                            errorMessage += eventMessage;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "accountCheck:" + e.getMessage());
        }

        return errorMessage;
    }

    /**
     * Converts whatever getMapValue returns with String.valueOf. For example, Boolean.FALSE
     * becomes "false", and a missing key gives defaultValue.
     */
    private static String getMapStr(final Map map, final Object key, final String defaultValue) {
        Object value = getMapValue(map, key, defaultValue);
        return value != null ? String.valueOf(value) : defaultValue;
    }

    /**
     * boolean
     */
    private static boolean getMapBoolean(final Map map, final Object key, final boolean defaultValue) {
        String s = getMapStr(map, key, String.valueOf(defaultValue));
        return Boolean.parseBoolean(s);
    }

    /**
     * get Value
     */
    private static Object getMapValue(final Map map, final Object key, final Object defaultValue) {
        Object value = null;
        if (map != null) {
            if (map.containsKey(key)) {
                value = map.get(key);
            }
        }
        return value != null ? value : defaultValue;
    }

    /**
     * The checks run in order, and each failing one returns with a toast: agreement initialised,
     * checkbox ticked, account-check event, non-empty account, non-empty password. Only after all
     * of them is the dialog shown and either take-over login or session login started.
     */
    View.OnClickListener loginListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            UcComponentUtils.sentDataAnalyticsEvent(UcLoginActivity.this, "uc_login_button_click", null);

            mNeedAlarm = false;
            // Hides the soft keyboard and drops focus, so onSizeChange can restore the hidden
            // layouts while the request runs.
            if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
                mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                getCurrentFocus().clearFocus();
            }
            // 是否 初始化完成用户协议
            if (!mAgreementHasInit) {
                GlobalToast.showToast(
                        UcLoginActivity.this, R.string.uc_component_error_agreement_not_init, Toast.LENGTH_SHORT);
                return;
            }

            // 是否需要显示用户协议
            if (mRlProtocol.getVisibility() == View.VISIBLE) {
                // 校验 用户协议cb是否选中
                if (!mCbProtocol.isChecked()) {
                    String tips = String
                            .format(
                                    getResources().getString(R.string.uc_component_agreement_tip),
                                    AgreementManager.getInstance().getAgreementNames(
                                            getApplicationContext())
                            );
                    GlobalToast.showToast(UcLoginActivity.this, tips, Toast.LENGTH_SHORT);
                    return;
                }
            }

            // The account is trimmed, but the password below is not, so leading and trailing
            // spaces in a password are kept.
            String account = mCetAccount.getText().toString().trim();

            // The account-check event runs before the empty-account test, so its responders also
            // see an empty account.
            String accountCheckMessage = accountCheck(account);
            if (!TextUtils.isEmpty(accountCheckMessage)) {
                GlobalToast.showToast(UcLoginActivity.this, accountCheckMessage, Toast.LENGTH_SHORT);
                return;
            }


            if (TextUtils.isEmpty(account)) {
                GlobalToast.showToast(UcLoginActivity.this, getString(R.string.uc_component_login_empty_name),
                        Toast.LENGTH_SHORT);
                return;
            }

            String password = etPsw.getText().toString();
            if (TextUtils.isEmpty(password)) {
                GlobalToast.showToast(UcLoginActivity.this, getString(R.string.uc_component_login_empty_psw),
                        Toast.LENGTH_SHORT);
                return;
            }
            // The dialog is shown here. Every later branch that returns without starting a task
            // dismisses it again.
            UcLoginActivity.this.showDialog();
            // 如果有接管登录的地址，则走接管登录
            if (!TextUtils.isEmpty(mTakeOverLoginUrl)) {
                if (mTakeOverLoginTask != null) {
                    // Any earlier take-over request still running is cancelled, so only the newest
                    // result is handled.
                    mTakeOverLoginTask.cancel(true);
                }
                mTakeOverLoginTask =
                        new TakeOverLoginTask(UcLoginActivity.this, account, password)
                                .executeOnExecutor(ExecutorsHelper.instance().getNetworkExecutor());
                return;
            }

            // Without a session, a refresh is started with tryLogin set. When a normal session
            // arrives, RefreshSessionTask clicks this button again and all the checks above run
            // once more.
            if (mSessionResult == null) {
                refreshLoginSession(true);
                dismissDialog();
                return;
            }

            String code = mEdtIdentifyCode.getCode();
            // An abnormal session requires an identify code. Without one, the user is prompted and
            // no request is sent.
            if (!mSessionResult.isNormal() && TextUtils.isEmpty(code)) {
                GlobalToast.showToast(UcLoginActivity.this, getString(R.string.uc_component_input_identify_code), Toast.LENGTH_SHORT);
                dismissDialog();
                return;
            }

            // Example: mVOrg "v" with mUseOrgInVorgLogin false sends an empty org name. An empty
            // mVOrg, or the flag set, sends mOrg.
            String orgName = (TextUtils.isEmpty(mVOrg) || mUseOrgInVorgLogin) ? mOrg : "";
            if (mLoginTask != null) {
                mLoginTask.cancel(true);
            }
            // Session id and key come from the current session, and the code and its tId from the
            // identify-code view.
            mLoginTask = new LoginTask(account, password, orgName, mSessionResult.getSessionId(),
                    mSessionResult.getSessionKey(), code, mEdtIdentifyCode.getTId(),
                    UcLoginActivity.this).executeOnExecutor(ExecutorsHelper.instance().getNetworkExecutor());
        }
    };

    /**
     * Opens the SMS login screen for a result. When it returns RESULT_OK, onActivityResult
     * finishes this screen.
     */
    View.OnClickListener smsLoginListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(UcLoginActivity.this, UcSmsLoginActivity.class);
            startActivityForResult(intent, REQUEST_CODE_SMS_LOGIN_SUCCESS);
        }
    };

    /**
     * Posts the account and password to the take-over URL on the network executor. The result is
     * either the response object or the ResourceException that post threw.
     */
    private static class TakeOverLoginTask extends AsyncTask<String, Void, Object> {
        private WeakReference<UcLoginActivity> ucLoginActivityWeakReference;

        private String loginName;
        private String password;

        public TakeOverLoginTask(UcLoginActivity ucLoginActivity, String loginName, String password) {
            ucLoginActivityWeakReference = new WeakReference<>(ucLoginActivity);
            this.loginName = loginName;
            this.password = password;
        }

        @Override
        protected Object doInBackground(String... params) {
            // URL, app key and secret are read from the login-page config again at run time rather
            // than taken from the activity fields.
            String takeOverLoginUrl = UcComponentUtils.getLoginPageConfig().getProperty("take_over_login_url_android", "");
            String takeOverLoginAppKey = UcComponentUtils.getLoginPageConfig().getProperty("take_over_app_key_android", "");
            String takeOverLoginAppSecret = UcComponentUtils.getLoginPageConfig().getProperty("take_over_app_secret_android", "");

            // 值经过 JSON 转义后再拼接请求体
            String postBody = String.format("{\"login_name\":%s,\"password\":%s,\"app_key\":%s,\"app_secret\":%s}",
                    JSONObject.quote(this.loginName), JSONObject.quote(this.password),
                    JSONObject.quote(takeOverLoginAppKey), JSONObject.quote(takeOverLoginAppSecret));

            ClientResource clientResource = new ClientResource(takeOverLoginUrl);
            clientResource.addField(postBody);
            Object result;
            // The exception is returned as the result, so onPostExecute can show its message on
            // the UI thread.
            try {
                result = clientResource.post();
            } catch (ResourceException e) {
                result = e;
            }
            return result;
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            UcLoginActivity ucLoginActivity = ucLoginActivityWeakReference.get();
            if (ucLoginActivity != null) {
                ucLoginActivity.dismissDialog();
                if (result != null) {
                    if (result instanceof String) {
                        try {
                            JSONObject jData = new JSONObject(result.toString());
                            MapScriptable<String, Object> scriptable = new MapScriptable<>();
                            scriptable.put("open_id", jData.optString("open_id"));
                            scriptable.put("app_id", jData.optString("app_id"));
                            scriptable.put("source_plat", jData.optString("source_plat"));
                            scriptable.put("third_access_token", jData.optString("third_access_token"));

                            AppFactory.instance().triggerEvent(ucLoginActivity, "thirdparty_login_finish", scriptable);

                            UcComponentUtils.setLoginInfo(this.loginName);
                        } catch (JSONException e) {
                            Logger.e(TAG, "接管登录接口返回格式错误 : " + e.getMessage());
                        }
                    } else if (result instanceof ResourceException) {
                        ResourceException resourceException = (ResourceException) result;
                        String message = UcComponentUtils.getErrorMessage(ucLoginActivity, resourceException);
                        GlobalToast.showToast(ucLoginActivity, message, Toast.LENGTH_SHORT);
                    }
                }
            }
        }

    }

    /**
     * Starts a third-party login for the given platform tag. The ClickUtils guard drops repeated
     * taps until a callback, the catch block or onResume resets it.
     */
    private void doThirdLogin(String platformType) {
        UcComponentUtils.sentDataAnalyticsEvent(this, "uc_third_party_login_button_click", null);

        mNeedAlarm = false;
        // 防止重复点击
        if (!ClickUtils.isAllowClick()) {
            return;
        }
        // Prefers the configured org over the virtual org, as doApfUri does.
        final String org = TextUtils.isEmpty(mOrg) ? mVOrg : mOrg;
        final String registerExtraInfo = UcComponentUtils.getRegisterExtraInfo(mVOrg, mOrg, mOrgNodeId);
        ThirdLoginParam tParam = new ThirdLoginParam.LoginParamBuilder()
                .setPlatFormType(platformType)
                .setExtraInfo(registerExtraInfo)
                .build();
        try {
            ThirdLoginManager.getInstance().login(this, tParam, new IThirdPlatformLoginListener() {

                @Override
                public void onSuccess(IThirdPlatformLoginInfo info, int loginWay, IThirdLoginParam thirdLoginParam) {
                    ClickUtils.reset();
                    // Runs four interceptors: bind mobile, choose user, save login info and
                    // analytics. On interruption the user is logged out again with logoutForce.
                    if (loginWay == 3) {

                        // 已直接登录，走拦截器流程
                        showDialog();
                        InterceptorParam interceptorParam = new InterceptorParam().with(new Bundle()).withContext(UcLoginActivity.this);
                        InterceptorCallback interceptorCallback = new InterceptorCallback() {
                            @Override
                            public void onContinue(InterceptorParam param) {
                                // The dialog is dismissed and the screen finished only once
                                // afterLogin reports back.
                                UcComponentUtils.afterLogin(UcLoginActivity.this, new OnAfterLoginListener() {
                                    @Override
                                    public void onAfterLogin(Context context) {
                                        dismissDialog();
                                        finish();
                                    }
                                });
                            }

                            @Override
                            public void onInterrupt(final Throwable exception) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        dismissDialog();
                                        if(exception instanceof InterceptorException){
                                            GlobalToast.showToast(UcLoginActivity.this, exception.getMessage(), Toast.LENGTH_SHORT);
                                        }else{
                                            GlobalToast.showToast(UcLoginActivity.this, R.string.uc_component_login_fail_chs, Toast.LENGTH_SHORT);
                                        }
                                        UCManager.getInstance().logoutForce();
                                    }
                                });
                            }
                        };

                        List<Interceptor> interceptorList = new ArrayList<>();

                        interceptorList.add(new BindMobileInterceptor());
                        interceptorList.add(new ChooseUserInterceptor());
                        interceptorList.add(new SaveLoginInfoInterceptor());
                        interceptorList.add(new SendAnalyzeLoginEventInterceptor());
                        InterceptorServiceImpl interceptorService = new InterceptorServiceImpl(interceptorList);
                        interceptorService.doInterceptions(interceptorParam, interceptorCallback);

                    } else {
                        // 用第三方授权信息登录 UC
                        doThirdLoginWithInterceptor(
                                thirdLoginParam.getExtraInfo(),
                                info.getUserID(),
                                thirdLoginParam.getAppKey(),
                                thirdLoginParam.getPlatformType(),
                                info.getAccessToken(),
                                org
                        );
                    }

                }

                @Override
                public void onCancel(int actionType, IThirdLoginParam thirdLoginParam) {
                    ClickUtils.reset();
                    Logger.e(TAG, "third login canceled");
                }

                @Override
                public void onFail(int loginType, int errorType, IThirdLoginParam thirdLoginParam) {
                    ClickUtils.reset();
                    String errorStr = String.valueOf(loginType);

                    if ("16".equals(errorStr)) {
                        Logger.e(TAG, "third login failed : apk not installed");
                        GlobalToast.showToast(UcLoginActivity.this, getString(R.string.uc_component_apk_not_installed)
                                , Toast.LENGTH_SHORT);
                    } else {
                        GlobalToast.showToast(UcLoginActivity.this, R.string.uc_component_login_fail_chs, Toast.LENGTH_SHORT);
                    }
                }
            });
        } catch (Exception e) {
            ClickUtils.reset();
            Logger.w(TAG, "thirdLoginListener:" + Log.getStackTraceString(e));
            dismissDialog();
        }
    }

    /**
     * Logs into UC with third-party credentials through InterceptorManager. Every outcome is
     * posted to the UI thread. Success dismisses the dialog and finishes through afterLogin.
     */
    private void doThirdLoginWithInterceptor(final String registerExtraInfo,
                                             final String openId,
                                             final String appId,
                                             final String platform,
                                             final String accessToken, final String org
    ) {
        showDialog();
        InterceptorParam interceptorParam = new InterceptorParam().with(new Bundle()).withContext(UcLoginActivity.this)
                .withString("open_id", openId)
                .withString("app_id", appId)
                .withString("source_plat", platform)
                .withString("third_access_token", accessToken)
                .withString("extra_info", registerExtraInfo)
                .withString("org_name",org)
                .withBoolean("bind_mobile_logout_on_back_pressed", true)
                .withBoolean("bind_mobile_show_skip", true);
        InterceptorCallback interceptorCallback = new InterceptorCallback() {
            @Override
            public void onContinue(InterceptorParam param) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        UcComponentUtils.afterLogin(UcLoginActivity.this, new OnAfterLoginListener() {
                            @Override
                            public void onAfterLogin(Context context) {
                                finish();
                            }
                        });
                    }
                });

            }

            // An InterceptorException shows its message and logs out. A ResourceException with
            // code UC/THIRD_PART_USER_UNBIND opens the bind screen. Any other server code shows
            // its message. A ResourceException without extra info shows the generic failure. Any
            // other throwable shows the generic failure and logs out.
            @Override
            public void onInterrupt(final Throwable t) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        if(t instanceof InterceptorException){
                            GlobalToast.showToast(UcLoginActivity.this, t.getMessage(), Toast.LENGTH_SHORT);
                            UCManager.getInstance().logoutForce();
                        }else if(t instanceof  ResourceException){
                            ResourceException resourceException = (ResourceException) t;
                            if(resourceException.getExtraErrorInfo()!=null){
                                if (TextUtils.equals(resourceException.getExtraErrorInfo().getCode(),
                                        "UC/THIRD_PART_USER_UNBIND")) {
                                    // The bind screen receives the same credentials and extra
                                    // info, but not the org name. RESULT_OK from it finishes this
                                    // screen.
                                    Intent intent = new Intent(UcLoginActivity.this, UcThirdUserBindActivity.class);
                                    intent.putExtra("open_id", openId);
                                    intent.putExtra("app_id", appId);
                                    intent.putExtra("source_plat", platform);
                                    intent.putExtra("third_access_token", accessToken);
                                    intent.putExtra("extra_info", registerExtraInfo);

                                    startActivityForResult(intent, REQUEST_CODE_THIRD_USER_BIND);
                                } else {
                                    String errorMsg = UcComponentUtils.getErrorMessage(UcLoginActivity.this,
                                            resourceException);
                                    GlobalToast.showToast(UcLoginActivity.this, errorMsg, Toast.LENGTH_SHORT);
                                }
                            }else{
                                GlobalToast.showToast(UcLoginActivity.this, R.string.uc_component_login_fail_chs, Toast.LENGTH_SHORT);
                            }
                        }else {
                            GlobalToast.showToast(UcLoginActivity.this, R.string.uc_component_login_fail_chs, Toast.LENGTH_SHORT);
                            UCManager.getInstance().logoutForce();
                        }
                    }
                });

            }
        };

        InterceptorManager interceptorManager = InterceptorManager.getInstance();
        interceptorManager.doThirdLoginToUcWithInterceptions(interceptorParam, interceptorCallback);
    }

    /**
     * Every dialog opened by this screen uses the logging-in text.
     */
    @Override
    protected void showDialog() {
        showDialog(getString(R.string.uc_component_login_login));
    }

    @Override
    protected void onResume() {
        super.onResume();
        //重置 防止重复请求被阻断
        initAgreement();
        ClickUtils.reset();
    }

    /**
     * Applies the hint, logo, register and forgot-password settings. Both links default to off and
     * are hidden with INVISIBLE, which keeps their space in the layout.
     */
    private void applyPageProperties() {
        String accountHint = UcComponentUtils.getLoginPageConfig()
                .getProperty("account_hint", "");
        if (!TextUtils.isEmpty(accountHint)) {
            mCetAccount.setHint(accountHint);
        }

        String pswHint = UcComponentUtils.getLoginPageConfig().getProperty("psw_hint", "");
        if (!TextUtils.isEmpty(pswHint)) {
            etPsw.setHint(pswHint);
        }
        showLogo();

        boolean openRegisterAccount =
                UcComponentUtils.getLoginPageConfig()
                        .getPropertyBool("open_register_account", false);

        if (openRegisterAccount) {
            mTvRegister.setVisibility(View.VISIBLE);
        } else {
            mTvRegister.setVisibility(View.INVISIBLE);
        }

        boolean openForgetPassword =
                UcComponentUtils.getLoginPageConfig()
                        .getPropertyBool("open_forget_password", false);

        if (openForgetPassword) {
            mTvForgetPsw.setVisibility(View.VISIBLE);
        } else {
            mTvForgetPsw.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Clear buttons show only while their field has focus and text. Text watchers switch between
     * VISIBLE and INVISIBLE, while focus changes use GONE.
     */
    private void setDeleteView() {
        // 刚打开界面如果有内容显示删除按钮
        if (!TextUtils.isEmpty(mCetAccount.getText().toString()) && mCetAccount.isFocused()) {
            mIvDeleteAccount.setVisibility(View.VISIBLE);
        } else {
            mIvDeleteAccount.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(etPsw.getText().toString()) && etPsw.isFocused()) {
            mIvDeletePsw.setVisibility(View.VISIBLE);
        } else {
            mIvDeletePsw.setVisibility(View.INVISIBLE);
        }

        mCetAccount.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    mIvDeleteAccount.setVisibility(View.INVISIBLE);
                } else {
                    mIvDeleteAccount.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        etPsw.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    mIvDeletePsw.setVisibility(View.INVISIBLE);
                } else {
                    mIvDeletePsw.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mCetAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (v == mCetAccount && mIvDeleteAccount != null) {
                    boolean hasFocusAndContent = hasFocus
                            && !TextUtils.isEmpty(mCetAccount.getText().toString());
                    mIvDeleteAccount
                            .setVisibility(hasFocusAndContent
                                    ? View.VISIBLE
                                    : View.GONE);
                }
            }
        });

        etPsw.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (v == etPsw && mIvDeletePsw != null) {
                    boolean hasFocusAndContent = hasFocus
                            && !TextUtils.isEmpty(etPsw.getText().toString());
                    mIvDeletePsw
                            .setVisibility(hasFocusAndContent
                                    ? View.VISIBLE
                                    : View.GONE);
                }
            }
        });

        mIvDeleteAccount.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mCetAccount.setText("");
                // Also clears the saved account, so findComponents does not prefill it next time.
                PreferencesConfig.getInstance(UcLoginActivity.this).setAccount("");
            }
        });

        mIvDeletePsw.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                etPsw.setText("");
            }
        });
    }

    /**
     * Static, so the largest login-button bottom seen is kept across calls and across instances.
     */
    static int buttonBottom;

    @Override
    public void onSizeChange(boolean shown, int currentBottom) {
        buttonBottom = Math.max(buttonBottom, mBtnLogin.getBottom());
        if (shown && buttonBottom + currentBottom >= mRootLayout.screenHeight) {
            mVWLogo.setVisibility(View.GONE);
            mRegAndForgetLayout.setVisibility(View.INVISIBLE);
            mThirdLoginLayout.setVisibility(View.INVISIBLE);
        } else {
            mVWLogo.setVisibility(View.VISIBLE);
            mRegAndForgetLayout.setVisibility(View.VISIBLE);
            if (mIsShowThirdLogin) {
                mThirdLoginLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d(TAG, "onActivityResult, requestCode = " + requestCode + ", resultCode = "
                + resultCode + ", data is null : " + (data == null));
        ThirdLoginManager.getInstance().doActivityResult(requestCode, resultCode, data);
        // 注册成功、绑定第三方账号成功、验证码登录成功后，直接finish
        if (requestCode == REQUEST_CODE_REGISTER || requestCode == REQUEST_CODE_THIRD_USER_BIND
                || requestCode == REQUEST_CODE_SMS_LOGIN_SUCCESS) {
            if (resultCode == RESULT_OK) {
                UcLoginActivity.this.finish();
            }
        }
    }

    /**
     * Registers for four local actions: finish, dismiss dialog, show dialog and returned org
     * selection. The selection updates the static names and the label, and missing extras set the
     * names to null.
     */
    private void initLocalBroadcast() {
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_FINISH_ACTIVITY);
        intentFilter.addAction(ACTION_DISMISS_DIALOG);
        intentFilter.addAction(ACTION_SHOW_DIALOG);
        intentFilter.addAction("com.nd.sdp.uc.ui.activity.action.IM_RETURN_SELECT_ORG");
        mReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                Logger.d(TAG, "onReceive : action = " + action);
                if (ACTION_FINISH_ACTIVITY.equals(action)) {
                    UcLoginActivity.this.finish();
                } else if (ACTION_DISMISS_DIALOG.equals(action)) {
                    UcLoginActivity.this.dismissDialog();
                } else if ("com.nd.sdp.uc.ui.activity.action.IM_RETURN_SELECT_ORG".equals(action)) {
                    mChooseOrgName = intent.getStringExtra("org_name");
                    mChooseOrgFullName = intent.getStringExtra("org_full_name");
                    mTvLoginOrg.setText(mChooseOrgFullName);

                } else if (ACTION_SHOW_DIALOG.equals(action)) {
                    UcLoginActivity.this.showDialog();
                }
            }
        };

        mLocalBroadcastManager.registerReceiver(mReceiver, intentFilter);
    }

    /**
     * Builds pages of up to three platform buttons for the view pager. Each button carries its
     * platform string as its tag. Entries with an empty platform or non-positive ids are skipped.
     */
    private void initThirdLoginView() {
        IConfigBean configBean = UcComponentUtils.getLoginPageConfig();
        mIsShowThirdLogin = configBean.getPropertyBool("open_third_login", false);
        if (mIsShowThirdLogin) {
            mThirdLoginLayout.setVisibility(View.VISIBLE);
            List thirdLoginInfoList = UcComponentUtils.getThirdPlatformAuthFactorys();

            Logger.d(TAG, "getThirdLoginInfoList:" + thirdLoginInfoList);

            if (thirdLoginInfoList != null && thirdLoginInfoList.size() > 0) {
                Logger.d(TAG, "ThirdLoginInfoList size:" + thirdLoginInfoList.size());
                List<View> viewLists = new ArrayList<>();
                LinearLayout linearLayout = new LinearLayout(this);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Each button has weight 1 and the row's weightSum equals its count, so a page of
                // two buttons splits the width in halves.
                params.weight = 1;
                int rowItemIndex = 0;
                for (int i = 0; i < thirdLoginInfoList.size(); ++i) {
                    IThirdPlatformAuthFactory info = (IThirdPlatformAuthFactory) thirdLoginInfoList.get(i);
                    String platform = info.getPlatform();
                    int ldcId = info.getLogoId();
                    int stringId = info.getTextId();

                    if (!TextUtils.isEmpty(platform) && ldcId > 0 && stringId > 0) {
                        TextView textView = new TextView(this);
                        textView.setFocusable(true);
                        textView.setContentDescription(getString(stringId) + getString(R.string.uc_component_button));
                        textView.setGravity(Gravity.CENTER_HORIZONTAL);
                        textView.setOnClickListener(thirdLoginListener);
                        textView.setTag(platform);
                        textView.setCompoundDrawablesWithIntrinsicBounds(0, ldcId, 0, 0);
                        if (configBean.getPropertyBool("open_third_login_text", false)) {
                            textView.setText(stringId);
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.uc_text_size_middle));
                            textView.setTextColor(getResources().getColor(R.color.skin_uc_component_login_third_login_logo_text_color));
                        }
                        linearLayout.addView(textView, params);
                        ++rowItemIndex;
                        linearLayout.setWeightSum(rowItemIndex);
                        // 每页显示3个第三方登录渠道，多于3个支持滑动查看
                        if (rowItemIndex == 3 || i == thirdLoginInfoList.size() - 1) {
                            viewLists.add(linearLayout);
                            linearLayout = new LinearLayout(this);
                            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                            rowItemIndex = 0;
                        }
                    }
                }
                // Catches a final page left open when the last entries were skipped. For example,
                // with five entries where only the fifth is invalid, the fourth is alone on an
                // open row and is added here.
                if (rowItemIndex > 0) {
                    viewLists.add(linearLayout);
                }
                ThirdLoginAdapter thirdLoginAdapter = new ThirdLoginAdapter(viewLists);
                mThirdLoginViewPager.setAdapter(thirdLoginAdapter);
            }
        } else {
            mThirdLoginLayout.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Reads the platform string that initThirdLoginView stored as each button's tag.
     */
    View.OnClickListener thirdLoginListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            String type = (String) v.getTag();
            doThirdLogin(type);
        }
    };

    /**
     * Null until the first successful RefreshSessionTask, then replaced on each later success.
     * loginListener needs it, and refreshIdentifyCode decides from it whether to fetch a new
     * session.
     */
    SessionResult mSessionResult = null;

    /**
     * Fetches a login session on the network executor. A ResourceException becomes null, which
     * shows a network-unavailable toast and leaves the previous session in place.
     */
    private static class RefreshSessionTask
            extends AsyncTask<Void, Void, SessionResult> {
        private WeakReference<UcLoginActivity> ucLoginActivityWeakReference;
        private boolean tryLogin;

        public RefreshSessionTask(UcLoginActivity ucLoginActivity, boolean tryLogin) {
            ucLoginActivityWeakReference = new WeakReference<>(ucLoginActivity);
            this.tryLogin = tryLogin;
        }

        @Override
        protected SessionResult doInBackground(Void... params) {
            try {
                SessionResult res = UCManager.getInstance().getSession(1);
                return res;
            } catch (ResourceException e) {
                Logger.w(TAG, "" + e.getMessage());
                return null;
            }
        }

        @Override
        protected void onPostExecute(SessionResult result) {

            UcLoginActivity ucLoginActivity = ucLoginActivityWeakReference.get();

            if (ucLoginActivity == null) return;

            if (result == null) {
                GlobalToast.showToast(ucLoginActivity, ucLoginActivity.getString(
                        R.string.uc_component_network_unavailable), Toast.LENGTH_SHORT);

            } else {
                ucLoginActivity.mSessionResult = result;

                // An abnormal session or an earlier identify-code error shows the code input and
                // loads a code, then returns. Any pending tryLogin click is skipped, so the user
                // must enter the code and tap login again.
                if (!ucLoginActivity.mSessionResult.isNormal() || ucLoginActivity.mNeedIdentifyCode) {
                    ucLoginActivity.mIdentifyCodeLayout.setVisibility(View.VISIBLE);
                    ucLoginActivity.refreshIdentifyCode();
                    return;
                }

                ucLoginActivity.mIdentifyCodeLayout.setVisibility(View.GONE);
                // Clicking re-enters loginListener, which now finds a session. The null check
                // covers a screen already torn down by onDestroy.
                if (tryLogin && ucLoginActivity.mBtnLogin != null) {
                    ucLoginActivity.mBtnLogin.performClick();
                }

            }

        }
    }

    /**
     * Cancels any refresh still running, so only the newest session reaches mSessionResult.
     */
    private void refreshLoginSession(boolean tryLogin) {
        if (mRefreshLoginSessionTask != null) {
            mRefreshLoginSessionTask.cancel(true);
        }
        mRefreshLoginSessionTask = new RefreshSessionTask(this, tryLogin).executeOnExecutor(
                ExecutorsHelper.instance().getNetworkExecutor());
    }

    private void refreshLoginSession() {
        refreshLoginSession(false);
    }

    /**
     * && binds tighter than ||. A new session is fetched when there is none, or when the session
     * is normal and no code is needed. For example, an abnormal session only reloads the code in
     * the view.
     */
    private void refreshIdentifyCode() {
        if (mSessionResult == null || mSessionResult.isNormal() && !mNeedIdentifyCode) {
            refreshLoginSession();
        } else {
            mEdtIdentifyCode.refresh();
        }
    }

    /**
     * Performs the UC password login on the network executor. It returns null on success or the
     * thrown ResourceException. On success it also saves the static organisation names to
     * preferences.
     */
    private static class LoginTask extends AsyncTask {
        private String loginName;
        private String password;
        private String orgName;
        private String sessionId;
        private String sessionKey;
        private String identifyCode;
        private String tId;
        private WeakReference<UcLoginActivity> ucLoginActivityWeakReference;

        public LoginTask(String loginName, String password, String orgName,
                         String sessionId, String sessionKey,
                         String identifyCode, String tId,
                         UcLoginActivity ucLoginActivity
        ) {
            this.loginName = loginName;
            this.password = password;
            this.orgName = orgName;
            this.sessionId = sessionId;
            this.sessionKey = sessionKey;
            this.identifyCode = identifyCode;
            this.tId = tId;
            ucLoginActivityWeakReference = new WeakReference<>(ucLoginActivity);
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            try {
                UCManager.getInstance().login(loginName, password, orgName, sessionId,
                        sessionKey, identifyCode, tId);

                PreferencesConfig.getInstance(AppContextUtils.getContext())
                        .setChooseOrgName(mChooseOrgName);
                PreferencesConfig.getInstance(AppContextUtils.getContext())
                        .setChooseOrgFullName(mChooseOrgFullName);

                return null;
            } catch (ResourceException e) {
                return e;
            }
        }

        /**
         * On success, runs six interceptors. Continuing shows a success toast, and afterLogin
         * finishes the screen. An interruption shows a message and logs out with logoutForce.
         */
        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute(result);
            final UcLoginActivity ucLoginActivity = ucLoginActivityWeakReference.get();
            if (null == ucLoginActivity) {
                return;
            }

            ucLoginActivity.dismissDialog();
            if (result == null) {

                InterceptorParam interceptorParam = new InterceptorParam().with(new Bundle()).withContext(ucLoginActivity).withString("account", loginName);
                InterceptorCallback interceptorCallback = new InterceptorCallback() {
                    @Override
                    public void onContinue(InterceptorParam param) {

                        ucLoginActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                GlobalToast.showToast(ucLoginActivity, R.string.uc_component_login_success_chs, Toast.LENGTH_SHORT);
                            }
                        });
                        UcComponentUtils.afterLogin(ucLoginActivity, new OnAfterLoginListener() {
                            @Override
                            public void onAfterLogin(Context context) {
                                ucLoginActivity.finish();
                            }
                        });
                    }

                    @Override
                    public void onInterrupt(final Throwable t) {
                        ucLoginActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                if(t instanceof InterceptorException){

                                    GlobalToast.showToast(ucLoginActivity, t.getMessage(), Toast.LENGTH_SHORT);
                                }else{
                                    GlobalToast.showToast(ucLoginActivity, R.string.uc_component_login_fail_chs, Toast.LENGTH_SHORT);
                                }
                                UCManager.getInstance().logoutForce();
                            }
                        });

                    }
                };

                List<Interceptor> interceptorList = new ArrayList<>();

                interceptorList.add(new BindMobileInterceptor());
                interceptorList.add(new ChooseUserInterceptor());
                interceptorList.add(new SaveLoginInfoInterceptor());
                interceptorList.add(new SendAnalyzeLoginEventInterceptor());
                interceptorList.add(new SetInitPasswordInterceptor());
                interceptorList.add(new ChooseIdentityInterceptor());
                InterceptorServiceImpl interceptorService = new InterceptorServiceImpl(interceptorList);
                interceptorService.doInterceptions(interceptorParam, interceptorCallback);

            } else if (result instanceof ResourceException) {

                ResourceException e = (ResourceException) result;

                // Identify-code errors set mNeedIdentifyCode and fetch a new session, which will
                // then show the code input. Other coded errors go through refreshIdentifyCode.
                // Errors without extra info refresh nothing. Every ResourceException ends with its
                // message shown as a toast.
                if (e.getExtraErrorInfo() != null) {
                    String errorCode = e.getExtraErrorInfo().getCode();
                    if ("UC/IDENTIFY_CODE_REQUIRED".equals(errorCode) || "UC/INVALID_IDENTIFY_CODE".equals(errorCode)) {
                        ucLoginActivity.mNeedIdentifyCode = true;
                        ucLoginActivity.refreshLoginSession();
                    } else {
                        ucLoginActivity.refreshIdentifyCode();
                    }
                }

                String message = UcComponentUtils.getErrorMessage(ucLoginActivity, e);
                GlobalToast.showToast(ucLoginActivity, message, Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void onBackPressed() {
        AppFactory.instance().triggerEvent(this, "uc_cancel_login", null);
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            mNeedAlarm = false;
        }
        return super.onKeyDown(keyCode, event);
    }

    //设置Logo图片
    private void showLogo() {
        // A configured logo name replaces the default only when it resolves to a positive drawable
        // id.
        int defaultResId = R.drawable.skin_uc_component_logo_login;
        String logo = UcComponentUtils.getLoginPageConfig().getProperty("logo", "");
        if (!TextUtils.isEmpty(logo)) {
            int resId = ProtocolUtils.getDrawableId(this, logo);
            if (resId > 0) {
                defaultResId = resId;
            }

        }


        //有登录用户的uid，则显示登录用户的头像
        long uid = PreferencesConfig.getInstance(getApplicationContext()).getUId();
        // A saved uid above 0 loads that user's avatar, with the logo as placeholder. Account type
        // "person" selects the account avatar URL factory; any other type selects the user
        // factory.
        if (uid > 0) {
            //不同账号类型用不同的头像url
            UrlFactory urlFactory = "person"
                    .equals(PreferencesConfig.getInstance(getApplicationContext()).getAccountType(""))
                    ? new AccountAvatarUrlFactory() : new UserAvatarUrlFactory();

            NDAvatarLoader.with(this)
                    .placeHolder(getResources().getDrawable(defaultResId))
                    .urlFactory(urlFactory)
                    .forceSize(640)
                    .invalidateCache()
                    .uid(uid)
                    .into(mIvLogo);
        } else {
            mIvLogo.setImageResource(defaultResId);
        }
    }

    // 是否需要自动跳转到第三方登录页面
    private void checkRedirectToThirdLogin() {
        // Called from onCreate. A configured platform name starts that third-party login at once,
        // before the agreement callback has run.
        String platform = UcComponentUtils.getLoginPageConfig().getProperty("redirect_to_third_login", "");
        if (!TextUtils.isEmpty(platform)) {
            doThirdLogin(platform);
        }
    }

    /**
     * Serves prebuilt page views. instantiateItem returns the view itself as the page key, which
     * is why isViewFromObject compares by identity.
     */
    private static class ThirdLoginAdapter extends PagerAdapter {

        List<View> viewLists;

        public ThirdLoginAdapter(List<View> viewLists) {
            this.viewLists = viewLists;
        }

        @Override
        public int getCount() {
            return viewLists.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(viewLists.get(position), 0);
            return viewLists.get(position);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(viewLists.get(position));
        }
    }
}
