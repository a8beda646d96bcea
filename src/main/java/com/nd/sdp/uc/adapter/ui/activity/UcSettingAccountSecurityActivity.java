/*
 * Shows the account and security settings: the mobile and email binding states of the current
 * user, plus rows for password, third-party binding, switching users or organizations, default
 * user, login devices, login records and account deletion. Visibility of rows is set once in
 * initComponent from component and service properties, the migration state and, when migrated, a
 * person-login interceptor check. User info is reloaded in refreshUserInfo on every onResume and
 * cached in mUser. The mobile and email click handlers rely on that cache. Clicks mostly open
 * other pages through AppFactory page URIs. Setting the default user runs in SetDefaultUserTask,
 * and onDestroy cancels both background tasks.
 */
package com.nd.sdp.uc.adapter.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.sdp.uc.adapter.InterceptorManager;
import com.nd.sdp.uc.adapter.R;
import com.nd.sdp.uc.adapter.interceptor.InterceptorCallback;
import com.nd.sdp.uc.adapter.interceptor.InterceptorParam;
import com.nd.sdp.uc.adapter.ui.GlobalToast;
import com.nd.sdp.uc.adapter.utils.UcComponentUtils;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.uc.account.NdUc;

/**
 * 账号与安全界面
 */
public class UcSettingAccountSecurityActivity extends UcBaseActivity {
    private static final String TAG = UcSettingAccountSecurityActivity.class.getSimpleName();
    /**
     * 修改密码请求码
     */
    private static final int REQUEST_CODE_MODIFY_PD = 1;
    /**
     * The switch-user and set-default-user rows need at least this many associate users. With one
     * associate user, both stay hidden.
     */
    private static final int MIN_ASSOCIATE_USER_COUNT = 2;
    private TextView mTvMobilePhone;
    private TextView mTvEmail;
    private TextView mTvModifyPassword;
    private TextView mTvBindThirdUser;
    /**
     * 切换用户
     */
    private TextView mTvSwitchUser;
    /**
     * 设为默认用户
     */
    private TextView mTvSetDefaultUser;

    private View mVwMobilePhone;
    private View mVwEmail;
    private User mUser;
    /**
     * Handles kept so that a new refresh or set-default request cancels the previous one, and
     * onDestroy can cancel both.
     */
    private AsyncTask mRefreshUserInfo;
    private AsyncTask mSetDefaultUserTask;

    /**
     * Filled in initComponent. The two flags control row visibility, and the two URLs are the
     * pages those rows open.
     */
    private boolean mOpenLoginDeviceManage = false;
    private boolean mOpenLoginRecords = false;
    private String uCSecurityDeviceUrl = "";
    private String uCSecurityRecordUrl = "";

