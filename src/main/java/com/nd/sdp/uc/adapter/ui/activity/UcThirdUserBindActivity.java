/*
 * Shows an account-and-password screen that links a third-party identity, read from the launching
 * intent's extras, to a UC account. onCreate reads those extras and the page config
 * (findComponents), then builds the views (initComponents), in that order because initComponents
 * uses the prefilled values. A login click validates the input and makes sure a login session
 * exists, fetching one in the background and clicking again once it is normal. It then asks for a
 * captcha when the session is not normal, logs in through UCManager and, only after that succeeds,
 * binds the third-party identity. The background session and captcha tasks write mSessionResult
 * and mCaptcha, which the click handler reads; a failed or cancelled bind forces a logout.
 */
package com.nd.sdp.uc.adapter.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.nd.sdp.uc.adapter.R;
import com.nd.sdp.uc.adapter.ui.GlobalToast;
import com.nd.sdp.uc.adapter.ui.view.CustomRelativeLayoutView;
import com.nd.sdp.uc.adapter.utils.AntiHijackingUtil;
import com.nd.sdp.uc.adapter.utils.EventAnalyzeUtil;
import com.nd.sdp.uc.adapter.utils.OnAfterLoginListener;
import com.nd.sdp.uc.adapter.utils.PreferencesConfig;
import com.nd.sdp.uc.adapter.utils.UcComponentUtils;
import com.nd.sdp.uc.adapter.utils.UcErrorCodeUtil;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.LoginCallback;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.model.Captcha;
import com.nd.smartcan.accountclient.model.SessionResult;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.CsManager;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.selfimageloader.CsImageLoader;
import com.nd.smartcan.selfimageloader.core.CsDisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

import java.util.Map;

/**
 * 三方绑定的Activity
 */
public class UcThirdUserBindActivity extends UcBaseActivity implements CustomRelativeLayoutView.OnSizeChangedListener {

    /** 日志Tag */
    private static final String TAG = "UcThirdUserBindActivity";
    private Button mBtnLogin;
    private EditText mCetAccount;
    private EditText etPsw;
    private ImageView mIvDeleteAccount;
    private ImageView mIvDeletePsw;
    private ImageView mIvLogo;
    private View mVWLogo;
    private CustomRelativeLayoutView mRootLayout;
    private InputMethodManager mInputMethodManager;
    /**
     * Starts false, so the password begins masked; the eye icon flips it and passes it to
     * setShowPassword.
     */
    private boolean mIsShowPassword = false;
    /**
     * Static, so it keeps the largest login-button bottom seen by any instance; onSizeChange only
     * ever raises it.
     */
    static int buttonBottom;
    /**
     * Account to prefill: the login page config's user_name, or the saved account from preferences
     * when that is blank or only spaces.
     */
    private String mUid = "";
    private String mOrg = "";
    /**
     * Only matters when v_org is set; it decides whether mOrg is still sent with the login.
     */
    private boolean mUseOrgInVorgLogin = false;
    private String mVOrg = "";
    private long mOrgNodeId = -1;
    private boolean mShowPasswordSwitch = false;
    private String mPsw = "";
    private ImageView mIvShowPassword;
    /**
     * True until the user presses login or the back key; onPause shows the covered-screen warning
     * only while it stays true.
     */
    private boolean mNeedAlarm = true;

    //三方绑定信息
    String mOpenId;
    /**
     * Filled from the intent extras in onCreate and passed unchanged to bindThirdPlatformToUc;
     * each is null when its extra is absent or there are no extras.
     */
    String mAppId;
    String mSourcePlat;
    String mThirdAccessToken;
    String mExtraInfo;


    /**
     * Runs the checks in order (account rules, empty account, empty password, session, captcha),
     * stopping with a toast at the first one that fails, then logs in and binds.
     */
    View.OnClickListener loginListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Records the click for analytics before any check, so rejected attempts are counted
            // too.
            UcComponentUtils.sentDataAnalyticsEvent(UcThirdUserBindActivity.this, "uc_login_button_click", null);
            // The user is leaving on purpose, so a following onPause must not warn that the screen
            // was covered.
            mNeedAlarm = false;
            // Masks out the adjust bits and hides the keyboard only when the window's soft input
            // state is unspecified; other states leave the keyboard as the window declares.
            if (mInputMethodManager != null && (getWindow().getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE) == WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED) {
                View vw = getCurrentFocus();
                if (vw != null) {
                    IBinder token = vw.getWindowToken();
                    mInputMethodManager.hideSoftInputFromWindow(token, 0);
                }
            }

