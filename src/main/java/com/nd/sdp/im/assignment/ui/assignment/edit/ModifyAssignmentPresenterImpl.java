/*
 * Presenter for the edit screen. It runs the work on RxJava's io scheduler and delivers results to
 * the view on the Android main thread. Loading reads the assignment from the local created-list
 * and falls back to the server. Submitting first waits for the platter's attachment uploads to
 * finish, then collects the image and audio attachments. doSubmit then sends the attachment
 * difference and the edited fields, and returns the fresh copy. mSubscription is non-null while a
 * load or submit is in flight, and init and modify both do nothing during that time.
 */
package com.nd.sdp.im.assignment.ui.assignment.edit;

import com.nd.sdp.im.assignment.basicService.BasicServiceFactory;
import com.nd.sdp.im.assignment.basicService.http.IHttpService;
import com.nd.sdp.im.assignment.basicService.http.bean.Attachment;
import com.nd.sdp.im.assignment.sdk.AssignmentManager;
import com.nd.sdp.im.assignment.sdk.assignment.created.ICreatedAssignment;
import com.nd.sdp.im.assignment.sdk.assignmentList.IMyCreatedAssignmentList;
import com.nd.sdp.im.assignment.ui.utils.AssignmentTileUtils;
import com.nd.sdp.im.assignment.ui.utils.AssignmentTimeHandleUtils;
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

public class ModifyAssignmentPresenterImpl implements IModifyAssignmentPresenter {

	private IModifyAssignmentPresenter.IView mView = null;
	
	private String mSeqID = "";
	private String mTaskID = "";
	private Subscription mSubscription = null;
	/**
	 * Holds the wait for uploads to complete. It is cleared in either terminal callback before
	 * doSubmit or the failure report runs.
	 */
	private Subscription mSubUploadFile = null;
	
	public ModifyAssignmentPresenterImpl(IModifyAssignmentPresenter.IView view, String taskID, String seqID) {
		mView = view;
		mTaskID = taskID;
		mSeqID = seqID;
	}

