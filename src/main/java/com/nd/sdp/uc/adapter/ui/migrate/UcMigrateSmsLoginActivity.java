/*
 * Drives a phone-number and SMS-code login screen used during account migration. Tapping "get
 * code" runs getMsgCode, which obtains a session lazily through retryWhen, asks the server to send
 * the SMS and then starts a 60-second cooldown on the button. If the server demands an image
 * captcha, a dialog loads one, checkCaptcha verifies the typed answer, and getMsgCode runs again
 * carrying mTId and mIdentifyCode. The "next" button calls smsLogin; on success the avatar step
 * opens and this screen finishes. Session, captcha and cooldown state live in fields shared across
 * these callbacks, and onDestroy releases the subscriptions and timer.
 */
package com.nd.sdp.uc.adapter.ui.migrate;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.nd.sdp.uc.adapter.PageManager;
import com.nd.sdp.uc.adapter.R;
import com.nd.sdp.uc.adapter.ui.GlobalToast;
import com.nd.sdp.uc.adapter.ui.activity.UcBaseActivity;
import com.nd.sdp.uc.adapter.ui.activity.UcChooseRegionCodeActivity;
import com.nd.sdp.uc.adapter.utils.RegionCodeUtil;
import com.nd.sdp.uc.adapter.utils.UcComponentUtils;
import com.nd.sdp.uc.adapter.utils.UcErrorCodeUtil;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.LoginCallback;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.accountclient.core.SMSOpType;
import com.nd.smartcan.accountclient.model.Captcha;
import com.nd.smartcan.accountclient.model.SessionResult;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ResourceException;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 验证码登陆界面
 */
public class UcMigrateSmsLoginActivity extends UcBaseActivity implements View.OnClickListener {

    private static final String TAG = UcMigrateSmsLoginActivity.class.getSimpleName();
    /**
     * Request code matched in onActivityResult to recognise the region picker's reply.
     */
    private static final int REQUEST_CODE_CHOOSE_REGION = 1;

    private String mOrg;
    private String mRegionCode;
    /**
     * Only assigned inside getSession, so it is null for the first send on this screen and that
     * first attempt always goes through the session retry path.
     */
    private SessionResult mSessionResult;
    private TextView mTvRegionCode;
    private EditText mEtInputMobile;
    private EditText mEtInputCode;
    private Button mBtnGetCode;
    private Button mBtnNext;
    private View mIvClear;

    private CountDownTimer mCountDownTimer;
    /**
     * True while the countdown runs; the mobile watcher reads it so typing cannot re-enable the
     * code button before onFinish clears it.
     */
    private boolean mCooldown;

    /**
     * Subscriptions are kept only so onDestroy can cancel work that would otherwise call back into
     * a destroyed screen.
     */
    private Subscription mSendMsgCodeSubscription;
    private Subscription mRefreshIdentifyCodeSubscription;
    private Subscription mCheckCaptchaSubscription;

    // 最大重试次数
    private static final int MAX_RETRY_TIME = 5;

    // session失效重试计数器
    private int retryTime;

    // 图片验证码相关
    private AlertDialog identifyDialog;
    /**
     * The captcha views exist only after showIdentifyDialog has inflated the dialog;
     * refreshIdentifyCode checks them for null for that reason.
     */
    private ImageView ivIdentifyCode;
    private EditText etIdentifyCode;

