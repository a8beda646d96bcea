/*
 * Loads one created assignment off the main thread with RxJava. It first looks up the local entry
 * by sequence ID to get its assignment ID, then fetches the full assignment from the server with
 * both IDs. The result or error is delivered to the view on the main thread. mSubscription doubles
 * as an in-flight flag, so init does nothing while a load is pending.
 */
package com.nd.sdp.im.assignment.ui.feedback;

import com.nd.sdp.im.assignment.sdk.AssignmentManager;
import com.nd.sdp.im.assignment.sdk.assignment.created.ICreatedAssignment;
import com.nd.sdp.im.assignment.sdk.assignmentList.IMyCreatedAssignmentList;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AssignmentFeedbackPresenterImpl implements IAssignmentFeedbackPresenter {

    private ICreatedAssignment mAssignment = null;
    private String mSeqID = "";

    private IView mView = null;
    private Subscription mSubscription = null;

    public AssignmentFeedbackPresenterImpl(IView view, String seqID) {
        mView = view;
        mSeqID = seqID;
    }

    @Override
    public void init() {
        // Skips the call while a previous load is still pending; the field is cleared in
        // onCompleted and onError.
        if (mSubscription != null) {
            return;
        }
        mSubscription = Observable.create( new Observable.OnSubscribe<ICreatedAssignment>() {
            @Override
            public void call(Subscriber<? super ICreatedAssignment> innerSubscriber) {
                try {
                    // If the lookup returns null, the NullPointerException from the next line is
                    // caught below and reported through onError.
                    ICreatedAssignment squareAssignment = getAssignmentList().getData( mSeqID );
                    ICreatedAssignment createdAssignment = getAssignmentList().getDataFromServer( squareAssignment.getAssignmentID(), mSeqID );
                    innerSubscriber.onNext( createdAssignment );
                    innerSubscriber.onCompleted();
                } catch (Exception e) {
                    innerSubscriber.onError( e );
                }
            }
        }).subscribeOn( Schedulers.io() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe( new Observer<ICreatedAssignment>() {
                    @Override
                    public void onCompleted() {
                        // Clearing the field lets a later init start a new load.
                        mSubscription = null;
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Both paths dismiss the progress dialog before reporting to the view.
                        if (mView != null) {
                            mView.cancelProgressDialog();
                            mView.loadAssignmentFailed( throwable );
                        }
                        mSubscription = null;
                    }

                    @Override
                    public void onNext(ICreatedAssignment createdAssignment) {
                        // The field is not cleared here; onCompleted follows onNext and does it.
                        if (mView != null) {
                            mView.cancelProgressDialog();
                            mView.loadAssignmentSuccess( createdAssignment );
                        }
                    }
                } );
    }

    /**
     * Resolved on every call from the AssignmentManager singleton.
     */
    private IMyCreatedAssignmentList getAssignmentList() {
        return AssignmentManager.getInstance().getAssignmentSystem().getCreatedList();
    }
}
