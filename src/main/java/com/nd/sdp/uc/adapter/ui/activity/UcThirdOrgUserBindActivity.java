/*
 * Screen that links a third-party platform identity to an organisation account. The user enters an
 * account and password; the code logs in against the org, then binds the identity that arrived in
 * the launching intent's extras. A login tap validates the input and fetches a login session first
 * if none is held yet. It then runs a LoginTask on the network executor. A RefreshSessionTask
 * supplies the SessionResult that decides whether an identify code must be entered. Both tasks
 * hold the activity only weakly and write back into its fields on the main thread. On success a
 * chain of login interceptors runs before the activity finishes; on a failure after login, the
 * current user is forced out.
 */
package com.nd.sdp.uc.adapter.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.sdp.android.common.ui.avatar.urlfactory.AccountAvatarUrlFactory;
import com.nd.sdp.android.common.ui.avatar.urlfactory.UrlFactory;
import com.nd.sdp.android.common.ui.avatar.urlfactory.UserAvatarUrlFactory;
import com.nd.sdp.uc.adapter.R;
import com.nd.sdp.uc.adapter.auth.OrgUtil;
import com.nd.sdp.uc.adapter.impl.SaveLoginInfoInterceptor;
import com.nd.sdp.uc.adapter.impl.SendAnalyzeLoginEventInterceptor;
import com.nd.sdp.uc.adapter.interceptor.Interceptor;
import com.nd.sdp.uc.adapter.interceptor.InterceptorCallback;
import com.nd.sdp.uc.adapter.interceptor.InterceptorParam;
import com.nd.sdp.uc.adapter.interceptor.InterceptorServiceImpl;
import com.nd.sdp.uc.adapter.ui.GlobalToast;
import com.nd.sdp.uc.adapter.ui.view.CustomRelativeLayoutView;
import com.nd.sdp.uc.adapter.ui.view.InputIdentifyCodeView;
import com.nd.sdp.uc.adapter.utils.OnAfterLoginListener;
import com.nd.sdp.uc.adapter.utils.PreferencesConfig;
import com.nd.sdp.uc.adapter.utils.UcComponentUtils;
import com.nd.sdp.uc.adapter.utils.UcErrorCodeUtil;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.model.SessionResult;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements OnSizeChangedListener so the root layout can report keyboard show and hide, letting
 * the logo be hidden when space runs short.
 */
public class UcThirdOrgUserBindActivity extends UcBaseActivity implements CustomRelativeLayoutView.OnSizeChangedListener {

    /**
     * Third-party identity read from the launching intent in onCreate. The first four are copied
     * into the bind request built by the login button, and all stay null when the intent has no
     * extras.
     */
    String mOpenId;
    String mAppId;
    String mSourcePlat;
    String mThirdAccessToken;
    String mExtraInfo;
    private static final String TAG = "UcThirdUserBindActivity";

