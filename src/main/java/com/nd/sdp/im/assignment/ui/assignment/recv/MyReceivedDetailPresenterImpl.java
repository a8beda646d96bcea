/*
 * Loads one received task by its ids and moves it from waiting to accepted or refused. Reads go
 * through the shared received list: getDataFromServer fetches the task, and getAssignment takes
 * the cached entry by seqID. accept and refuse share operate, which runs on an io thread, reports
 * back on the main thread and uses the inherited mSubscription as a busy flag.
 */
package com.nd.sdp.im.assignment.ui.assignment.recv;

import com.nd.sdp.im.assignment.sdk.assignment.IAcceptedAssignment;
import com.nd.sdp.im.assignment.sdk.assignment.IReceivedAssignment;
import com.nd.sdp.im.assignment.sdk.assignment.impl.DeliveredAssignment;
import com.nd.sdp.im.assignment.sdk.assignmentList.IMyReceivedAssignmentList;
import com.nd.sdp.im.assignment.ui.assignment.base.AbsAssignmentDetailPresenter;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads a received task, and accepts or refuses it while it waits for confirmation.
 */
public class MyReceivedDetailPresenterImpl
        extends AbsAssignmentDetailPresenter<IReceivedAssignment, IMyReceivedDetailPresenter.IView>
        implements IMyReceivedDetailPresenter {

    public MyReceivedDetailPresenterImpl(String seqID, String assignmentID, IMyReceivedDetailPresenter.IView view) {
        // The base constructor takes the ids as assignmentID then seqID, the reverse of this
        // constructor's order.
        super(view, assignmentID, seqID);
    }

    @Override
    protected IReceivedAssignment getDataFromServer() throws Exception {
        return getAssignmentList().getDataFromServer(mAssignmentID, mSeqID);
    }

    @Override
    public IReceivedAssignment getAssignment() {
        return getAssignmentList().getData(mSeqID);
    }

    private IMyReceivedAssignmentList getAssignmentList() {
        return getAssignmentSystem().getReceivedList();
    }

    @Override
    public void accept() {
        operate(true);
    }

    @Override
    public void refuse() {
        operate(false);
    }

    private void operate(final boolean accept) {
        // If an accept or refuse is already running, the call does nothing.
        if (mSubscription != null) {
            return;
        }
        mView.showProgressDialog();
        mSubscription = Observable.create(new Observable.OnSubscribe<IReceivedAssignment>() {
            @Override
            public void call(Subscriber<? super IReceivedAssignment> subscriber) {
                try {
                    IReceivedAssignment assignment = getAssignment();
                    // Only a task still waiting for confirmation can be accepted or refused. Any
                    // other state, or no cached task at all, ends in onError.
                    if (!(assignment instanceof DeliveredAssignment)) {
                        subscriber.onError(new Exception("the assignment is not waiting for confirmation"));
                        return;
                    }
                    if (accept) {
                        ((DeliveredAssignment) assignment).accept();
                    } else {
                        ((DeliveredAssignment) assignment).refuse();
                    }
                    // The result is read again from the list by seqID instead of reusing the
                    // object acted on, so the view gets the entry the list holds after the change.
                    subscriber.onNext(getAssignment());
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<IReceivedAssignment>() {
                    @Override
                    public void onCompleted() {
                        mSubscription = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The flag is cleared on both end paths, so a later accept or refuse can
                        // start.
                        mSubscription = null;
                        // mView is null after onDestroy, and then the callback does nothing.
                        if (mView == null) {
                            return;
                        }
                        mView.cancelProgressDialog();
                        if (accept) {
                            mView.onAcceptFailed(e);
                        } else {
                            mView.onRefuseFailed(e);
                        }
                    }

                    @Override
                    public void onNext(IReceivedAssignment assignment) {
                        if (mView == null) {
                            return;
                        }
                        mView.cancelProgressDialog();
                        if (accept) {
                            // On accept, the task that was read again is passed on cast to
                            // IAcceptedAssignment.
                            mView.onAcceptSuccess((IAcceptedAssignment) assignment);
                        } else {
                            mView.onRefuseSuccess(assignment);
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
}
