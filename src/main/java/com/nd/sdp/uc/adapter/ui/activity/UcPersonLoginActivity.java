/*
 * Dialog-style screen that asks for a password to exchange the current organization token for a
 * personal one, for the account id passed as the "account_id" extra. login runs
 * NdUcUtil.exchangeTokenOfOrg2Person on an io thread with the password and any identify code, then
 * handles the outcome on the main thread. Success stores RESULT_OK and finishes; failure shows a
 * mapped message and may reveal the identify-code input. finish reports the stored result to
 * PageManager before closing.
 */
package com.nd.sdp.uc.adapter.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.nd.sdp.uc.adapter.PageManager;
import com.nd.sdp.uc.adapter.R;
import com.nd.sdp.uc.adapter.auth.NdUcUtil;
import com.nd.sdp.uc.adapter.ui.GlobalToast;
import com.nd.sdp.uc.adapter.ui.view.InputIdentifyCodeView;
import com.nd.sdp.uc.nduc.util.CommonUtils;
import com.nd.sdp.uc.adapter.utils.UcErrorCodeUtil;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;
import com.nd.uc.account.NdUcSdkException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class UcPersonLoginActivity extends AppCompatActivity {

    private static final String TAG = UcPersonLoginActivity.class.getSimpleName();

    private EditText mEtInputPwd;
    private View mBtnYes;

    /**
     * Created on the first showDialog call and reused afterwards.
     */
    private Dialog mDialog;
    /**
     * Set to 0 when the intent has no "account_id" extra.
     */
    private long mAccountId;

    private Subscription mExchangeTokenSubscription;

    private InputIdentifyCodeView mInputIdentifyCodeView;

    /**
     * Starts at 0, which equals Activity.RESULT_CANCELED, so leaving through cancel or back
     * reports a cancelled result.
     */
    private int mResultCode;
    private Intent mResultData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content is set on the window, so it comes
        // before super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        // Touches outside the dialog window do not close it; only cancel, back or a successful
        // exchange end the screen.
        setFinishOnTouchOutside(false);

        setContentView(getLayoutInflater().inflate(
                R.layout.uc_component_activity_input_pwd_person_login, null));

        StatusBarUtils.setDefaultWindowStatusBarColor(this);

        mAccountId = getIntent().getLongExtra("account_id",0);

        initComponent();
    }

    private void initComponent() {

        mBtnYes = findViewById(R.id.btn_yes);
        mBtnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();

            }
        });

        mEtInputPwd = (EditText) findViewById(R.id.et_input_pwd);
        mEtInputPwd.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // The confirm button is enabled only while the password field has text.
                mBtnYes.setEnabled(s.length() > 0);
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });

        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mInputIdentifyCodeView = (InputIdentifyCodeView) findViewById(R.id.vw_identify_code);
    }

    private void login(){

        final String identifyCode = mInputIdentifyCodeView.getCode();
        // When the identify-code view is visible, an empty code stops the attempt with a toast.
        // While the view is hidden, whatever getCode returns is sent unchecked.
        if(mInputIdentifyCodeView.getVisibility() == View.VISIBLE && TextUtils.isEmpty(identifyCode)){
            GlobalToast.showToast(UcPersonLoginActivity.this, R.string.uc_component_input_identify_code, 0);
            return;
        }

        showDialog();
        // The password is trimmed before it is sent.
        final String pwd = mEtInputPwd.getText().toString().trim();

        mExchangeTokenSubscription = Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {

                    // The exchange blocks on the io thread. onNext carries null because only
                    // successful completion matters.
                    NdUcUtil.exchangeTokenOfOrg2Person(mAccountId, pwd,identifyCode);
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
                    public void call(Object o) {
                        dismissDialog();
                        setPageResult(RESULT_OK, null);
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissDialog();

                        // Default text is the wrong-password message. For an NdUcSdkException,
                        // UcErrorCodeUtil maps the error code, with this text passed as its
                        // default.
                        int messageId = R.string.uc_component_password_not_correct;

                        if (throwable instanceof NdUcSdkException){

                            NdUcSdkException ndUcSdkException  = (NdUcSdkException) throwable;
                            String errorCode = ndUcSdkException.getErrorCode();

                            messageId = UcErrorCodeUtil.getMessageId(errorCode,messageId);

                            // These two codes cause the identify-code view to be shown and
                            // refreshed, so the next attempt can include a code.
                            if("UC/IDENTIFY_CODE_REQUIRED".equals(errorCode) || "UC/INVALID_IDENTIFY_CODE".equals(errorCode)){
                                showIdentifyCodeLayout();
                            }
                        }
                        GlobalToast.showToast(UcPersonLoginActivity.this, messageId, 0);
                    }
                });

    }

    private void showIdentifyCodeLayout() {
        mInputIdentifyCodeView.setVisibility(View.VISIBLE);
        mInputIdentifyCodeView.refresh();
    }


    private void dismissDialog() {
        if (mDialog == null) {
            return;
        }
        mDialog.dismiss();
    }

    private void showDialog() {
        if (mDialog == null) {
            mDialog = new ProgressDialog(this);
        }

        mDialog.show();
    }

    /**
     * The result is stored under the activity's lock and read back in finish.
     */
    private final void setPageResult(int nResultCode, Intent resultData) {
        synchronized (this) {
            mResultCode = nResultCode;
            mResultData = resultData;
        }
    }

    /**
     * Reads the stored result and hands it to PageManager with this class's name before the normal
     * finish, so PageManager hears about every exit that goes through finish.
     */
    @Override
    public void finish() {
        int nResultCode = 0;
        Intent resultData = null;
        synchronized (this) {
            nResultCode = mResultCode;
            resultData = mResultData;
        }
        PageManager.getInstance().onActivityResult(getClass().getName(),
                nResultCode, resultData);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing keeps a late result from calling finish or dismissDialog after
        // destruction. The dialog is dismissed so its window does not outlive the activity.
        CommonUtils.unsubscribe(mExchangeTokenSubscription);
        dismissDialog();
    }
}