            // The account is trimmed; the password below is not, so spaces in it are kept.
            String account = mCetAccount.getText().toString().trim();

            // 判断用户名格式是否符合规范
            String accountMsg = accountCheck(account);
            // A non-empty message from the account-check handlers blocks the login; accountCheck
            // returns an empty string when no handler answers or it throws.
            if (!TextUtils.isEmpty(accountMsg)) {
                GlobalToast.showToast(UcThirdUserBindActivity.this, accountMsg, Toast.LENGTH_SHORT);
                return;
            }
            // This comes after the handler check, so a handler may report on an empty account
            // first.
            if (TextUtils.isEmpty(account)) {
                GlobalToast.showToast(UcThirdUserBindActivity.this, getString(R.string.uc_component_login_empty_name), Toast.LENGTH_SHORT);
                return;
            }

            String psw = etPsw.getText().toString();
            if (TextUtils.isEmpty(psw)) {
                GlobalToast.showToast(UcThirdUserBindActivity.this, getString(R.string.uc_component_login_empty_psw), Toast.LENGTH_SHORT);
                return;
            }

            // 显示登陆对话框
           showDialog();
            // 判断session是否过期
            if (mSessionResult == null) {
                // No session yet: fetch one with autoLogin true, and that task clicks the login
                // button again once the session is normal, re-entering this handler with
                // mSessionResult set. The dialog is closed here because the retried click shows
                // its own.
                refreshLoginSession(true);
                dismissDialog();
                return;
            }
            // Read even for a normal session and sent with the login either way.
            String identifyCode = mEdtIdentifyCode.getText().toString();
            // A session that is not normal needs a captcha, so an empty code stops the login here.
            if (!mSessionResult.isNormal() && TextUtils.isEmpty(identifyCode)) {
                GlobalToast.showToast(UcThirdUserBindActivity.this, getString(R.string.uc_component_input_identify_code), Toast.LENGTH_SHORT);
                dismissDialog();
                return;
            }
            // With a virtual org configured, org is sent blank unless use_orgname_in_vorg_login is
            // true. For example, v_org "x" with the flag false gives "", and an empty v_org gives
            // mOrg.
            String org = !TextUtils.isEmpty(mVOrg) && !mUseOrgInVorgLogin ? "" : mOrg;
            // Null until a captcha has been fetched; otherwise the tid of the last captcha shown.
            String captchaTid = (mCaptcha != null ? mCaptcha.getTId() : null);