    private EditText mCetAccount;
    private EditText etPsw;
    private Button mBtnLogin;
    private ImageView mIvLogo, mIvDeleteAccount, mIvDeletePsw;
    private CustomRelativeLayoutView mRootLayout;
    private View mIdentifyCodeLayout;
    private AsyncTask mRefreshLoginSessionTask;
    private InputIdentifyCodeView mEdtIdentifyCode;
    private View mVWLogo;
    /**
     * Set to true by LoginTask when the server answers with an identify-code error. Nothing in
     * this class sets it back, so once set the code stays required for the life of this activity.
     */
    private boolean mNeedIdentifyCode;
    /**
     * Static, so the largest login-button bottom seen is kept across calls and across instances of
     * this activity; onSizeChange only ever raises it.
     */
    static int buttonBottom;
    private ImageView mIvShowPassword;
    private boolean mIsShowPassword = false;
    private InputMethodManager mInputMethodManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger.i(TAG, "UcThirdUserBindActivity-------------------onCreate------------------------");
        Log.w("appPerformance", "  UcThirdUserBindActivity  onCreate ");
        // Extras may be absent; then every third-party field stays null and is later put into the
        // bind parameter map as a null value.
        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mOpenId = bundle.getString("open_id");
            mAppId = bundle.getString("app_id");
            mSourcePlat = bundle.getString("source_plat");
            mThirdAccessToken = bundle.getString("third_access_token");
            mExtraInfo = bundle.getString("extra_info");
        }
        // Runs before super.onCreate and setContentView. It only reads configuration and
        // preferences and touches no views, so this order works.
        findComponents();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uc_component_activity_third_org_user_bind);
        setTitle(R.string.uc_component_account_binding);
        Log.w("appPerformance", "  end UcThirdUserBindActivity  setContentView ");
        // Needs the layout set just above, since it looks up every view by id.
        initComponents();
        UcComponentUtils.useDataAnalytics(UcThirdOrgUserBindActivity.this);
        Log.w("appPerformance", "  end UcThirdUserBindActivity  onCreate ");
    }

    @Override
    protected void onDestroy() {
        // Everything sits in one try, so a failure while clearing views is only logged and
        // super.onDestroy still runs.
        try {
            // Cancels the pending login and session tasks. A cancelled AsyncTask skips
            // onPostExecute, so neither writes back into this destroyed screen.
            if (mLoginTask != null) {
                mLoginTask.cancel(true);
                mLoginTask = null;
            }
            if (mRefreshLoginSessionTask != null) {
                mRefreshLoginSessionTask.cancel(true);
                mRefreshLoginSessionTask = null;
            }
            mBtnLogin = null;
            // Clears the typed account and password before dropping the field references.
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
     * Login-button handler. RefreshSessionTask also triggers it through performClick once a
     * session has arrived.
     */
    View.OnClickListener loginListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            UcComponentUtils.sentDataAnalyticsEvent(UcThirdOrgUserBindActivity.this, "uc_login_button_click", null);

            // Hides the keyboard only when the window's soft-input mode is unspecified and some
            // view holds focus.
            if (mInputMethodManager != null && getWindow().getAttributes().softInputMode ==
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED) {
                if (getCurrentFocus() != null)
                    mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
            String account = mCetAccount.getText().toString().trim();

            // Event-based validation runs first; any message it returns stops the login and is
            // shown as a toast. An empty account passes it only if no handler objects, and is then
            // caught by the empty check below.
            String accountCheckMsg = accountCheck(account);
            if (!TextUtils.isEmpty(accountCheckMsg)) {
                GlobalToast.showToast(UcThirdOrgUserBindActivity.this, accountCheckMsg, Toast.LENGTH_SHORT);
                return;
            }
            if (TextUtils.isEmpty(account)) {
                GlobalToast.showToast(UcThirdOrgUserBindActivity.this, getString(R.string.uc_component_login_empty_name), Toast.LENGTH_SHORT);
                return;
            }
            String password = etPsw.getText().toString();
            if (TextUtils.isEmpty(password)) {
                GlobalToast.showToast(UcThirdOrgUserBindActivity.this, getString(R.string.uc_component_login_empty_psw), Toast.LENGTH_SHORT);
                return;
            }
            // The progress dialog is shown before the session check, and each early return after
            // this point dismisses it again; after the task starts, LoginTask dismisses it.
            showDialog();
            // First tap with no session yet: fetch one with tryLogin set and stop here. Example:
            // tap, mSessionResult null, RefreshSessionTask(true), session comes back normal,
            // performClick, and the second pass reaches LoginTask.
            if (mSessionResult == null) {
                refreshLoginSession(true);
                dismissDialog();
                return;
            }
            final String identifyCode = mEdtIdentifyCode.getCode();
            // An abnormal session means an identify code is expected, so an empty code is rejected
            // here before any network call.
            if (!mSessionResult.isNormal() && TextUtils.isEmpty(identifyCode)) {
                GlobalToast.showToast(UcThirdOrgUserBindActivity.this, getString(R.string.uc_component_input_identify_code), Toast.LENGTH_SHORT);
                dismissDialog();
                return;
            }
            // With a virtual org configured, the real org name is sent only when
            // use_orgname_in_vorg_login is on. Example: v_org set and flag false gives org ""; an
            // empty v_org keeps mOrg.
            String org = mOrg;
            if (!TextUtils.isEmpty(mVOrg) && !mUseOrgInVorgLogin) {
                org = "";
            }
            // A login still in flight is cancelled before the new task replaces it in mLoginTask.
            if (null != mLoginTask) {
                mLoginTask.cancel(true);
            }
            // These keys are the ones LoginTask reads back when it calls bindThirdAccount.
            Map<String, String> thirdLoginParmas = new HashMap<String, String>();
            thirdLoginParmas.put("third_plat_app_id", mAppId);
            thirdLoginParmas.put("open_id", mOpenId);
            thirdLoginParmas.put("third_plat_type", mSourcePlat);
            thirdLoginParmas.put("third_access_token", mThirdAccessToken);

            mLoginTask = new LoginTask(account, password, org, identifyCode, thirdLoginParmas, UcThirdOrgUserBindActivity.this);
            mLoginTask.executeOnExecutor(ExecutorsHelper.instance().getNetworkExecutor());
        }
    };
    /**
     * Read from the login-page config in findComponents; it decides whether the show-password
     * toggle is visible.
     */
    private boolean mShowPasswordSwitch = false;

    /**
     * Loads org settings from the component config and prefilled credentials from the login-page
     * config. The account falls back to the last saved one in preferences when user_name is
     * missing or only blanks. mOrgNodeId becomes -1 when org_node_id does not parse.
     */
    private void findComponents() {
        IConfigBean ucConfig = UcComponentUtils.getConfigBean();
        mOrg = ucConfig.getProperty("org", "");
        mVOrg = ucConfig.getProperty("v_org", "");
        mOrgNodeId = StringUtils.parseStringToLong(ucConfig.getProperty("org_node_id", ""), -1L);
        mUseOrgInVorgLogin = ucConfig.getPropertyBool("use_orgname_in_vorg_login", false);
        mUid = UcComponentUtils.getLoginPageConfig().getProperty("user_name", "");
        mPsw = UcComponentUtils.getLoginPageConfig().getProperty("password", "");
        mShowPasswordSwitch = UcComponentUtils.getLoginPageConfig().getPropertyBool("show_password_switch", false);
        if (mUid == null || TextUtils.isEmpty(mUid.trim())) {
            mUid = PreferencesConfig.getInstance(this).getAccount("");
        }
    }

    /**
     * Binds the views, prefills the account with the cursor at its end, and wires the login
     * button, the clear icons and the password toggle.
     */
    private void initComponents() {
        mBtnLogin = (Button) findViewById(R.id.btn_login);
        mCetAccount = (EditText) findViewById(R.id.login_account);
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
        mRootLayout = (CustomRelativeLayoutView) findViewById(R.id.root_layout);
        mRootLayout.setOnSizeChangedListener(this);
        mIvShowPassword = (ImageView) findViewById(R.id.iv_show_password);
        mIdentifyCodeLayout = findViewById(R.id.identify_code_layout);
        mEdtIdentifyCode = (InputIdentifyCodeView) findViewById(R.id.vw_identify_code);

        mBtnLogin.setOnClickListener(loginListener);
        mCetAccount.setTypeface(Typeface.DEFAULT);
        etPsw.setTypeface(Typeface.DEFAULT);
        applyPageProperties();
        setDeleteView();
        mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The intent can suppress the configured password. When is_show_password is false the
        // prefilled value is wiped; when the extra is absent it defaults to true and the value
        // stays.
        if (!getIntent().getBooleanExtra("is_show_password", true)) {
            etPsw.setText("");
        }
        mIvShowPassword.setVisibility(mShowPasswordSwitch ? View.VISIBLE : View.GONE);
        // Applies the starting masked state, since mIsShowPassword starts false, even when the
        // toggle icon is hidden.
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
     * Switches between masked and plain text; a null transformation shows plain text. The
     * selection is saved before the change and restored after it, so the cursor keeps its place.
     */
    private void setShowPassword(boolean isShowPassword) {
        mIvShowPassword.setSelected(isShowPassword);
        int selectionStart = etPsw.getSelectionStart();
        int selectionEnd = etPsw.getSelectionEnd();
        etPsw.setTransformationMethod(isShowPassword ? null : new PasswordTransformationMethod());
        etPsw.setSelection(selectionStart, selectionEnd);
    }

    /**
     * Asks any listeners of the uc_component_account_check event to validate the account
     * synchronously. Each result whose result entry is not true and that carries a message adds
     * that message, joined by CRLF. Example: two rejections with messages A and B give A, CRLF, B.
     * A rejection without a message adds nothing. An exception is logged and yields an empty
     * string, so the login goes on.
     */
    private String accountCheck(String account) {
        String err = "";
        try {
            MapScriptable param = new MapScriptable();
            param.put("account", account);

            MapScriptable[] result = AppFactory.instance().triggerEventSync(
                    this,
                    "uc_component_account_check",
                    param);
            if (null != result) {
                for (MapScriptable value : result) {
                    boolean valid = getMapBoolean(value, "result", true);
                    if (!valid) {
                        String msg = getMapStr(value, "message", "");
                        if (!TextUtils.isEmpty(msg)) {
                            if (!TextUtils.isEmpty(err)) {
                                err += "\r\n";
                            }
                            err += msg;
                        }
                    }
                }
            }

        } catch (Exception e) {
            Logger.e(TAG, "accountCheck:" + e.getMessage());
        }
        return err;
    }


    /**
     * Returns defValue when the map is null, lacks the key or maps it to null; otherwise returns
     * the value's string form.
     */
    private static String getMapStr(Map map, Object key, String defValue) {
        Object value = getMapValue(map, key, defValue);
        return value == null ? defValue : String.valueOf(value);
    }


    /**
     * Parses with Boolean.parseBoolean, so only a case-insensitive "true" counts. Example: a
     * missing key gives "true" and so true; "yes" or "1" gives false.
     */
    private static boolean getMapBoolean(Map map, Object key, boolean defValue) {
        return Boolean.parseBoolean(getMapStr(map, key, String.valueOf(defValue)));
    }


    /**
     * Falls back to defValue for a null map, a missing key or a null stored value.
     */
    private static Object getMapValue(Map map, Object key, Object defValue) {
        Object val = defValue;
        if (null != map) {
            if (map.containsKey(key)) {
                Object getVal = map.get(key);
                if (getVal != null) {
                    val = getVal;
                }
            }
        }
        return val;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Overrides the field hints only with non-empty configured values, then loads the logo.
     */
    private void applyPageProperties() {
        String accountHint = UcComponentUtils.getLoginPageConfig().getProperty("account_hint", "");
        if (!TextUtils.isEmpty(accountHint)) {
            mCetAccount.setHint(accountHint);
        }

        String pswHint = UcComponentUtils.getLoginPageConfig().getProperty("psw_hint", "");
        if (!TextUtils.isEmpty(pswHint)) {
            etPsw.setHint(pswHint);
        }

        showLogo();
    }

    /**
     * Sets the initial visibility of the two clear icons and installs listeners that keep them in
     * step with text and focus. Text changes alone show an icon whenever its field has text. Focus
     * changes also require focus, and losing focus hides the icon as GONE rather than INVISIBLE.
     */
    private void setDeleteView() {
        if (TextUtils.isEmpty(mCetAccount.getText().toString()) || !mCetAccount.isFocused()) {
            mIvDeleteAccount.setVisibility(View.INVISIBLE);
        } else {
            mIvDeleteAccount.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(etPsw.getText().toString()) || !etPsw.isFocused()) {
            mIvDeletePsw.setVisibility(View.INVISIBLE);
        } else {
            mIvDeletePsw.setVisibility(View.VISIBLE);
        }
        mCetAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s))
                    mIvDeleteAccount.setVisibility(View.INVISIBLE);
                else {
                    mIvDeleteAccount.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etPsw.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    mIvDeletePsw.setVisibility(View.INVISIBLE);
                } else {
                    mIvDeletePsw.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mCetAccount.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (v == mCetAccount && mIvDeleteAccount != null) {
                    mIvDeleteAccount.setVisibility(
                            hasFocus && !TextUtils.isEmpty(mCetAccount.getText().toString()) ? View.VISIBLE : View.GONE);
                }
            }
        });

        etPsw.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (v == etPsw && mIvDeletePsw != null) {
                    mIvDeletePsw.setVisibility(
                            hasFocus && !TextUtils.isEmpty(etPsw.getText().toString()) ? View.VISIBLE : View.GONE
                    );
                }
            }
        });

        // Clearing the account also wipes the account saved in preferences, so findComponents will
        // not prefill it next time.
        mIvDeleteAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCetAccount.setText("");
                PreferencesConfig.getInstance(UcThirdOrgUserBindActivity.this).setAccount("");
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
    public void onSizeChange(boolean show, int keyboard) {
        // hide the logo when the keyboard would cover the login button
        buttonBottom = Math.max(buttonBottom, mBtnLogin.getBottom());
        // Example: button bottom 900 and keyboard 700 against screenHeight 1500 give 1600 >= 1500,
        // so the logo hides. It reappears once the keyboard is hidden or the sum falls below the
        // screen height.
        if (show && (buttonBottom + keyboard) >= mRootLayout.screenHeight) {
            mVWLogo.setVisibility(View.GONE);
        } else {
            mVWLogo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d(TAG, "onActivityResult, requestCode = " + requestCode + ", resultCode = " +
                resultCode + ", data is null : " + (data == null));
    }

    /**
     * @param needLogin 是否要执行登录操作
     */
    private void refreshLoginSession(boolean needLogin) {
        // Only one session fetch is kept; an earlier one is cancelled and replaced by the new
        // task.
        if (mRefreshLoginSessionTask != null) {
            mRefreshLoginSessionTask.cancel(true);
        }
        // executeOnExecutor returns the task itself, which is stored so onDestroy and later calls
        // can cancel it.
        mRefreshLoginSessionTask = new RefreshSessionTask(this, needLogin).executeOnExecutor(ExecutorsHelper.instance().getNetworkExecutor());
    }

    /**
     * Fetches a session without pressing the login button again afterwards.
     */
    private void refreshLoginSession() {
        refreshLoginSession(false);
    }

    /**
     * When the session demands a code, or the server has asked for one, only the code view is
     * reloaded. Otherwise a fresh session is fetched, and that can in turn show the code field.
     */
    private void refreshIdentifyCode() {
        if (mSessionResult != null && (!mSessionResult.isNormal() || mNeedIdentifyCode)) {
            mEdtIdentifyCode.refresh();
        } else {
            refreshLoginSession();
        }
    }

    /**
     * Back asks for confirmation. Yes returns RESULT_CANCELED and finishes; Cancel or dismissing
     * the dialog keeps the screen open.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(UcThirdOrgUserBindActivity.this);
        builder.setMessage(R.string.uc_component_do_you_want_to_continue);
        builder.setPositiveButton(R.string.uc_component_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        builder.setNegativeButton(R.string.uc_component_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Runs the login and then the third-party bind off the main thread. It returns null on success
     * or the caught exception, and onPostExecute branches on that.
     */
    private static class LoginTask extends AsyncTask<Object, Void, Object> {

        /**
         * Weak, so a task that outlives the activity does not keep it alive; onPostExecute does
         * nothing once the activity is gone.
         */
        private WeakReference<UcThirdOrgUserBindActivity> activityWeakReference;
        private String loginName;
        private String password;
        private String orgName;
        private String identifyCode;
        private Map<String, String> thirdLoginParams;


        public LoginTask(String loginName, String password, String orgName, String identifyCode, Map<String, String> thirdLoginParmas, UcThirdOrgUserBindActivity activity) {
            this.loginName = loginName;
            this.password = password;
            this.orgName = orgName;
            this.identifyCode = identifyCode;
            this.thirdLoginParams = thirdLoginParmas;
            this.activityWeakReference = new WeakReference<UcThirdOrgUserBindActivity>(activity);
        }

        @Override
        protected Object doInBackground(Object... params) {
            try {
                // login
                Map<String, Object> extraParams = null;
                // Builds the org-qualified account from the typed name and org, and starts the
                // extras map from it with null passed in. The map is then tagged as an org
                // account.
                String accountName  = OrgUtil.getOrgCode(loginName, orgName);
                extraParams = OrgUtil.addOrgLoginInfo(extraParams, accountName,false);
                extraParams.put("account_type", "org");
                NdUc.getIAuthenticationManager().login(
                        OrgUtil.getLoginName(loginName),
                        password,
                        identifyCode,
                        extraParams);
                // Reached only if login did not throw, so a bind failure leaves a logged-in user
                // behind. onPostExecute detects that through getCurrentUser and forces a logout.
                NdUc.getIAuthenticationManager().getOrgUser().bindThirdAccount(thirdLoginParams.get("open_id"), thirdLoginParams.get("third_plat_app_id"),
                        thirdLoginParams.get("third_plat_type"), thirdLoginParams.get("third_access_token"));
                return null;
            } catch (Exception e) {
                return e;
            }
        }

        @Override
        protected void onPostExecute(Object o) {
            super.onPostExecute(o);
            final UcThirdOrgUserBindActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.dismissDialog();
                // Success: run the interceptor chain for the logged-in account before reporting
                // the bind.
                if (o == null) {
                    InterceptorParam param = new InterceptorParam().with(new Bundle())
                            .withContext(activity)
                            .withString("account", loginName);
                    InterceptorCallback callback = new InterceptorCallback() {
                        // Chain completed: the success toast is posted to the UI thread, and the
                        // activity finishes once the post-login steps call back.
                        @Override
                        public void onContinue(InterceptorParam postcard) {
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    GlobalToast.showToast(activity, R.string.uc_component_third_account_bind_success, Toast.LENGTH_SHORT);
                                }
                            });
                            UcComponentUtils.afterLogin(activity, new OnAfterLoginListener() {
                                @Override
                                public void onAfterLogin(Context context) {
                                    activity.finish();
                                }
                            });
                            return;
                        }

                        // An interceptor stopped the chain. The bind itself went through, but the
                        // user is shown a login failure.
                        @Override
                        public void onInterrupt(Throwable exception) {
                            GlobalToast.showToast(activity, R.string.uc_component_login_fail_chs, Toast.LENGTH_SHORT);
                            return;
                        }
                    };
                    // Interceptors run in list order: saving login info first, then the analytics
                    // event.
                    List<Interceptor> interceptors = new ArrayList<Interceptor>();
                    interceptors.add(new SaveLoginInfoInterceptor());
                    interceptors.add(new SendAnalyzeLoginEventInterceptor());
                    InterceptorServiceImpl interceptorService = new InterceptorServiceImpl(interceptors);
                    interceptorService.doInterceptions(param, callback);
                } else {
                    // SDK errors carry a code. Identify-code errors mark the code as required and
                    // refetch the session, which then shows the code field; any other code goes
                    // through refreshIdentifyCode.
                    if (o instanceof NdUcSdkException) {
                        String errorCode = ((NdUcSdkException) o).getErrorCode();
                        if ("UC/IDENTIFY_CODE_REQUIRED".equals(errorCode) || "UC/INVALID_IDENTIFY_CODE".equals(errorCode)) {
                            activity.mNeedIdentifyCode = true;
                            activity.refreshLoginSession();
                        } else {
                            activity.refreshIdentifyCode();
                        }
                        // Login may have succeeded before the bind failed; if a current user
                        // exists, it is logged out.
                        if (UCManager.getInstance().getCurrentUser() != null) {
                            UCManager.getInstance().logoutForce();
                        }
                        // The toast text is looked up from the error code, defaulting to the
                        // generic bind-failure message.
                        GlobalToast.showToast(activity, UcErrorCodeUtil.getMessageId(errorCode, R.string.uc_component_third_account_bind_failure), Toast.LENGTH_SHORT);
                    } else {
                        // Other exceptions: a current user means login passed and the bind failed,
                        // so that failure is reported and the user logged out. Otherwise the login
                        // itself failed.
                        if (UCManager.getInstance().getCurrentUser() != null) {
                            GlobalToast.showToast(activity, R.string.uc_component_third_account_bind_failure, Toast.LENGTH_SHORT);
                            UCManager.getInstance().logoutForce();
                            return;
                        }
                        GlobalToast.showToast(activity, R.string.uc_component_login_fail_chs, Toast.LENGTH_SHORT);
                    }

                }

            }
        }
    }
    /**
     * Org settings filled by findComponents. mOrgNodeId keeps -1 when org_node_id is not
     * configured or does not parse.
     */
    private boolean mUseOrgInVorgLogin = false;
    private String mVOrg = "";
    private long mOrgNodeId = -1;

    private String mUid = "";
    private String mOrg = "";
    private String mPsw = "";

    /**
     * Latest session from RefreshSessionTask. It stays null until the first successful fetch,
     * which is why the first login tap fetches one.
     */
    SessionResult mSessionResult = null;

    /**
     * Login task in flight; it is cancelled when a new login starts or the activity is destroyed.
     */
    private AsyncTask mLoginTask;

    /**
     * Fetches a login session in the background. A ResourceException becomes null, and
     * onPostExecute then shows a network-unavailable toast.
     */
    private static class RefreshSessionTask extends AsyncTask<Void, Void, SessionResult> {

        private WeakReference<UcThirdOrgUserBindActivity> ucLoginActivityWeakReference;
        private boolean tryLogin;

        public RefreshSessionTask(UcThirdOrgUserBindActivity activity, boolean needLogin) {
            this.ucLoginActivityWeakReference = new WeakReference<UcThirdOrgUserBindActivity>(activity);
            this.tryLogin = needLogin;
        }

        @Override
        protected SessionResult doInBackground(Void... params) {
            try {
                return UCManager.getInstance().getSession(1);
            } catch (ResourceException e) {
                Logger.w(TAG, "" + e.getMessage());
                return null;
            }
        }

        @Override
        protected void onPostExecute(SessionResult sessionResult) {
            UcThirdOrgUserBindActivity activity = ucLoginActivityWeakReference.get();
            if (activity != null) {
                // A normal session while no code is required hides the code field. When tryLogin
                // is set, it re-presses the login button to finish the tap that started this
                // fetch. Otherwise the code field is shown, and because the session is now set and
                // the code condition holds, refreshIdentifyCode reloads the code view directly.
                if (sessionResult != null) {
                    activity.mSessionResult = sessionResult;
                    if (sessionResult.isNormal() && !activity.mNeedIdentifyCode) {
                        activity.mIdentifyCodeLayout.setVisibility(View.GONE);
                        if (tryLogin && activity.mBtnLogin != null) {
                            activity.mBtnLogin.performClick();
                        }
                    } else {
                        activity.mIdentifyCodeLayout.setVisibility(View.VISIBLE);
                        activity.refreshIdentifyCode();
                    }
                } else {
                    GlobalToast.showToast(activity, activity.getString(R.string.uc_component_network_unavailable), Toast.LENGTH_SHORT);
                }
            }
        }
    }

    /**
     * Chooses the logo: a configured drawable if it resolves to a positive id, else the built-in
     * one. With a saved user id above 0, the user's avatar is loaded instead, at size 640 with the
     * cache invalidated and the chosen logo as placeholder. The URL factory depends on whether the
     * saved account type is person.
     */
    private void showLogo() {
        String logoUrl = UcComponentUtils.getLoginPageConfig().getProperty("logo", "");
        int defaultLogo = R.drawable.skin_uc_component_logo_login;
        if (!TextUtils.isEmpty(logoUrl)) {
            int logoId = ProtocolUtils.getDrawableId(this, logoUrl);
            if (logoId > 0) {
                defaultLogo = logoId;
            }
        }

        long currentUId = PreferencesConfig.getInstance(getApplicationContext()).getUId();
        if (currentUId > 0) {
            UrlFactory urlFactory;
            if ("person".equals(PreferencesConfig.getInstance(getApplicationContext()).getAccountType(""))) {
                urlFactory = new AccountAvatarUrlFactory();
            } else {
                urlFactory = new UserAvatarUrlFactory();
            }

            NDAvatarLoader.with(this)
                    .placeHolder(getResources().getDrawable(defaultLogo))
                    .urlFactory(urlFactory)
                    .forceSize(640)
                    .invalidateCache()
                    .uid(currentUId)
                    .into(mIvLogo);
        } else {
            mIvLogo.setImageResource(defaultLogo);
        }

    }


}