	@Override
	public void init() {
		// A repeated init during a load is ignored.
		if (null != mSubscription) {
			return;
		}
		
		mView.showProgressDialog();
		mSubscription = getAssignmentObservable(mTaskID, mSeqID)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<ICreatedAssignment>() {

					@Override
					public void onCompleted() {
						// onNext has already dismissed the dialog. Clearing the field here lets
						// modify run again.
						mSubscription = null;
					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
						
						mSubscription = null;
						if (null != mView) {
							mView.cancelProgressDialog();
							mView.onLoadFailed(e);
						}
					}

					@Override
					public void onNext(ICreatedAssignment data) {
						if (null != mView) {
							mView.cancelProgressDialog();
							
							mView.onLoadSuccess(data);
						}
					}
				});
	}

	@Override
	public void modify() {
		if (null != mSubscription) {
			return;
		}
		
		// 没有附件时直接提交
		if (true == mView.getPlatter().getAllTiles().isEmpty()) {
			doSubmit(new ArrayList<Attachment>());
			return;
		}
		
		mView.showProgressDialog();
		// Progress events are ignored. Only the completed or error signal matters.
		mSubUploadFile = mView.getPlatter().getUploadTileCompletedObservable()
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Subscriber<UploadProgress>() {
					
					@Override
					public void onCompleted() {
						// Clearing this before doSubmit means a later upload wait starts fresh.
						if (null != mSubUploadFile) {
							mSubUploadFile.unsubscribe();
							mSubUploadFile = null;
						}
						
						// 文件上传完成后收集附件并提交
						List<BaseTile> tilelist = mView.getPlatter().getAllTiles();
						List<Attachment> slist = new ArrayList<Attachment>();
						// Only image and audio tiles add attachments. Tiles of any other type add
						// nothing.
						if (tilelist != null && tilelist.size() > 0) {
							for (BaseTile tile : tilelist) {
								if (tile instanceof AssignmentImageTile) {
									slist.add(((AssignmentImageTile) tile).getAttachment());
								}
								
								if (tile instanceof AssignmentAudioTile) {
									slist.add(((AssignmentAudioTile) tile).getAttachment());
								}
							}
						}
						// The progress dialog stays up until doSubmit's own callbacks dismiss it.
						doSubmit(slist);
					}

					@Override
					public void onError(Throwable e) {
						if (null != mSubUploadFile) {
							mSubUploadFile.unsubscribe();
							mSubUploadFile = null;
						}
						
						// 失败
						e.printStackTrace();
						if (null ==mView) {
							return;
						}
						
						mView.cancelProgressDialog();
						mView.onModifyFailed(e);
					}

					@Override
					public void onNext(UploadProgress progress) {
						if (null == mView) {
							return;
						}
					}
				});
	}
	
	@Override
	public ICreatedAssignment getAssignment() {
		// Reads only the local list, with no server fallback. Returns null until the assignment is
		// cached there.
		return getAssignmentList().getData(mSeqID);
	}
	
	//------------------------- 内部函数 --------------------------------------
	
	private Observable<ICreatedAssignment> getAssignmentObservable(final String taskID, final String seqID) {
		return Observable.create(new Observable.OnSubscribe<ICreatedAssignment>() {

			@Override
			public void call(Subscriber<? super ICreatedAssignment> subscriber) {
				try {
					// For example, a cache miss for seqID falls back to getDataFromServer(taskID,
					// seqID). A null result from both is reported below as "Assignment not found".
					ICreatedAssignment assignment = getAssignmentList().getData(seqID);
					if (null == assignment) {
						assignment = getAssignmentList().getDataFromServer(taskID, seqID); 
					}
					
					if (null == assignment) {
						subscriber.onError(new Exception("Assignment not found"));
						return;
					}
					
					subscriber.onNext(assignment);
					subscriber.onCompleted();
				}
				catch (Exception e) {
					subscriber.onError(e);
				}
			}
		});
	}

	private IMyCreatedAssignmentList getAssignmentList() {
		return AssignmentManager.getInstance().getAssignmentSystem().getCreatedList();
	}
	
	private IHttpService getHttpService() {
		return BasicServiceFactory.getInstance().getHttpService();
	}

	/**
	 * 同步修改附件
	 * 
	 * @param data       待办数据
	 * @param newfilelist 附件列表
	 * @throws Exception
	 */
	private void modifyAttachment(ICreatedAssignment data, List<Attachment> newfilelist) throws Exception {
		List<Attachment> oldfilelist = data.getAttachments();
		List<Attachment> addlist = AssignmentTileUtils.getAddAttachments(newfilelist, oldfilelist);
		List<Attachment> dellist = AssignmentTileUtils.getRemoveAttachments(newfilelist, oldfilelist);
		// When there is nothing to add and nothing to remove, no HTTP call is made.
		if (true == addlist.isEmpty() && true == dellist.isEmpty()) {
			return;
		}
		
		// Any exception from here reaches doSubmit's catch, and from there onModifyFailed.
		getHttpService().modifyAttachment(mSeqID, addlist, dellist);
	}

	private void doSubmit(final List<Attachment> newAttachments) {
		mSubscription = Observable.create(new Observable.OnSubscribe<ICreatedAssignment>() {

			@Override
			public void call(Subscriber<? super ICreatedAssignment> subscriber) {
				try {
					// The attachments are changed before the fields, so a failure there stops the
					// submit before modify is called.
					ICreatedAssignment data = getAssignmentList().getData(mSeqID);
					modifyAttachment(data, newAttachments);
					
					// These view getters run on the io thread, because the whole block is
					// subscribed on Schedulers.io().
					String content = mView.getContent();
					int priority = mView.getPriority();
					int isStar = mView.getIsStar();
					long endTime = mView.getEndTime().getFinalTime();
					List<Integer> remindtime = mView.getRemindTime();
					// The deadline in milliseconds is converted to the server's time-string format
					// before it is sent.
					String endTimeStr = AssignmentTimeHandleUtils.getServerTimeString(endTime);
					// 提交内容、紧急程度、星标、截止时间和提醒时间
					getAssignmentList().modify(mSeqID, content, priority, isStar, endTimeStr, remindtime);
					
					// 返回修改后的数据
					subscriber.onNext(getAssignmentList().getData(mSeqID));
					// onNext sends the copy re-read after modify, so the view gets the updated
					// values.
					subscriber.onCompleted();
				}
				catch (Exception e) {
					subscriber.onError(e);
				}
			}
		})
		.subscribeOn(Schedulers.io())
		.observeOn(AndroidSchedulers.mainThread()) 
		.subscribe(new Subscriber<ICreatedAssignment>() {


			@Override
			public void onCompleted() {
				// Clearing the busy field allows init or modify to run again.
				if (null != mSubscription) {
					mSubscription.unsubscribe();
					mSubscription = null;
				}
			}

			@Override
			public void onError(Throwable e) {
				if (null != mSubscription) {
					mSubscription.unsubscribe();
					mSubscription = null;
				}

				if (null == mView) {
					return;
				}

				// The dialog may not have been shown when there were no attachments. It is
				// cancelled here either way.
				mView.cancelProgressDialog();
				mView.onModifyFailed(e);
			}

			@Override
			public void onNext(ICreatedAssignment data) {
				if (null == mView) {
					return;
				}

				mView.cancelProgressDialog();
				mView.onModifySuccess(data);
			}

		});
	}
}
