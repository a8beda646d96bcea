/*
 * Receives broadcasts whose action string is an alarm or remind ID and decides whether to show the
 * alarm dialog; time and time-zone changes instead re-register running local reminders that follow
 * the server. For an ID, an Observable on the IO scheduler first looks it up as a local remind. A
 * hit is handed to its business, then finished or rescheduled, and emits null; otherwise the
 * stored receive alarm is emitted. A filter drops nulls, unknown businesses and expired or
 * unwanted alarms and fills in missing extension info; survivors are shown on the main thread.
 * Each pipeline joins one CompositeSubscription that release cancels.
 */
package com.nd.android.im.remind.ui.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.im.remind.RemindManager;
import com.nd.android.im.remind.sdk.basicService.AlarmExpireCheck;
import com.nd.android.im.remind.sdk.basicService.config.BusinessConfig;
import com.nd.android.im.remind.sdk.basicService.dao.converter.RemindDataConverter;
import com.nd.android.im.remind.sdk.basicService.dao.db.IRemindDbService;
import com.nd.android.im.remind.sdk.basicService.dao.db.data.RemindEntity;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindBean;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindConfig;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindExtBean;
import com.nd.android.im.remind.sdk.basicService.data.strategy.BaseRemindStrategy;
import com.nd.android.im.remind.sdk.basicService.data.strategy.RemindStrategyTime;
import com.nd.android.im.remind.sdk.domainModel.IAlarmBusiness;
import com.nd.android.im.remind.sdk.domainModel.ICheckShowViewProvider;
import com.nd.android.im.remind.sdk.domainModel.alarm.IReceiveAlarm;
import com.nd.android.im.remind.sdk.domainModel.alarm.impl.BaseReceiveAlarm;
import com.nd.android.im.remind.sdk.domainModel.local.ILocalBusiness;
import com.nd.android.im.remind.sdk.domainModel.local.ILocalRemind;
import com.nd.android.im.remind.sdk.domainModel.local.LocalRemindImpl;
import com.nd.android.im.remind.ui.factory.AlarmEventFactory;
import com.nd.android.im.remind.ui.view.dialog.AlarmDialogManager;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class AlarmReceiver extends BroadcastReceiver {
    private static final String TAG = "REMIND_BUSINESS_BRO";
    //系统时间改变
    private final static String ACTION_TIME_CHANGED = "android.intent.action.TIME_SET";
    //系统时区改变
    private final static String ACTION_TIMEZONE_CHANGED = "android.intent.action.TIMEZONE_CHANGED";
    /**
     * Holds every alarm pipeline started by onReceive so release can unsubscribe them together.
     * After release, RxJava unsubscribes anything added to it at once.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    @Override
    public void onReceive(final Context context, Intent intent) {
        final String action = intent.getAction();

        Log.d(TAG, "onReceive: " + action);

        // An intent with no action carries no ID to look up, so it is ignored.
        if (TextUtils.isEmpty(action)) {
            return;
        }

        // Every action other than the two time broadcasts is treated as an ID and passed to both
        // the remind database and the storage service.
        if (!action.equalsIgnoreCase(ACTION_TIMEZONE_CHANGED)
                && !action.equalsIgnoreCase(ACTION_TIME_CHANGED)) {
            //接收本地提醒
            mCompositeSubscription.add(Observable.create(new Observable.OnSubscribe<IReceiveAlarm>() {
                @Override
                public void call(Subscriber<? super IReceiveAlarm> subscriber) {
                    // A database hit means the alarm was registered locally and is handled here; a
                    // miss (null) routes to the storage lookup below.
                    ILocalRemind localRemind = getLocalRemind(action);
                    if (localRemind != null) {
                        //获取本地remind业务
                        ILocalBusiness localBusiness = (ILocalBusiness) RemindManager.getInstance().getAlarmBusiness(localRemind.getBizCode());
                        if (localBusiness != null) {
                            localBusiness.onReceived(localRemind);

                            // Only the first strategy decides what happens next. A remind with no
                            // data or an empty strategy list emits null and stops without being
                            // finished or rescheduled.
                            if (localRemind.getData() != null && localRemind.getData().getStrategies() != null &&
                                    localRemind.getData().getStrategies().size() > 0) {

                                BaseRemindStrategy baseRemindStrategy = (BaseRemindStrategy) localRemind.getData().getStrategies().get(0);
                                if (baseRemindStrategy instanceof RemindStrategyTime) {
                                    // An isCyclic value of 0 finishes the remind synchronously.
                                    // Any other value re-registers it with AlarmEventFactory so
                                    // its next trigger is scheduled.
                                    if (((RemindStrategyTime) baseRemindStrategy).getIsCyclic() == 0) {
                                        localRemind.finishSync(context);
                                    } else {
                                        //重新注册下次闹铃
                                        AlarmEventFactory.INSTANCE.registerLocalRemind(BusinessConfig.getInstance().getContext(), localRemind);
                                    }
                                } else {
                                    // A first strategy that is not a RemindStrategyTime is neither
                                    // finished nor rescheduled.
                                    subscriber.onNext(null);
                                    subscriber.onCompleted();
                                    return;
                                }
                            } else {
                                subscriber.onNext(null);
                                subscriber.onCompleted();
                                return;
                            }
                        }
                    } else {
                        //非本地提醒，无需自处理
                        subscriber.onNext(RemindManager.getInstance().getStorageService().getByAlarmID(action));
                        subscriber.onCompleted();
                        return;
                    }
                    //********必须的******
                    subscriber.onNext(null);
                    subscriber.onCompleted();
                }
            }).filter(new Func1<IReceiveAlarm, Boolean>() {
                @Override
                public Boolean call(IReceiveAlarm pIReceiveAlarm) {
                    // Drops null, which comes from every local-remind path, and any alarm that is
                    // not a BaseReceiveAlarm. This is what makes the cast below and the cast in
                    // onNext hold.
                    if (pIReceiveAlarm == null || !(pIReceiveAlarm instanceof BaseReceiveAlarm)) {
                        return false;
                    }

                    if (TextUtils.isEmpty(pIReceiveAlarm.getBizCode())) {
                        return false;
                    }

                    // An alarm whose business is unregistered or has no view provider has nothing
                    // to render it, so it is dropped.
                    IAlarmBusiness alarmBusiness = RemindManager.getInstance().getAlarmBusiness(pIReceiveAlarm.getBizCode());
                    if (alarmBusiness == null || alarmBusiness.getViewProvider() == null) {
                        return false;
                    }

                    //检查remind扩展信息是否存在，进行补救
                    BaseReceiveAlarm baseReceiveAlarm = (BaseReceiveAlarm) pIReceiveAlarm;
                    RemindExtBean remindExtBean = baseReceiveAlarm.getData().getRemindExtBean();
                    // Missing or invalid extension data is replaced with RemindManager's default
                    // config. Without one, the values are duration 15 and expiry 15 * 60 = 900.
                    // The bean is written back into the alarm's data, so the dialog later reads
                    // the repaired values.
                    if (remindExtBean == null || !remindExtBean.isValid()) {
                        //获取默认
                        RemindConfig remindConfig = RemindManager.getInstance().getDefaultRemindConfig();
                        if (remindConfig != null) {
                            remindExtBean = new RemindExtBean(remindConfig.getDefaultReminderDuration(), remindConfig.getDefaultReminderExpired());
                        } else {
                            remindExtBean = new RemindExtBean(15, 15 * 60);
                        }
                        baseReceiveAlarm.getData().setRemindExtBean(remindExtBean);
                    }

                    try {
                        //看是否有过期检查逻辑
                        if (alarmBusiness.getViewProvider() instanceof ICheckShowViewProvider) {
                            //************先决过期**********************************
                            if (AlarmExpireCheck.isExpire(pIReceiveAlarm)) {
                                return false;
                            } else {
                                //检测是否需要显示
                                return ((ICheckShowViewProvider) alarmBusiness.getViewProvider()).isNeedShowSync(pIReceiveAlarm);
                            }
                        }

                        return true;
                    } catch (Exception e) {
                        Logger.e("AlarmReceiver", "isNeedShow error: " + e.getMessage());
                        return false;
                    }
                }
            })
                    .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<IReceiveAlarm>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(IReceiveAlarm iReceiveAlarm) {
                            // The filter passes only BaseReceiveAlarm instances, so the cast
                            // holds. The dialog gets the application context, not the receiver's
                            // context.
                            AlarmDialogManager.INSTANCE.show(context.getApplicationContext(), (BaseReceiveAlarm) iReceiveAlarm);
                        }
                    }));

        } else {
            // 如果是系统时区或时间改变，则重新注册跟随服务端的闹铃
            adjustStickServerRemind(context);
        }
    }

    /**
     * 修正基于Server的闹铃，如果系统时区、时间改变，则需重新注册闹铃
     *
     * @param pContext
     */
    private void adjustStickServerRemind(final Context pContext) {
        // Cancels and re-registers every running local remind that follows the server, so each is
        // scheduled again under the new clock or zone. This subscription is not added to
        // mCompositeSubscription, so release does not stop it.
        RemindManager.getInstance().getAllBusinessObservable()
                .observeOn(Schedulers.io())
                .subscribe(new Observer<List<IAlarmBusiness>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(List<IAlarmBusiness> iLocalBusinesses) {
                        // A null or empty business list leaves nothing to adjust.
                        if (iLocalBusinesses != null && !iLocalBusinesses.isEmpty()) {
                            // 遍历闹铃业务
                            for (IAlarmBusiness business : iLocalBusinesses) {
                                // 仅处理本地类型
                                if (!(business instanceof ILocalBusiness)) {
                                    continue;
                                }
                                // 获取该业务下所有闹铃
                                List<ILocalRemind> remindList = ((ILocalBusiness) business).getRemindList().getAllRemindsSync();
                                if (remindList == null || remindList.isEmpty()) {
                                    continue;
                                }
                                // 遍历该业务下所有闹铃
                                for (ILocalRemind aRemindList : remindList) {
                                    // 遍历Remind
                                    final ILocalRemind remind = aRemindList;
                                    // 仅处理跟随服务端且正在运行的闹铃
                                    if (!remind.stickWithUCServer() || !remind.isRunning()) {
                                        continue;
                                    }
                                    // 取消并重新注册闹铃
                                    cancelAndRegisterRemind(pContext, remind);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 取消并重新注册闹铃
     *
     * @param context 上下文
     * @param remind  闹铃类
     */
    private void cancelAndRegisterRemind(Context context, ILocalRemind remind) {
        // 取消闹铃
        AlarmEventFactory.INSTANCE.unRegisterLocalRemind(context, remind);
        // 重新注册闹铃
        AlarmEventFactory.INSTANCE.registerLocalRemind(context, remind);
    }

    /**
     * 创建本地remind数据
     *
     * @param pAlarmId
     * @return
     */
    private ILocalRemind getLocalRemind(String pAlarmId) {
        // Builds a local remind from the database row whose remind ID equals the broadcast action.
        ILocalRemind iLocalRemind = null;

        IRemindDbService db = RemindManager.getInstance().getRemindDbService();
        // A missing row yields null, which onReceive treats as "not a local remind".
        RemindEntity remind = db.getByRemindID(pAlarmId);
        if (remind == null) {
            iLocalRemind = null;
        } else {
            RemindBean remindBean = RemindDataConverter.getFromEntity(remind);

            // The wrapper gets the converted bean, the same db service and the row's stick type.
            // stickWithUCServer is checked during time-change adjustment.
            iLocalRemind = new LocalRemindImpl(db, remindBean, remind.getStickType());
        }

        return iLocalRemind;
    }

    /**
     * Unsubscribes every alarm pipeline added so far, so results not yet delivered are discarded
     * and no dialog is shown for them.
     */
    public void release() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
    }
}
