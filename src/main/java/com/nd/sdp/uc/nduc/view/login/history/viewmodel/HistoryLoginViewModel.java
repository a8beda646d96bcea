/*
 * Drives the login page shown for a recently used account. onCreate reads the saved account record
 * and shows a masked form of the account. It then sets which inputs, labels and extra entries
 * appear, based on the stored login mode code. The main button goes through onComplete, which
 * first checks the agreement. It then runs the one-key flow, requests an SMS or email code, or
 * performs a password login on an io thread and hands the result to a shared post-login check.
 * Server errors can open a verification-code page, whose result is kept in identifyCode for the
 * next attempt, or become an account-locked dialog.
 */
package com.nd.sdp.uc.nduc.view.login.history.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.analyze.EventAnalyzer;
import com.nd.sdp.uc.nduc.bean.CommonViewParams;
import com.nd.sdp.uc.nduc.bean.LoginMode;
import com.nd.sdp.uc.nduc.config.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.helper.ParamsHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.helper.TransactionManager;
import com.nd.sdp.uc.nduc.lifecycle.ResetPswLifecycleObserver;
import com.nd.sdp.uc.nduc.mld.handler.GoPageForResultMldHandler;
import com.nd.sdp.uc.nduc.model.LoginCheckModel;
import com.nd.sdp.uc.nduc.model.SendVerificationCodeModule;
import com.nd.sdp.uc.nduc.model.agreement.AMLogin;
import com.nd.sdp.uc.nduc.util.BiometricUtil;
import com.nd.sdp.uc.nduc.util.ClickUtils;
import com.nd.sdp.uc.nduc.util.CommonUtils;
import com.nd.sdp.uc.nduc.util.ErrorCodeUtil;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.sdp.uc.nduc.util.ResourceUtil;
import com.nd.sdp.uc.nduc.util.UcErrorCodeUtil;
import com.nd.sdp.uc.nduc.view.base.BaseViewModel;
import com.nd.sdp.uc.nduc.view.login.LoginController;
import com.nd.sdp.uc.nduc.view.login.emailcode.EmailCodeLoginIVCVM;
import com.nd.sdp.uc.nduc.view.login.history.bean.RecentlyLoginInfo;
import com.nd.sdp.uc.nduc.view.login.sms.SmsLoginIVCVM;
import com.nd.sdp.uc.nduc.view.resetpassword.org.ResetPasswordWithAccount101SVCVM;
import com.nd.sdp.uc.nduc.view.resetpassword.org.ResetPasswordWithOrgUserCodeSVCVM;
import com.nd.sdp.uc.nduc.view.resetpassword.person.email.ResetPasswordWithPersonByEmailSVCVM;
import com.nd.sdp.uc.nduc.view.resetpassword.person.mix.ResetPasswordWithPersonByMixSVCVM;
import com.nd.sdp.uc.nduc.view.resetpassword.person.mobile.ResetPasswordWithPersonByMobileSVCVM;
import com.nd.sdp.uc.nduc.view.verificationcode.IdentifyCodeViewModel;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.OtherParamsBuilder;
import com.nd.uc.thirdLogin.ThirdLoginManager;
import com.nd.uc.thirdLogin.userInterface.OneKeyLoginListener;
import com.nd.uc.thirdLogin.userInterface.OpenLoginAuthListener;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Holds the unmasked account data in plain fields, while the view binds to the CommonViewParams
 * and observables returned by the getters. loginNameCode, set once in onCreate, selects the branch
 * taken in the init methods, onComplete, markAccount and onForgetPassword.
 */
