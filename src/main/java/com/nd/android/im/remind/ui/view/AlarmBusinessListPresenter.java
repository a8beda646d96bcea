/*
 * Loads the business list for the list screen and keeps only the entries that can produce a row
 * view. The list comes from RemindManager's observable, is filtered on the IO scheduler and is
 * delivered on the main thread to the view. The view then gets either the filtered list or a
 * failure callback with a toast. The subscription is added to the composite subscription held by
 * the base presenter.
 */
package com.nd.android.im.remind.ui.view;

import com.nd.android.im.remind.R;
import com.nd.android.im.remind.RemindManager;
import com.nd.android.im.remind.sdk.domainModel.IAlarmBusiness;
import com.nd.android.im.remind.ui.view.base.BasePresenter;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * Presenter实现类
 */
public class AlarmBusinessListPresenter extends BasePresenter<IAlarmBusinessListPresenter.IView> implements IAlarmBusinessListPresenter {

    /**
     * 构造函数
     *
     * @param v View对象
     */
    public AlarmBusinessListPresenter(IView v) {
        super(v);
    }

    @Override
    public void getAlarmBusinessListData() {
        mCompositeSubscription.add(RemindManager.getInstance().getAllBusinessObservable()
                .map(new Func1<List<IAlarmBusiness>, List<IAlarmBusiness>>() {
                    @Override
                    public List<IAlarmBusiness> call(List<IAlarmBusiness> businesses) {
                        List<IAlarmBusiness> result = new ArrayList<IAlarmBusiness>();
                        // A null list becomes an empty one, so the view still gets a success call,
                        // just with no rows.
                        if (businesses == null) {
                            return result;
                        }
                        for (IAlarmBusiness business : businesses) {
                            // Entries without a view provider are dropped, because the adapter
                            // cannot build a row for them.
                            if (business.getViewProvider() == null) {
                                continue;
                            }

                            // Builds a row only to test it: the business is kept if the provider
                            // returns a view, but that view is discarded and the adapter asks for
                            // a new one later.
                            AlarmBusinessItemView itemView = business.getViewProvider().getAlarmBusinessItemView(mView.getContext());
                            if (itemView != null) {
                                result.add(business);
                            }
                        }
                        return result;
                    }
                })
                .subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Subscriber<List<IAlarmBusiness>>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                // All view work is skipped when mView is null.
                                if (mView != null) {
                                    // Both outcomes first clear the pending state and then report
                                    // the result.
                                    mView.dismissPending();
                                    mView.loadAlarmBusinessListDataFailed();
                                    mView.toast(e, R.string.remind_loading_failed);
                                }
                            }

                            @Override
                            public void onNext(List<IAlarmBusiness> list) {
                                if (mView != null) {
                                    mView.dismissPending();
                                    mView.loadAlarmBusinessListDataSuccess(list);
                                }
                            }
                        }));
    }
}
