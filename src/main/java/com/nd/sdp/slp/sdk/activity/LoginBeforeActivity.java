/*
 * Shows the pre-login landing screen, with a logo and text buttons that open one of three web
 * resource pages, a network diagnosis page or the login page. The logo and the visibility of the
 * teaching-guide button depend on whether the component config marks the app as the student app.
 * The login button first asks the server, through a Retrofit call, whether access is switched off.
 * Only a non-null body with turnOff false opens the login page, and a true value shows a warning
 * dialog instead. The call in flight is kept in a field so that a new tap, or onDestroy, cancels
 * it.
 */
package com.nd.sdp.slp.sdk.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.sdp.slp.sdk.R;
import com.nd.sdp.slp.sdk.view.SlpAlertDialog;
import com.nd.sdp.slp.sdk.view.TitleActivity;
import com.nd.slp.sdk.networkx.RequestClient;
import com.nd.slp.sdk.networkx.SdkRequestService;
import com.nd.slp.sdk.networkx.data.AppSwitchState;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The views are given this activity as their click listener, so TitleActivity must supply
 * View.OnClickListener, and onClick below routes each tap by view id.
 */
public class LoginBeforeActivity extends TitleActivity{
    TextView mTvLogin;
    TextView mTvLoginBefore;
    TextView mTvLoginBeforeInfo;
    TextView mTvLoginBeforeTeaching;
    // logo
    ImageView mIvLogo;

    /**
     * 备课资源页面
     */
    private final int URLRESOURCE = 0;
    /**
     * 教学知情资讯页面
     */
    private final int URLRESOURCEINFO = 1;
    /**
     * 教学资源指南页面
     */
    private final int URLRESOURCETEACHING = 2;
    /**
     * 登录页面。
     */
    private final String loginPage = "cmp://com.nd.sdp.uc_component/login";
    /**
     * 网络诊断页面。
     */
    private static final String NET_DIAGNOSE_URI = "cmp://com.nd.sdp.component.reportsdk/diagnose?" +
            "list=aqapi.service.example,fepapi.service.example,fep-web.service.example";
    /**
     * 当前进行中的AppSwitchState请求。
     */
    private Call<AppSwitchState> mSwitchStateCall;