            // The login runs first; the third-party binding below needs the resulting logged-in
            // user.
            UCManager.getInstance().login(account, psw, null, org, mSessionResult.getSessionId(),mSessionResult.getSessionKey(), identifyCode, captchaTid, new LoginCallback() {

                /**
                 * 当登录成功时回调
                 * @param user 回调获取用户信息
                 */
                @Override
                public void onSuccess(CurrentUser user) {
                    // Binds the open id, app id, platform, token and extra info to the account
                    // just logged in; the screen counts as done only when this also succeeds.
                    UCManager.getInstance().bindThirdPlatformToUc(mExtraInfo, mOpenId, mAppId, mSourcePlat, mThirdAccessToken, new LoginCallback() {
                                @Override
                                public void onSuccess(CurrentUser user) {
                                    dismissDialog();
                                    GlobalToast.showToast(UcThirdUserBindActivity.this, R.string.uc_component_third_account_bind_success, Toast.LENGTH_SHORT);
                                    // Remembers the account, then successLogin runs the
                                    // after-login steps and finishes the activity.
                                    UcComponentUtils.setLoginInfo(account);
                                    successLogin();
                                    EventAnalyzeUtil.sendLoginEvent(UcThirdUserBindActivity.this, null);
                                }

                                @Override
                                public void onCanceled() {
                                    dismissDialog();
                                    GlobalToast.showToast(UcThirdUserBindActivity.this, R.string.uc_component_third_account_bind_failure, Toast.LENGTH_SHORT);
                                    Logger.w(TAG, "third login canceled");
                                    // The login succeeded but the bind did not, so the session is
                                    // dropped to avoid leaving a logged-in account without the
                                    // binding.
                                    UCManager.getInstance().logoutForce();
                                }

                                @Override
                                public void onFailed(AccountException e) {
                                    dismissDialog();
                                    // Maps the error to a message, falling back to the generic
                                    // bind-failure text when no mapping is found.
                                    int messageId = UcErrorCodeUtil.getMessageId(e, R.string.uc_component_third_account_bind_failure);
                                    GlobalToast.showToast(UcThirdUserBindActivity.this, messageId, Toast.LENGTH_SHORT);
                                    // As with the cancel case, a failed bind logs the user out
                                    // again.
                                    UCManager.getInstance().logoutForce();
                                }
                            }
                    );
                }

                /**
                 * 当用户取消登录操作时回调.
                 */
                @Override
                public void onCanceled() {
                    // A cancelled login only closes the dialog; the session and captcha stay as
                    // they are.
                    dismissDialog();
                }

                /**
                 * 当登录失败时回调
                 */
                @Override
                public void onFailed(AccountException e) {
                    dismissDialog();
                    // An identify-code-required error fetches a new session, which turns on the
                    // captcha. Any other error refreshes the captcha, which itself falls back to a
                    // new session when the current one is normal. With no error info neither step
                    // runs.
                    if(e.getErrorInfo()!=null) {
                        if("UC/IDENTIFY_CODE_REQUIRED".equals(e.getErrorInfo().getCode())) {
                            refreshLoginSession();
                        } else {
                            refreshIdentifyCode();
                        }
                    }
                    // The error toast is shown in every failure case, after any refresh has been
                    // started.
                    GlobalToast.showToast(UcThirdUserBindActivity.this, UcComponentUtils.getErrorMessage(UcThirdUserBindActivity.this, e), Toast.LENGTH_SHORT);
                }
            });

        }

    };

    /**
     * Null until the first session fetch succeeds. Each successful fetch replaces it, and a failed
     * fetch leaves the old value in place.
     */
    SessionResult mSessionResult = null;

    /**
     * Last captcha fetched; only its tid is used, in the login call.
     */
    private Captcha mCaptcha = null;

    /**
     * At most one session fetch is active; refreshLoginSession cancels the previous task before
     * starting a new one.
     */
    private AsyncTask<Void, Void, SessionResult> mAsyncTask = null;
    private View mIdentifyCodeLayout;
    private EditText mEdtIdentifyCode;
    private ImageView mImgIdentifyCode;
    /**
     * At most one captcha fetch is active, on the same rule as the session task.
     */
    private AsyncTask mRefreshIdentifyCodeTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.i(TAG, "UcThirdUserBindActivity-------------------onCreate------------------------");
        Log.w("appPerformance", "  UcThirdUserBindActivity " + " onCreate ");
        //三方绑定信息
        Bundle bundle = getIntent().getExtras();
        // A missing bundle leaves all five binding fields null.
        if (bundle !=null){
            mOpenId = bundle.getString("open_id");
            mAppId = bundle.getString("app_id");
            mSourcePlat = bundle.getString("source_plat");
            mThirdAccessToken = bundle.getString("third_access_token");
            mExtraInfo = bundle.getString("extra_info");
        }
        // Touches no views, only config and preferences, so it can run before the layout exists.
        findComponents();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uc_component_activity_third_user_bind);
        setTitle(R.string.uc_component_account_binding);
        Log.w("appPerformance", "  end UcThirdUserBindActivity " + " setContentView ");
        initComponents();
        UcComponentUtils.useDataAnalytics(this);
        Log.w("appPerformance", "  end UcThirdUserBindActivity " + " onCreate ");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Warns with a long toast when the check finds this activity no longer in front, unless
        // mNeedAlarm was cleared by a login or back press.
        if (mNeedAlarm && !AntiHijackingUtil.checkActivity(getApplicationContext())) {
            Toast.makeText(getApplicationContext(), R.string.uc_component_login_activity_covered, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels both background tasks with cancel(true), so AsyncTask skips their onPostExecute.
        // Clears the typed account and password, then drops view references. The try block ensures
        // super.onDestroy still runs if any step throws.
        try {
            if (mRefreshIdentifyCodeTask != null) {
                mRefreshIdentifyCodeTask.cancel(true);
                mRefreshIdentifyCodeTask = null;
            }
            if (mAsyncTask != null) {
                // 终止异步任务执行
                mAsyncTask.cancel(true);
                mAsyncTask = null;
            }
            mBtnLogin = null;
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
            mRootLayout = null;
            mUid = null;
            mOrg = null;
            mInputMethodManager = null;
        } catch (Exception e) {
            Logger.w(TAG, "onDestroy:" + Log.getStackTraceString(e));
        }
        super.onDestroy();

    }

    /**
     * Reads only config and preferences into fields; mOrgNodeId falls back to -1 when org_node_id
     * is missing or not a number.
     */
    private void findComponents() {
        IConfigBean configBean = UcComponentUtils.getConfigBean();
        mOrg = configBean.getProperty("org", "");
        mVOrg = configBean.getProperty("v_org", "");
        mOrgNodeId = StringUtils.parseStringToLong(configBean.getProperty("org_node_id", ""), -1);
        mUseOrgInVorgLogin = configBean.getPropertyBool("use_orgname_in_vorg_login", false);
        mUid = UcComponentUtils.getLoginPageConfig().getProperty("user_name", "");
        mPsw = UcComponentUtils.getLoginPageConfig().getProperty("password", "");
        mShowPasswordSwitch = UcComponentUtils.getLoginPageConfig().getPropertyBool("show_password_switch", false);
        // The fallback to the remembered account applies only when the config gives no user_name
        // or one made only of spaces.
        if (mUid == null || TextUtils.isEmpty(mUid.trim())) {
            mUid = PreferencesConfig.getInstance(this).getAccount("");
        }
    }

    /**
     * Binds views, prefills the account and password, wires the captcha, clear and eye icons, and
     * applies config-driven hints and logo.
     */
    private void initComponents() {
        mBtnLogin = (Button) findViewById(R.id.btn_login);
        mBtnLogin.setOnClickListener(loginListener);

        mCetAccount = (EditText) findViewById(R.id.login_account);

        if (!TextUtils.isEmpty(mUid)) {
            mCetAccount.setText(mUid);
            // Moves the cursor to the end of the prefilled account.
            mCetAccount.setSelection(mCetAccount.getText().length());

        }
        etPsw = (EditText) findViewById(R.id.etPsw);
        // Prefills the password from config; the is_show_password check below may clear it again.
        etPsw.setText(mPsw);

        mVWLogo = findViewById(R.id.vw_login_img);
        mIvLogo = (ImageView) findViewById(R.id.login_img);
        mIvDeleteAccount = (ImageView) findViewById(R.id.delete_account);
        mIvDeletePsw = (ImageView) findViewById(R.id.delete_psw);
        mRootLayout = (CustomRelativeLayoutView) findViewById(R.id.root_layout);
        mRootLayout.setOnSizeChangedListener(this);
        mIvShowPassword = (ImageView) findViewById(R.id.iv_show_password);

        // 初始化验证码输入框
        mIdentifyCodeLayout = findViewById(R.id.identify_code_layout);
        mEdtIdentifyCode = (EditText) findViewById(R.id.edt_identify_code);
        mImgIdentifyCode = (ImageView) findViewById(R.id.img_identify_code);

        // Tapping the captcha image fetches a new captcha; the image is disabled while a fetch is
        // running.
        mImgIdentifyCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshIdentifyCode();
            }
        });

        mCetAccount.setTypeface(Typeface.DEFAULT);
        etPsw.setTypeface(Typeface.DEFAULT);

        applyPageProperties();
        setDeleteView();
        mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The extra defaults to true, so the configured password is cleared only when the caller
        // passes false.
        boolean isShowPassword = getIntent().getBooleanExtra("is_show_password", true);
        if (!isShowPassword) {
            etPsw.setText("");
        }
        // The eye icon is shown only when the page config enables show_password_switch; the
        // masking below applies in either case.
        mIvShowPassword.setVisibility(mShowPasswordSwitch ? View.VISIBLE : View.GONE);
        setShowPassword(mIsShowPassword);
        mIvShowPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsShowPassword = !mIsShowPassword;
                setShowPassword(mIsShowPassword);
            }
        });
    }

    /**
     * Stores the cursor range and restores it after the transformation method changes, so toggling
     * visibility keeps the cursor where it was. A null method shows plain text.
     */
    private void setShowPassword(boolean showPasswrd) {
        mIvShowPassword.setSelected(showPasswrd);
        int start = etPsw.getSelectionStart();
        int end = etPsw.getSelectionEnd();
        etPsw.setTransformationMethod(showPasswrd ? null : new PasswordTransformationMethod());
        etPsw.setSelection(start, end);
    }

    /*
     * 帐号字符串判断
     */
    private String accountCheck(String account) {
        try {
            MapScriptable data = new MapScriptable();
            data.put("account", account);
            MapScriptable[] results = AppFactory.instance().triggerEventSync(UcThirdUserBindActivity.this, "uc_component_account_check", data);
            if (results != null && results.length > 0) {
                String errorMsg = "";
                for (MapScriptable map : results) {
                    boolean result = getMapBoolean(map, "result", true);
                    if (!result) {
                        String s = getMapStr(map, "message", "");
                        if (!TextUtils.isEmpty(s)) {
                            if (!TextUtils.isEmpty(errorMsg)) {
                                errorMsg += "\r\n";
                            }
                            errorMsg += s;
                        }

                    }
                }
                return errorMsg;
            }
        } catch (Exception ex) {
            Logger.e(TAG, "accountCheck:" + ex.getMessage());
        }
        return "";
    }

    /**
     * The value is turned into text with String.valueOf; a missing key or null value gives def.
     */
    private static String getMapStr(Map data, Object key, String def) {
        Object val = getMapValue(data, key, def);
        if (val != null) {
            return String.valueOf(val);
        } else {
            return def;
        }
    }

    /**
     * The default goes through the same string parse, so a missing key gives def. Any stored value
     * other than "true" in any case, such as "no" or "1", parses to false.
     */
    private static boolean getMapBoolean(Map data, Object key, boolean def) {
        return Boolean.parseBoolean(getMapStr(data, key, String.valueOf(def)));
    }


    /**
     * A null map, a missing key or a null stored value all give def.
     */
    private static Object getMapValue(Map data, Object key, Object def) {
        Object val = def;
        if (data != null && data.containsKey(key)) {
            val = data.get(key);
            if (val == null) {
                val = def;
            }
        }
        return val;
    }

    /**
     * finish runs only when afterLogin calls back, so the screen stays open until those steps
     * report done.
     */
    private void successLogin() {
        // 登录后的一系列操作
        UcComponentUtils.afterLogin(this, new OnAfterLoginListener() {
            @Override
            public void onAfterLogin(Context context) {
                finish();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Applies the optional account and password hints and the logo from the page config. When a
     * remembered uid is positive, it then loads the round avatar over the logo and sets the avatar
     * background.
     */
    private void applyPageProperties() {
        String hint = UcComponentUtils.getLoginPageConfig().getProperty("account_hint", "");
        if (!TextUtils.isEmpty(hint)) {
            mCetAccount.setHint(hint);
        }

        hint = UcComponentUtils.getLoginPageConfig().getProperty("psw_hint", "");
        if (!TextUtils.isEmpty(hint)) {
            etPsw.setHint(hint);
        }

        String imgUrl = UcComponentUtils.getLoginPageConfig().getProperty("logo", "");
        if (!TextUtils.isEmpty(imgUrl)) {
            replaceLogo(imgUrl);
        }

        long uid = PreferencesConfig.getInstance(this).getUId();
        if (uid > 0) {
            // Builds the avatar URL for the remembered uid at size 640; that image skips the disk
            // cache.
            String url = CsManager.getRealAvatar(uid, "", 640);
            CsImageLoader.getInstance().displayImage(url, mIvLogo,
                    new CsDisplayImageOptions.Builder().cacheOnDisk(false).displayer(new CircleBitmapDisplayer()).build(), null);
            mVWLogo.setBackgroundResource(R.drawable.skin_uc_component_bg_avatar);
        }
    }

    /**
     * Resolves the configured logo to a drawable id; an id of 0 or less leaves the default logo
     * and background untouched.
     */
    private void replaceLogo(String drawable) {
        int resId = ProtocolUtils.getDrawableId(this, drawable);
        if (resId > 0) {
            mIvLogo.setImageResource(resId);
            mVWLogo.setBackgroundResource(0);
        }
    }

    /**
     * Sets the clear icons from the current text and focus, then keeps them updated on text edits
     * and focus changes. Text edits show an icon whenever its field is non-empty, whatever the
     * focus.
     */
    private void setDeleteView() {
        if (!TextUtils.isEmpty(mCetAccount.getText().toString()) && mCetAccount.isFocused()) {// 按钮显示的判断
            mIvDeleteAccount.setVisibility(View.VISIBLE);
        } else {
            mIvDeleteAccount.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(etPsw.getText().toString()) && etPsw.isFocused()) {// 按钮显示的判断
            mIvDeletePsw.setVisibility(View.VISIBLE);
        } else {
            mIvDeletePsw.setVisibility(View.INVISIBLE);
        }

        mCetAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (TextUtils.isEmpty(s)) {
                    mIvDeleteAccount.setVisibility(View.INVISIBLE);
                } else {
                    mIvDeleteAccount.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (TextUtils.isEmpty(s)) {
                    mIvDeletePsw.setVisibility(View.INVISIBLE);
                } else {
                    mIvDeletePsw.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mCetAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (v == mCetAccount && hasFocus && !TextUtils.isEmpty(mCetAccount.getText().toString())) {// 按钮显示的判断
                    mIvDeleteAccount.setVisibility(View.VISIBLE);
                } else {
                    mIvDeleteAccount.setVisibility(View.INVISIBLE);
                }
            }
        });

        etPsw.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (v == etPsw && hasFocus && !TextUtils.isEmpty(etPsw.getText().toString())) {// 按钮显示的判断
                    mIvDeletePsw.setVisibility(View.VISIBLE);
                } else {
                    mIvDeletePsw.setVisibility(View.INVISIBLE);
                }
            }
        });

        mIvDeleteAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCetAccount.setText("");
                // Also blanks the saved account, so the preference fallback in findComponents
                // finds nothing next time.
                PreferencesConfig.getInstance(UcThirdUserBindActivity.this).setAccount("");
            }
        });

        mIvDeletePsw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etPsw.setText("");
            }
        });
    }

    @Override
    public void onSizeChange(boolean paramBoolean, int paramInt) {
        // Hides the logo when paramBoolean is true and the button bottom plus paramInt reaches the
        // layout's screenHeight. For example, 1500 + 600 >= 2000 hides it, while 1500 + 400 shows
        // it.
        buttonBottom = Math.max(buttonBottom, mBtnLogin.getBottom());
        if (paramBoolean && buttonBottom + paramInt >= mRootLayout.screenHeight) {
            mVWLogo.setVisibility(View.GONE);
        } else {
            mVWLogo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d(TAG, "onActivityResult, requestCode = " + requestCode + ", resultCode = " + resultCode
                + ", data is null : " + (data == null));
    }

    /**
     * Fetches a session on the network executor; a ResourceException gives null. On success it
     * stores the session, clears the captcha input, and either shows the captcha row and fetches a
     * captcha, or hides the row and, when autoLogin is set, clicks login. A null result only shows
     * a network toast.
     */
    private void refreshLoginSession(final boolean autoLogin) {
        if (mAsyncTask != null) {
            mAsyncTask.cancel(true);
        }
        mAsyncTask = new AsyncTask<Void, Void, SessionResult>() {
            @Override
            protected SessionResult doInBackground(Void... Void) {
                try {
                    return UCManager.getInstance().getSession(1);
                } catch (ResourceException e) {
                    // 如果发生异常，返回null
                    Logger.w(TAG, "" + e.getMessage());
                }
                return null;
            }

            @Override
            protected void onPostExecute(final SessionResult result) {
                // 在执行doInBackground()任务之后调用
                if (result != null) {
                    mSessionResult = result;
                    mEdtIdentifyCode.setText("");
                    if (!result.isNormal()) {
                        mIdentifyCodeLayout.setVisibility(View.VISIBLE);
                        // 更新验证码
                        refreshIdentifyCode();
                    } else {
                        mIdentifyCodeLayout.setVisibility(View.GONE);
                        // 登录会话正常，跳转到账号密码登录
                        if (autoLogin && mBtnLogin != null) {
                            // The null check matters because onDestroy clears mBtnLogin while this
                            // task may still finish.
                            mBtnLogin.performClick();
                        }
                    }
                } else {
                    // session没有获取到
                    GlobalToast.showToast(UcThirdUserBindActivity.this, getString(R.string.uc_component_network_unavailable), Toast.LENGTH_SHORT);
                }
            }
        };
        // Runs on the shared network executor rather than AsyncTask's default serial executor.
        mAsyncTask.executeOnExecutor(ExecutorsHelper.instance().getNetworkExecutor());
    }

    /**
     * Used after login errors and by refreshIdentifyCode; never clicks login by itself.
     */
    private void refreshLoginSession() {
        refreshLoginSession(false);
    }

    /**
     * Fetches a captcha only while the current session is abnormal; with no session or a normal
     * one it fetches a new session instead. The image stays disabled from start until loading ends
     * in any way, which stops overlapping taps.
     */
    private void refreshIdentifyCode() {
        if (mSessionResult != null && !mSessionResult.isNormal()) {
            if (mRefreshIdentifyCodeTask != null) {
                mRefreshIdentifyCodeTask.cancel(true);
            }
            mRefreshIdentifyCodeTask = new AsyncTask<Void, Void, Captcha>() {

                protected void onPreExecute() {
                    super.onPreExecute();
                    mImgIdentifyCode.setEnabled(false);
                }

                @Override
                protected Captcha doInBackground(Void... voids) {
                    Captcha captcha = null;
                    try {
                        captcha = UCManager.getInstance().getCaptcha(UcComponentUtils.getCaptchaAppId());
                        // Drops any disk-cached image for this URL so the newly issued captcha is
                        // downloaded instead of a stored one.
                        DiskCacheUtils.removeFromCache(captcha.getUrl(), ImageLoader.getInstance().getDiskCache());
                    } catch (ResourceException e) {
                        Logger.w(TAG, "refreshIdentifyCode" + e.getMessage());
                    }
                    return captcha;
                }

                @Override
                protected void onPostExecute(Captcha captcha) {
                    super.onPostExecute(captcha);
                    if (captcha != null) {
                        // Stored as soon as the captcha arrives, before its image loads, so the
                        // next login sends this tid.
                        mCaptcha = captcha;
                        String imgUrl = captcha.getUrl();
                        // Shows the refresh icon when the URL is empty or loading fails, so the
                        // user still has something to tap for a retry.
                        DisplayImageOptions options = new DisplayImageOptions.Builder()
                                .showImageForEmptyUri(R.drawable.general_top_icon_refresh)
                                .showImageOnFail(R.drawable.general_top_icon_refresh)
                                .cacheOnDisk(true)
                                .cacheInMemory(false)
                                .bitmapConfig(Bitmap.Config.RGB_565)
                                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                                .build();

                        ImageLoader.getInstance().displayImage(
                                imgUrl, mImgIdentifyCode, options,
                                new ImageLoadingListener() {
                                    @Override
                                    public void onLoadingStarted(String s, View view) {

                                    }

                                    @Override
                                    public void onLoadingFailed(String s, View view, FailReason failReason) {
                                        mImgIdentifyCode.setEnabled(true);
                                    }

                                    @Override
                                    public void onLoadingComplete(
                                            String s,
                                            View view,
                                            Bitmap loadedImage) {
                                        mImgIdentifyCode.setEnabled(true);
                                        // A new image makes any code already typed stale, so the
                                        // input is cleared.
                                        mEdtIdentifyCode.setText("");
                                    }

                                    @Override
                                    public void onLoadingCancelled(String s, View view) {
                                        mImgIdentifyCode.setEnabled(true);
                                    }

                                    @Override
                                    public void onLoadingProgress(long l, long l1) {

                                    }
                                });
                    } else {
                        // The fetch failed, so the image is enabled again for a manual retry.
                        mImgIdentifyCode.setEnabled(true);
                    }
                }
            };
            mRefreshIdentifyCodeTask.executeOnExecutor(ExecutorsHelper.instance().getNetworkExecutor());

        } else {
            refreshLoginSession();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back key-down clears mNeedAlarm; repeats from a held key leave it
        // unchanged.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            mNeedAlarm = false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour with a confirmation dialog, so back never closes the
        // screen directly. Yes finishes with RESULT_CANCELED; No or cancelling the dialog only
        // closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.uc_component_do_you_want_to_continue);

        builder.setPositiveButton(R.string.uc_component_yes,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        setResult(Activity.RESULT_CANCELED);
                        finish();
                    }
                });
        builder.setNegativeButton(R.string.uc_component_cancel,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
