/*
 * Loads a paged reservation history filtered by status and date, groups each page's items by
 * subscribe date into history rows, and merges them into the view model's list, continuing a date
 * group across a page boundary. Cancelling a reservation is a chain of requests:
 * checkSubscribeData checks the current time limit, load7DaySubscribeData fetches the teacher's
 * ranges and posts the student cancellation, and requestCancel rebuilds the range list off the
 * main thread, puts it back and refreshes the history. The date filter in mDate is shared by
 * refreshData, loadMore and requestData, so a refresh or load-more reuses whatever date was last
 * set.
 */
package com.nd.android.slp.doubleteacher.presenter;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;

import com.nd.android.slp.doubleteacher.R;
import com.nd.android.slp.doubleteacher.ReservationRecordActivity;
import com.nd.android.slp.doubleteacher.biz.SlpTeacherNetBiz;
import com.nd.android.slp.doubleteacher.model.CancelStuSubscribeParam;
import com.nd.android.slp.doubleteacher.model.MasterSubscribeBean1;
import com.nd.android.slp.doubleteacher.model.MasterSubscribeBody1;
import com.nd.android.slp.doubleteacher.model.MasterSubscribeBodyListEntity;
import com.nd.android.slp.doubleteacher.model.MasterSubscribeHistory;
import com.nd.android.slp.doubleteacher.model.MasterSubscribeRangeBean1;
import com.nd.android.slp.doubleteacher.model.MasterSubscribeTimeLimitBean;
import com.nd.android.slp.doubleteacher.model.vm.ReservationRecordVm;
import com.nd.android.slp.doubleteacher.util.SubscribeUtil;
import com.nd.android.slp.doubleteacher.view.SubscribeConfirmDialog;
import com.nd.sdp.slp.common.intf.IToastView;
import com.nd.sdp.slp.sdk.network.IBizCallback;
import com.nd.sdp.slp.sdk.teacer.databinding.BaseDatabindingPresenter;
import com.nd.sdp.slp.sdk.teacer.widget.ToastManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import com.nd.android.slp.doubleteacher.model.AttachInfo;

/**
 * Presenter : 预约记录
 */
public class ReservationRecordPresenter extends BaseDatabindingPresenter<ReservationRecordActivity, ReservationRecordVm> {

    /**
     * Records per request; the offset sent with it is a count of records already held, not a page
     * number.
     */
    private static final int PAGE_SIZE = 10;
    private int mLastOffset;
    /**
     * Date filter reused by refreshData and loadMore; null until setDate or requestData assigns
     * it, and passed to the request as it is.
     */
    private String mDate = null;

    @Override
    protected ReservationRecordVm createViewModel() {
        return new ReservationRecordVm();
    }

    @Override
    public void refreshData() {
        // Offset 0 makes the success handler clear the held records before adding this page.
        requestData(0, mDate);
    }

    /**
     * The next offset is the total number of bodies across all date rows, because rows hold
     * varying counts; rows of 4 and 6 items give offset 10. With no bodies it only hides the
     * load-more indicator, since requesting offset 0 would replace the list instead of extending
     * it.
     */
    public void loadMore() {
        List<MasterSubscribeHistory> historyList = mViewModel.allRecords;
        if (historyList != null) {
            int __count = 0;
            for (MasterSubscribeHistory history : historyList) {
                if (history != null && history.getBodys() != null) {
                    __count = __count + history.getBodys().size();
                }
            }
            if (__count > 0) {
                requestData(__count, mDate);
            } else {
                getView().dismissLoadMore();
            }
        } else {
            getView().dismissLoadMore();
        }
    }

    public void setDate(String date) {
        mDate = date;
    }

