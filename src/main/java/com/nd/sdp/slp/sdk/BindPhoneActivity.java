/*
 * Makes the user bind a mobile number before moving on, and decides whether that is needed at all.
 * onCreate reads and URL-decodes two optional jump targets, shows a loading dialog that cannot be
 * cancelled, and starts loading the course common code. The load callback posts to MyHandler. On
 * success the handler starts an RxJava user-info load on an IO thread, and the result is observed
 * on the main thread. The outcome then leads to logout, a graduated page, an early exit or the
 * form. The form sends an SMS code under a 60-second countdown, then submits the number and code
 * over Retrofit. mUserInfo links the load to bindMobile and updateByClient.
 */
package com.nd.sdp.slp.sdk;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.common.utils.RegularUtils;
import com.nd.sdp.slp.datastore.CodeTable;
import com.nd.sdp.slp.datastore.IStoreLoadBack;
import com.nd.sdp.slp.datastore.SlpDataStoreFactory;
import com.nd.sdp.slp.datastore.realmdata.CommonCode;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.biz.UserInfoStudentUtil;
import com.nd.sdp.slp.sdk.network.ErrorResponseBean;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.network.SdkRequestService;
import com.nd.sdp.slp.sdk.network.bean.UpdateMobileBody;
import com.nd.sdp.slp.sdk.network.bean.UserInfo;
import com.nd.sdp.slp.sdk.view.TitleActivity;
import com.nd.sdp.slp.sdk.view.utils.DialogUtils;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.SMSOpType;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;
import com.nd.smartcan.core.restful.ClientResource;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.logging.Logger;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Passes itself as the click listener for the form views and relies on TitleActivity's head,
 * content and error-view helpers.
 */
public class BindPhoneActivity extends TitleActivity {
    /**
     * Divides millisUntilFinished to get whole seconds for the countdown text; for example 45,300
     * ms shows as 45.
     */
    private static final int SEC_MILL_UNIT = 1000; // 毫秒每秒
    private static final String TAG = BindPhoneActivity.class.getName();
    /**
     * The common-code callbacks post these what-values, and only MyHandler reads them.
     */
    private static final int HANDLER_MESSAGE_COMMON_CODE_INIT_SUCCESSFUL = 0;       //公共码加载成功
    private static final int HANDLER_MESSAGE_COMMON_CODE_INIT_ERROR = 1;            //公共码加载失败
    /**
     * Extra keys are public so callers can build the intent by hand; onCreate reads them only when
     * present.
     */
    public static final String INTENT_KEY_IGNORE_GOTO = "ignore_goto";              //忽略直接跳转
    public static final String INTENT_KEY_SUCCESSFUL_GOTO = "successful_goto";      //绑定成功后跳转

    private Dialog mLoadingDialog;
    private MyHandler myHandler;
    private TextView tvSendSms; //发送验证码
    private TextView tvErrorPhone; //错误手机号提示

    private EditText etPhoneNum; //手机号输入
    private EditText etSMScode; //短信验证码输入

    /**
     * Kept in a field so onDestroy can cancel it; each send replaces it with a new timer.
     */
    private SMSCodeCDTimer smsCodeCDTimer;

    /**
     * Stays null until the user-info load delivers a user, and is reset to null when the role
     * check fails; bindMobile refuses to submit while it is null.
     */
    private UserInfo mUserInfo;
    private String mSuccessfulGoto;
    private String mIgnoreGoto;     //忽略按钮的跳转连接

    /**
     * A static overload, separate from the no-argument Activity#getIntent() that onCreate calls.
     * Null or empty targets are not put at all, so hasExtra is false for them later.
     */
    public static Intent getIntent(Context context, @Nullable String successfulGoto, @Nullable String ignoreGoto) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        if (!TextUtils.isEmpty(successfulGoto)) {
            intent.putExtra(INTENT_KEY_SUCCESSFUL_GOTO, successfulGoto);
        }

