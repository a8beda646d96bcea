/*
 * Lets a user sign in or create an account with a mobile number and an SMS code, then attach a
 * third-party account passed in the launching intent. Sending a code first asks the account
 * service whether the region-prefixed number already has an account. The answer is stored in
 * mSmsType, shows the password row only for registration, and picks which kind of code is sent.
 * The Next button is enabled once the text watchers report a valid mobile, a code of at least four
 * characters and, when mNeedPassword is set, a password of at least six. Pressing it runs register
 * or SMS login on an IO thread, then the third-party bind, and on success sets RESULT_OK and
 * finishes; onDestroy unsubscribes both chains.
 */
package com.nd.sdp.uc.adapter.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.sdp.uc.adapter.R;
import com.nd.sdp.uc.adapter.ui.GlobalToast;
import com.nd.sdp.uc.adapter.ui.view.InputIdentifyCodeView;
import com.nd.sdp.uc.adapter.ui.view.InputMobileView;
import com.nd.sdp.uc.adapter.ui.view.InputMsgCodeView;
import com.nd.sdp.uc.adapter.utils.RegionCodeUtil;
import com.nd.sdp.uc.adapter.utils.UcComponentUtils;
import com.nd.sdp.uc.adapter.utils.UcErrorCodeUtil;
import com.nd.sdp.uc.adapter.utils.UcPasswordUtil;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.LoginCallback;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.SMSOpType;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.OtherParamsBuilder;
import com.nd.uc.account.bean.AccountPublicInfo;
import com.nd.uc.account.interfaces.ICurrentUser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * The flow has two steps: a code must be sent before Next does useful work, because bingMobile
 * reads the operation type that sendMsgCode stores. The intent must also carry the third-party
 * bundle that the final bind step reads.
 */
public class UcLoginOrRegisterByMobileActivity extends UcResultActivity
{
    /** 选择地区代码 */
    public static final int REQUEST_CODE_CHOOSE_REGION = 2;

    private static final String TAG = "UcUpdateMobileActivity";
    private View mVwPassword;
    private EditText mEdtPassword;
    private ImageView mIvDeletePsw;
    private InputIdentifyCodeView mEdtIdentifyCode;
    private View mIdentifyCodeLayout;

    /**
     * Read from the login page config in findComponents; it decides whether the eye icon that
     * toggles password visibility is shown at all.
     */
    private boolean mShowPasswordSwitch = false;
    private String mOrg;
    private InputMethodManager mInputMethodManager;
    private Bundle mThirdBundle;
    private InputMsgCodeView mInputMsgCode;
    private InputMobileView mInputMobile;
    private Button mBtnNext;
    private TextView mTvTip;
    private Subscription mSendMsgCodeSubscription;

