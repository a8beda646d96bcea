/*
 * Form for binding an existing organization account. It checks the login name, password and, when
 * shown, a verification code. It splits an optional "@org" suffix off the name, otherwise using
 * the configured organization. It then calls the NdUc authentication manager on an IO thread.
 * Success sets RESULT_OK and finishes. Failure shows a message mapped from the SDK error code, and
 * a required or invalid code error shows the verification code field for later attempts. The
 * progress dialog from UcBaseActivity is shown while the call runs, and the subscription is
 * cancelled in onDestroy.
 */
package com.nd.sdp.uc.adapter.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.nd.sdp.uc.adapter.R;
import com.nd.sdp.uc.adapter.ui.GlobalToast;
import com.nd.sdp.uc.adapter.ui.view.InputIdentifyCodeView;
import com.nd.sdp.uc.adapter.utils.UcComponentUtils;
import com.nd.sdp.uc.adapter.utils.UcErrorCodeUtil;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UcBoundByOrgAccountActivity extends UcBaseActivity {

    private EditText mEtLoginName;
    private EditText mEtPassword;
    private ImageView mIvShowPassword;
    private ImageView mIvDeleteLoginName;
    private ImageView mIvDeletePassword;
    private InputIdentifyCodeView mIicvIdentifyCode;
    private View mLine;
    private Button mBtnBind;

    /**
     * Read from the login page config; when false, the show-password icon is hidden and has no
     * click handler.
     */
    private boolean mShowPasswordSwitch;
    /**
     * Tracks whether the password is shown in clear text; it flips on each tap of the
     * show-password icon and starts as false.
     */
    private boolean mIsClearTextPassword;
    /**
     * Organization code used when the typed login name has no "@" part.
     */
    private String mOrgCode;
    private InputMethodManager mInputMethodManager;

    /**
     * Kept so onDestroy can unsubscribe and a late result does not reach the destroyed activity.
     */
    private Subscription mBoundSubscribe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.uc_component_activity_bound_by_org_account);

        readConfig();
        initViews();

    }

    private void readConfig() {
        // Both values are read once in onCreate, before initViews uses mShowPasswordSwitch.
        mShowPasswordSwitch = UcComponentUtils.getLoginPageConfig().getPropertyBool("show_password_switch", false);
        mOrgCode = UcComponentUtils.getPropertyOrgName();
    }

    private void initViews() {
        setTitle(R.string.uc_component_binding_an_existing_account);

        mEtLoginName = (EditText) findViewById(R.id.et_login_name);
        findViewById(R.id.iv_delete_login_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEtLoginName.setText("");
            }
        });

        mEtPassword = (EditText) findViewById(R.id.et_password);
        findViewById(R.id.iv_delete_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mEtPassword.setText("");
            }
        });

        mIvShowPassword = (ImageView) findViewById(R.id.iv_show_password);
        // The icon's visibility and its click handler both follow the same config flag.
        mIvShowPassword.setVisibility(mShowPasswordSwitch ? View.VISIBLE : View.GONE);
        if (mShowPasswordSwitch) {
            mIvShowPassword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag is flipped first and then applied, so the first tap shows the
                    // password in clear text.
                    mIsClearTextPassword = !mIsClearTextPassword;
                    setShowPassword(mIsClearTextPassword);
                }
            });
        }

        mIicvIdentifyCode = (InputIdentifyCodeView) findViewById(R.id.iicv_identify_code);
        mLine = findViewById(R.id.view4);

        findViewById(R.id.btn_bind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doBinding();
            }
        });
    }

    /**
     * Checks run in order: name, password, code, then name format, and each failure shows one
     * toast and returns before any network call.
     */
    private void doBinding() {
        // 先收起软键盘
        if (null == mInputMethodManager) {
            mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        // The keyboard is hidden only when the window's soft input mode is unspecified, and only
        // if some view has focus.
        if (getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED) {
            if (getCurrentFocus() != null) {
                mInputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
        }

        // 首先判断登录名和密码是否已经输入
        final String username = mEtLoginName.getText().toString();
        // The login name is not trimmed, so text made only of spaces passes this check.
        if (TextUtils.isEmpty(username)) {
            GlobalToast.showToast(this, getString(R.string.uc_component_login_empty_name), 0);
            return;
        }

        // The password is trimmed before the check and before it is sent, so leading and trailing
        // spaces are dropped.
        final String password = mEtPassword.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            GlobalToast.showToast(this, getString(R.string.uc_component_login_empty_psw), 0);
            return;
        }

        // 判断验证码是否输入
        String identifyCode = "";
        // The code is required only once the code view has been made visible, which the error
        // handler does after a code-related failure.
        if (mIicvIdentifyCode.getVisibility() == View.VISIBLE) {
            identifyCode = mIicvIdentifyCode.getCode();
            if (TextUtils.isEmpty(identifyCode)) {
                GlobalToast.showToast(this, getString(R.string.uc_component_input_identify_code), 0);
                return;
            }
        }
        final String finalIdentifyCode = identifyCode;

        // 判断用户名中是否包含@
        String orgCode;
        String loginName;
        // "alice@org1" becomes login name "alice" and organization "org1"; "a@b@c" splits into
        // three parts and is rejected.
        if (username.contains("@")) {
            // String.split drops trailing empty parts, so "alice@" gives one part and is rejected
            // as invalid.
            final String[] ids = username.split("@");
            if (ids.length != 2) {
                GlobalToast.showToast(this, getString(R.string.uc_component_invalid_login_name), 0);
                return;
            }

            loginName = ids[0];
            orgCode = ids[1];
        } else {
            loginName = username;
            // Without "@", the whole input is the login name and the configured organization is
            // used.
            orgCode = mOrgCode;
        }

        showDialog();
        final String orgUserCode = loginName;
        final String finalOrgCode = orgCode;

        // The blocking SDK call runs on an IO scheduler and both callbacks run on the main thread,
        // so they can touch views directly.
        mBoundSubscribe = Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    // Success carries no value; onNext(null) just triggers the success callback.
                    NdUc.getIAuthenticationManager().boundByOrgAccount(orgUserCode, finalOrgCode, password, finalIdentifyCode);
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                } catch (NdUcSdkException e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                // The progress dialog is closed before the toast and finish.
                dismissDialog();
                GlobalToast.showToast(UcBoundByOrgAccountActivity.this, R.string.uc_component_mobile_phone_success, 0);
                // RESULT_OK goes back to the caller through the standard activity result.
                setResult(RESULT_OK);
                finish();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                dismissDialog();

                int messageId = R.string.uc_component_bind_fail;
                // Only NdUcSdkException carries an error code; any other throwable keeps the
                // generic bind-failure message.
                if(throwable instanceof NdUcSdkException) {
                    final String errorCode = ((NdUcSdkException) throwable).getErrorCode();
                    // The error code is mapped to a message id, with the generic bind-failure
                    // message as the fallback when the code has no mapping.
                    messageId = UcErrorCodeUtil.getMessageId(errorCode, messageId);

                    // These two codes make the code field and its divider visible, so the next
                    // attempt must include a code.
                    if(TextUtils.equals(errorCode, "UC/IDENTIFY_CODE_REQUIRED") || TextUtils.equals(errorCode, "UC/INVALID_IDENTIFY_CODE")){
                        mIicvIdentifyCode.setVisibility(View.VISIBLE);
                        mLine.setVisibility(View.VISIBLE);
                    }

                    // Whenever the code view is visible, any SDK failure refreshes it before the
                    // user tries again.
                    if (mIicvIdentifyCode.getVisibility() == View.VISIBLE) {
                        mIicvIdentifyCode.refresh();
                    }
                }

                GlobalToast.showToast(UcBoundByOrgAccountActivity.this, messageId, 0);
            }
        });
    }

    /**
     * A null transformation method shows the text in clear; a PasswordTransformationMethod masks
     * it again.
     */
    private void setShowPassword(boolean isClearText){
        mIvShowPassword.setSelected(isClearText);
        // The selection is saved first and restored after the change, since setting a
        // transformation method resets the cursor.
        int start = mEtPassword.getSelectionStart();
        int end = mEtPassword.getSelectionEnd();
        mEtPassword.setTransformationMethod(isClearText ? null : new PasswordTransformationMethod());
        mEtPassword.setSelection(start, end);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The subscription is null until the first bind attempt.
        if (null != mBoundSubscribe) {
            mBoundSubscribe.unsubscribe();
        }
    }
}