    private View mVwLoginDeviceManage;
    private View mVwLoginRecords;
    private View mVwLogoutAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uc_component_activity_setting_account_security);
        setTitle(R.string.uc_component_mobile_account_security);
        initComponent();
        initEvent();

        //埋点分析服务
        UcComponentUtils.useDataAnalytics(this);
    }

    /**
     * Does nothing when no user is signed in, so no dialog is shown. Otherwise it cancels any
     * earlier refresh, shows the dialog, and loads user info on the shared network executor.
     */
    private void refreshUserInfo() {

        if (UCManager.getInstance().getCurrentUser() != null) {
            showDialog();
            if (mRefreshUserInfo != null) {
                mRefreshUserInfo.cancel(true);
            }
            mRefreshUserInfo = new AsyncTask<Void, Void, Object>() {
                @Override
                protected Object doInBackground(Void... params) {
                    try {
                        // Returns the AccountException itself rather than throwing, so
                        // onPostExecute can tell success from failure with instanceof. Returns
                        // null if the user signed out meanwhile.
                        return UCManager.getInstance().getCurrentUser() != null ? UCManager.getInstance().getCurrentUser().getUserInfo(true) : null;
                    } catch (AccountException e) {
                        return e;
                    }
                }

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    // The two text views are disabled while loading and re-enabled in
                    // onPostExecute.
                    mTvMobilePhone.setEnabled(false);
                    mTvEmail.setEnabled(false);
                }

                @Override
                protected void onPostExecute(Object o) {
                    // A null result leaves the texts and mUser as they were, but still re-enables
                    // the views and closes the dialog.
                    if (o != null) {
                        if (o instanceof User) {
                            mUser = (User) o;
                            String text = mUser.getMobile();
                            int state = mUser.getIsbindMobile();
                            // Mobile state 1 shows the number, 2 shows "unverified", and any other
                            // value, for example 0, shows the add-number prompt.
                            if (state == 2) {
                                mTvMobilePhone.setText(R.string.uc_component_unverified);
                            } else if (state == 1) {
                                mTvMobilePhone.setText(text);
                            } else {
                                mTvMobilePhone.setText(R.string.uc_component_mobile_add_phone_number);
                            }

                            int bindEmail = mUser.getIsbindEmail();

                            // Only email states 0, 1 and 2 change the text; any other value leaves
                            // the previous text.
                            if (bindEmail == 0) {
                                mTvEmail.setText(R.string.uc_component_unbind);
                            } else if (bindEmail == 1) {
                                mTvEmail.setText(R.string.uc_component_verified);
                            } else if (bindEmail == 2) {
                                mTvEmail.setText(R.string.uc_component_unverified);
                            }
                        } else if (o instanceof AccountException) {
                            // Any AccountException is shown as a network error. mUser keeps its
                            // earlier value, which may be null.
                            GlobalToast.showToast(UcSettingAccountSecurityActivity.this, R.string.uc_component_network_error,Toast.LENGTH_SHORT);
                        }
                    }

                    // Runs on every path, so the views are never left disabled and the dialog is
                    // always dismissed.
                    mTvMobilePhone.setEnabled(true);
                    mTvEmail.setEnabled(true);
                    dismissDialog();
                    super.onPostExecute(o);
                }
            }.executeOnExecutor(ExecutorsHelper.instance().getNetworkExecutor());
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on the first show and again on each return, for example from the update-mobile or
        // email pages, so the displayed states stay current.
        refreshUserInfo();
    }

    private void initComponent() {
        mVwMobilePhone = findViewById(R.id.vw_mobile_phone);
        mTvMobilePhone = (TextView) findViewById(R.id.tv_mobile_phone);
        mVwEmail = findViewById(R.id.vw_email);
        mTvEmail = (TextView) findViewById(R.id.tv_email);
        // The email row appears only when the login page config turns on email registration.
        mVwEmail.setVisibility(UcComponentUtils.getLoginPageConfig().getPropertyBool("open_register_account_by_email", false) ? View.VISIBLE : View.GONE);
        mTvModifyPassword = (TextView) findViewById(R.id.tv_modify_password);
        mTvBindThirdUser = (TextView) findViewById(R.id.tv_bind_third_user);
        mTvSwitchUser = (TextView) findViewById(R.id.tv_switch_user);
        mTvSetDefaultUser = (TextView) findViewById(R.id.tv_set_default_user);

        initAccountItem();

        // Boolean.parseBoolean ignores case, so "true" or "TRUE" enables the row. The default ""
        // and any other value give false.
        mOpenLoginDeviceManage = Boolean.parseBoolean(UcComponentUtils.getProperty("open_login_device_manage",""));
        mOpenLoginRecords = Boolean.parseBoolean(UcComponentUtils.getProperty("open_login_records",""));

        mVwLoginDeviceManage = findViewById(R.id.vw_logon_device_manage);
        mVwLoginRecords = findViewById(R.id.vw_logon_records);
        mVwLogoutAccount = findViewById(R.id.vw_logout_account);
        mVwLoginDeviceManage.setVisibility(mOpenLoginDeviceManage ? View.VISIBLE : View.GONE);
        mVwLoginRecords.setVisibility(mOpenLoginRecords ? View.VISIBLE : View.GONE);
        // The delete-account row is hidden when the migration state is set.
        mVwLogoutAccount.setVisibility(UcComponentUtils.isSdpMigrated()?View.GONE:View.VISIBLE);

        uCSecurityDeviceUrl = UcComponentUtils.getServiceProperty("UCSecurityDeviceUrl", "");
        uCSecurityRecordUrl = UcComponentUtils.getServiceProperty("UCSecurityRecordUrl", "");
    }

    private void initAccountItem(){
        // When migrated and no person user is signed in, the interceptor chain decides: onContinue
        // shows the items with a person user, and onInterrupt shows them without. In every other
        // case the items are shown with a person user.
        if (UcComponentUtils.isSdpMigrated() && NdUc.getIAuthenticationManager().getPersonUser() == null) {
            InterceptorManager.getInstance()
                    .doCheckPersonLoginWithInterceptions(new InterceptorParam().withContext(this), new InterceptorCallback() {
                        @Override
                        public void onContinue(InterceptorParam param) {
                            showAccountItem(true);
                        }

                        @Override
                        public void onInterrupt(Throwable e) {
                            showAccountItem(false);
                        }
                    });
        } else {
            showAccountItem(true);
        }

    }

    /**
     * Posts to the UI thread so it can be called from interceptor callbacks as well as from
     * initComponent. For example, with a person user and 3 associate users, the switch row shows,
     * and the set-default row shows only when not migrated. The third-party bind row depends on
     * its config flag and hasPersonUser, not on the associate count.
     */
    private void showAccountItem(final boolean hasPersonUser){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final boolean showAccount = hasPersonUser && UCManager.getInstance().getCurrentUser() != null && UCManager.getInstance().getCurrentUser().getAssociateUsers().size() >= MIN_ASSOCIATE_USER_COUNT;

                findViewById(R.id.vw_switch_user).setVisibility(showAccount ? View.VISIBLE : View.GONE);
                mTvSwitchUser.setText(UcComponentUtils.isSdpMigrated() ?
                        R.string.uc_component_switch_organization : R.string.uc_component_switch_user);
                findViewById(R.id.vw_set_default_user).setVisibility(showAccount && !UcComponentUtils.isSdpMigrated() ? View.VISIBLE : View.GONE);
                findViewById(R.id.vw_bind_third_user).setVisibility(UcComponentUtils.getLoginPageConfig().getPropertyBool("open_third_bind", false) && hasPersonUser ? View.VISIBLE : View.GONE);
            }
        });

    }

    protected void initEvent() {
        mVwMobilePhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mUser is still null if no load has succeeded, so a tap retries the refresh
                // instead of navigating.
                if (mUser == null) {
                    refreshUserInfo();
                } else {
                    // A bound number (state 1) opens the update-mobile activity directly. Any
                    // other state goes through the component page route.
                    if (mUser.getIsbindMobile() == 1) {
                        Intent i = new Intent(UcSettingAccountSecurityActivity.this, UcSettingUpdateMobileActivity.class);
                        startActivity(i);
                    } else {
                        AppFactory.instance()
                                .goPage(UcSettingAccountSecurityActivity.this.getApplicationContext(),"cmp://com.nd.sdp.uc_component/update_mobile");
                    }
                }
            }
        });

        mTvModifyPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opened for a result with request code 1. onActivityResult only logs the codes,
                // and onResume refreshes the user info when the page returns.
                AppFactory.instance().getIApfPage().goPageForResult(
                        new PageUri("cmp://com.nd.sdp.uc_component/modify_password"), new ICallBackListener() {
                            @Override
                            public Activity getActivityContext() {
                                return UcSettingAccountSecurityActivity.this;
                            }

                            @Override
                            public int getRequestCode() {
                                return REQUEST_CODE_MODIFY_PD;
                            }
                        });
            }
        });

        mTvBindThirdUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppFactory.instance()
                        .goPage(UcSettingAccountSecurityActivity.this.getApplicationContext(),"cmp://com.nd.sdp.uc_component/bind_third_user");
            }
        });

        mVwEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUser == null) {
                    refreshUserInfo();
                } else {
                    // Passes the cached binding state and address, so the email page starts from
                    // what was last loaded.
                    Intent intent = new Intent(UcSettingAccountSecurityActivity.this , UcUpdateEmailActivity.class);
                    intent.putExtra("isbind_email" , mUser.getIsbindEmail());
                    intent.putExtra("email" , mUser.getEmail());
                    startActivity(intent);
                }
            }
        });

        mTvSwitchUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Matches the label chosen in showAccountItem: migrated builds open organization
                // switching, others open user switching.
                if (UcComponentUtils.isSdpMigrated()) {
                    AppFactory.instance()
                        .goPage(UcSettingAccountSecurityActivity.this.getApplicationContext(),"cmp://com.nd.sdp.uc_component/switch_org");
                } else {
                    AppFactory.instance()
                            .goPage(UcSettingAccountSecurityActivity.this.getApplicationContext(),"cmp://com.nd.sdp.uc_component/switch_user");
                }

            }
        });

        mTvSetDefaultUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The network is checked before anything starts. Any earlier set-default task is
                // cancelled, so only the latest request reports back.
                if (!UcComponentUtils.JudgeNetWorkStatus(UcSettingAccountSecurityActivity.this)) {
                    GlobalToast.showToast(UcSettingAccountSecurityActivity.this, R.string.uc_component_network_error, Toast.LENGTH_SHORT);
                    return;
                }
                if (mSetDefaultUserTask != null) {
                    mSetDefaultUserTask.cancel(true);
                }
                mSetDefaultUserTask = new SetDefaultUserTask().executeOnExecutor(ExecutorsHelper.instance().getNetworkExecutor());
            }
        });

        mVwLoginDeviceManage.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // The login-device and login-record rows open whatever URLs the service properties
                // supplied in initComponent.
                AppFactory.instance()
                        .goPage(UcSettingAccountSecurityActivity.this.getApplicationContext(),uCSecurityDeviceUrl);
            }
        });

        mVwLoginRecords.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                AppFactory.instance()
                        .goPage(UcSettingAccountSecurityActivity.this.getApplicationContext(),uCSecurityRecordUrl);
            }
        });

        mVwLogoutAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete-account address is the H5 base URL plus the page path. Its query
                // carries the app id, the app's accept-language and fixed display options. It is
                // opened with the activity as context.
                StringBuffer url = new StringBuffer();
                url.append(UcComponentUtils.getServiceProperty("UCH5BaseUrl", ""))
                        .append("uc93/delete-account.html")
                        .append("?app_id=")
                        .append(UcComponentUtils.getAppId())
                        .append("&lang=")
                        .append(ClientResourceUtils.getAppMafAcceptLanguage())
                        .append("&_maf_menu_ids=none")
                        .append("&_maf_btn_ids=maf.refresh")
                        .append("&_maf_android_temp_cache_open=false");
                AppFactory.instance().getIApfPage().goPage(UcSettingAccountSecurityActivity.this, url.toString());
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only logs the codes; no result changes the screen here.
        Logger.i(TAG, "requestCode=" + requestCode + "," + "resultCode=" + resultCode);
    }

    /**
     * Sets the current user as the default user in the background, with the button disabled and a
     * dialog shown meanwhile.
     */
    class SetDefaultUserTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mTvSetDefaultUser.setEnabled(false);
            showDialog();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // With no current user, nothing is sent, yet true is returned, so the success toast is
            // shown.
            if (UCManager.getInstance().getCurrentUser() != null) {
                try {
                    UCManager.getInstance().getCurrentUser().setDefaultUser();
                    return true;
                } catch (ResourceException e) {
                    Logger.w(TAG, "设置默认用户失败：" + e.getMessage());
                    return false;
                }
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // The button is re-enabled and the dialog dismissed before the toast, whatever the
            // result.
            mTvSetDefaultUser.setEnabled(true);
            dismissDialog();
            if (aBoolean) {
                GlobalToast.showToast(UcSettingAccountSecurityActivity.this, R.string.uc_component_set_default_user_success, Toast.LENGTH_SHORT);
            } else {
                GlobalToast.showToast(UcSettingAccountSecurityActivity.this, R.string.uc_component_set_default_user_fail, Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling here keeps results from arriving after destroy, because a cancelled AsyncTask
        // skips onPostExecute.
        if (mRefreshUserInfo != null) {
            mRefreshUserInfo.cancel(true);
            mRefreshUserInfo = null;
        }

        if (mSetDefaultUserTask != null) {
            mSetDefaultUserTask.cancel(true);
            mSetDefaultUserTask = null;
        }
        super.onDestroy();
    }
}