    private Subscription mBindMobileSubscription;
    private ImageView mIvShowPassword;
    /**
     * Current visibility of the password text; the eye icon flips it and setShowPassword applies
     * it.
     */
    private boolean mIsShowPassword = false;
    /**
     * mHasMsgCode, mHasMobile and mIsPasswordValid are the inputs to refreshNextBtnEnable; each is
     * recomputed by its own text watcher, and the mobile flag is also recomputed after a region
     * change.
     */
    private boolean mHasMsgCode = false;
    private boolean mHasMobile = false;
    /**
     * Null until the lookup in sendMsgCode emits, then REGISTER or SMSLOGIN; it selects which
     * observable bingMobile runs.
     */
    private SMSOpType mSmsType;
    /**
     * While this is false, the password length has no effect on whether Next is enabled.
     */
    private boolean mNeedPassword = false;
    private boolean mIsPasswordValid = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Reads configuration only and touches no views, so it can run before super.onCreate and
        // setContentView.
        findComponents();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uc_component_activity_login_or_register_by_mobile);
        setTitle(R.string.uc_component_mobile_phone);

        // Order matters: initComponent binds the views that initEvent attaches listeners to, so
        // swapping the two calls would use null views.
        initComponent();
        initEvent();
        UcComponentUtils.useDataAnalytics(this);

        getDataFromIntent();
    }

    private void getDataFromIntent()
    {
        // The keys open_id, app_id, source_plat and third_access_token are read from this bundle
        // during binding; a missing extra leaves mThirdBundle null.
        mThirdBundle = this.getIntent().getBundleExtra("ThirdBundle");
    }

    private void findComponents()
    {
        mOrg = UcComponentUtils.getPropertyOrgName();

        // Defaults to false when the login page config lacks the key, which hides the eye icon.
        mShowPasswordSwitch = UcComponentUtils.getLoginPageConfig().getPropertyBool("show_password_switch", false);
    }

    private void initComponent()
    {
        mInputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        mInputMsgCode = (InputMsgCodeView) this.findViewById(R.id.input_msg_code);
        mInputMobile = (InputMobileView) this.findViewById(R.id.input_mobile);
        mBtnNext = (Button) this.findViewById(R.id.btn_next);
        mTvTip = (TextView) this.findViewById(R.id.tv_tip);
        mVwPassword = this.findViewById(R.id.vw_password);
        mEdtPassword = (EditText) this.findViewById(R.id.etPsw);
        mIvDeletePsw = (ImageView) this.findViewById(R.id.delete_psw);
        mIvShowPassword = (ImageView) this.findViewById(R.id.iv_show_password);

        mIdentifyCodeLayout = this.findViewById(R.id.identify_code_layout);
        mEdtIdentifyCode = (InputIdentifyCodeView) this.findViewById(R.id
                .vw_identify_code);
        // The captcha view is configured here; sendMsgCode's error handler makes its layout
        // visible when the server requires an image code.
        mEdtIdentifyCode.setAppId(UcComponentUtils.getCaptchaAppId());
        mEdtIdentifyCode.hideLeftIcon();


        mIvShowPassword.setVisibility(mShowPasswordSwitch ? View.VISIBLE : View.GONE);
        // Applies the initial hidden state, so the field starts masked.
        this.setShowPassword(mIsShowPassword);

        mIvShowPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mIsShowPassword = !mIsShowPassword;
                setShowPassword(mIsShowPassword);
            }
        });
        // Clears any left, top, right and bottom drawables the layout gave the password field.
        mEdtPassword.setCompoundDrawables(null, null, null, null);
        mEdtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon uses INVISIBLE rather than GONE, so it keeps its space in the
                // layout while hidden.
                if (TextUtils.isEmpty(s)) {
                    mIvDeletePsw.setVisibility(View.INVISIBLE);
                } else {
                    mIvDeletePsw.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only length is checked here: "abc12" (5 characters) leaves the flag false and
                // "abc123" (6) sets it. Content rules are applied on click by UcPasswordUtil.
                mIsPasswordValid = s.toString().length() >= 6;

                refreshNextBtnEnable();
            }
        });

        mEdtPassword.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The icon appears only while this field has focus and holds text; losing focus
                // hides it even if text remains.
                if (v == mEdtPassword && hasFocus && !TextUtils.isEmpty
                        (mEdtPassword.getText().toString())) {
                    mIvDeletePsw.setVisibility(View.VISIBLE);
                } else {
                    mIvDeletePsw.setVisibility(View.INVISIBLE);
                }
            }

        });

        mIvDeletePsw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires the watcher above, which hides this icon and clears
                // mIsPasswordValid.
                mEdtPassword.setText("");
            }
        });

        // Hidden at first; from here on the watcher and the focus listener control it.
        mIvDeletePsw.setVisibility(View.INVISIBLE);
    }

    private void setShowPassword(boolean isShow)
    {
        mIvShowPassword.setSelected(isShow);

        // The selection is saved first because replacing the transformation method can move the
        // cursor; restoring it afterwards keeps the caret in place across a toggle.
        int startIndex = mEdtPassword.getSelectionStart();
        int stopIndex = mEdtPassword.getSelectionEnd();

        if (!isShow) {
            mEdtPassword.setTransformationMethod(new PasswordTransformationMethod());
        } else {
            mEdtPassword.setTransformationMethod(null);
        }

        mEdtPassword.setSelection(startIndex, stopIndex);
    }

    protected void initEvent()
    {
        mInputMobile.setTextWatcher(mMobileWatch);
        // Starts from the default region; onActivityResult replaces it when the user picks another
        // one.
        mInputMobile.setRegionCode(RegionCodeUtil.getRegionCodeStr(),
                RegionCodeUtil.getDefaultRegionDisplayName());
        mInputMobile.setRegionCodeOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(UcLoginOrRegisterByMobileActivity.this,
                        UcChooseRegionCodeActivity.class);
                startActivityForResult(intent, REQUEST_CODE_CHOOSE_REGION);
            }
        });

        mInputMsgCode.setTextWatcher(mMsgCodeWatch);
        mInputMsgCode.setResendListener(new InputMsgCodeView.IDoResendCodeListener()
        {
            @Override
            public void doResend()
            {
                // Checks run in order, network first and then a non-empty mobile, and each failure
                // stops with a toast; only after both pass are the lookup and the send started.
                if (!UcComponentUtils.JudgeNetWorkStatus(UcLoginOrRegisterByMobileActivity.this))
                {
                    GlobalToast.showToast(UcLoginOrRegisterByMobileActivity.this, R.string
                            .uc_component_network_error, Toast.LENGTH_SHORT);
                    return;
                }

                if (TextUtils.isEmpty(mInputMobile.getMobilePhone()))
                {
                    GlobalToast.showToast(UcLoginOrRegisterByMobileActivity.this, R.string
                            .uc_component_input_mobile, Toast.LENGTH_SHORT);
                    return;
                }
                if (TextUtils.isEmpty(mInputMobile.getMobilePhone()))
                {
                    GlobalToast.showToast(UcLoginOrRegisterByMobileActivity.this, R.string
                            .uc_component_input_mobile, Toast.LENGTH_SHORT);
                    return;
                }
                // Each resend starts a fresh lookup, so mSmsType and the password row follow the
                // account state at the time of that send.
                sendMsgCode();
            }
        });

        mBtnNext.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (mInputMethodManager != null && getCurrentFocus() != null)
                {
                    // Hides the keyboard from whichever view has focus before validating.
                    mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
                }

                // The password row is visible only after a lookup chose REGISTER, so the full
                // password rules apply only to registration. A tipId above zero is the message
                // resource for the rule that failed.
                if (mVwPassword.getVisibility() == View.VISIBLE) {
                    String password = mEdtPassword.getText().toString().trim();
                    int tipId = UcPasswordUtil.checkPassword(password);

                    if (tipId > 0) {
                        GlobalToast.showToast(UcLoginOrRegisterByMobileActivity.this, tipId, Toast.LENGTH_SHORT);
                        return;
                    }
                }

                // The network is checked after local validation, so a bad password is reported
                // even when offline.
                if (!UcComponentUtils.JudgeNetWorkStatus(UcLoginOrRegisterByMobileActivity.this))
                {
                    GlobalToast.showToast(UcLoginOrRegisterByMobileActivity.this, R.string.uc_component_network_error, Toast.LENGTH_SHORT);
                    return;
                }
                bingMobile();
            }
        });

    }

    /**
     * Runs the account step chosen by the last lookup and then the third-party bind, showing a
     * progress dialog that both subscriber callbacks dismiss.
     */
    private void bingMobile()
    {
        // A tap while the previous chain is still running is ignored.
        if (mBindMobileSubscription != null && !mBindMobileSubscription.isUnsubscribed()) {
            return;
        }
        showDialog();
        // This depends on sendMsgCode having set mSmsType first. Observable.just emits that single
        // value, so throttleFirst always lets it through.
        mBindMobileSubscription = Observable.just(mSmsType)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .flatMap(new Func1<SMSOpType, Observable<?>>()
                {
                    @Override
                    public Observable<?> call(SMSOpType smsType)
                    {
                        // REGISTER creates the account with the typed password and SMSLOGIN signs
                        // in with the code alone. If mSmsType is still null, for example when a
                        // code was typed without being sent, the chain fails with
                        // IllegalStateException and the generic bind-failure toast appears.
                        if (smsType == SMSOpType.REGISTER) {
                            return getRegisterObservable();
                        } else if (smsType == SMSOpType.SMSLOGIN) {
                            return getSmsLoginObservable();
                        }

                        return Observable.error(new IllegalStateException("sms type is not set"));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Func1<Object, Observable<?>>() {
                    @Override
                    public Observable<?> call(Object o) {
                        return getBindThirdAccountObservable();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>()
        {
            @Override
            public void call(Object o)
            {
                dismissDialog();
                GlobalToast.showToast(UcLoginOrRegisterByMobileActivity.this, R.string.uc_component_third_account_bind_success, Toast.LENGTH_SHORT);
                // Reports success to the caller through setPageResult, with no result data, before
                // closing.
                UcLoginOrRegisterByMobileActivity.this.setPageResult(RESULT_OK, null);
                finish();
            }
        }, new Action1<Throwable>()
        {
            @Override
            public void call(Throwable throwable)
            {
                dismissDialog();
                int tip = R.string.uc_component_third_account_bind_failure;

                // Only a ResourceException is mapped to a specific message, with the bind-failure
                // text as the fallback; every other error, including IllegalStateException, keeps
                // the generic text.
                if (throwable instanceof ResourceException)
                {
                    tip = UcErrorCodeUtil.getMessageId(((ResourceException) throwable), tip);
                }

                GlobalToast.showToast(UcLoginOrRegisterByMobileActivity.this, tip, Toast.LENGTH_SHORT);
            }
        });
    }

    private Observable getBindThirdAccountObservable() {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                // All four values come from the intent bundle; an absent key yields null, which is
                // passed to the SDK as is.
                String openId = mThirdBundle.getString("open_id");
                String appId = mThirdBundle.getString("app_id");
                String sourcePlat = mThirdBundle.getString("source_plat");
                String accessToken = mThirdBundle.getString("third_access_token");
                ICurrentUser personUser = NdUc.getIAuthenticationManager().getPersonUser();

                // Without a person user the bind fails with IllegalArgumentException, which ends
                // in the generic failure toast.
                if (personUser == null) {
                    subscriber.onError(new IllegalArgumentException("personuser is null"));
                    return;
                }

                try {
                    // A blocking SDK call; it runs on the IO scheduler that bingMobile sets up.
                    personUser.bindThirdAccount(openId, appId, sourcePlat, accessToken);
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    private Observable getSmsLoginObservable() {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(final Subscriber<? super Object> subscriber) {
                // Uses the number without its region prefix and the typed code. The callback emits
                // one null on success or forwards the AccountException as an error.
                UCManager.getInstance().smsLogin(mInputMobile.getMobilePhone(), mInputMsgCode.getMsgCode(), "", new LoginCallback() {
                    @Override
                    public void onSuccess(CurrentUser currentUser) {
                        subscriber.onNext(null);
                    }

                    @Override
                    public void onFailed(AccountException e) {
                        subscriber.onError(e);
                    }

                    @Override
                    public void onCanceled() {

                    }
                });
            }
        });
    }

    private Observable getRegisterObservable() {
        return Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    // A synchronous call that passes the number, the typed password, the SMS code
                    // and the region code, with the other arguments given as empty strings and 0.
                    UCManager.getInstance().registerUserByMobile(mInputMobile.getMobilePhone(),
                            mEdtPassword.getText().toString(),
                            mInputMsgCode.getMsgCode(),
                            "",
                            "",
                            "",
                            "",
                            0,
                            mInputMobile.getRegionCode(),
                            "",
                            "");
                    // One null on success feeds the bind step; an AccountException goes to
                    // bingMobile's error handler.
                    subscriber.onNext(null);
                } catch (AccountException e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    protected void onDestroy()
    {
        try {
            // Hides the keyboard and cancels both chains, so no callback touches views or calls
            // finish after teardown. Exceptions here are only printed, so super.onDestroy still
            // runs.
            if (mInputMethodManager != null && getCurrentFocus() != null) {
                mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }

            if (mSendMsgCodeSubscription != null) {
                mSendMsgCodeSubscription.unsubscribe();
                mSendMsgCodeSubscription = null;
            }

            if (mBindMobileSubscription != null) {
                mBindMobileSubscription.unsubscribe();
                mBindMobileSubscription = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode)
        {
            case REQUEST_CODE_CHOOSE_REGION:
                if (resultCode == RESULT_OK && data != null)
                {
                    // A zero or missing code, or an empty display name, leaves the current region
                    // unchanged.
                    int code = data.getIntExtra("RegionCode", 0);
                    String displayName = data.getStringExtra("RegionDisplayName");
                    if (code > 0 && !TextUtils.isEmpty(displayName))
                    {
                        mInputMobile.setRegionCode(RegionCodeUtil.getRegionCodeStr(code), displayName);
                        // Re-evaluated here because the mobile text watcher does not fire when
                        // only the region changes.
                        mHasMobile = mInputMobile.isMobileValid();
                        refreshNextBtnEnable();
                    }
                }
                break;
            default:
                break;
        }

    }

    private TextWatcher mMsgCodeWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // A length-only check: "123" leaves the flag false, while "1234" or longer sets it.
            mHasMsgCode = charSequence.length() >= 4;
            refreshNextBtnEnable();
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    private TextWatcher mMobileWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Validity comes from the mobile view itself, not from charSequence.
            mHasMobile = mInputMobile.isMobileValid();
            refreshNextBtnEnable();
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    private void refreshNextBtnEnable() {
        if (mBtnNext != null) {
            // With a valid mobile, a 4-character code and mNeedPassword false, Next is enabled
            // even with an empty password. With mNeedPassword true, a 5-character password keeps
            // it disabled.
            mBtnNext.setEnabled(mHasMsgCode && mHasMobile && (!mNeedPassword || mIsPasswordValid));
        }
    }

    /**
     * 发送验证码. 判断手机号码, 如果没有注册，就发送建档的，前台显示密码；
     * 如果已经注册，直接发送登录的。前台不显示密码了
     */
    private void sendMsgCode()
    {
        // The lookup runs on IO. mSmsType and the password row are then updated on the main
        // thread, the SMS is sent back on IO, and the timer and tip are updated on the main
        // thread.
        mSendMsgCodeSubscription = Observable.create(new Observable.OnSubscribe<SMSOpType>()
        {
            @Override
            public void call(Subscriber<? super SMSOpType> subscriber)
            {
                List<String> list = new ArrayList<>();
                // The credential is the region code followed directly by the number, with no
                // separator; only one credential is queried, so only the first result is read.
                list.add(mInputMobile.getRegionCode() + mInputMobile.getMobilePhone());

                try
                {
                    List<AccountPublicInfo> result = NdUc.getIAccountManager().getAccountPublicInfosByLoginCredentials(list);
                    // An empty result emits nothing, so no SMS is sent and neither subscriber
                    // callback runs. A null first entry, or one without an account, counts as a
                    // new number and gets REGISTER.
                    if (!CollectionUtils.isEmpty(result))
                    {
                        AccountPublicInfo info = result.get(0);
                        if (info != null && info.isHasAccount())
                        {
                            subscriber.onNext(SMSOpType.SMSLOGIN);
                        }
                        else
                        {
                            subscriber.onNext(SMSOpType.REGISTER);
                        }
                    }
                }
                catch (NdUcSdkException e)
                {
                    subscriber.onError(e);
                }
            }
        }).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // 显示/隐藏密码
                .doOnNext(new Action1<SMSOpType>() {
                    @Override
                    public void call(SMSOpType smsOpType) {
                        // Stored before the SMS is sent, so the chosen type stays in place even if
                        // the send then fails.
                        mSmsType = smsOpType;
                        if (SMSOpType.REGISTER == smsOpType) {
                            mVwPassword.setVisibility(View.VISIBLE);
                        } else if (SMSOpType.SMSLOGIN == smsOpType) {
                            mVwPassword.setVisibility(View.GONE);
                        }
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Func1<SMSOpType, Observable<?>>() {
                    @Override
                    public Observable<?> call(SMSOpType smsOpType) {
                        return getSendMsgObservable(smsOpType);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object>()
        {
            @Override
            public void call(Object param)
            {
                // Restarts the resend countdown only after sendSmsCode returned without an
                // exception.
                mInputMsgCode.resetTimer();
                if (mTvTip != null) {
                    // The tip is the localized SMS text, a space and the number; the number's
                    // length is passed to processTip along with it.
                    mTvTip.setText(UcComponentUtils.processTip(UcLoginOrRegisterByMobileActivity.this,
                            UcLoginOrRegisterByMobileActivity.this.getResources().getString(R.string
                                    .uc_component_sms_tip) + " " + mInputMobile.getMobilePhone(),
                            mInputMobile.getMobilePhone().length()));
                    mTvTip.setVisibility(View.VISIBLE);
                }
            }
        }, new Action1<Throwable>()
        {
            @Override
            public void call(Throwable throwable)
            {
                int tip = R.string.uc_component_send_msg_fail;
                if (throwable instanceof NdUcSdkException)
                {
                    String errorCode = ((NdUcSdkException) throwable).getErrorCode();

                    // The general mapping runs first and the specific codes below override it. For
                    // UC/IDENTIFY_CODE_REQUIRED, the mapped or default text is still shown while
                    // the captcha is refreshed and revealed.
                    tip = UcErrorCodeUtil.getMessageId(errorCode, tip);
                    if (TextUtils.equals(errorCode, "UC/REQUIRE_ARGUMENT"))
                    {
                        tip = R.string.uc_component_input_mobile;
                    }
                    else if (TextUtils.equals(errorCode, "UC/PHONE_NUMBER_FORMAT_INVALID"))
                    {
                        tip = R.string.uc_component_mobile_incorrect;
                    }
                    else if (TextUtils.equals(errorCode, "UC/PHONE_HAS_REGISTER"))
                    {
                        tip = R.string.uc_component_mobile_has_register;
                    } else if (TextUtils.equals(errorCode, "UC/IDENTIFY_CODE_REQUIRED")) {
                        mEdtIdentifyCode.refresh();
                        mIdentifyCodeLayout.setVisibility(View.VISIBLE);
                    }
                }

                GlobalToast.showToast(UcLoginOrRegisterByMobileActivity.this, tip, Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Builds the send step for one operation type: opType.id is passed with the number, the
     * captcha code and the region as the country code.
     */
    private Observable getSendMsgObservable(final SMSOpType opType) {
        final String phone = mInputMobile.getMobilePhone();
        final String regionCode = mInputMobile.getRegionCode();
        final String identifyCode = mEdtIdentifyCode.getCode();

        return Observable.create(new Observable.OnSubscribe<Object>() {

            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    // Emits one null and then completes, so the subscriber's success action runs
                    // once per send.
                    NdUc.getISessionManager().sendSmsCode(opType.id, phone, identifyCode, OtherParamsBuilder.create().withCountryCode(regionCode).build());
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    subscriber.onError(e);
                }
            }
        });

    }
}