public class HistoryLoginViewModel extends BaseViewModel
        implements SendVerificationCodeModule.OnVerifyCodeModelListener {

    private static final String TAG = HistoryLoginViewModel.class.getSimpleName();

    /**
     * Bound to the account display and holds the masked form from markAccount; the real value
     * stays in account and is what every request sends.
     */
    private CommonViewParams accountInputVp = new CommonViewParams();

    private CommonViewParams orgNameVp = new CommonViewParams();

    private CommonViewParams passwordVp = new CommonViewParams();

    private CommonViewParams loginButtonVp = new CommonViewParams();

    /**
     * Visibility is set by initResetPswView: hidden for SMS, email-code and one-key records, shown
     * for all others.
     */
    private CommonViewParams mVpForgetPassword = new CommonViewParams();

    /**
     * Current password or send-code request. It is replaced on each onComplete after the previous
     * one is unsubscribed, and released in onCleared.
     */
    private Subscription loginSubscription;

    private String account;
    private String mobileRegionCode;
    /**
     * Null until the verification-code page returns a value through onResult with request code 1.
     * After that it is passed with every later send-code or login request.
     */
    private String identifyCode;
    private long userId;
    /**
     * Login mode code copied from the recent login record; compared against LoginMode codes and,
     * in several places, against the raw value 9.
     */
    private int loginNameCode;
    private String orgCode;
    private long orgId;
    private AMLogin agreementModule;
    //宫格指纹
    private ObservableInt biometricVisibility = new ObservableInt(View.GONE);
    /**
     * Touch or face drawable chosen by initBiometric; left unset while the biometric entry is
     * hidden.
     */
    private ObservableField<Drawable> biometricIcon = new ObservableField<>();
    /**
     * Enables the main button only while the password is non-empty. Code and one-key modes hide
     * the password field and enable the button directly in initInputView instead.
     */
    private TextWatcherAdapter passwordTextWatcher = new TextWatcherAdapter() {
        @Override
        public void afterTextChanged(Editable s) {
            setCompleteButtonEnable(!TextUtils.isEmpty(s));
        }
    };

    /**
     * Created lazily by getLoginCheckModel, so all login paths share one instance.
     */
    private LoginCheckModel mLoginCheckModel;

    /**
     * Starts hidden and changes only through setLoadingProgressVisibility.
     */
    private ObservableInt loadingProgressVisibility = new ObservableInt(View.GONE);

    @Override
    public int getLayoutId() {
        return R.layout.nduc_fragment_history_login;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Every later step reads the fields filled here, so they must all be set before init runs.
        RecentlyLoginInfo recentlyLoginInfo = getParamsHelper().getRecentlyLoginInfo();

        account = recentlyLoginInfo.getAccount();
        orgId = recentlyLoginInfo.getOrgId();
        orgCode = recentlyLoginInfo.getOrgCode();
        orgNameVp.getTextString().set(recentlyLoginInfo.getOrgName());
        mobileRegionCode = recentlyLoginInfo.getMobileRegion();
        loginNameCode = recentlyLoginInfo.getLoginNameCode();
        userId = recentlyLoginInfo.getUserId();
        // markAccount branches on loginNameCode and mobileRegionCode, so it must run after both
        // are assigned above. The field account keeps the unmasked value.
        accountInputVp.getTextString().set(markAccount(account));

        init();
    }

    private void init() {
        // The agreement module must exist before the one-key check below, because onSwitch reads
        // its checked state.
        agreementModule = new AMLogin(getMldController(), true);
        agreementModule.initAgreement();

        // A one-key record switches at once to the first configured login mode; the rest of init
        // still runs on this instance afterwards.
        if (loginNameCode == LoginMode.ONE_KEY.getLoginNameCode()) {
            onSwitch();
        }

        initInputView();
        initOrgNameView();
        initResetPswView();
        initToolbar();
        //关闭或者返回
        if (getParamsHelper().getCanCloseLoginPage()) {
            getBindingToolbar().setBackIconId(R.drawable.nduc_icon_close);
        } else {
            getBindingToolbar().setBackIconVisibility(View.INVISIBLE);
        }

        initBiometric();
    }

    /**
     * Decides whether the biometric entry is shown. It is hidden when auto-login is configured or
     * when biometrics are off in preferences for this userId. Otherwise token existence is checked
     * on an io thread and handled on the main thread. A missing token or any error hides the
     * entry.
     */
    private void initBiometric() {
        Logger.e(TAG, "初始化biometric");
        boolean autoLogin = ConfigPropertyHelper.autoLogin();
        Logger.e(TAG, "autoLogin = " + autoLogin);
        if (autoLogin) {
            biometricVisibility.set(View.GONE);
            return;
        }
        boolean openBiometric = PreferencesConfig.getInstance(getContext()).getBiometricConfig(userId, false);
        Logger.e(TAG, "openBiometric = " + openBiometric);
        if (openBiometric) {
            Observable.fromCallable(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    return NdUc.getIAuthenticationManager().existTokens();
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean isExist) {
                    if (!isExist) {
                        biometricVisibility.set(View.GONE);
                        return;
                    }
                    // Touch is tested first, so it wins over face when both are available.
                    if (BiometricUtil.INSTANCE.enableTouch(getContext())) {
                        biometricVisibility.set(View.VISIBLE);
                        biometricIcon.set(getResources().getDrawable(R.drawable.nduc_icon_touch));
                    } else if (BiometricUtil.INSTANCE.enableBiometric()) {
                        biometricVisibility.set(View.VISIBLE);
                        biometricIcon.set(getResources().getDrawable(R.drawable.nduc_icon_face));
                    } else {
                        biometricVisibility.set(View.GONE);
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    Logger.w(TAG, "existTokens error: " + throwable.getMessage());
                    biometricVisibility.set(View.GONE);
                }
            });

        } else {
            biometricVisibility.set(View.GONE);
        }
    }

    /**
     * Hides the forgotten-password entry for SMS, email-code and one-key modes and shows it for
     * every other mode. onForgetPassword handles only codes 2, 3, 4, 5 and 9.
     */
    private void initResetPswView() {
        if (loginNameCode == LoginMode.SMS.getLoginNameCode() || loginNameCode == LoginMode.EMAIL_CODE.getLoginNameCode() || loginNameCode == LoginMode.ONE_KEY.getLoginNameCode()) {
            mVpForgetPassword.getVisibility().set(View.GONE);
        } else {
            mVpForgetPassword.getVisibility().set(View.VISIBLE);
        }
    }

    /**
     * Shows the organisation name only for ORG_USER_CODE or WJT records, and only when no single
     * org code is configured.
     */
    private void initOrgNameView() {
        if ((loginNameCode == LoginMode.ORG_USER_CODE.getLoginNameCode()  ||  loginNameCode == LoginMode.WJT.getLoginNameCode()) &&
                TextUtils.isEmpty(ConfigPropertyHelper.getOnlyOrgCode())) {
            orgNameVp.getVisibility().set(View.VISIBLE);
        } else {
            orgNameVp.getVisibility().set(View.GONE);
        }
    }

    /**
     * Code-based and one-key modes need no password, so the field is hidden and the button is
     * enabled at once with a matching label. Password modes show and focus the field and leave
     * enabling to passwordTextWatcher.
     */
    private void initInputView() {
        if (loginNameCode == LoginMode.SMS.getLoginNameCode() || loginNameCode == LoginMode.EMAIL_CODE.getLoginNameCode()) {
            passwordVp.getVisibility().set(View.GONE);
            setCompleteButtonEnable(true);
            loginButtonVp.getText().set(R.string.nduc_get_code);
        } else if (loginNameCode == LoginMode.ONE_KEY.getLoginNameCode()) {
            passwordVp.getVisibility().set(View.GONE);
            setCompleteButtonEnable(true);
            loginButtonVp.getText().set(R.string.nduc_one_key_complete_text);
        } else {
            passwordVp.getVisibility().set(View.VISIBLE);
            passwordVp.getRequestFocus().set(true);
            loginButtonVp.getText().set(R.string.nduc_login);
        }
    }

    private void setCompleteButtonEnable(boolean isEnable) {
        loginButtonVp.getEnabled().set(isEnable);
    }

    /**
     * Records a switch-account click, including when called from init for one-key records. It then
     * moves to another login page, passing along the current agreement state and whether the page
     * may be closed.
     */
    public void onSwitch() {
        EventAnalyzer.INSTANCE.clickSwitchAccount();
        // Always takes index 0 of the configured modes, so that list must not be empty.
        LoginMode loginMode = ConfigPropertyHelper.getLoginModes().get(0);
        loginMode.switchFragmentOfLogin(getMldController(), ParamsHelper.Companion.create()
                .setAgreementChecked(agreementModule.isAgreementEnable())
                .setCanCloseLoginPage(getParamsHelper().getCanCloseLoginPage()));
    }

    /**
     * Main button handler: throttled by ClickUtils, gated by the agreement, then dispatched by
     * loginNameCode.
     */
    public void onComplete() {
        if (!ClickUtils.isAllowClick()) {
            return;
        }
        EventAnalyzer.INSTANCE.clickLogin(loginNameCode);

        hideKeyboard();
        if (!agreementModule.isAgreementEnable()) {
            // On accept the agreement is ticked and ClickUtils is reset, so the recursive
            // onComplete call passes the throttle check instead of being dropped.
            agreementModule.showAgreementDialog(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    agreementModule.getVpAgreement().getChecked().set(true);
                    EventAnalyzer.INSTANCE.clickAgreementWithLoginPage(true);
                    ClickUtils.reset();
                    onComplete();
                    return Unit.INSTANCE;
                }
            }, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    EventAnalyzer.INSTANCE.clickAgreementWithLoginPage(false);
                    return Unit.INSTANCE;
                }
            });
            return;
        }

        // One-key runs its own flow with its own subscription and does not touch
        // loginSubscription.
        if (loginNameCode == LoginMode.ONE_KEY.getLoginNameCode()) {
            oneKeyLogin();
            return;
        }

        // Cancels an earlier in-flight request so only one result reaches the subscriber below.
        if (loginSubscription != null) {
            loginSubscription.unsubscribe();
        }
        showLoadingDialog();
        // Emits a single null on success. A non-null Long can only come from the lock-time
        // observable swapped in by onErrorResumeNext, and onNext uses that to tell success from a
        // locked account.
        loginSubscription = Observable.create(new Observable.OnSubscribe<Long>() {
            @Override
            public void call(Subscriber<? super Long> subscriber) {
                try {
                    // SMS and email modes only request a code here; the actual login happens on
                    // the code entry page opened from onNext.
                    if (loginNameCode == LoginMode.SMS.getLoginNameCode()) {
                        NdUc.getISessionManager().sendSmsCode(3, account, identifyCode,
                                OtherParamsBuilder.create().withCountryCode(mobileRegionCode).build());
                    } else if (loginNameCode == LoginMode.EMAIL_CODE.getLoginNameCode()) {
                        NdUc.getISessionManager().sendEmailCode(5, account, identifyCode);
                    } else {
                        // The password modes differ only in the login-name type and extra
                        // parameters sent with the same RemoteDataHelper.login call.
                        if (loginNameCode == LoginMode.ORG_USER_CODE.getLoginNameCode()) {
                            RemoteDataHelper.login(account, passwordVp.getTextString().get(), identifyCode,
                                    OtherParamsBuilder.create().withAccountType("org")
                                            .withOrgCode(orgCode)
                                            .withLoginNameType("org_user_code").build());
                        } else if (loginNameCode == LoginMode.MOBILE.getLoginNameCode()) {
                            RemoteDataHelper.login(account, passwordVp.getTextString().get(), identifyCode,
                                    OtherParamsBuilder.create().withCountryCode(mobileRegionCode)
                                            .withLoginNameType("mobile").build());
                        } else if (loginNameCode == LoginMode.EMAIL.getLoginNameCode()) {
                            RemoteDataHelper.login(account, passwordVp.getTextString().get(), identifyCode,
                                    OtherParamsBuilder.create().withLoginNameType("email").build());
                        } else if (loginNameCode == LoginMode.WJT.getLoginNameCode()) {
                            RemoteDataHelper.login(account, passwordVp.getTextString().get(), identifyCode,
                                    OtherParamsBuilder.create().withLoginNameType("101_login_name").build());
                        } else if (loginNameCode == 9) {
                            RemoteDataHelper.login(account, passwordVp.getTextString().get(), identifyCode,
                                    OtherParamsBuilder.create().withLoginNameType("user_name").build());
                        } else {
                            // An unknown mode fails the stream with an IllegalArgumentException,
                            // which onError shows as the generic login failure toast.
                            Logger.w(TAG, "登录类型错误！");
                            subscriber.onError(new IllegalArgumentException("登录类型错误！"));
                            return;
                        }
                    }

                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    Logger.w(TAG, e.getMessage());
                    subscriber.onError(e);
                }
            }
        }).onErrorResumeNext(new Func1<Throwable, Observable<? extends Long>>() {
            @Override
            public Observable<? extends Long> call(Throwable throwable) {
                // A locked-account code replaces the error with an observable of the lock time,
                // built from the account plus the org code or region prefix. Every other error,
                // over-frequent ones included, is passed on unchanged to onError.
                if (throwable instanceof NdUcSdkException) {
                    String errorCode = ((NdUcSdkException) throwable).getErrorCode();
                    //账号锁定状态
                    if (ErrorCodeUtil.isAccountLocked(errorCode)) {
                        String movedAccount = account;
                        //组织账号登录的时候，需要将orgCode拼起来
                        if (loginNameCode == LoginMode.ORG_USER_CODE.getLoginNameCode()) {
                            // Example: account alice with orgCode abc becomes alice@abc.
                            movedAccount = movedAccount + "@" + orgCode;
                        } else if (loginNameCode == LoginMode.MOBILE.getLoginNameCode() || loginNameCode == LoginMode.SMS.getLoginNameCode()) {
                            // The region code is prefixed with no separator, so +86 and
                            // 13800000000 give +8613800000000.
                            movedAccount = mobileRegionCode + movedAccount;
                        }
                        return RemoteDataHelper.accountSuspendedTimeObservable(movedAccount);
                        //短时间过于频繁
                    } else
                        if (ErrorCodeUtil.isOverFrequent(errorCode)) {
                            return Observable.error(throwable);
                        }
                }

                return Observable.error(throwable);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Dismissed first on every error path, whether a page opens or a toast
                        // follows.
                        dismissLoadingDialog();

                        int messageId = R.string.nduc_login_fail;
                        if (e instanceof NdUcSdkException) {
                            String errorCode = ((NdUcSdkException) e).getErrorCode();
                            // A required verification code opens the code page with request code 1
                            // and shows no toast. onResult only stores the code, so the user must
                            // press the button again to retry.
                            if (ErrorCodeUtil.needIdentifyCode(errorCode)) {
                                getMldController().startContainerActivityForResult(
                                        1, IdentifyCodeViewModel.class, null, getThis());
                                return;
                            } else {
                                // Maps the server error code to a message id, passing
                                // nduc_login_fail as the fallback.
                                messageId = UcErrorCodeUtil.getMessageId(errorCode, messageId);
                            }
                        }

                        toast(messageId);
                    }

                    @Override
                    public void onNext(Long lockInfo) {
                        // Null means the request succeeded; a Long is the value emitted by
                        // accountSuspendedTimeObservable.
                        if (lockInfo == null) {
                            if (loginNameCode == LoginMode.SMS.getLoginNameCode()) {
                                // Only the code modes dismiss the loading dialog here. Password
                                // modes keep it up until the post-login check listener dismisses
                                // it.
                                dismissLoadingDialog();
                                getMldController().switchFragment(SmsLoginIVCVM.class, ParamsHelper.Companion.create()
                                        .setAccount(account)
                                        .setMobileRegionCode(mobileRegionCode).buildBundle());
                            } else if (loginNameCode == LoginMode.EMAIL_CODE.getLoginNameCode()) {
                                dismissLoadingDialog();
                                getMldController().switchFragment(EmailCodeLoginIVCVM.class, ParamsHelper.Companion.create()
                                        .setAccount(account).buildBundle());
                            } else if (loginNameCode == LoginMode.ORG_USER_CODE.getLoginNameCode()) {
                                onOrgAccountLoginSuccess();
                            } else if (loginNameCode == LoginMode.MOBILE.getLoginNameCode()) {
                                onMobileLoginSuccess();
                            } else if (loginNameCode == LoginMode.EMAIL.getLoginNameCode()) {
                                onEmailLoginSuccess();
                            } else if (loginNameCode == LoginMode.WJT.getLoginNameCode()) {
                                onAccount101LoginSuccess();
                            } else if (loginNameCode == 9) {
                                onUserNameLoginSuccess();
                            }
                        } else {
                            dismissLoadingDialog();
                            // Hands the Long from the lock-time observable to the locked-account
                            // dialog.
                            LoginController.INSTANCE.showAccountLockedDialog(getMldController(), lockInfo);
                        }
                    }
                });
    }

    /**
     * Opens the one-key authorisation page with texts from resources. Status 1000 in the login
     * callback is treated as success, and the token from its JSON payload is exchanged through
     * RemoteDataHelper.oneKeyLogin. Any other status shows the failure toast.
     */
    private void oneKeyLogin() {
        final Map<String, Object> maps = new HashMap<>();
        //授权页面标题
        maps.put("title", getResources().getString(R.string.nduc_one_key_login_title));
        //授权登录按钮文字
        maps.put("login_btn_text", getResources().getString(R.string.nduc_one_key_login_title));
        //授权页面的其他登录方式文字
        maps.put("other_login", getResources().getString(R.string.nduc_one_key_other_login));
        //授权页面的一键登录协议下方文字
        maps.put("agreement_text", getResources().getString(R.string.nduc_one_key_agreement_text));

        // The auth-page status callback is left empty, so only the login callback below drives the
        // result.
        ThirdLoginManager.getInstance().getOneKeyLogin().openLoginAuth(true, maps, new OpenLoginAuthListener() {
            @Override
            public void getOpenLoginAuthStatus(int i, String s) {

            }
        }, new OneKeyLoginListener() {
            @Override
            public void getOneKeyLoginStatus(int i, String s) {
                if (i == 1000) {
                    // A JSONException is only printed, leaving token as the empty default that is
                    // then sent.
                    String token = "";
                    try {
                        token = (String) new JSONObject(s).get("token");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The dialog stays up after onNext; the post-login check listener dismisses
                    // it.
                    showLoadingDialog();
                    RemoteDataHelper.oneKeyLogin(ThirdLoginManager.getInstance().getOneKeyLogin().getAppId(), "clsl_one_key", token)
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Subscriber<Object>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    dismissLoadingDialog();
                                    int messageId = R.string.nduc_login_fail;
                                    if (e instanceof NdUcSdkException) {
                                        String errorCode = ((NdUcSdkException) e).getErrorCode();
                                        // Same handling as password login: a required verification
                                        // code opens request 1 without a toast.
                                        if (ErrorCodeUtil.needIdentifyCode(errorCode)) {
                                            getMldController().startContainerActivityForResult(
                                                    1, IdentifyCodeViewModel.class, null, getThis());
                                            return;
                                        } else {
                                            messageId = UcErrorCodeUtil.getMessageId(errorCode, messageId);
                                        }
                                    }

                                    toast(messageId);
                                }

                                @Override
                                public void onNext(Object o) {
                                    // Builds check parameters for a person account in one-key
                                    // mode, with no account or password, unlike the password-mode
                                    // success handlers.
                                    Bundle bundle = ParamsHelper.Companion.create()
                                            .setAccountType("person")
                                            .setLoginNameCode(loginNameCode)
                                            .setLoginMode(LoginMode.ONE_KEY)
                                            .buildBundle();
                                    //登录后的检测流程
                                    getLoginCheckModel().startCheckProcess(bundle, getOnLoginCheckListener());
                                }
                            });
                } else {
                    toast(R.string.nduc_login_fail);
                }
            }
        });

    }

    /**
     * Each password-mode success handler packages account, password, account type and mode code,
     * then runs the shared post-login check. This one sends an org account type with the WJT code.
     */
    private void onAccount101LoginSuccess() {
        Bundle bundle = ParamsHelper.Companion.create()
                .setAccount(account)
                .setPsw(passwordVp.getTextString().get())
                .setAccountType("org")
                .setLoginNameCode(LoginMode.WJT.getLoginNameCode())
                .buildBundle();

        getLoginCheckModel().startCheckProcess(bundle, getOnLoginCheckListener());
    }

    /**
     * Email-mode counterpart that sends a person account type.
     */
    private void onEmailLoginSuccess() {
        Bundle bundle = ParamsHelper.Companion.create()
                .setAccount(account)
                .setPsw(passwordVp.getTextString().get())
                .setAccountType("person")
                .setLoginNameCode(LoginMode.EMAIL.getLoginNameCode())
                .buildBundle();

        getLoginCheckModel().startCheckProcess(bundle, getOnLoginCheckListener());
    }


    /**
     * Same as onEmailLoginSuccess apart from the raw mode code 9.
     */
    private void onUserNameLoginSuccess() {
        Bundle bundle = ParamsHelper.Companion.create()
                .setAccount(account)
                .setPsw(passwordVp.getTextString().get())
                .setAccountType("person")
                .setLoginNameCode(9)
                .buildBundle();

        getLoginCheckModel().startCheckProcess(bundle, getOnLoginCheckListener());
    }

    /**
     * Request 1 comes from the verification page and only stores the code for the next attempt.
     * Request 5 forwards a successful result to this page's caller. Request 18 comes from the
     * forgotten-password page opened by onForgetPassword and begins a transaction whatever the
     * result code.
     */
    @Override
    public void onResult(int requestCode, int resultCode, Bundle data) {
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                identifyCode = data.getString("identify_code");
            }
        } else if (requestCode == 5) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK, null);
            }
        } else if (requestCode == 18) {
            TransactionManager.INSTANCE.beginTransaction();
        }
    }

    /**
     * Left empty; this view model keeps no per-block state to release.
     */
    @Override
    public void onUnregister(String block) {

    }

    private String markAccount(String account) {
        if (TextUtils.isEmpty(account)) {
            return "";
        }

        if (account.contains("@")) {
            String[] split = account.split("@");
            int length = split[0].length();

            String before;
            if (length == 1) {
                before = split[0];
            } else if (length == 2) {
                before = split[0].charAt(0) + "*";
            } else if (length == 3) {
                before = split[0].charAt(0) + "**";
            } else {
                char[] chars = new char[length];
                for (int i = 0; i < length; i++) {
                    if (i >= length - 3) {
                        chars[i] = '*';
                    } else {
                        chars[i] = split[0].charAt(i);
                    }
                }

                before = new String(chars);
            }

            return before + "@" + split[1];
        }

        // Org, WJT and code-9 names apply the same rule to the whole value: abcd becomes a***, abc
        // becomes a**, and a single character is kept.
        if (loginNameCode == LoginMode.ORG_USER_CODE.getLoginNameCode() || loginNameCode == LoginMode.WJT.getLoginNameCode() || loginNameCode == 9) {
            int length = account.length();
            if (length == 3) {
                account = account.charAt(0) + "**";
            } else if (length == 2) {
                account = account.charAt(0) + "*";
            } else if (length != 1) {
                char[] chars = new char[length];
                for (int i = 0; i < length; i++) {
                    if (i >= length - 3) {
                        chars[i] = '*';
                    } else {
                        chars[i] = account.charAt(i);
                    }
                }

                account = new String(chars);
            }

            return account;
        }

        // Mainland numbers hide the middle four of eleven digits, so 13812345678 becomes
        // 138****5678. Input without such a digit run is returned unchanged.
        if (TextUtils.equals(mobileRegionCode, "+86")) {
            return account.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
        } else {
            // Other regions mask three characters ending at the middle index: for 12345678,
            // centerIndex is 4, so indices 2 to 4 give 12***678. Values shorter than four keep
            // only the first character, so 123 becomes 1**.
            int length = account.length();
            if (length < 4) {
                return account.charAt(0) + "**";
            } else {
                int centerIndex = length / 2;
                char[] chars = account.toCharArray();
                chars[centerIndex] = '*';
                chars[centerIndex - 1] = '*';
                chars[centerIndex - 2] = '*';
                return new String(chars);
            }
        }
    }

    /**
     * Org-mode counterpart that also carries the org name, id and code from the recent record.
     */
    private void onOrgAccountLoginSuccess() {
        Bundle bundle = ParamsHelper.Companion.create()
                .setAccount(account)
                .setPsw(passwordVp.getTextString().get())
                .setAccountType("org")
                .setOrgName(orgNameVp.getTextString().get())
                .setOrgId(orgId)
                .setOrgCode(orgCode)
                .setLoginNameCode(LoginMode.ORG_USER_CODE.getLoginNameCode())
                .buildBundle();

        getLoginCheckModel().startCheckProcess(bundle, getOnLoginCheckListener());
    }

    /**
     * Mobile-mode counterpart that also carries the region code.
     */
    private void onMobileLoginSuccess() {
        Bundle bundle = ParamsHelper.Companion.create()
                .setAccount(account)
                .setPsw(passwordVp.getTextString().get())
                .setMobileRegionCode(mobileRegionCode)
                .setAccountType("person")
                .setLoginNameCode(LoginMode.MOBILE.getLoginNameCode())
                .buildBundle();

        getLoginCheckModel().startCheckProcess(bundle, getOnLoginCheckListener());
    }

    /**
     * 登录后的检测流程
     */
    private LoginCheckModel.OnLoginCheckListener getOnLoginCheckListener() {
        // Each call creates a new listener. Both outcomes dismiss the loading dialog left up by
        // the login paths and record analytics keyed by loginNameCode.
        return new LoginCheckModel.OnLoginCheckListener() {
            @Override
            public void onFail() {
                // A failed check begins a transaction before the dialog is dismissed, the same
                // call onResult makes for request 18.
                TransactionManager.INSTANCE.beginTransaction();
                dismissLoadingDialog();
                EventAnalyzer.INSTANCE.loginEvent(loginNameCode, false);
                EventAnalyzer.INSTANCE.loadLoginFail(loginNameCode, "登录后检测失败");
            }

            @Override
            public void onSuccess() {
                dismissLoadingDialog();

                EventAnalyzer.INSTANCE.loginEvent(loginNameCode, true);
                EventAnalyzer.INSTANCE.loadLoginSuccess(loginNameCode);

                toast(R.string.nduc_login_success);

                // Reports RESULT_OK to this page's caller with no data.
                setResult(Activity.RESULT_OK, null);
            }
        };
    }

    /**
     * Creates the check model on first use with getMldController() and reuses it afterwards.
     */
    private LoginCheckModel getLoginCheckModel() {
        if (mLoginCheckModel == null) {
            mLoginCheckModel = new LoginCheckModel(getMldController());
        }
        return mLoginCheckModel;
    }

    @Override
    protected void onCleared() {
        // Cancels any in-flight password or send-code request when the view model is cleared.
        CommonUtils.unsubscribe(loginSubscription);
    }

    public CommonViewParams getAccountInputVp() {
        return accountInputVp;
    }

    public CommonViewParams getOrgNameVp() {
        return orgNameVp;
    }

    public CommonViewParams getPasswordVp() {
        return passwordVp;
    }

    public CommonViewParams getLoginButtonVp() {
        return loginButtonVp;
    }

    public TextWatcherAdapter getPasswordTextWatcher() {
        return passwordTextWatcher;
    }

    /**
     * User id from the recent login record, also the key for the biometric preference read in
     * initBiometric.
     */
    public long getUid() {
        return userId;
    }

    /**
     * Returns the unmasked account, not the masked text shown in accountInputVp.
     */
    @Override
    public String getAccount() {
        return account;
    }

    /**
     * Region code from the recent login record, as used for SMS requests and for masking.
     */
    @Override
    public String getRegionCode() {
        return mobileRegionCode;
    }

    public AMLogin getAgreementModule() {
        return agreementModule;
    }

    public CommonViewParams getVpForgetPassword() {
        return mVpForgetPassword;
    }

    /**
     * Opens the reset-password page that matches the mode code, each with a fresh
     * ResetPswLifecycleObserver; unknown codes log and do nothing. Request code 18 makes onResult
     * begin a transaction on return.
     */
    public void onForgetPassword() {
        if (!ClickUtils.isAllowClick()) {
            Logger.w(TAG, "Not allow to click!!!");
            return;
        }

        Bundle bundle;
        Class startClazz;
        switch (loginNameCode) {
            case 2:// 手机号+密码
                startClazz = ResetPasswordWithPersonByMobileSVCVM.class;
                bundle = ParamsHelper.Companion.create()
                        .setMobileRegionCode(mobileRegionCode)
                        .setLifecycleObserver(new ResetPswLifecycleObserver())
                        .buildBundle();
                break;
            case 3:// 机构用户名+密码
                startClazz = ResetPasswordWithOrgUserCodeSVCVM.class;
                bundle = ParamsHelper.Companion.create()
                        .setOrgName(orgNameVp.getTextString().get())
                        .setOrgCode(orgCode)
                        .setLifecycleObserver(new ResetPswLifecycleObserver())
                        .buildBundle();
                break;
            case 4:// 一证通+密码
                startClazz = ResetPasswordWithAccount101SVCVM.class;
                bundle = ParamsHelper.Companion.create()
                        .setLifecycleObserver(new ResetPswLifecycleObserver())
                        .buildBundle();
                break;
            case 5:// 邮箱
                startClazz = ResetPasswordWithPersonByEmailSVCVM.class;
                bundle = ParamsHelper.Companion.create()
                        .setLifecycleObserver(new ResetPswLifecycleObserver())
                        .buildBundle();
                break;
            case 9:// 用户名
                startClazz = ResetPasswordWithPersonByMixSVCVM.class;
                bundle = ParamsHelper.Companion.create()
                        .setLifecycleObserver(new ResetPswLifecycleObserver())
                        .buildBundle();
                break;
            default:
                Logger.w(TAG, "未知的登录类型，没有匹配的找回密码方式！");
                return;
        }

        getMldController().startContainerActivityForResult(18,
                startClazz, bundle, this);
    }

    /**
     * Biometric login with the same throttle and agreement gate as onComplete. It asks the local
     * authentication component to verify the user and, on success, runs the post-login check in
     * auto-login mode.
     */
    public void onBiometricClick() {
        if (!ClickUtils.isAllowClick()) {
            return;
        }
        if (!agreementModule.isAgreementEnable()) {
            agreementModule.showAgreementDialog(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    agreementModule.getVpAgreement().getChecked().set(true);
                    EventAnalyzer.INSTANCE.clickAgreementWithLoginPage(true);
                    ClickUtils.reset();
                    onBiometricClick();
                    return Unit.INSTANCE;
                }
            }, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    EventAnalyzer.INSTANCE.clickAgreementWithLoginPage(false);
                    return Unit.INSTANCE;
                }
            });
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("title", ResourceUtil.getString(R.string.nduc_biometric_title));
        params.put("subtitle", ResourceUtil.getString(R.string.nduc_biometric_subtitle));
        params.put("negativeButtonText", ResourceUtil.getString(R.string.nduc_biometric_negative));
        // The component is addressed by a cmp URI and receives the prompt title, subtitle and
        // cancel text. Its reply arrives in the Function1 as an Intent that may be null.
        getMldController().sendSetEvent(new GoPageForResultMldHandler("cmp://com.nd.sdp.component.localauthentication/authentication", params, new Function1<Intent, Unit>() {
            @Override
            public Unit invoke(Intent intent) {
                // A null intent or a missing result extra counts as failure.
                boolean isResultOK = intent != null && intent.getBooleanExtra("result", false);
                if (isResultOK) {
                    // Initialises the current user before the check, which receives only the
                    // auto-login flag and no account data.
                    NdUc.getIAuthenticationManager().initCurrentUser();
                    getLoginCheckModel().startCheckProcess(ParamsHelper.Companion.create()
                            .setAutoLogin(true).buildBundle(), new LoginCheckModel.OnLoginCheckListener() {
                        // Unlike getOnLoginCheckListener, this listener touches no loading dialog
                        // and records no analytics.
                        @Override
                        public void onFail() {
                            toast(R.string.nduc_login_fail);
                        }

                        @Override
                        public void onSuccess() {
                            toast(R.string.nduc_login_success);
                            setResult(Activity.RESULT_OK, null);
                        }
                    });
                } else {
                    // If biometrics are no longer available, the user is told they are closed.
                    // Otherwise the component's error_msg is shown, or a default text when it is
                    // empty; a null intent shows nothing.
                    if (!BiometricUtil.INSTANCE.enableBiometric()) {
                        toast(R.string.nduc_biometric_close);
                    } else {
                        if (intent != null) {
                            String msg = intent.getStringExtra("error_msg");
                            if (TextUtils.isEmpty(msg)) {
                                msg = getContext().getString(R.string.nduc_biometric_verify_error);
                            }
                            toast(msg);
                        }
                    }
                }
                return Unit.INSTANCE;

            }
        }));
    }

    public ObservableInt getBiometricVisibility() {
        return biometricVisibility;
    }

    public ObservableField<Drawable> getBiometricIcon() {
        return biometricIcon;
    }

    /**
     * Consumes the back press: records the close, fires the uc_cancel_login app event, finishes
     * the page and returns true.
     */
    @Override
    public boolean onBackPressed() {
        EventAnalyzer.INSTANCE.clickCloseLoginPage();
        AppFactory.instance().triggerEvent(getContext(), "uc_cancel_login", null);
        finish();
        return true;
    }

    /**
     * Updates the bound loading indicator; expects a View visibility constant.
     */
    protected void setLoadingProgressVisibility(int visibility) {
        loadingProgressVisibility.set(visibility);
    }

    public ObservableInt getLoadingProgressVisibility() {
        return loadingProgressVisibility;
    }
}
