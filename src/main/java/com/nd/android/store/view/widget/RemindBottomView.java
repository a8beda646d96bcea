/*
 * Shows a sale-reminder bar on a goods detail page with three parts: a live countdown to the
 * goods' shelf time, the formatted target time, and a button that adds or removes a server-side
 * sale reminder. setDate drives the whole view: it restarts the countdown, prints the shelf time,
 * asks the server whether a reminder exists to choose the button's icon and text, and then
 * installs the click handler. remindSaleOn is the state shared between that handler and every
 * server callback. If the org config enables SMS reminders and the user has no bound phone, a
 * bind-phone dialog opens. If the user chooses to bind, the host must call judgeBindPhoneState
 * afterwards to finish adding the reminder.
 */
package com.nd.android.store.view.widget;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.store.R;
import com.nd.android.store.async.ActivityCallback2;
import com.nd.android.store.async.AppCommand;
import com.nd.android.store.util.OrderDisplayUtils;
import com.nd.android.store.util.ToastUtil2;
import com.nd.android.store.view.dialog.BindPhoneDialog;
import com.nd.android.storesdk.ServiceFactory;
import com.nd.android.storesdk.bean.config.ConfigInfo;
import com.nd.android.storesdk.bean.goods.GoodsDetailInfo;
import com.nd.android.storesdk.bean.secondkill.SmsRemindInfo;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.command.CommandCallback;
import com.nd.social3.org.Org;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RemindBottomView extends LinearLayout {
    private static final String TAG = "RemindBottomView";

    /**
     * These values are compared with User.getIsbindMobile(). Here 1 marks a user with a bound
     * phone and havenBindPhone's 0 marks a user without one. Any other value matches neither
     * branch, so no reminder and no dialog follow.
     */
    public static int hasBindPhone = 1;
    public static int havenBindPhone = 0;

    private TextView tvRemindTimeLeft;
    private TextView tvRemindTime;
    private TextView tvRemindTip;
    /**
     * Set to true when the server reports or confirms a reminder for this goods. It decides
     * whether a click deletes or adds a reminder.
     */
    private boolean remindSaleOn = false;
    private LinearLayout llDoRemindAction;
    private CoundownEndListener mCoundownEndListener;

    /**
     * Kept in a field so that judgeBindPhoneState can dismiss the dialog once binding succeeds.
     */
    private MaterialDialog addSmsRemindDialog;
    /**
     * Set only when the user picks binding in the dialog instead of an app-only reminder.
     * judgeBindPhoneState reads this flag and clears it.
     */
    private boolean enterUcPageBindPhone = false;

    /**
     * At most one timer runs at a time, because showCountDownView cancels the existing one before
     * it creates another.
     */
    private CountDownTimer countDownTimer;


    /**
     * Called when the countdown reaches zero, so the host can reload the page.
     */
    public interface CoundownEndListener{
        void refreshPage();
    }

    public RemindBottomView(Context context) {
        super(context);
        getView(context);
    }

    public RemindBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getView(context);
    }

    public RemindBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getView(context);
    }

    /**
     * Inflates the layout with this view as the root and caches the four child views that the
     * later methods update.
     */
    private void getView(Context context) {
        View view = View.inflate(context, R.layout.store_new_goods_detail_remind_sale, this);
        tvRemindTimeLeft = (TextView) view.findViewById(R.id.tv_goods_detail_remind_time_left);
        tvRemindTime = (TextView) view.findViewById(R.id.tv_goods_detail_remind_time);
        tvRemindTip = (TextView) view.findViewById(R.id.tv_goods_detail_remind_tip);
        llDoRemindAction = (LinearLayout) view.findViewById(R.id.ll_goods_detail_remind_sale_action);
    }

    public void setCountDownListener(CoundownEndListener coundownEndListener) {
        mCoundownEndListener = coundownEndListener;
    }

    /**
     * The context must be an Activity, because every callback casts it. Call setCountDownListener
     * first: showCountDownView captures the current listener when it creates the timer, and
     * onFinish calls refreshPage on that captured listener.
     */
    public void setDate(final Context context, final GoodsDetailInfo goodsDetailInfo) {
        showCountDownView(goodsDetailInfo);
        showRemindTargetTime(goodsDetailInfo);
        getIsRemindView(goodsDetailInfo, context);
        setDoAndCacelRemindAction(goodsDetailInfo, context);
    }

    private void setDoAndCacelRemindAction(final GoodsDetailInfo goodsDetailInfo, final Context context) {
        llDoRemindAction.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A reminder already exists, so this click removes it. The goods id is passed as
                // the remind id.
                if (remindSaleOn) {
                    deleteRemind(goodsDetailInfo.getId(), new ActivityCallback2<String>((Activity) context) {
                        @Override
                        public void handleSuccess(String data) {
                            changToRemindOnView(R.drawable.social_mall_prediction_icon_clock, R.string.store_remind_sale);
                            ToastUtil2.showResIdWithDuration(R.string.store_remind_sale_cacel_success_toast, 3000);
                            remindSaleOn = false;
                        }

                        @Override
                        public void handleFailure(Exception e) {
                            Log.e(TAG, String.valueOf(e.getMessage()));
                        }
                    });
                } else {
                    // No reminder exists yet. The org config is fetched first to learn whether SMS
                    // reminders are enabled.
                    OrderDisplayUtils.postCommandIfNetworkAvailable(new AppCommand<ConfigInfo>() {
                        @Override
                        public ConfigInfo executeRequest() throws Exception {
                            return fetchConfig();
                        }

                        public ConfigInfo fetchConfig() throws Exception{
                            // The config is read for the object id of the currently selected org
                            // node.
                            long selfOrgId = Org.getIOrgManager().getSelectedOrgTypeNode().getObjId();
                            return ServiceFactory.INSTANCE.getConfigService().getConfigCacheDao(selfOrgId).get(true);
                        }
                    }, new CommandCallback<ConfigInfo>(){

                        @Override
                        public void onSuccess(ConfigInfo data) {
                            handleConfig(data);
                        }

                        public void handleConfig(final ConfigInfo info) {
                            // getIsRemindSms() equal to 1 means SMS reminders are on. A null
                            // config counts as off.
                            boolean isBindPhone = info != null && info.getIsRemindSms() == 1;
                            if (isBindPhone) {
                                // The user is loaded on an IO thread and handled on the main
                                // thread, because the handler updates views and shows a dialog.
                                getUserObservable().subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Subscriber<User>() {
                                            @Override
                                            public void onCompleted() {

                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                Logger.e(TAG, e.getMessage());
                                            }

                                            @Override
                                            public void onNext(User o) {
                                                handleUser(o);
                                            }

                                            public void handleUser(User user) {
                                                // A bound phone means the reminder is added at once,
                                                // with the toast that mentions both the app and SMS.
                                                if (user != null && user.getIsbindMobile() == RemindBottomView.hasBindPhone) {//已经绑手机
                                                    addRemindAndUpdateUI(goodsDetailInfo, (Activity) context, R.string.store_remind_sale_success_app_sms_toast);
                                                } else if (user != null && user.getIsbindMobile() == RemindBottomView.havenBindPhone) {//没有绑手机
                                                    // With no bound phone, the user chooses in a dialog.
                                                    // The push remind time is passed to it as a string.
                                                    addSmsRemindDialog = new BindPhoneDialog(context, String.valueOf(goodsDetailInfo.getPushRemindTime()), new BindPhoneDialog.BindPhoneCallback() {

                                                        @Override
                                                        public void onBindChoice(boolean isAddAppSmsRemind) {
                                                            // true accepts an app-only reminder now. false means
                                                            // the user went off to bind a phone, so the reminder
                                                            // waits for judgeBindPhoneState.
                                                            if (isAddAppSmsRemind) {
                                                                addRemindAndUpdateUI(goodsDetailInfo, (Activity) context, R.string.store_remind_sale_success_app_toast);
                                                            } else {
                                                                enterUcPageBindPhone = true;
                                                            }
                                                        }
                                                    }).build();
                                                    addSmsRemindDialog.show();
                                                }

                                            }

                                        });
                            } else {
                                // With SMS reminders off, an app-only reminder is added directly.
                                addRemindAndUpdateUI(goodsDetailInfo, (Activity) context, R.string.store_remind_sale_success_app_toast);
                            }
                        }

                        @Override
                        public void onFail(Exception e) {
                            // A failed config fetch still adds an app-only reminder, so the button
                            // keeps working without the config.
                            addRemindAndUpdateUI(goodsDetailInfo, (Activity) context, R.string.store_remind_sale_success_app_toast);
                        }
                    });
                }
            }
        });
    }

    /**
     * On success this switches the button to its cancel state, shows the toast and sets
     * remindSaleOn. On failure it only logs, so neither the UI nor remindSaleOn changes.
     */
    private void addRemindAndUpdateUI(final GoodsDetailInfo goodsDetailInfo, Activity context, final int successStrId) {
        addRemind(goodsDetailInfo.getId(), new ActivityCallback2<String>(context) {
            @Override
            public void handleSuccess(String data) {
                changToRemindOnView(R.drawable.social_mall_prediction_icon_clock_cancel, R.string.store_remind_sale_cacel);
                // The success string is formatted with one argument, the push remind time.
                ToastUtil2.showMessage(String.format(getResources().getString(successStrId), String.valueOf(goodsDetailInfo.getPushRemindTime())));
                remindSaleOn = true;
            }

            @Override
            public void handleFailure(Exception e) {
                Log.e(TAG, String.valueOf(e.getMessage()));
            }
        });
    }

    /**
     * Queries the goods' reminders with an empty form id. A non-empty list means a reminder
     * exists. An empty list shows the add state and leaves remindSaleOn as it is.
     */
    private void getIsRemindView(GoodsDetailInfo goodsDetailInfo, Context context) {
        chargeIsRemind(goodsDetailInfo.getId(), "", new ActivityCallback2<List<SmsRemindInfo>>((Activity) context) {

            @Override
            public void handleSuccess(List<SmsRemindInfo> data) {
                if (data.size() != 0) {
                    remindSaleOn = true;
                    changToRemindOnView(R.drawable.social_mall_prediction_icon_clock_cancel, R.string.store_remind_sale_cacel);
                } else {
                    changToRemindOnView(R.drawable.social_mall_prediction_icon_clock, R.string.store_remind_sale);
                }
            }

            @Override
            public void handleFailure(Exception e) {
                Log.e(TAG, String.valueOf(e.getMessage()));
            }
        });
    }

    private void showRemindTargetTime(GoodsDetailInfo goodsDetailInfo) {
        // The shelf time is read as epoch milliseconds and formatted in the device's default time
        // zone. For example, 7 March at 09:05 yields "03", "07", "09", "05".
        Date date = new Date(new Date(goodsDetailInfo.getShelfTime()).getTime());
        String month = new SimpleDateFormat("MM").format(date);
        String day = new SimpleDateFormat("dd").format(date);
        String hour = new SimpleDateFormat("HH").format(date);
        String minute = new SimpleDateFormat("mm").format(date);
        tvRemindTime.setText(String.format(getResources().getString(R.string.store_seckill_remind_left_time), month, day, hour, minute));
    }

    public void showCountDownView(final GoodsDetailInfo productInfo) {
        final long shelfTime = productInfo.getShelfTime();
        // Remaining time is measured against server time, not the device clock. A zero or negative
        // value makes CountDownTimer call onFinish as soon as it starts.
        final long leftTime = shelfTime - OrderDisplayUtils.getServerTime();
        // The old timer is cancelled first so that two timers never both write the text or both
        // call refreshPage.
        if (countDownTimer != null) {
            cancelCountDownTimer();
        }
        createCountDownTimerAndStart(mCoundownEndListener, shelfTime, leftTime);
    }

    private void createCountDownTimerAndStart(final CoundownEndListener coundownEndListener, final long shelfTime, long leftTime) {
        // Ticks once a second. Each tick recomputes the remaining time from server time and
        // ignores millisUntilFinished.
        countDownTimer = new CountDownTimer(leftTime, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                long tempLeftTime = shelfTime - OrderDisplayUtils.getServerTime();
                // Example: 90,061,000 ms gives day 1, hour 25−24=1, minute 1501−1440−60=1 and
                // second 90061−86400−3600−60=1, shown as 01 01 01 01. All the multipliers fit in
                // an int, since the largest is 86,400,000.
                long day = tempLeftTime / (1000 * 60 * 60 * 24);
                long hour = (tempLeftTime / (1000 * 60 * 60) - day * 24);
                long minute = (tempLeftTime / (1000 * 60) - day * 24 * 60 - hour * 60);
                long second = (tempLeftTime / 1000 - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60);
                // 天|时|分|秒不足两位时补0
                String dayStr = day < 10 ? "0" + String.valueOf(day) : String.valueOf(day);
                String hourStr = hour < 10 ? "0" + String.valueOf(hour) : String.valueOf(hour);
                String minuteStr = minute < 10 ? "0" + String.valueOf(minute) : String.valueOf(minute);
                String secondStr = second < 10 ? "0" + String.valueOf(second) : String.valueOf(second);

                tvRemindTimeLeft.setText(String.format(getResources().getString(R.string.store_seckill_remind_target_time), dayStr, hourStr, minuteStr, secondStr));
            }

            @Override
            public void onFinish() {
                // This uses the listener captured when the timer was created, not the current
                // value of mCoundownEndListener.
                coundownEndListener.refreshPage();
            }
        }.start();
    }

    /**
     * Runs the reminder-list request as a network command. The result or the failure goes to the
     * Activity-bound callback.
     */
    private void chargeIsRemind(final String goodsId, final String formId,  ActivityCallback2<List<SmsRemindInfo>> callback) {

        OrderDisplayUtils.postCommandIfNetworkAvailable(new AppCommand<List<SmsRemindInfo>>() {

            @Override
            public List<SmsRemindInfo> executeRequest() throws Exception {
                return loadRemindList();
            }

            public List<SmsRemindInfo> loadRemindList() throws Exception {
                return ServiceFactory.INSTANCE.getRemindService().getRemindInfoList(goodsId, formId);
            }
        }, callback);
    }

    /**
     * In this view remindId is always the goods id.
     */
    private void deleteRemind(final String remindId, ActivityCallback2<String> callback) {

        OrderDisplayUtils.postCommandIfNetworkAvailable(new AppCommand<String>() {
            @Override
            public String executeRequest() throws Exception {
                return deleteRemindInfo();
            }

            public String deleteRemindInfo() throws Exception {
                return ServiceFactory.INSTANCE.getRemindService().deleteRemindInfo(remindId);
            }
        }, callback);
    }

    /**
     * Runs the add request as a network command. On the server's answer, callback receives the
     * success or the failure.
     */
    private void addRemind(final String goodsId, ActivityCallback2<String> callback) {

        OrderDisplayUtils.postCommandIfNetworkAvailable(new AppCommand<String>() {
            @Override
            public String executeRequest() throws Exception {
                return addRemindInfo();
            }

            public String addRemindInfo() throws Exception {
                return ServiceFactory.INSTANCE.getRemindService().addRemindInfo(goodsId);
            }
        }, callback);
    }

    /**
     * Sets the button text and places the icon above it.
     */
    private void changToRemindOnView(int iconId, int textId) {
        tvRemindTip.setText(textId);
        tvRemindTip.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(iconId), null, null);
    }

    /**
     * Expects a live timer; showCountDownView checks for null before calling this. Clearing the
     * field lets the next showCountDownView skip the cancel.
     */
    public void cancelCountDownTimer() {
        countDownTimer.cancel();
        countDownTimer = null;
    }

    /**
     * Acts only if the user chose binding in the dialog. It reloads the user, and if a phone is
     * now bound it closes the dialog and adds the reminder with the SMS toast.
     */
    public void judgeBindPhoneState(final Context context, final GoodsDetailInfo goodsDetailInfo) {
        if (enterUcPageBindPhone) {
            getUserObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<User>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.e(TAG, e.getMessage());
                        }

                        @Override
                        public void onNext(User o) {
                            handleUser(o);
                        }

                        public void handleUser(User u) {
                            if (u.getIsbindMobile() == RemindBottomView.hasBindPhone) {
                                addSmsRemindDialog.dismiss();
                                addRemindAndUpdateUI(goodsDetailInfo, (Activity) context,
                                        R.string.store_remind_sale_success_app_sms_toast);
                            }
                        }
                    });

        }
        // Cleared whatever the outcome, so each binding choice is checked only once.
        enterUcPageBindPhone = false;
    }

    /**
     * Each subscription synchronously loads the current user with getUserInfo(true), emits that
     * user once and completes. Any exception goes to onError. The work runs on the subscribing
     * thread, which is why callers use subscribeOn(io).
     */
    private Observable<User> getUserObservable() {
        return  Observable.create(new Observable.OnSubscribe<User>() {
            @Override
            public void call(Subscriber<? super User> subscriber) {
                subscribeUser(subscriber);
            }

            public void subscribeUser(Subscriber<? super User> subscriber) {
                try {
                    subscriber.onNext(UCManager.getInstance().getCurrentUser().getUserInfo(true));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    Logger.e(TAG, e.getMessage());
                    subscriber.onError(e);
                }
            }
        });
    }
}
