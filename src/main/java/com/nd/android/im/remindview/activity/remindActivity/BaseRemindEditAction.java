/*
 * Runs one network operation for a reminder setting and reports start, success or failure to an
 * IActionResult view. doAction cancels any earlier subscription, builds the observable from the
 * subclass's getActionObservable, subscribes on the network scheduler and delivers on the main
 * thread. onDestroy unsubscribes the latest call.
 */
package com.nd.android.im.remindview.activity.remindActivity;

import com.nd.android.im.remindview.bean.RemindSettingBean;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 修改/创建
 */
public abstract class BaseRemindEditAction<T> implements IRemindAction {

    /**
     * Holds the latest running call so that a new doAction or onDestroy can cancel it.
     */
    private Subscription mSubscription;
    private IActionResult<T> mView;

    BaseRemindEditAction(IActionResult<T> result) {
        mView = result;
    }

    @Override
    public void doAction(RemindSettingBean pParam) {
        // Cancelling first means only one call at a time can deliver results to the view.
        if (mSubscription != null) {
            RxJavaUtils.doUnsubscribe(mSubscription);
        }
        // Subclasses reject bad input by throwing IllegalArgumentException from
        // getActionObservable; it is caught here and passed to onActionFail.
        try {
            Observable<T> observable = getActionObservable(pParam).subscribeOn(ImComExecutor.getInstance().getNetScheduler()).observeOn
                    (AndroidSchedulers.mainThread());
            // onActionStart is called only after the observable is built, so an invalid request
            // gets onActionFail with no preceding start.
            mView.onActionStart();
            mSubscription = observable
                    .subscribe(new Subscriber<T>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.onActionFail(e);
                        }

                        @Override
                        public void onNext(T t) {
                            // A null result is turned into a failure carrying the concrete
                            // subclass's name instead of reaching onActionSuccess.
                            if (null == t) {
                                onError(new Throwable(BaseRemindEditAction.this.getClass().getSimpleName() + " on a result null"));
                                return;
                            }
                            mView.onActionSuccess(t);
                        }
                    });
        } catch (IllegalArgumentException pE) {
            mView.onActionFail(pE);
        }
    }

    @Override
    public void onDestroy() {
        RxJavaUtils.doUnsubscribe(mSubscription);
    }

    /**
     * 创建具体需要执行的网络操作
     */
    protected abstract Observable<T> getActionObservable(RemindSettingBean pParam);
}