    public void requestData(final int offSet, String date) {
        mDate = date;
        // The "all" status is sent as null, meaning no status filter; currentStatusCode must hold
        // a non-null value here.
        String status = mViewModel.currentStatusCode.get().equals("all") ? null : mViewModel.currentStatusCode.get();
        SlpTeacherNetBiz.getSubscribeRangeHistory(status, offSet, PAGE_SIZE, date,
                new IBizCallback<MasterSubscribeBodyListEntity, ReservationRecordActivity>(getViewRef()) {
                    @Override
                    public void onSuccess(MasterSubscribeBodyListEntity data) {
                        // Ends the loading indicator first so every success path, including the
                        // early returns below, clears it.
                        getView().loadover();
                        if (data != null) {
                            // For a later page, an offset at or past the server's total means
                            // nothing remains; with total 20 and offset 20 the toast shows and the
                            // records stay as they are.
                            if (offSet != 0 && offSet >= data.total) {
                                getView().showToast(R.string.sdk_common_no_more_data);
                                return;
                            }
                            List<MasterSubscribeBody1> list = data.items;
                            // Records are only appended when the held count is not above the
                            // offset; holding 20 records when a response for offset 10 arrives
                            // drops that response, so a page already covered is not added twice.
                            if (offSet != 0) {
                                if (data.items != null) {
                                    List<MasterSubscribeHistory> historyList = mViewModel.allRecords;
                                    if (historyList != null) {
                                        int __count = 0;
                                        for (MasterSubscribeHistory history : historyList) {
                                            if (history != null && history.getBodys() != null) {
                                                __count = __count + history.getBodys().size();
                                            }
                                        }

                                        if (__count > offSet) {
                                            return;
                                        }
                                    }
                                }
                            }

                            // A LinkedHashSet keeps each date once, in order of first appearance,
                            // so the groups follow the server's order.
                            Set<String> dateSet = new LinkedHashSet<>();
                            if (list != null) {
                                for (MasterSubscribeBody1 bodyEntity : list) {
                                    if (bodyEntity != null) {
                                        dateSet.add(bodyEntity.getSubscribe_date());

                                        // Each attachment receives its record's whole attachment
                                        // list, so one attachment can reach its siblings.
                                        List<AttachInfo> attachInfos = bodyEntity.getAttachments();
                                        if (attachInfos != null) {
                                            for (AttachInfo attachInfo : attachInfos) {
                                                if (attachInfo != null) {
                                                    attachInfo.setAttachInfos(attachInfos);
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // One history row is built per distinct non-null date, holding every
                            // body of this page whose date equals it.
                            Iterator iterator = dateSet.iterator();
                            List<MasterSubscribeHistory> historyList = new ArrayList<>();
                            while (iterator.hasNext()) {
                                String _date = (String) iterator.next();
                                if (_date != null) {
                                    MasterSubscribeHistory instance = new MasterSubscribeHistory();
                                    instance.setSubscribe_date(_date);
                                    List<MasterSubscribeBody1> __list = new ArrayList<>();
                                    for (MasterSubscribeBody1 bodyEntity : list) {
                                        if (bodyEntity != null && bodyEntity.getSubscribe_date().equals(_date)) {
                                            __list.add(bodyEntity);
                                        }
                                    }
                                    instance.setBodys(__list);
                                    historyList.add(instance);
                                }
                            }

                            // The first page replaces the held rows; later pages are appended.
                            if (offSet == 0) {
                                mViewModel.allRecords.clear();
                            } else {
                                List<MasterSubscribeHistory> dataList = mViewModel.allRecords;

                                // When the last held row and the first new row share a date, the
                                // new bodies join the held row and the new row is dropped, so one
                                // date never appears as two groups; held rows ending in date A
                                // with 3 items plus new rows A with 2 and B with 5 become A with 5
                                // and B with 5.
                                if (dataList.size() > 0 && historyList.size() > 0) {
                                    MasterSubscribeHistory history1 = dataList.get(dataList.size() - 1);  // 取最后的数据
                                    MasterSubscribeHistory history2 = historyList.get(0);
                                    if (history1.getSubscribe_date() != null &&
                                            history1.getSubscribe_date().equals(history2.getSubscribe_date())) {
                                        List<MasterSubscribeBody1> bodys1 = history1.getBodys();
                                        if (bodys1 != null && history2.getBodys() != null) {
                                            bodys1.addAll(history2.getBodys());
                                        }

                                        historyList.remove(0);
                                    }

                                }
                            }

                            mViewModel.allRecords.addAll(historyList);

                            // The empty view shows only when the first page yields no rows; an
                            // empty later page keeps the list visible.
                            if (offSet == 0 && historyList.size() == 0) {
                                showEmptyView();
                            } else {
                                showSuccessView();
                            }
                        } else {
                            showFailureView();
                        }
                    }

                    @Override
                    public void onFailure(int errCode, String errMsg, String stack) {
                        super.onFailure(errCode, errMsg, stack);
                        getView().loadover();
                        // A failed later page leaves the current list on screen; only a failed
                        // first page switches to the failure view.
                        if (offSet == 0) {
                            showFailureView();
                        }
                    }
                });
    }

    /**
     * First step of cancelling a reservation: fetches the current time limit and, when
     * SubscribeUtil.isRangeOut reports the reservation's slot outside it, shows a tip with the
     * limit and stops; otherwise the chain continues in load7DaySubscribeData. Each path that
     * stops here dismisses the loading indicator.
     */
    public void checkSubscribeData(final MasterSubscribeBody1 body) {
        SlpTeacherNetBiz.getSubscribeTimeLimit(new IBizCallback<MasterSubscribeTimeLimitBean, ReservationRecordActivity>(getViewRef()) {
            @Override
            public void onSuccess(MasterSubscribeTimeLimitBean data) {
                if (data != null) {
                    // The reservation's start and end times are wrapped in a Range so the same
                    // helper used for range lists can check them.
                    MasterSubscribeRangeBean1.Range time = new MasterSubscribeRangeBean1.Range();
                    time.setStart_time(body.getStart_time());
                    time.setEnd_time(body.getEnd_time());
                    if (SubscribeUtil.isRangeOut(body.getSubscribe_date(), time, data.getCurrent_time_limit())) {
                        getView().dismissLoading();
                        // The dialog only informs; its confirm handler does nothing.
                        new SubscribeConfirmDialog(getView(), null, Html.fromHtml
                                (String.format(getView().getString(R.string.slp_teacher_subscribe_time_limit_tip9), data.getCurrent_time_limit())),
                                getView().getString(R.string.sdk_common_teacher_subscribe_dialog_ok), null, new SubscribeConfirmDialog.ButtonClickListener() {
                            @Override
                            public void onConfirm(Dialog dialog) {
                            }
                        }).show();
                    } else {
                        load7DaySubscribeData(body);
                    }
                } else {
                    getView().dismissLoading();
                    ToastManager.getInstance().showToast(getView(), R.string.sdk_common_get_data_failed);
                }
            }

            @Override
            public void onFailure(int i, String s, String s1) {
                super.onFailure(i, s, s1);
                getView().dismissLoading();
            }
        });
    }

    /**
     * Fetches the teacher's subscribe ranges, updates their flags, posts the student cancellation
     * built from the reservation, and on success hands the ranges and the cancelled slot to
     * requestCancel. A null range list dismisses the loading indicator, and a null response also
     * shows the failure view.
     */
    public void load7DaySubscribeData(final MasterSubscribeBody1 body) {
        SlpTeacherNetBiz.getSubscribeRange(new IBizCallback<MasterSubscribeBean1, IToastView>() {

            @Override
            public void onSuccess(MasterSubscribeBean1 data) {
                if (data != null) {
                    final List<MasterSubscribeRangeBean1> subscribes = data.getSubscribe_range();
                    if (subscribes != null) {
                        // For each matched pair, range1 is marked subscribed only when range2 has
                        // status 1, and is always flagged as set and enabled.
                        SubscribeUtil.CallbackWhenEqual callback = new SubscribeUtil.CallbackWhenEqual() {
                            @Override
                            public void whenEqual(MasterSubscribeRangeBean1.Range range1, MasterSubscribeRangeBean1.Range range2) {
                                if (range2.getStatus() == 1) {
                                    range1.setSubscribed(true);
                                } else {
                                    range1.setSubscribed(false);
                                }
                                range1.setSet(true);
                                range1.setEnable(true);
                            }
                        };

                        for (MasterSubscribeRangeBean1 subscribeRange : subscribes) {
                            // The same bean is passed as both sides, so the flags come from the
                            // bean's own ranges rather than from a second list.
                            SubscribeUtil.iterRangeWhenEqual(subscribeRange, subscribeRange, callback);
                        }

                        // The cancel request copies the reservation's student, slot times, date
                        // and weekday.
                        CancelStuSubscribeParam cancelStuSubscribeRequest = new CancelStuSubscribeParam();
                        cancelStuSubscribeRequest.setStudent_id(body.getStudent_id());
                        cancelStuSubscribeRequest.setStart_time(body.getStart_time());
                        cancelStuSubscribeRequest.setEnd_time(body.getEnd_time());
                        cancelStuSubscribeRequest.setSubscribe_date(body.getSubscribe_date());
                        cancelStuSubscribeRequest.setWeek_day(body.getWeek_day());
                        SlpTeacherNetBiz.postCancelStudentSubscribeRequest(cancelStuSubscribeRequest, new IBizCallback<Void, IToastView>() {
                            @Override
                            public void onSuccess(Void data) {
                                // The cancelled slot is described as a range bean with its date
                                // and weekday, for requestCancel to combine with the fetched
                                // ranges.
                                MasterSubscribeRangeBean1 subscribeRange = new MasterSubscribeRangeBean1();
                                subscribeRange.setSubscribe_date(body.getSubscribe_date());
                                subscribeRange.setWeek_day(body.getWeek_day());
                                MasterSubscribeRangeBean1.Range range = new MasterSubscribeRangeBean1.Range();
                                range.setStart_time(body.getStart_time());
                                range.setEnd_time(body.getEnd_time());
                                requestCancel(subscribeRange, range, subscribes);
                            }

                            @Override
                            public void onFailure(int i, String s, String s1) {
                                super.onFailure(i, s, s1);
                                getView().dismissLoading();
                            }
                        });
                    } else {
                        getView().dismissLoading();
                    }
                } else {
                    getView().dismissLoading();
                    showFailureView();
                }
            }

            @Override
            public void onFailure(int i, String s, String s1) {
                super.onFailure(i, s, s1);
                getView().dismissLoading();
            }

        });
    }


    /**
     * Builds a one-range bean for the cancelled slot and passes it with false and the fetched
     * ranges to SubscribeUtil.getAllSetSubscribe on the io scheduler; on the main thread the
     * resulting list is put back to the server, and success reloads the history from offset 0 and
     * shows a confirmation. A null list sends nothing.
     */
    private void requestCancel(MasterSubscribeRangeBean1 subscribeRange, MasterSubscribeRangeBean1.Range range, List<MasterSubscribeRangeBean1> subscribes) {
        final MasterSubscribeRangeBean1 _subscribeRange = new MasterSubscribeRangeBean1();

        // Observable.just(false) only starts the chain and its value is ignored; wrapping the work
        // in flatMap lets subscribeOn move the list computation onto the io scheduler.
        Observable.just(false).flatMap(new Func1<Boolean, Observable<List<MasterSubscribeRangeBean1>>>() {
            @Override
            public Observable<List<MasterSubscribeRangeBean1>> call(Boolean aBoolean) {
                _subscribeRange.setWeek_day(subscribeRange.getWeek_day());
                _subscribeRange.setSubscribe_date(subscribeRange.getSubscribe_date());
                List<MasterSubscribeRangeBean1.Range> ranges = new ArrayList<>();
                ranges.add(range);
                _subscribeRange.setRanges(ranges);

                return Observable.just(SubscribeUtil.getAllSetSubscribe(subscribes, false, _subscribeRange));
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<MasterSubscribeRangeBean1>>() {
                    @Override
                    public void call(List<MasterSubscribeRangeBean1> list) {
                        if (list != null) {
                            // This callback holds the view reference, so getView in its handlers
                            // returns the activity.
                            SlpTeacherNetBiz.putSubscribeRangeRequest(list, new IBizCallback<Void, ReservationRecordActivity>(getViewRef()) {
                                @Override
                                public void onSuccess(Void data) {
                                    // Reloads from offset 0 with the current status and mDate
                                    // before the confirmation appears.
                                    refreshData();

                                    new SubscribeConfirmDialog(getView(), null, Html.fromHtml(getView().getString(R.string.slp_teacher_subscribe_time_limit_tip10)),
                                            getView().getString(R.string.sdk_common_teacher_subscribe_dialog_ok), null, new SubscribeConfirmDialog.ButtonClickListener() {
                                        @Override
                                        public void onConfirm(Dialog dialog) {

                                        }
                                    }).show();
                                }

                                @Override
                                public void onFailure(int i, String s, String s1) {
                                    super.onFailure(i, s, s1);
                                    getView().dismissLoading();
                                }
                            });
                        }
                    }
                });
    }

}
