/*
 * Loads one assignment for a detail view and passes it back. init shows the view's progress dialog
 * and runs the subclass's getDataFromServer on an io thread. It then delivers the result or the
 * error on the main thread, closing the dialog first in both cases. mSubscription marks a load in
 * progress and is cleared when the load ends, so init can be called again to reload.
 */
package com.nd.sdp.im.assignment.ui.assignment.base;

import com.nd.sdp.im.assignment.sdk.AssignmentManager;
import com.nd.sdp.im.assignment.sdk.IAssignmentSystem;
import com.nd.sdp.im.assignment.sdk.assignment.IAssignment;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class AbsAssignmentDetailPresenter<T extends IAssignment, S extends IDetailPresenter.IView<T>> implements IDetailPresenter<T> {
    protected String mSeqID = "";
    protected String mAssignmentID = "";
    protected Subscription mSubscription = null;
    protected S mView;

    public AbsAssignmentDetailPresenter(S view, String assignmentID, String seqID) {
        mAssignmentID = assignmentID;
        mSeqID = seqID;
        mView = view;
    }

    protected abstract T getDataFromServer() throws Exception;

    private Observable<T> getDataObservable(){
        // Emits exactly one assignment and then completes, or emits only an error if
        // getDataFromServer throws.
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                try{
                    T assignment = getDataFromServer();
                    subscriber.onNext(assignment);
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        });
    }

    @Override
    public void init(){
        // A load is already running, so a second call is ignored.
        if(mSubscription != null){
            return;
        }
        mView.showProgressDialog();
        mSubscription = getDataObservable().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<T>() {
            @Override
            public void onCompleted() {
                // Clearing the field lets a later init start a fresh load.
                mSubscription = null;
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                mSubscription = null;
                if(mView != null){
                    mView.cancelProgressDialog();
                    mView.onGetDataFailed(e);
                }
            }

            @Override
            public void onNext(T assignment) {
                mView.cancelProgressDialog();
                mView.onGetDataFinish(assignment);
            }
        });
    }

    protected IAssignmentSystem getAssignmentSystem(){
        return AssignmentManager.getInstance().getAssignmentSystem();
    }
}
