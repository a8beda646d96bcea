/*
 * Loads the received assignment for the view on an IO thread, and submits the user's edited
 * feedback. Submitting first waits for the view's platter to finish uploading its tiles. It then
 * collects the image and audio attachments and diffs them against the current feedback's
 * attachments. Finally it calls finish on a background thread. Every result comes back on the main
 * thread through the view's progress-dialog and success/failure callbacks. onDestroy cancels both
 * subscriptions and drops the view, so any callback arriving later returns early.
 */
package com.nd.sdp.im.assignment.ui.assignment.recvFinish;

import com.nd.sdp.im.assignment.basicService.BasicServiceFactory;
import com.nd.sdp.im.assignment.basicService.http.IHttpService;
import com.nd.sdp.im.assignment.basicService.http.bean.Attachment;
import com.nd.sdp.im.assignment.sdk.AssignmentManager;
import com.nd.sdp.im.assignment.sdk.assignment.IFinishableAssignment;
import com.nd.sdp.im.assignment.sdk.assignment.IReceivedAssignment;
import com.nd.sdp.im.assignment.sdk.assignment.created.ICreatedAssignment;
import com.nd.sdp.im.assignment.sdk.assignmentList.IMyReceivedAssignmentList;
import com.nd.sdp.im.assignment.ui.utils.AssignmentTileUtils;
import com.nd.sdp.im.assignment.ui.widget.filePlatter.platter.AssignmentAudioTile;
import com.nd.sdp.im.assignment.ui.widget.filePlatter.platter.AssignmentImageTile;
import com.nd.sdp.im.editwidget.filetransmit.data.UploadProgress;
import com.nd.sdp.im.editwidget.tilePlatter.tile.impl.BaseTile;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ModifyMyFeedbackPresenterImpl implements IModifyMyFeedbackPresenter{
	private IView mView = null;
	/**
	 * Key used to look the assignment up in the received list and to address the attachment-change
	 * request.
	 */
	private String mSeqID = "";
	private String mAssignmentID = "";

	/**
	 * Non-null while a load from init or a submit from doSubmit is in flight; init refuses to
	 * start while it is set.
	 */
	private Subscription mSubscription = null;
	private Subscription mSubUploadFile = null;

	public ModifyMyFeedbackPresenterImpl(IView view, String seqID, String assignmentID) {
		mView = view;
		mSeqID = seqID;
		mAssignmentID = assignmentID;
	}

	@Override
	public void init() {
		// A repeated init call during a running load is ignored instead of starting a second
		// request.
		if(mSubscription != null){
			return;
		}
		mView.showProgressDialog();

		// getAssignment runs on Schedulers.io(); the observer below is called on the Android main
		// thread.
		mSubscription = Observable.create(new Observable.OnSubscribe<IReceivedAssignment>() {
			@Override
			public void call(Subscriber<? super IReceivedAssignment> subscriber) {
				try {
					IReceivedAssignment assignment = getAssignment();
					subscriber.onNext(assignment);
					subscriber.onCompleted();
				} catch (Exception e) {
					subscriber.onError(e);
				}
			}
		})
		.subscribeOn(Schedulers.io())
		.observeOn(AndroidSchedulers.mainThread())
		.subscribe(new Observer<IReceivedAssignment>() {
			@Override
			public void onCompleted() {
				// Clearing the field lets a later init call load again. The dialog is already
				// closed in onNext, which runs before this.
				mSubscription = null;
			}

			@Override
			public void onError(Throwable e) {
				e.printStackTrace();
				mSubscription = null;
				// mView is null once onDestroy has run, so late results are dropped.
				if(mView == null){
					return;
				}
				mView.cancelProgressDialog();
				mView.onGetDataFailed(e);
			}

			@Override
			public void onNext(IReceivedAssignment assignment) {
				if(mView == null){
					return;
				}
				mView.cancelProgressDialog();
				mView.onGetDataFinish(assignment);
			}
		});
	}

	@Override
	public IReceivedAssignment getAssignment() {
		// A synchronous lookup by mSeqID; it is called both from the IO thread and directly on the
		// caller's thread in submit.
		IMyReceivedAssignmentList list = getAssignmentList();
		return list.getData(mSeqID);
	}

	private IMyReceivedAssignmentList getAssignmentList(){
		return AssignmentManager.getInstance().getAssignmentSystem().getReceivedList();
	}

	/**
	 * Compares the created assignment's attachments with the new list via AssignmentTileUtils. It
	 * makes no HTTP call when both the add list and the remove list are empty.
	 */
	private void modifyAttachment(ICreatedAssignment assignment, List<Attachment> newAttachments) throws Exception {
		List<Attachment> oldAttachments = assignment.getAttachments();
		List<Attachment> needAdd = AssignmentTileUtils.getAddAttachments(newAttachments, oldAttachments);
		List<Attachment> needRemove = AssignmentTileUtils.getRemoveAttachments(newAttachments, oldAttachments);
		if(needAdd.isEmpty() && needRemove.isEmpty()){
			return;
		}
		IHttpService httpService = getHttpService();
		httpService.modifyAttachment(mSeqID, needAdd, needRemove);
	}

	private IHttpService getHttpService(){
		return BasicServiceFactory.getInstance().getHttpService();
	}

	/**
	 * Runs on the IO thread. submit has already checked that the assignment is an
	 * IFinishableAssignment, which the cast here relies on. Null diff lists are replaced by empty
	 * ones before finish.
	 */
	private void doSubmit(final List<Attachment> newAttachments) {
		mSubscription = Observable.create(new Observable.OnSubscribe<IFinishableAssignment>() {
			@Override
			public void call(Subscriber<? super IFinishableAssignment> subscriber) {
				try {
					IFinishableAssignment assignment = (IFinishableAssignment) getAssignment();
					// The diff is taken against the attachments of my existing feedback, not the
					// assignment's own attachments.
					List<Attachment> oldAttachments = assignment.getMyFeedback().getAttachments();

					List<Attachment> needAdd = AssignmentTileUtils.getAddAttachments(newAttachments, oldAttachments);
					List<Attachment> needRemove = AssignmentTileUtils.getRemoveAttachments(newAttachments, oldAttachments);
					if(needAdd == null){
						needAdd = new ArrayList<>();
					}
					if(needRemove == null){
						needRemove = new ArrayList<>();
					}

					// The text is read from the view here, on the IO thread. The assignment is
					// then fetched again so the view receives its state after finish.
					assignment.finish(mView.getContent(), needAdd, needRemove);
					assignment = (IFinishableAssignment) getAssignment();
					subscriber.onNext(assignment);
					subscriber.onCompleted();
				} catch (Exception e) {
					subscriber.onError(e);
				}
			}
		})
		.subscribeOn(Schedulers.io())
		.observeOn(AndroidSchedulers.mainThread())
		.subscribe(new Subscriber<IFinishableAssignment>() {
			@Override
			public void onCompleted() {
				// The subscriber unsubscribes itself. The field is cleared only if the held
				// subscription now reports itself unsubscribed.
				unsubscribe();
				if(mSubscription != null && mSubscription.isUnsubscribed()){
					mSubscription = null;
				}
			}

			@Override
			public void onError(Throwable e) {
				unsubscribe();
				if(mSubscription != null && mSubscription.isUnsubscribed()){
					mSubscription = null;
				}
				if(mView == null){
					return;
				}
				mView.cancelProgressDialog();
				mView.onSubmitDataFailed(e);
			}

			@Override
			public void onNext(IFinishableAssignment assignment) {
				if (mView == null){
					return;
				}
				mView.cancelProgressDialog();
				mView.onSubmitDataSuccess(assignment);
			}
		});

	}

	@Override
	public void submit() {
		// Checked synchronously on the caller's thread. A non-finishable assignment is rejected
		// before any dialog or upload starts.
		IReceivedAssignment assignment = getAssignment();
		if(!(assignment instanceof IFinishableAssignment)) {
			mView.onSubmitDataFailed(new Exception("can not finish none accept assignment"));
			return;
		}

		// An empty platter submits an empty attachment list, so every existing feedback attachment
		// ends up in the remove diff; no upload wait is needed.
		if(mView.getPlatter().getAllTiles().isEmpty()){// 清除所有附件
			doSubmit(new ArrayList<Attachment>());
			return ;
		}

		mView.showProgressDialog();
		//上传附件
		mSubUploadFile = mView.getPlatter().getUploadTileCompletedObservable()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<UploadProgress>() {
					@Override
					public void onCompleted() {
						if(mSubUploadFile != null){
							mSubUploadFile.unsubscribe();
							mSubUploadFile = null;
						}
						// Only image and audio tiles contribute attachments, in the platter's tile
						// order; other tile types are skipped.
						List<BaseTile> allTiles = mView.getPlatter().getAllTiles();

						List<Attachment> attachments = new ArrayList<>();
						if (allTiles != null && allTiles.size() > 0){
							for(BaseTile tile : allTiles){
								if(tile instanceof AssignmentImageTile){
									attachments.add(((AssignmentImageTile) tile).getAttachment());
								}

								if(tile instanceof AssignmentAudioTile){
									attachments.add(((AssignmentAudioTile) tile).getAttachment());
								}
							}
						}
						// doSubmit replaces mSubscription with the submit subscription.
						doSubmit(attachments);
					}

					@Override
					public void onError(Throwable e) {
						if(mSubUploadFile != null){
							mSubUploadFile.unsubscribe();
							mSubUploadFile = null;
						}
						e.printStackTrace();
						if(mView == null){
							return ;
						}
						mView.cancelProgressDialog();
						mView.onSubmitDataFailed(e);
					}

					@Override
					public void onNext(UploadProgress uploadProgress) {

					}
				});
	}

	@Override
	public void onDestroy() {
		// Both in-flight chains are cancelled before the view is released.
		if(mSubscription != null){
			mSubscription.unsubscribe();
			mSubscription = null;
		}
		if(mSubUploadFile != null){
			mSubUploadFile.unsubscribe();
			mSubUploadFile = null;
		}
		// After this, every callback above returns early on its mView null check.
		mView = null;

	}
}
