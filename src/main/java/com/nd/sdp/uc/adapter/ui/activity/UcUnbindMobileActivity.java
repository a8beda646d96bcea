/*
 * Confirms the current user's mobile number with an SMS code before opening the page for changing
 * it. The number arrives in the "mobile" intent extra and fills the tip text. Resend checks the
 * network, the number and, once that field is shown, the image identify code, then sendMsgCode
 * asks the server to send an SMS. The Next button, enabled only when a code has been typed, calls
 * validOldMobile, which checks the code and on success opens the update-mobile page and closes
 * this one. Both requests run on RxJava's io scheduler, deliver results on the main thread, and
 * are unsubscribed in onDestroy.
 */
package com.nd.sdp.uc.adapter.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.sdp.uc.adapter.R;
import com.nd.sdp.uc.adapter.ui.GlobalToast;
import com.nd.sdp.uc.adapter.ui.view.InputIdentifyCodeView;
import com.nd.sdp.uc.adapter.ui.view.InputMsgCodeView;
import com.nd.sdp.uc.nduc.util.CommonUtils;
import com.nd.sdp.uc.adapter.utils.UcComponentUtils;
import com.nd.sdp.uc.adapter.utils.UcErrorCodeUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UcUnbindMobileActivity extends UcBaseActivity {
    private static final String TAG = UcUnbindMobileActivity.class.getSimpleName();

    private Button mBtnNext;
    private View mLlIdentifyCode;
    private InputIdentifyCodeView mInputIdentifyCodeView;
    private InputMsgCodeView mInputMsgCodeView;
    /**
     * Holds only the latest send subscription so onDestroy can unsubscribe it.
     */
    private Subscription mSendMsgCodesSubscribe;
    /**
     * Holds only the latest check subscription, released in onDestroy like the send subscription.
     */
    private Subscription mValidOldMobileSubscribe;
    /**
     * Read from the intent and possibly null; resend refuses to send while it is empty.
     */
    private String mMobile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uc_component_activity_unbind_mobile);
        setTitle(R.string.uc_component_mobile_phone);
        // initData must run first because initComponent puts mMobile into the tip text, and
        // initEvent needs the views that initComponent looks up.
        initData();
        initComponent();
        initEvent();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            mMobile = intent.getStringExtra("mobile");
        }
    }

    private void initComponent() {
        mBtnNext = (Button) findViewById(R.id.btn_next);
        mLlIdentifyCode = findViewById(R.id.ll_identify_code);
        TextView tvTip = (TextView) findViewById(R.id.tv_tip);
        tvTip.setText(String.format(getResources().getString(R.string.uc_component_tip_unbind_mobile), mMobile));
        mInputMsgCodeView = (InputMsgCodeView) findViewById(R.id.input_msg_code);
        mInputIdentifyCodeView = (InputIdentifyCodeView) findViewById(R.id.vw_identify_code);
    }

    private void initEvent() {

        mInputMsgCodeView.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                // Next is enabled exactly when the message code field has at least one character.
                mBtnNext.setEnabled(length > 0);
            }
        });


        mInputMsgCodeView.setResendListener(new InputMsgCodeView.IDoResendCodeListener() {
            @Override
            public void doResend() {
                if (!UcComponentUtils.JudgeNetWorkStatus(UcUnbindMobileActivity.this)) {
                    GlobalToast.showToast(UcUnbindMobileActivity.this, R.string.uc_component_network_error, Toast.LENGTH_SHORT);
                    return;
                }

                if (TextUtils.isEmpty(mMobile)) {
                    GlobalToast.showToast(UcUnbindMobileActivity.this, R.string.uc_component_input_mobile, Toast.LENGTH_SHORT);
                    return;
                }

                // The identify code is required only after a failed send has made its section
                // visible.
                if (mLlIdentifyCode.getVisibility() == View.VISIBLE
                        && TextUtils.isEmpty(mInputIdentifyCodeView.getCode())) {
                    GlobalToast.showToast(UcUnbindMobileActivity.this, R.string.uc_component_input_identify_code, Toast.LENGTH_SHORT);
                    return;
                }
                // sendMsgCode sends whatever is in the identify code field, which may be empty
                // while the section is hidden.
                sendMsgCode();
            }
        });

        mBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validOldMobile();
            }
        });
    }

    private void validOldMobile() {
        showDialog();
        // Runs checkMobile on an io thread; onNext(null) signals success and a thrown
        // NdUcSdkException goes to the error action.
        mValidOldMobileSubscribe = Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    // Only the typed message code is passed; the number checked is the current
                    // user's, taken from the authentication manager.
                    NdUc.getIAuthenticationManager().getCurrentUser().checkMobile(mInputMsgCodeView.getMsgCode());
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
                    public void call(Object obj) {
                        dismissDialog();
                        // The activity finishes right after opening the update page, so Back does
                        // not return to this screen.
                        AppFactory.instance().goPage(getApplicationContext(), "cmp://com.nd.sdp.uc_component/update_mobile");
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissDialog();
                        // The generic check failure message is replaced by one that
                        // UcErrorCodeUtil maps from the SDK error code, when such a mapping
                        // exists.
                        int toastId = R.string.uc_component_valid_fail;
                        if (throwable instanceof NdUcSdkException) {
                            String codeResult = ((NdUcSdkException) throwable).getErrorCode();
                            toastId = UcErrorCodeUtil.getMessageId(codeResult, toastId);

                        }
                        GlobalToast.showToast(UcUnbindMobileActivity.this, toastId, Toast.LENGTH_SHORT);
                    }
                });
    }


    private void sendMsgCode() {
        showDialog();
        mSendMsgCodesSubscribe = Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    // The identify code goes with the SMS request; an empty value can lead to the
                    // identify-code error handled below.
                    NdUc.getIAuthenticationManager().getCurrentUser().sendSmsCodeToMobile(mInputIdentifyCodeView.getCode());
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
                    public void call(Object obj) {
                        dismissDialog();
                        // resetTimer is called on the code view only after the server accepts the
                        // send request.
                        mInputMsgCodeView.resetTimer();
                        GlobalToast.showToast(UcUnbindMobileActivity.this, R.string.uc_component_sms_tip, Toast.LENGTH_SHORT);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissDialog();
                        int toastId = R.string.uc_component_send_msg_fail;
                        if (throwable instanceof NdUcSdkException) {
                            String codeResult = ((NdUcSdkException) throwable).getErrorCode();
                            toastId = UcErrorCodeUtil.getMessageId(codeResult, toastId);
                            // Either of these error codes reveals the identify code section and
                            // reloads its image; the error message is still shown.
                            if ("UC/IDENTIFY_CODE_REQUIRED".equals(codeResult) || "UC/INVALID_IDENTIFY_CODE".equals(codeResult)) {
                                showAndRefreshIdentifyCode();
                            }
                        }
                        GlobalToast.showToast(UcUnbindMobileActivity.this, toastId, Toast.LENGTH_SHORT);
                    }
                });
    }

    private void showAndRefreshIdentifyCode() {
        mLlIdentifyCode.setVisibility(View.VISIBLE);
        mInputIdentifyCodeView.refresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both subscriptions are released when the screen is destroyed, so no result is delivered
        // to this activity afterwards.
        CommonUtils.unsubscribe(mSendMsgCodesSubscribe, mValidOldMobileSubscribe);
    }
}
