/*
 * Drives the detail screen for an assignment the user created. It reads the assignment from the
 * created-assignment list of the global assignment system, and runs delete or finish against that
 * list. Both actions use the inherited mSubscription as a shared busy flag, do their work on an IO
 * thread, and deliver results to the view on the main thread. onDestroy clears the view, so
 * results that arrive later never touch the UI.
 */
package com.nd.sdp.im.assignment.ui.assignment.initiated;

import com.nd.sdp.im.assignment.sdk.AssignmentManager;
import com.nd.sdp.im.assignment.sdk.assignment.created.ICreatedAssignment;
import com.nd.sdp.im.assignment.sdk.assignmentList.IMyCreatedAssignmentList;
import com.nd.sdp.im.assignment.ui.assignment.base.AbsAssignmentDetailPresenter;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我创建的作业详情页的Presenter
 */

public class MyCreateAssignmentDetailPresenterImpl
        extends AbsAssignmentDetailPresenter<ICreatedAssignment, IMyCreateAssignmentDetailPresenter.IView>
        implements IMyCreateAssignmentDetailPresenter {

    public MyCreateAssignmentDetailPresenterImpl(String seqID,
                                                 String assignmentID,
                                                 IMyCreateAssignmentDetailPresenter.IView view) {
        // The base constructor takes the view, then the assignment ID, then the sequence ID, which
        // reverses this constructor's ID order, so the arguments are reordered here.
        super(view, assignmentID, seqID);
    }

    @Override
    protected ICreatedAssignment getDataFromServer() throws Exception {
        // The server lookup needs both IDs, while the cached lookup in getAssignment uses the
        // sequence ID alone.
        return getAssignmentList().getDataFromServer(mAssignmentID, mSeqID);
    }

    @Override
    public ICreatedAssignment getAssignment() {
        return getAssignmentList().getData(mSeqID);
    }

    private IMyCreatedAssignmentList getAssignmentList() {
        return AssignmentManager.getInstance().getAssignmentSystem().getCreatedList();
    }

    @Override
    public void delete() {
        // delete and finish share mSubscription: while either request is pending, another delete
        // or finish is ignored until onCompleted or onError sets it back to null.
        if (mSubscription != null) {
            return;
        }
        mView.showProgressDialog();
        // The request runs on an IO thread, and its callbacks run on the main thread so they can
        // update the view directly.
        mSubscription = getAssignmentList().delete(mSeqID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ICreatedAssignment>() {
                    @Override
                    public void onCompleted() {
                        mSubscription = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        mSubscription = null;
                        // mView is null once onDestroy has run, so a result that arrives afterward
                        // is dropped.
                        if (mView != null) {
                            mView.cancelProgressDialog();
                            mView.onDeleteFailed(e);
                        }
                    }

                    @Override
                    public void onNext(ICreatedAssignment assignment) {
                        if (mView != null) {
                            // The activity's onDeleteSuccess shows a toast and closes the screen.
                            mView.onDeleteSuccess(assignment);
                        }
                    }
                });
    }

    @Override
    public void finish() {
        if (mSubscription != null) {
            return;
        }
        mView.showProgressDialog();
        mSubscription = getAssignmentList().finish(mSeqID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ICreatedAssignment>() {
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
                            mView.onFinishFailed(e);
                        }
                    }

                    @Override
                    public void onNext(ICreatedAssignment assignment) {
                        // After a finish the screen stays open, so the progress dialog is closed
                        // here before the view redraws with the finished assignment.
                        if (mView != null) {
                            mView.cancelProgressDialog();
                            mView.onFinishSuccess(assignment);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Clearing mView turns the callbacks above into no-ops for the UI, and clearing
        // mSubscription lets the busy guard pass again.
        mView = null;
        mSubscription = null;
    }
}