        if (!TextUtils.isEmpty(ignoreGoto)) {
            intent.putExtra(INTENT_KEY_IGNORE_GOTO, ignoreGoto);
        }
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);

        if (getIntent().hasExtra(INTENT_KEY_SUCCESSFUL_GOTO)) {
            mSuccessfulGoto = getIntent().getStringExtra(INTENT_KEY_SUCCESSFUL_GOTO);
            //解码跳转连接
            if (!TextUtils.isEmpty(mSuccessfulGoto) && (mSuccessfulGoto.startsWith("cmp") || mSuccessfulGoto.startsWith("http"))) {
                try {
                    mSuccessfulGoto = URLDecoder.decode(mSuccessfulGoto, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    // Fallback uses the single-argument decode, which relies on the platform
                    // default charset.
                    mSuccessfulGoto = java.net.URLDecoder.decode(mSuccessfulGoto);
                }
            }
        }

        if (getIntent().hasExtra(INTENT_KEY_IGNORE_GOTO)) {
            mIgnoreGoto = getIntent().getStringExtra(INTENT_KEY_IGNORE_GOTO);
            //解码跳转连接
            if (!TextUtils.isEmpty(mIgnoreGoto) && (mIgnoreGoto.startsWith("cmp") || mIgnoreGoto.startsWith("http"))) {
                try {
                    mIgnoreGoto = URLDecoder.decode(mIgnoreGoto, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    mIgnoreGoto = java.net.URLDecoder.decode(mIgnoreGoto);
                }
            }
        }

        // Must exist before initCourseCommonCode, because that call's callbacks post to it;
        // created on the main thread, so its messages are handled there.
        myHandler = new MyHandler(this);
        mLoadingDialog = DialogUtils.createLoadingDialog(this);
        mLoadingDialog.setCancelable(false);
        mLoadingDialog.show();

        // Only the right-hand "give up" text stays visible until the load decides what to show.
        hideLeftView();
        hideHead();
        hideContentView();

        getRightTextView().setText(R.string.slp_sdk_view_give_up);
        getRightTextView().setOnClickListener(v -> onIgnoreGoto());

        initCourseCommonCode();

        // Retry from the error view shows the dialog again if needed and restarts the whole chain
        // from the common-code load, not just the user-info step.
        setErrorClickListener(v -> {
            if (!mLoadingDialog.isShowing()) {
                mLoadingDialog.setCancelable(false);
                mLoadingDialog.show();
            }

            hideContentView();
            initCourseCommonCode();
        });
    }

    /**
     * Runs initUserInfoBiz on an IO thread and delivers the result on the main thread. There
     * onNext stores the user, and onCompleted picks one outcome in this order: missing user, wrong
     * role, graduated student, already bound, otherwise the form.
     */
    private void executeUserInfoSubscriber() {
        Observable<UserInfoBiz> mUserInitObservable = Observable.create(subscriber -> {
            try {
                // The checked exceptions from the blocking init are turned into onError, which
                // shows the error view instead of crashing the IO thread.
                subscriber.onNext(initUserInfoBiz());
                subscriber.onCompleted();
            } catch (IOException | AccountException e) {
                subscriber.onError(e);
            }
        });

        Subscriber<UserInfoBiz> mUserInitSubscriber = new Subscriber<UserInfoBiz>() {
            @Override
            public void onNext(UserInfoBiz userInfoBiz) {
                // Stored here so onCompleted and the later bind request can use it.
                mUserInfo = userInfoBiz.getUserInfo();
                if (mUserInfo == null) {
                    onError(new Throwable("No such user"));
                }
            }

            @Override
            public void onCompleted() {
                Logger.getLogger(TAG).info("onCompleted");
                showHead();
                if (mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                if (mUserInfo == null) {
                    onError(new Throwable("No such user"));
                } else {
                    String period = UserInfoBiz.getInstance().getPeriod();
                    // Runs before the role check, so the course action is updated with the user's
                    // period even for a user who is then logged out.
                    SlpDataStoreFactory.updateCourseAction(getApplicationContext(), period);
                    // A rejected role is shown a message and sent to the logout page; the activity
                    // itself stays open with mUserInfo cleared.
                    if (!isAvailableRole()) {
                        Toast.makeText(BindPhoneActivity.this, R.string.slp_login_role_error, Toast.LENGTH_LONG).show();
                        AppFactory.instance().goPage(getApplicationContext(), "cmp://com.nd.sdp.uc_component/logout");
                        mUserInfo = null;
                    } else {
                        // A graduated student is sent to the student component's graduated page
                        // only when that component is registered; otherwise the bind form is shown
                        // with a message.
                        if (UserInfoBiz.getInstance().isMatchingRole("STUDENT") && UserInfoStudentUtil.isGraduated()) {
                            ComponentBase student = AppFactory.instance().getComponent("com.nd.sdp.component.slp-student-android");
                            if ( student != null )
                            {
                                AppFactory.instance().goPage(getApplicationContext(), "cmp://com.nd.sdp.component.slp-student-android/graduated");
                                finish();
                            }
                            else
                            {
                                initView();
                                Toast.makeText(BindPhoneActivity.this, "已毕业，学生组件未注册，无法跳转到已毕业界面。", Toast.LENGTH_LONG).show();
                            }
                        } else if (mUserInfo != null && mUserInfo.getIsbind_mobile() == 1) {    //判断是否绑定手机
                            onSuccessfulGoto();
                        } else {
                            initView();
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                Logger.getLogger(TAG).info(e.getMessage());
                if (mLoadingDialog.isShowing()) {
                    mLoadingDialog.dismiss();
                }
                showErrorView();
            }
        };

        mUserInitObservable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mUserInitSubscriber);
    }

    /**
     * Reads "available_roles" from the SDK component config and splits it on "||". An empty value
     * means no restriction. For "TEACHER||STUDENT", a user with roles [STUDENT] passes. Matching
     * is exact and case-sensitive, and the method is called only after mUserInfo has been checked
     * for null.
     */
    private boolean isAvailableRole() {
        String roleProperty = AppFactory.instance().getConfigManager().getComponentConfigBean("com.nd.sdp.component.slp-sdk").getProperty("available_roles", "");
        String[] availableRoles = roleProperty.split("\\|\\|");
        if (TextUtils.isEmpty(roleProperty)) {
            return true;
        } else {
            for (String role : availableRoles) {
                for (String userRole : mUserInfo.getRoles()) {
                    if (role.equals(userRole)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The loaded data is not used; only success or failure matters, and both go through the
     * handler so the next step runs on the main thread whatever thread calls back.
     */
    private void initCourseCommonCode() {
        SlpDataStoreFactory.getCommonCode(getApplicationContext(), CodeTable.COURSE, new IStoreLoadBack<CommonCode>() {
            @Override
            public void loadBack(CommonCode data) {
                myHandler.sendMessage(myHandler.obtainMessage(HANDLER_MESSAGE_COMMON_CODE_INIT_SUCCESSFUL));
            }

            @Override
            public void onError(String errorMsg) {
                myHandler.sendMessage(myHandler.obtainMessage(HANDLER_MESSAGE_COMMON_CODE_INIT_ERROR));
            }
        });
    }

    /**
     * Blocks while UserInfoBiz initialises, so it is called only from the IO-scheduled observable.
     */
    @WorkerThread
    private UserInfoBiz initUserInfoBiz() throws IOException, AccountException {
        //getUserInfo
        UserInfoBiz.init();
        return UserInfoBiz.getInstance();
    }

    /**
     * Runs only when the form is needed, so the view fields stay null on the early-exit paths. The
     * bind button starts disabled, and the two watchers below control it from then on.
     */
    private void initView() {
        showHead();
        showContentView();
        setTitleText(R.string.slp_stu_title_bind_phone);

        tvSendSms = findView(R.id.tv_slp_stu_send_smscode);
        tvSendSms.setOnClickListener(this);

        etPhoneNum = findView(R.id.et_slp_stu_phone_input);
        etSMScode = findView(R.id.et_slp_stu_smscode_input);

        tvErrorPhone = findView(R.id.tv_slp_stu_phone_info);

        final View btnBinding = findView(R.id.btn_slp_stu_binding);
        btnBinding.setOnClickListener(this);
        btnBinding.setEnabled(false);

        etPhoneNum.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable phoneNum) {
                // Both watchers apply the same rule, a valid number plus a non-empty code, and
                // each checks the other field, so the order of typing does not matter.
                if (checkPhoneNum(phoneNum.toString()) && !TextUtils.isEmpty(etSMScode.getText().toString())) {
                    btnBinding.setEnabled(true);
                } else {
                    btnBinding.setEnabled(false);
                }
            }
        });
        etSMScode.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString()) && checkPhoneNum(etPhoneNum.getText().toString())) {
                    btnBinding.setEnabled(true);
                } else {
                    btnBinding.setEnabled(false);
                }
            }
        });
    }

    /**
     * Sending a code checks the number first; an invalid number shows the hint and moves focus
     * back to the number field.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_slp_stu_send_smscode) {
            //发送验证码
            String phoneNum = etPhoneNum.getText().toString();
            if (checkPhoneNum(phoneNum)) {
                tvErrorPhone.setVisibility(View.GONE);
                etSMScode.requestFocus();
                sendSMS();
            } else {
                tvErrorPhone.setVisibility(View.VISIBLE);
                etPhoneNum.requestFocus();
            }
        } else if (id == R.id.btn_slp_stu_binding) {
            //绑定手机号
            bindMobile();
        }
    }

    private void sendSMS() {
        // Disabled and stripped of its underline at once so it cannot be tapped again during the
        // countdown; the timer restores it after 60 seconds whether or not the send worked.
        tvSendSms.setEnabled(false);
        tvSendSms.getPaint().setFlags(0);
        smsCodeCDTimer = new SMSCodeCDTimer();
        smsCodeCDTimer.start();
        // The send runs on a plain background thread; an AccountException is only printed, so the
        // user still sees the countdown.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Log.d(TAG, "sendSMSCodeToUser:" + etPhoneNum.getText().toString() + " orgname:" + UCManager.getInstance().getOrgName());
                    UCManager.getInstance().sendSMSCodeToUser(etPhoneNum.getText().toString(), UCManager.getInstance().getOrgName(), SMSOpType.UPDATEMOBILE);
                } catch (AccountException e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * The empty check runs first, so RegularUtils never receives an empty or null string.
     */
    private boolean checkPhoneNum(String phoneNum) {
        return !TextUtils.isEmpty(phoneNum) && RegularUtils.isSLPMobile(phoneNum);
    }

    /**
     * 绑定手机号
     * */
    private void bindMobile() {
        // mUserInfo is null here after a failed load or a rejected role, so the user gets a
        // message instead of a request.
        if (mUserInfo == null) {
            Toast.makeText(this, R.string.slp_stu_getuserinfo_error, Toast.LENGTH_LONG).show();
        } else {
            String mobile = etPhoneNum.getText().toString();
            String smsCode = etSMScode.getText().toString();
            // Checks the inputs again even though the button state already requires them; an empty
            // user id makes the click do nothing.
            if (checkPhoneNum(mobile) && !TextUtils.isEmpty(smsCode) && !TextUtils.isEmpty(mUserInfo.getId())) {
                updateByClient(mobile, smsCode);
            }
        }
    }

    private void updateByClient(String mobile, String smsCode) {
        // The string is passed through ClientResource, and its getURI result becomes the base URL
        // for the Retrofit service.
        String ucBaseUrl = "${UCBaseUrl}";
        ClientResource uCClientResource = new ClientResource(ucBaseUrl);
        ucBaseUrl = uCClientResource.getURI();
        UpdateMobileBody updateMobileBody = new UpdateMobileBody();
        updateMobileBody.setNew_mobile(mobile);
        updateMobileBody.setMobile_code(smsCode);
        // The user id goes in the request path and the new number and code go in the body; enqueue
        // runs the call asynchronously.
        Call<ResponseBody> call = RequestClient.buildService(ucBaseUrl, SdkRequestService.class).updateMobile(mUserInfo.getId(), updateMobileBody);
        call.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // On a 2xx response the cached binding flag is set before leaving, so other
                // readers of UserInfoBiz see the number as bound.
                if (response.isSuccessful()) {
                    try {
                        Toast.makeText(getApplicationContext(), R.string.slp_stu_bind_phone_successful, Toast.LENGTH_LONG).show();
                        UserInfoBiz.getInstance().setPhoneBinding(true);
                        onSuccessfulGoto();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        // The error body is parsed as ErrorResponseBean and its message shown. A
                        // null bean, as Gson returns for an empty body, or malformed JSON falls
                        // back to the generic error text, while a failure to read the body is only
                        // printed.
                        String errorBody = response.errorBody().string();
                        Gson gson = new Gson();
                        ErrorResponseBean ucErrorBean = gson.fromJson(errorBody, ErrorResponseBean.class);
                        if ( ucErrorBean != null )
                        {
                            Toast.makeText(getApplicationContext(), ucErrorBean.getMessage(), Toast.LENGTH_LONG).show();
                        }
                        else
                        {
                            Toast.makeText(getApplicationContext(), R.string.slp_stu_bind_phone_error, Toast.LENGTH_LONG).show();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), R.string.slp_stu_bind_phone_error, Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport-level failures, such as no connection, get the same generic error
                // text.
                Toast.makeText(getApplicationContext(), R.string.slp_stu_bind_phone_error, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops later ticks from writing to the views of a destroyed activity.
        if (smsCodeCDTimer != null) {
            smsCodeCDTimer.cancel();
            smsCodeCDTimer = null;
        }
    }

    /**
     * Only "cmp" targets are opened; a decoded "http" target or no target just finishes the
     * activity.
     */
    private void onSuccessfulGoto() {
        if (!TextUtils.isEmpty(mSuccessfulGoto) && mSuccessfulGoto.startsWith("cmp")) {
            AppFactory.instance().goPage(BindPhoneActivity.this, mSuccessfulGoto);
        }
        finish();
    }

    /**
     * Used by the "give up" text and follows the same rule as the success path with the ignore
     * target.
     */
    private void onIgnoreGoto() {
        if (!TextUtils.isEmpty(mIgnoreGoto) && mIgnoreGoto.startsWith("cmp")) {
            AppFactory.instance().goPage(BindPhoneActivity.this, mIgnoreGoto);
        }
        finish();
    }

    /**
     * Static and holding only a weak reference, so a pending message does not keep a destroyed
     * activity alive; messages that arrive after collection are dropped.
     */
    static class MyHandler extends Handler {

        WeakReference<BindPhoneActivity> mActivity;

        MyHandler(BindPhoneActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BindPhoneActivity theActivity = mActivity.get();
            if (theActivity == null) {
                return;
            }
            switch (msg.what) {
                case HANDLER_MESSAGE_COMMON_CODE_INIT_SUCCESSFUL:   //公共码加载成功
                    theActivity.executeUserInfoSubscriber();
                    break;
                // Load failure ends the same way as a user-info error: the dialog is dismissed and
                // the error view offers a retry.
                case HANDLER_MESSAGE_COMMON_CODE_INIT_ERROR:   //公共码加载失败
                    if (theActivity.mLoadingDialog.isShowing()) {
                        theActivity.mLoadingDialog.dismiss();
                    }
                    theActivity.showErrorView();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Counts down 60,000 ms in 1,000 ms ticks. It is an inner class because it writes to tvSendSms
     * directly.
     */
    private class SMSCodeCDTimer extends CountDownTimer {
        public SMSCodeCDTimer() {
            super(60000, 1000);
        }

        @Override
        public void onFinish() {
            // Restores the original label, the underline and the enabled state so the user can
            // request another code.
            tvSendSms.setText(R.string.slp_stu_send_smscode);
            tvSendSms.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            tvSendSms.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // A tick at about 59,870 ms shows 59, because the long division drops the remainder.
            tvSendSms.setText(getString(R.string.slp_stu_resend_smscode, millisUntilFinished / SEC_MILL_UNIT));
        }
    }
}
