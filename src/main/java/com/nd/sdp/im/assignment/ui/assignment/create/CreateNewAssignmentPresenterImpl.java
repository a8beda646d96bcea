/*
 * Creates a task in two stages: when the view's platter holds tiles, it first waits for their
 * uploads to complete, and then it sends one create call on an io thread with the text and the
 * fields read from the view. The two subscriptions double as a busy flag, since createAssignment
 * does nothing while either is set. onDestroy cancels both and drops the view, and the callbacks
 * check mView before touching it.
 */
package com.nd.sdp.im.assignment.ui.assignment.create;

import com.nd.sdp.im.assignment.basicService.http.bean.Attachment;
import com.nd.sdp.im.assignment.sdk.AssignmentManager;
import com.nd.sdp.im.assignment.sdk.assignment.created.ICreatedAssignment;
import com.nd.sdp.im.assignment.ui.widget.filePlatter.platter.AssignmentAudioTile;
import com.nd.sdp.im.assignment.ui.widget.filePlatter.platter.AssignmentImageTile;
import com.nd.sdp.im.editwidget.filetransmit.data.UploadProgress;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTile;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Uploads the new task's attachments, then creates it from what the view holds.
 * mSubscription is non-null while a create runs.
 */
public class CreateNewAssignmentPresenterImpl implements ICreateNewAssignmentPresenter {
    private ICreateNewAssignmentPresenter.IView mView;
    private Subscription mSubscription = null;
    private Subscription mSubUploadFile = null;

    public CreateNewAssignmentPresenterImpl(ICreateNewAssignmentPresenter.IView view) {
        mView = view;
    }

    @Override
    public void createAssignment(final String content) {
        // A second tap while uploading or creating is ignored. Each field goes back to null in its
        // onError or onCompleted, which frees the guard.
        if (mSubscription != null || mSubUploadFile != null) {
            return;
        }
        mView.showProgressDialog();
        // With no tiles there is nothing to upload, so the create runs at once with an empty
        // attachment list.
        if (mView.getPlatter().getAllTiles().isEmpty()) {
            doCreate(content, new ArrayList<Attachment>());
            return;
        }
        // Only the completion of the platter's observable starts the create. An error ends the
        // flow with onCreateFailed instead.
        mSubUploadFile = mView.getPlatter().getUploadTileCompletedObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UploadProgress>() {
                    @Override
                    public void onCompleted() {
                        mSubUploadFile = null;
                        List<Attachment> attachments = new ArrayList<>();
                        // Only image and audio tiles add attachments, in the platter's order. Any
                        // other tile type is left out.
                        for (BaseTile tile : mView.getPlatter().getAllTiles()) {
                            if (tile instanceof AssignmentImageTile) {
                                attachments.add(((AssignmentImageTile) tile).getAttachment());
                            } else if (tile instanceof AssignmentAudioTile) {
                                attachments.add(((AssignmentAudioTile) tile).getAttachment());
                            }
                        }
                        doCreate(content, attachments);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clearing the field before reporting lets the user try again with a new
                        // createAssignment.
                        mSubUploadFile = null;
                        if (mView != null) {
                            mView.cancelProgressDialog();
                            mView.onCreateFailed(e);
                        }
                    }

                    @Override
                    public void onNext(UploadProgress progress) {
                    }
                });
    }

    private void doCreate(final String content, final List<Attachment> attachments) {
        // All inputs are read from the view here, on the main thread, and captured as finals, so
        // the io-thread work below never touches the view.
        final String groupId = mView.getGroupID();
        final List<Long> userIds = mView.getRecvUserIDs();
        final List<Long> groupIds = mView.getRecvGroupIDs();
        final long deadline = mView.getEndTime().getFinalTime();
        final int priority = mView.getPriority();
        final int isStar = mView.getIsStar();
        final List<Integer> remindTime = mView.getRemindTime();
        mSubscription = Observable.create(new Observable.OnSubscribe<ICreatedAssignment>() {
            @Override
            public void call(Subscriber<? super ICreatedAssignment> subscriber) {
                try {
                    // Any exception from the blocking create call becomes onError, so the failure
                    // reaches the view on the main thread.
                    subscriber.onNext(AssignmentManager.getInstance().getAssignmentSystem().createAssignment(groupId,
                            content, attachments, userIds, groupIds, deadline, priority, isStar, remindTime));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ICreatedAssignment>() {
                    @Override
                    public void onCompleted() {
                        // This runs after onNext, so the guard in createAssignment still holds
                        // while onCreateSuccess runs.
                        mSubscription = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        mSubscription = null;
                        if (mView != null) {
                            mView.cancelProgressDialog();
                            mView.onCreateFailed(e);
                        }
                    }

                    @Override
                    public void onNext(ICreatedAssignment assignment) {
                        if (mView != null) {
                            mView.cancelProgressDialog();
                            mView.onCreateSuccess(assignment);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Unsubscribing stops a pending upload or create from calling back after the screen is
        // gone. The mView checks in the callbacks cover an event already on its way.
        if (mSubUploadFile != null) {
            mSubUploadFile.unsubscribe();
            mSubUploadFile = null;
        }
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
        mView = null;
    }
}
