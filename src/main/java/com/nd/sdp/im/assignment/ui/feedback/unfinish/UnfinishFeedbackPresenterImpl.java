/*
 * Runs the hasten request for the view off the main thread and reports the result back. hasten
 * finds the created assignment by seq id in the created list, calls its hasten with the uids on an
 * io thread, then on the main thread closes the progress dialog and calls onHastenSuccess or
 * onHastenFailed. Only one request runs at a time, and onDestroy cancels it and drops the view.
 */
package com.nd.sdp.im.assignment.ui.feedback.unfinish;

import com.nd.sdp.im.assignment.sdk.AssignmentManager;
import com.nd.sdp.im.assignment.sdk.assignment.created.ICreatedAssignment;
import com.nd.sdp.im.assignment.sdk.assignmentList.IMyCreatedAssignmentList;

import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 未完成列表的实现类
 */

public class UnfinishFeedbackPresenterImpl implements IUnfinishFeedbackPresenter {

    /**
     * Set in the constructor and nulled by onDestroy; the callbacks check it for null.
     */
    private IView mView = null;
    /**
     * Non-null while a request is running; cleared in onCompleted or onError.
     */
    private Subscription mSubscription = null;

    public UnfinishFeedbackPresenterImpl(IView pView) {
        mView = pView;
    }

    @Override
    public void hasten(final String pSeqID, final List<Long> pUris) {
        // Calls made while a request is running are ignored, and no dialog is shown for them.
        if (mSubscription != null) {
            return;
        }

        mView.showProgressDialog();

        mSubscription = Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    // Any exception from the lookup or from hasten, including a null result
                    // failing on data.hasten, goes to onError.
                    ICreatedAssignment data = getAssignmentList().getData(pSeqID);
                    data.hasten(pUris);
                    subscriber.onNext(true);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {
                        mSubscription = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mSubscription = null;
                        if (mView != null) {
                            mView.cancelProgressDialog();
                            mView.onHastenFailed(e);
                        }
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // On success onNext reports to the view, then onCompleted clears the
                        // subscription for the next request.
                        if (mView != null) {
                            mView.cancelProgressDialog();
                            mView.onHastenSuccess();
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }

        mView = null;
    }

    private IMyCreatedAssignmentList getAssignmentList() {
        return AssignmentManager.getInstance().getAssignmentSystem().getCreatedList();
    }
}