    /**
     * Last captcha fetched; its tId is copied into mTId when the user confirms an answer, tying
     * that answer to the image shown.
     */
    private Captcha mCaptcha;
    private String mTId;
    /**
     * Together with mTId, passed on each SMS send; both are cleared when the server rejects or
     * demands a captcha.
     */
    private String mIdentifyCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uc_component_activity_migrate_sms_login);
        initData();
        initViews();
    }

    private void initData() {
        mOrg = UcComponentUtils.getPropertyOrgName();
        mRegionCode = RegionCodeUtil.getRegionCodeStr();
    }

    private void initViews() {
        mTvRegionCode = findViewById(R.id.tv_region_code);
        // Shows the default region padded to four digits, while mRegionCode from initData keeps
        // the server-facing string.
        mTvRegionCode.setText(formatRegionCode(RegionCodeUtil.getRegionCode()));
        mTvRegionCode.setOnClickListener(this);
        mEtInputMobile = findViewById(R.id.et_input_mobile);
        mEtInputMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // mIvClear, mBtnGetCode and mBtnNext are assigned further down this method; the
                // watcher only fires on later edits, by which point they are set.
                if (s.length() == 0) {
                    mIvClear.setVisibility(View.GONE);
                    mBtnGetCode.setEnabled(false);
                    mBtnNext.setEnabled(false);
                } else {
                    mIvClear.setVisibility(View.VISIBLE);
                    if (!mCooldown) {
                        mBtnGetCode.setEnabled(true);
                    }
                    // Next is enabled only when both the mobile and the code field hold non-blank
                    // text after trimming.
                    String account = mEtInputCode.getText().toString().trim();
                    if (!TextUtils.isEmpty(account)) {
                        mBtnNext.setEnabled(true);
                    }
                }
            }
        });
        mEtInputCode = findViewById(R.id.et_input_code);
        mEtInputCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirror of the mobile watcher: both fields must be non-blank for Next to be
                // enabled.
                if (s.length() == 0) {
                    mBtnNext.setEnabled(false);
                } else {
                    String mobile = mEtInputMobile.getText().toString().trim();
                    if (!TextUtils.isEmpty(mobile)) {
                        mBtnNext.setEnabled(true);
                    }
                }
            }
        });
        mBtnGetCode = findViewById(R.id.btn_get_code);
        mBtnGetCode.setOnClickListener(this);
        mBtnNext = findViewById(R.id.btn_next);
        mBtnNext.setOnClickListener(this);
        mIvClear = findViewById(R.id.iv_clear);
        mIvClear.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_region_code) {
            chooseRegionCode();
        } else if (id == R.id.iv_clear) {
            // Clearing the text also fires the mobile watcher, which disables both buttons.
            mEtInputMobile.setText("");
            mIvClear.setVisibility(View.GONE);
        } else if (id == R.id.btn_get_code) {
            getMsgCode();
        } else if (id == R.id.btn_next) {
            login();
        }
    }

    /**
     * Checks connectivity first, then sends the untrimmed field text to smsLogin with the
     * configured org; the callback closes the progress dialog on every outcome.
     */
    private void login() {
        if(!UcComponentUtils.JudgeNetWorkStatus(this)){
            GlobalToast.showToast(this, R.string.uc_component_network_error, 0);
            return;
        }
        showDialog();
        final String mobile = mEtInputMobile.getText().toString();
        String code = mEtInputCode.getText().toString();
        UCManager.getInstance().smsLogin(mobile, code, mOrg, new LoginCallback() {
            @Override
            public void onSuccess(CurrentUser user) {
                dismissDialog();
                Intent intent = new Intent();
                intent.setClass(UcMigrateSmsLoginActivity.this, UcMigrateAvatarActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailed(AccountException e) {
                dismissDialog();
                // A failure without error info closes the dialog and shows nothing.
                if (e == null || e.getErrorInfo() == null) {
                    return;
                }
                final String errCode = e.getErrorInfo().getCode();

                // An unknown account gets the specific invalid-mobile message; any other code
                // falls back to the generic mapped message.
                if ("UC/ACCOUNT_NOT_EXIST".equals(errCode)) {
                    //手机号不存在或无效提示
                    GlobalToast.showToast(UcMigrateSmsLoginActivity.this, R.string.uc_component_migrate_valid_mobile, Toast.LENGTH_SHORT);
                }else {
                    GlobalToast.showToast(UcMigrateSmsLoginActivity.this, UcComponentUtils.getErrorMessage(UcMigrateSmsLoginActivity.this, e), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onCanceled() {
                dismissDialog();
            }
        });
    }

    /**
     * The mobile is read once here and captured by the pipeline, so every retry sends the same
     * number even if the field changes meanwhile.
     */
    private void getMsgCode() {
        final String mobile = mEtInputMobile.getText().toString();
        if(!UcComponentUtils.JudgeNetWorkStatus(this)){
            GlobalToast.showToast(this, R.string.uc_component_network_error, 0);
            return;
        }
        showDialog();
        // session重试次数
        retryTime = MAX_RETRY_TIME;
        // Observable.just captures the value the field holds now, often null, so the flatMap below
        // ignores its argument and reads the field, which sees the session stored by a retry.
        mSendMsgCodeSubscription = Observable.just(mSessionResult)
                // 获取session
                .flatMap(new Func1<SessionResult, Observable<?>>() {
                    @Override
                    public Observable<?> call(SessionResult sessionResult) {
                        if (mSessionResult == null) {
                            // Raising this error hands control to retryWhen, which fetches a
                            // session and resubscribes.
                            return Observable.error(new NullPointerException("Session is null!"));
                        } else {
                            // 发送验证码
                            return sendMsgCodeToUser(new LoginParams(mobile, mOrg, SMSOpType.SMSLOGIN, mRegionCode, mSessionResult.getSessionId(),
                                    mIdentifyCode, mTId)
                            );
                        }
                    }
                })
                .retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {
                    @Override
                    public Observable<?> call(Observable<? extends Throwable> observable) {
                        return observable.flatMap(new Func1<Throwable, Observable<?>>() {
                            @Override
                            public Observable<?> call(Throwable throwable) {
                                // Decrement happens before the check, so with 5 the session errors
                                // seen at counts 4, 3, 2, 1 and 0 all retry, and the sixth gives
                                // -1 and fails: up to six attempts in all.
                                retryTime--;
                                // NPE则重新获取session 或者session失效的情况 需要重新获取session
                                if (throwable instanceof NullPointerException || isSessionExpired(throwable)) {
                                    if (retryTime < 0) {
                                        // 重试次数用尽 传递异常
                                        return Observable.error(throwable);
                                    } else {
                                        // 重试 获取新的的session
                                        return getSession();
                                    }
                                } else {
                                    // 其他异常 不重试 传递异常
                                    return Observable.error(throwable);
                                }
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    @Override
                    public void call(Object o) {
                        dismissDialog();
                        startCooldown();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors from this chain arrive wrapped in IllegalArgumentException, so
                        // the server error is read from getCause; a bare NullPointerException has
                        // no cause and leaves the default network-unavailable message.
                        dismissDialog();
                        int msgId = R.string.uc_component_network_unavailable;
                        Throwable cause = throwable.getCause();
                        if (cause != null) {
                            if (cause instanceof ResourceException) {
                                msgId = UcErrorCodeUtil.getMessageId((ResourceException) cause, R.string.uc_component_send_msg_fail);
                            } else if (cause instanceof AccountException) {
                                AccountException e = (AccountException) cause;
                                if (e.getErrorInfo() != null) {
                                    final String errCode = e.getErrorInfo().getCode();
                                    if("UC/USER_NOT_EXIST".equals(errCode)){
                                        msgId = R.string.uc_component_migrate_valid_mobile; //手机号不存在

                                    }else if ("UC/IDENTIFY_CODE_REQUIRED".equals(errCode) || "UC/IDENTIFY_CODE_INVALID".equals(errCode)) {
                                        // 需要图形验证码
                                        mTId = "";
                                        mIdentifyCode = "";
                                        mEtInputCode.setText("");
                                        showIdentifyDialog();
                                        return;
                                    } else {
                                        msgId = UcErrorCodeUtil.getMessageId(e, R.string.uc_component_send_msg_fail);
                                    }
                                }
                            }
                        }

                        GlobalToast.showToast(UcMigrateSmsLoginActivity.this, msgId, Toast.LENGTH_SHORT);
                    }
                });
    }

    /**
     * Matches only the session-expired code on an AccountException held as the cause, the shape
     * that sendMsgCodeToUser produces; any other error, or missing error info, counts as not
     * expired.
     */
    private boolean isSessionExpired(Throwable throwable) {
        Throwable cause = throwable.getCause();
        if (cause != null && cause instanceof AccountException) {
            AccountException e = (AccountException) cause;
            if (e.getErrorInfo() == null) {
                return false;
            }
            final String errorCode = e.getErrorInfo().getCode();
            return "UC/SESSION_EXPIRED".equals(errorCode);
        }
        return false;
    }

    /**
     * The dialog is built once and reused; each call loads a new captcha image and shows the
     * dialog again.
     */
    private void showIdentifyDialog() {
        if (identifyDialog == null) {
            View dialogView = getLayoutInflater().inflate(R.layout.uc_component_jayme_dialog_identify_code, null);
            etIdentifyCode = dialogView.findViewById(R.id.et_identify_code);
            ivIdentifyCode = dialogView.findViewById(R.id.iv_identify_code);
            ivIdentifyCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refreshIdentifyCode();
                }
            });

            identifyDialog = new AlertDialog.Builder(this)
                    .setView(dialogView)
                    .setPositiveButton(R.string.uc_component_sure, null)
                    .setNegativeButton(R.string.uc_component_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            etIdentifyCode.setText("");
                            dialog.dismiss();
                        }
                    })
                    .setCancelable(false)
                    .create();
        }

        // 刷新验证码图片
        refreshIdentifyCode();

        // getButton only returns the positive button after show() has created it, so the override
        // must come after this call; it is set again on every show.
        identifyDialog.show();
        // 覆写下按钮的点击事件 防止验证错误时 弹窗自动关闭
        identifyDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = etIdentifyCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    GlobalToast.showToast(UcMigrateSmsLoginActivity.this, "验证码为空，请重新输入", Toast.LENGTH_SHORT);
                    return;
                }

                // If no captcha loaded, mTId keeps the empty value set when the dialog was
                // requested.
                if (mCaptcha != null) {
                    mTId = mCaptcha.getTId();
                }

                mIdentifyCode = code;
                checkCaptcha();
            }
        });
    }

    /**
     * Verifies the typed captcha off the main thread. Success closes the dialog and repeats the
     * SMS send with the verified pair; failure keeps the dialog open.
     */
    private void checkCaptcha() {
        mCheckCaptchaSubscription = Observable.create(new Observable.OnSubscribe<Object>() {
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try {
                    UCManager.getInstance().checkCaptcha(
                            UcComponentUtils.getCaptchaAppId(),
                            mTId, mIdentifyCode);
                    // No item is emitted; completion alone signals a correct answer.
                    subscriber.onCompleted();
                } catch (ResourceException e) {
                    Log.w(TAG, e);
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                        // 验证成功
                        identifyDialog.dismiss();
                        getMsgCode();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Only ResourceException is reported; other errors end silently with the
                        // dialog still open.
                        if (throwable instanceof ResourceException) {
                            ResourceException e = (ResourceException) throwable;
                            if (e.getExtraErrorInfo() != null) {
                                String errCode = e.getExtraErrorInfo().getCode();
                                // A used-up or expired captcha is replaced with a new image, and
                                // in every ResourceException case the invalid-code toast is still
                                // shown.
                                if ("UC/CAPTCHA_TIMES_ERROR".equals(errCode) || "UC/CAPTCHA_EXPIRE".equals(errCode)) {
                                    // 刷新验证码
                                    refreshIdentifyCode();
                                }
                            }
                            // 验证码错误
                            GlobalToast.showToast(UcMigrateSmsLoginActivity.this, R.string.uc_component_identify_code_invalid, Toast.LENGTH_SHORT);
                        }
                    }

                    @Override
                    public void onNext(Object o) {

                    }
                });
    }

    /**
     * Disables the image while loading so repeated taps cannot stack requests, and every exit path
     * of the load (null captcha, failure, completion, cancellation) enables it again.
     */
    private void refreshIdentifyCode() {
        if (etIdentifyCode != null && ivIdentifyCode != null) {
            ivIdentifyCode.setEnabled(false);
            // defer delays getCaptcha until subscription, so the network call runs on the io
            // scheduler instead of on the main thread where the chain is built.
            mRefreshIdentifyCodeSubscription = Observable.defer(new Func0<Observable<Captcha>>() {
                @Override
                public Observable<Captcha> call() {
                    return Observable.just(getCaptcha());
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Captcha>() {
                        @Override
                        public void call(Captcha captcha) {
                            // getCaptcha returns null on any exception, and that null is emitted
                            // as an item, so it is handled here rather than in an error callback.
                            if (captcha == null) {
                                ivIdentifyCode.setEnabled(true);
                                return;
                            }

                            mCaptcha = captcha;

                            // 显示图片验证码
                            ImageLoader.getInstance().displayImage(captcha.getUrl(), ivIdentifyCode,
                                    new ImageLoadingListener() {
                                        @Override
                                        public void onLoadingStarted(String s, View view) {
                                        }

                                        @Override
                                        public void onLoadingFailed(String s, View view, FailReason failReason) {
                                            ivIdentifyCode.setEnabled(true);
                                        }

                                        @Override
                                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                                            // A new image invalidates any answer already typed, so
                                            // the box is cleared once it loads.
                                            etIdentifyCode.setText("");
                                            ivIdentifyCode.setEnabled(true);
                                        }

                                        @Override
                                        public void onLoadingCancelled(String s, View view) {
                                            ivIdentifyCode.setEnabled(true);
                                        }

                                        @Override
                                        public void onLoadingProgress(long current, long total) {

                                        }
                                    });
                        }
                    });
        } else {
            Logger.w(TAG, "图形验证码初始化失败");
        }
    }

    /**
     * Swallows every exception and returns null, leaving the caller to treat null as failure.
     */
    private Captcha getCaptcha() {
        Captcha captcha = null;
        try {
            captcha = UCManager.getInstance().getCaptcha(
                    UcComponentUtils.getAppId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return captcha;
    }

    /**
     * Fetches a session on whichever thread subscribes, here the io thread from getMsgCode's
     * retry. The integer is passed through as the op type argument.
     */
    private Observable<SessionResult> getSession() {
        return Observable.just(Integer.valueOf(11))
                .flatMap(new Func1<Integer, Observable<SessionResult>>() {
                    @Override
                    public Observable<SessionResult> call(Integer opType) {
                        try {
                            SessionResult sessionResult = UCManager.getInstance().getSession(opType);
                            if (sessionResult != null) {
                                // Storing the session in the field is what lets the resubscribed
                                // flatMap in getMsgCode pick up its id.
                                mSessionResult = sessionResult;
                                return Observable.just(sessionResult);
                            } else {
                                // Thrown inside flatMap, so RxJava delivers it as onError;
                                // retryWhen then treats it as a session error and may retry again.
                                throw new NullPointerException("Session is null!");
                            }
                        } catch (ResourceException e) {
                            Log.w(TAG, e);
                            // Wrapping keeps the server error reachable through getCause for the
                            // error handler in getMsgCode.
                            throw new IllegalArgumentException(e);
                        }
                    }
                });
    }

    /**
     * Sends the SMS request synchronously inside map and emits a single null on success; RxJava 1
     * allows a null item, so the success action still runs.
     */
    private Observable<?> sendMsgCodeToUser(final LoginParams params) {
        return Observable.just(params)
                .map(new Func1<LoginParams, Object>() {
                    @Override
                    public Object call(LoginParams params) {
                        try {

                            UCManager.getInstance().sendSMSCodeToUser(params.mMobile,
                                    params.mOrg,
                                    params.mType,
                                    params.mRegionCode,
                                    params.mSessionId,
                                    params.mIdentifyCode,
                                    params.mTId
                            );
                            return null;
                        } catch (AccountException e) {
                            // The AccountException becomes the cause, which isSessionExpired and
                            // the error handler inspect.
                            throw new IllegalArgumentException(e);
                        }
                    }
                });
    }


    /**
     * Locks the button for 60 seconds with one-second ticks, showing the seconds left; "60" is set
     * right away so the label changes before the first tick.
     */
    private void startCooldown() {
        mBtnGetCode.setEnabled(false);
        mCooldown = true;
        mBtnGetCode.setText("60");
        // The timer is created once and restarted with start() on later sends; onDestroy nulls it
        // so a new one would be built.
        if (mCountDownTimer == null) {
            mCountDownTimer = new CountDownTimer(60000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division drops the remainder, so 59400 ms left shows as "59".
                    mBtnGetCode.setText(String.valueOf(millisUntilFinished / 1000));
                }

                @Override
                public void onFinish() {
                    mBtnGetCode.setEnabled(true);
                    mBtnGetCode.setText(R.string.uc_component_get_msg_code);
                    mCooldown = false;
                }
            };
        }
        mCountDownTimer.start();
    }

    private void chooseRegionCode() {
        Intent intent = new Intent(UcMigrateSmsLoginActivity.this, UcChooseRegionCodeActivity.class);
        startActivityForResult(intent, REQUEST_CODE_CHOOSE_REGION);
    }

    /**
     * Left-pads to four digits: 86 becomes "0086", 1 becomes "0001", and values of 1000 or more
     * are unchanged.
     */
    private String formatRegionCode(int regionNum) {
        StringBuffer sb = new StringBuffer();
        if (regionNum < 10) {
            sb.append("000");
        } else if (regionNum < 100) {
            sb.append("00");
        } else if (regionNum < 1000) {
            sb.append("0");
        }
        sb.append(regionNum);
        return sb.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked; a null data Intent leaves the region unchanged.
        if (requestCode == REQUEST_CODE_CHOOSE_REGION) {
            if (data != null) {
                // Falls back to 86 when the extra is missing; mRegionCode then becomes "+86" while
                // the label shows "0086".
                int regionCode = data.getIntExtra("RegionCode", 86);
                mRegionCode = "" + '+' + regionCode;
                mTvRegionCode.setText(formatRegionCode(regionCode));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        unsubscribe(mRefreshIdentifyCodeSubscription);
        unsubscribe(mCheckCaptchaSubscription);
        unsubscribe(mSendMsgCodeSubscription);

        // Cancelling stops further ticks from touching the button after the screen is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    private void unsubscribe(Subscription subscription) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Reports result code 0 with no data to PageManager under the announcement screen's class
        // name after the default back handling.
        PageManager.getInstance().onActivityResult(UcMigrateAnnouncementActivity.class.getName(), 0, null);
    }

    /**
     * Snapshot of the arguments for sendSMSCodeToUser; a new one is built on each attempt, so a
     * retry carries the latest session id.
     */
    private static class LoginParams {
        public String mMobile;
        public String mOrg;
        public SMSOpType mType;
        public String mRegionCode;
        public String mSessionId;
        public String mIdentifyCode;
        public String mTId;

        public LoginParams(String mobile, String org, SMSOpType type, String regionCode, String sessionId, String identifyCode, String tid) {
            mMobile = mobile;
            mOrg = org;
            mType = type;
            mRegionCode = regionCode;
            mSessionId = sessionId;
            mIdentifyCode = identifyCode;
            mTId = tid;
        }
    }
}