    /**
     * The layout must be set before initView, because findView looks views up in it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.slp_sdk_activity_login_before);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);
        initView();
        // LOLLIPOP is API level 21, so a device running API 19 sees the notice dialog each time
        // the activity is created, and API 21 or higher sees nothing.
        if (getSdkAPILevel() < Build.VERSION_CODES.LOLLIPOP) {
            new SlpAlertDialog.Builder(this)
                    .setTitle(R.string.slp_sdk_dialog_title_inform)
                    .setMessage(R.string.slp_sdk_dialog_content_affirm)
                    .setAutoDismiss(true)
                    .setPositiveButton(R.string.slp_sdk_dialog_roger,null)
                    .create().show();
        }
    }
    /**
     * Returns the API level of the running device, not the level the app was built against.
     */
    public static int getSdkAPILevel(){
        return Build.VERSION.SDK_INT;
    }
    /**
     * 注册控件
     */
    private void initView(){
        hideHead();
        showContentView();
        mTvLogin = (TextView)findView(R.id.slp_sdk_login_before_tv_login);
        mTvLoginBefore = (TextView)findView(R.id.slp_sdk_login_before_tv_login_before);
        mTvLoginBeforeInfo = (TextView)findView(R.id.slp_sdk_login_before_tv_resource_info);
        mTvLoginBeforeTeaching = (TextView)findView(R.id.slp_sdk_login_before_tv_resource_teaching);
        mIvLogo = (ImageView)findView(R.id.slp_sdk_login_before_iv);
        findView(R.id.slp_sdk_login_before_tv_net_diagnose).setOnClickListener(this);
        mTvLogin.setOnClickListener(this);
        mTvLoginBefore.setOnClickListener(this);
        mTvLoginBeforeInfo.setOnClickListener(this);
        mTvLoginBeforeTeaching.setOnClickListener(this);
        // A student app gets the student logo and hides the teaching-guide entry, and any other
        // app gets the teacher logo with that entry shown.
        if (isStudentAPP()) {
            mIvLogo.setBackgroundResource(R.drawable.icon_slp_sdk_login_before_student);
            mTvLoginBeforeTeaching.setVisibility(View.GONE);
        } else {
            mIvLogo.setBackgroundResource(R.drawable.icon_slp_sdk_login_before_teacher);
            mTvLoginBeforeTeaching.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Reads the isFromStudentApp flag from this component's config, passing true as the default
     * value.
     */
    private boolean isStudentAPP(){
        return AppFactory.instance().getConfigManager()
                .getComponentConfigBean("com.nd.sdp.component.slp-sdk")
                .getPropertyBool("isFromStudentApp",true);
    }

    @Override
    public void onClick(View v) {
        // Ids that match none of the branches are ignored.
        int i = v.getId();
        if (i == R.id.slp_sdk_login_before_tv_login) {
            checkAppSwitchState();

        } else if (i == R.id.slp_sdk_login_before_tv_login_before) {
            gotoResource(URLRESOURCE);

        } else if (i == R.id.slp_sdk_login_before_tv_resource_info) {
            gotoResource(URLRESOURCEINFO);

        } else if (i == R.id.slp_sdk_login_before_tv_resource_teaching) {
            gotoResource(URLRESOURCETEACHING);

        } else if (i == R.id.slp_sdk_login_before_tv_net_diagnose) {
            gotoNetDiagnose();

        }
    }

    /**
     * 跳转到页面
     */
    private void gotoResource(int resource) {
        // The int extra must be 0, 1 or 2, matching the switch in ResourceH5WebActivity.initView;
        // any other value makes that screen load no page.
        Intent intent = new Intent(this, ResourceH5WebActivity.class);
        intent.putExtra(ResourceH5WebActivity.ISRESOURCE, resource);
        startActivity(intent);
    }

    private void gotoNetDiagnose() {
        AppFactory.instance().getIApfPage().goPage(this, NET_DIAGNOSE_URI);
    }

    /**
     * 跳转到登录页面。
     */
    private void gotoLogin() {
        AppFactory.instance().goPage(this,loginPage);
    }

    /**
     * 先调用AppSwitchState接口判断接口是否开放访问，如果开放访问，则直接跳转到登录页面。
     * 如果不开放访问，则弹出自定义对话框提示。
     */
    private void checkAppSwitchState() {
        // Cancelling the previous request keeps a quick second tap from letting two responses each
        // open the login page or a dialog.
        if (mSwitchStateCall != null) {
            mSwitchStateCall.cancel();
        }
        // The request goes through the no-auth service builder, because the user has no session
        // yet.
        mSwitchStateCall = RequestClient.buildServiceNoAuth(SdkRequestService.class)
                .appSwitchState();
        mSwitchStateCall.enqueue(new retrofit2.Callback<AppSwitchState>() {
                    @Override
                    public void onResponse(Call<AppSwitchState> call, Response<AppSwitchState> response) {
                        // Retrofit returns a null body for unsuccessful responses, and in that
                        // case the tap ends silently with no dialog.
                        AppSwitchState appSwitchState = response.body();
                        if (appSwitchState == null){
                            return;
                        }
                        // turnOff false means access is open and goes straight to login, while
                        // true shows a dialog with only the negative button.
                        if (!appSwitchState.getTurnOff()){
                            gotoLogin();
                        }else{
                            SlpAlertDialog.Builder builder = new SlpAlertDialog.Builder(LoginBeforeActivity.this);
                            builder.setMessage(R.string.slp_sdk_login_before_sensitive_dialog_message)
                                    .setHintImage(R.drawable.slp_ic_warn_dialog_hint)
                                    .setTitle(R.string.slp_sdk_login_before_sensitive_dialog_title)
                                    .setPositiveButton(null,null)
                                    .setNegativeButton(R.string.slp_sdk_login_before_sensitive_dialog_ok,null);
                            builder.create().show();
                        }
                    }

                    @Override
                    public void onFailure(Call<AppSwitchState> call, Throwable t) {
                        // Failures, including the ones Retrofit reports for a cancelled call, are
                        // only logged and give the user no feedback.
                        Log.d("LoginBeforeActivity","checkAppSwitchState onFailure:" + t);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops a late callback from opening a page or showing a dialog for a
        // destroyed activity.
        if (mSwitchStateCall != null) {
            mSwitchStateCall.cancel();
        }
        super.onDestroy();
    }
}
