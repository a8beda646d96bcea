/*
 * Loads pages of reminders and deletes reminders in batches for a list screen, running each
 * network call on the shared net scheduler and delivering results on the Android main thread.
 * getListData shows a pending indicator, cancels earlier work and fetches a page. It then
 * recomputes the status of each unfinished reminder through resetStatus and hands the view two
 * lists split by status. delete sends a batch of ids and reports one outcome for the batch. Either
 * view may be null, and every callback checks it before use.
 */
package com.nd.android.im.remindview.activity.remindList.presenter;

import android.util.Log;

import com.nd.android.im.remind.sdk.basicService.data.strategy.BaseRemindStrategy;
import com.nd.android.im.remind.sdk.basicService.data.strategy.RemindStrategyTime;
import com.nd.android.im.remind.sdk.basicService.utils.TimeUtils;
import com.nd.android.im.remind.sdk.domainModel.base.IRemind;
import com.nd.android.im.remind.sdk.domainModel.remind.RemindStatus;
import com.nd.android.im.remind.sdk.domainModel.remindList.IRemindList;
import com.nd.android.im.remind.sdk.utils.StringUtils;
import com.nd.android.im.remind.ui.view.base.IBasePresenter;
import com.nd.android.im.remindview.R;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.sdp.im.common.utils.rx.RxJavaUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 负责列表数据相关的处理
 */
public class RemindDataPresenter implements IRemindDataPresenter {

    private static final String TAG = "REMIND_BUSINESS_RDP";

    //默认每页条数
    private static final int DEFAULT_LIMIT = 20;

    /**
     * Subscription of the current page load; replaced on each getListData call.
     */
    private Subscription mSubscription;
    /**
     * Subscription of the latest batch delete; only destroy() unsubscribes it.
     */
    private Subscription mDeleteSubscription;

    private final IRemindDataPresenter.IRemindView mRemindView;
    private final IBasePresenter.IBaseView mBaseView;

    public RemindDataPresenter(IRemindDataPresenter.IRemindView remindView, IBasePresenter.IBaseView baseView) {
        mRemindView = remindView;
        mBaseView = baseView;
    }

    /**
     * Cancels both the page load and the batch delete, so neither subscriber keeps receiving
     * results.
     */
    @Override
    public void destroy() {
        RxJavaUtils.doUnsubscribe(mSubscription);
        RxJavaUtils.doUnsubscribe(mDeleteSubscription);
    }

    /**
     * pOffset is a page index, not an item offset; each page holds DEFAULT_LIMIT items.
     */
    @Override
    public void getListData(IRemindList pDataMgr, final int pOffset) {
        if (mBaseView != null) {
            mBaseView.showPending(R.string.im_remind_alarm_loading);
        }
        // Cancelling here stops an earlier load from delivering a stale page over this one, and it
        // also cancels any delete still in flight.
        destroy();
        // Page 2 asks the server for items starting at 2 * 20 = 40, at most 20 of them.
        mSubscription = pDataMgr.getFromServer(pOffset * DEFAULT_LIMIT, DEFAULT_LIMIT)
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Failure dismisses the indicator shown at the start of the load before
                        // the list view is notified.
                        if (mBaseView != null) {
                            mBaseView.dismissPending();
                            mBaseView.toast(e, R.string.im_remind_alarm_loading_failed);
                        }
                        if (mRemindView != null) {
                            mRemindView.loadListDataFailed();
                        }
                    }

                    @Override
                    public void onNext(List beans) {
                        if (mBaseView != null) {
                            mBaseView.dismissPending();
                        }

                        if (mRemindView != null) {
                            List<IRemind> createdList = new ArrayList<>();
                            List<IRemind> finishedList = new ArrayList<>();

                            // Each unfinished reminder is re-judged by time first, so one the
                            // server still lists as open but whose time has passed lands in
                            // finishedList; reminders already FINISHED are not re-judged and never
                            // move back.
                            for (IRemind remind : (List<IRemind>) beans) {
                                if (remind.getStatus() != RemindStatus.FINISHED) {
                                    resetStatus(remind);
                                }

                                // Checked again after resetStatus, which may have written a new
                                // status into the reminder's data.
                                if (remind.getStatus() == RemindStatus.FINISHED) {
                                    finishedList.add(remind);
                                } else {
                                    createdList.add(remind);
                                }
                            }

                            // pOffset is passed back unchanged together with both lists, each kept
                            // in server order.
                            mRemindView.loadCreateListDataSuccess(createdList, finishedList, pOffset);
                        }
                    }
                });
    }

    /**
     * 根据时间设定状态
     * @param pIRemind
     */
    public static void resetStatus(IRemind pIRemind) {
        // Leaves the status untouched when the reminder is null or has no time strategy. Otherwise
        // a next fire time of 0 gives FINISHED; any other value gives FINISHED only when
        // TimeUtils.isExpired says so for the cyclic flag and start and end times, and CREATED
        // otherwise, so a direct call can also turn FINISHED back into CREATED.
        if (pIRemind == null) {
            return;
        }

        RemindStrategyTime remindTime = getRemindTime(pIRemind);
        if (remindTime == null) {
            return;
        }
        //根据nextFireTime进行状态判定
        String status = RemindStatus.CREATED.getValue();
        if (pIRemind.getData().getNextFireTime() == 0L) {
            status = RemindStatus.FINISHED.getValue();
        } else {
            // Only the value 1 counts as cyclic; any other number is treated as one-off.
            boolean isCycle = remindTime.getIsCyclic() == 1;
            long startTime = remindTime.getStartTime();
            long endTime = remindTime.getEndTime();
            if (TimeUtils.isExpired(isCycle, startTime, endTime)) {
                status = RemindStatus.FINISHED.getValue();
            }
        }
        pIRemind.getData().setStatus(status);
    }

    /**
     * Returns the first RemindStrategyTime in list order, skipping other strategy types, or null
     * when the list is null, empty or has none.
     */
    private static RemindStrategyTime getRemindTime(IRemind pIRemind) {
        List<BaseRemindStrategy> strategies = pIRemind.getData().getStrategies();
        if (strategies != null && strategies.size() > 0) {
            for (BaseRemindStrategy strategy : strategies) {
                if (strategy instanceof RemindStrategyTime) {
                    return (RemindStrategyTime) strategy;
                }
            }
        }
        return null;
    }

    /**
     * Deletes all given ids in one server call and reports a single outcome for the whole list,
     * not one per id.
     */
    @Override
    public void delete(IRemindList pDataMgr, final List<String> pReminds) {
        // An empty list returns at once, so no indicator is shown and the view gets no result; a
        // null list throws here.
        if (pReminds.isEmpty()) {
            return;
        }

        Log.d(TAG, "delete: " + StringUtils.transferListToString(pReminds));

        if (mBaseView != null) {
            mBaseView.showPending(R.string.im_remind_alarm_loading);
        }
        mDeleteSubscription = pDataMgr.deleteBatch(pReminds)
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error is reported as a false result for every id, the same as the
                        // server returning false.
                        e.printStackTrace();
                        if (mRemindView != null) {
                            mRemindView.onDeleteResult(pReminds, false);
                        }
                    }

                    @Override
                    public void onNext(Boolean pResult) {
                        // The same id list goes back with the result so the view knows which rows
                        // the outcome covers.
                        if (mRemindView != null) {
                            mRemindView.onDeleteResult(pReminds, pResult);
                        }
                    }
                });
    }
}
