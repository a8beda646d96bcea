/*
 * Synchronises one cloud album into local storage and the local database. startSync fetches the
 * album's remote versions and details on a background Observable. It then picks a full or
 * incremental plan from the locally stored sync version, rewrites the local records, and turns
 * each image that needs work into a SyncAction. Each action becomes its own Observable on a new
 * thread, and the results are zipped into one list. Each successful action bumps the shared
 * completed counter and may send a throttled progress callback. The when* methods report start,
 * pre-syncing, progress, completion or cancellation to the dispatcher. Runs are begun through
 * start(), which resets earlier subscriptions and counters before startSync.
 */
package com.nd.module_cloudalbum.sdk.sync.task;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.nd.module_cloudalbum.album.AlbumService;
import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.bean.AlbumVersions;
import com.nd.module_cloudalbum.sdk.bean.Image;
import com.nd.module_cloudalbum.sdk.bean.Photo;
import com.nd.module_cloudalbum.sdk.bean.PhotoExt;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.http.CloudalbumHttpCom;
import com.nd.module_cloudalbum.sdk.sync.CloudalbumSyncConstants;
import com.nd.module_cloudalbum.sdk.sync.CloudalbumSyncOperator;
import com.nd.module_cloudalbum.sdk.sync.SyncDispatcher;
import com.nd.module_cloudalbum.sdk.sync.db.dao.CloudalbumSyncAlbumDao;
import com.nd.module_cloudalbum.sdk.sync.db.dao.CloudalbumSyncPhotoImageDao;
import com.nd.module_cloudalbum.sdk.sync.exception.AbstractSyncException;
import com.nd.module_cloudalbum.sdk.sync.exception.AlbumSyncFailureException;
import com.nd.module_cloudalbum.sdk.sync.exception.AlbumSyncRemovedException;
import com.nd.module_cloudalbum.sdk.sync.exception.UserCancelSyncException;
import com.nd.module_cloudalbum.sdk.sync.model.PhotoBulk;
import com.nd.module_cloudalbum.sdk.sync.model.SyncState;
import com.nd.module_cloudalbum.sdk.sync.model.SyncType;
import com.nd.module_cloudalbum.sdk.sync.util.SyncIdGenerator;
import com.nd.module_cloudalbum.sdk.sync.util.SyncUtil;
import com.nd.module_cloudalbum.ui.util.LocalPathUtil;
import com.nd.module_cloudalbum.ui.util.NDAppFactoryUtil;
import com.nd.module_cloudalbum.ui.util.RxUtil;
import com.nd.smartcan.core.restful.ResourceException;

import java.io.File;
import java.io.IOError;
import java.io.SyncFailedException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;
import rx.Subscriber;
import rx.functions.FuncN;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 同步任务 相册维度
 * 
 */
public class AlbumSyncTask implements AbstractSyncWorker, CloudalbumSyncConstants {
	protected static final String TAG = "AlbumSyncTask";

	/**
	 * One sync run. Mode 1 is the default full plan and mode 2 the incremental plan chosen in
	 * startSync. fromVersion is the version photo bulks are read from, and toVersion is the remote
	 * maximum.
	 */
	private class SyncPlan {
		private int mode;
		private Album album;
		private long fromVersion;
		private long toVersion;

		public SyncPlan(int syncMode) {
			mode = syncMode;
		}
	}

	/**
	 * One unit of file work for a single image. With targetType 4097 the source object is a Photo
	 * under "param_key_photo"; with 4096 it is an Album under "param_key_album". Operation 256
	 * routes to updateImage and 257 to removeImage. succeeded is written by the worker thread and
	 * later counted by the zip subscriber.
	 */
	private class SyncAction {
		private int targetType;
		private int operation;
		private Map<String, Object> params = new HashMap<>();
		private boolean succeeded = false;
		private String label = "";
		private String syncId;

		public SyncAction(Image image) {
			// syncId is derived from the image, and notifySubTaskProgress uses it as the key in
			// mSubTaskMap. Two actions for the same image therefore share a key, and the later one
			// replaces the earlier.
			syncId = SyncUtil.getImageId(image);
		}

		/**
		 * Absent keys yield null, which the instanceof checks in updateImage and removeImage
		 * reject, failing the action.
		 */
		public Object getParam(String key) {
			if (params.containsKey(key)) {
				return params.get(key);
			}
			return null;
		}

		public void putParam(String key, Object object) {
			params.put(key, object);
		}
	}

	protected SyncDispatcher mSyncDispatcher;
	protected long mStartTime;
	protected Context mContext;
	/**
	 * 子任务总数
	 */
	protected int mTotalSubTaskCount = 0;
	/**
	 * 子任务完成数量
	 */
	protected AtomicInteger mCompletedCount = new AtomicInteger(0);
	/**
	 * 是否完全停止，意味着回调调用完，同步完全结束
	 */
	protected AtomicBoolean mAllStop = new AtomicBoolean(false);
	/**
	 * 异步同步的进度
	 */
	protected float mProgress = 0;
	/**
	 * Starts at 0, so the first successful subtask always passes the 800 ms throttle in
	 * notifySubTaskProgress.
	 */
	protected long mLastRefreshAsyncProgressTime;

	protected Object mRefreshAsyncProgressLock = new Object();

	/**
	 * Concurrent because each sub-task runs on its own Schedulers.newThread thread and writes
	 * here. preSyncStart clears it at the beginning of every run.
	 */
	protected Map<String, SyncAction> mSubTaskMap = new ConcurrentHashMap<>();

	/**
	 * 是否中断
	 */
	protected AtomicBoolean mInterrupted = new AtomicBoolean(false);

	private Album mAlbum;
	private String mAlbumId;
	private String mCatalogId;
	private AlbumOwner mAlbumOwner;
	private String mUid;
	private String mEnv;
	private String mBizContextId;

	/**
	 * Assigned in startSync before any action is created. updateImage and removeImage both use it
	 * as the folder for image files.
	 */
	protected String mSyncAlbumPath;

	private static final float ONE = 1.0f;

	/**
	 * Minimum gap in milliseconds between two whenSyncing callbacks while progress is below 1.
	 */
	private static final int ASYNC_PROGRESS_REFRESH_DURATION = 800;
	/**
	 * Holds this run's subscribers so interrupt can unsubscribe them. interrupt swaps in a fresh
	 * instance, because an unsubscribed CompositeSubscription immediately unsubscribes anything
	 * added to it later.
	 */
	private CompositeSubscription mSubscriptions = new CompositeSubscription();

	/**
	 * Only stores identities and the dispatcher's context; nothing is fetched until start is
	 * called.
	 */
	public AlbumSyncTask(SyncDispatcher syncDispatcher, String albumId, String catalogId, AlbumOwner owner, String uid, String env,String bizContext) {
		mSyncDispatcher = syncDispatcher;
		mContext = syncDispatcher.getContext();
		mAlbumId = albumId;
		mCatalogId = catalogId;
		mAlbumOwner = owner;
		mUid = uid;
		mEnv = env;
		mBizContextId = bizContext;
	}

	/**
	 * Copies the current counters into every bundle sent to the dispatcher. whenSyncCancel and
	 * whenSyncCompleted read them back for logging.
	 */
	private void applyExtraInfo(Bundle recorder) {
		if (recorder == null) {
			return;
		}
		recorder.putInt("sync.TOTAL_COUNT", mTotalSubTaskCount);
		recorder.putInt("sync.COMPLETED_COUNT", mCompletedCount.get());
	}

	/**
	 * Walks the incremental bulks in order and skips any bulk missing an album or photo id. A
	 * create or update writes the photo row and yields an update action. A delete of a photo that
	 * exists locally removes the row and yields a remove action carrying the local Photo. Repair
	 * actions are then added, and the highest bulk version is stored as the new sync mark. Returns
	 * null when the album has no id.
	 */
	private List<SyncAction> assemblePhotoActions(Album album, List<PhotoBulk> bulks) {
		if (album == null || TextUtils.isEmpty(album.getAlbumId())) {
			return null;
		}

		String albumId = album.getAlbumId();
		String uid = getUid();
		String env = getEnvironment();
		List<SyncAction> actions = new ArrayList<>();
		Iterator<PhotoBulk> iterator = bulks.iterator();
		Set<String> photoIds = new HashSet<>();
		Photo localPhoto;
		PhotoBulk photoBulk;
		Photo newPhoto;
		String bizContext = NDAppFactoryUtil.getBizType(mBizContextId);
		// Starts at -1, so with no valid bulks, or only versions of 0, the check at 242 leaves the
		// stored mark untouched. For example, bulk versions 5, 9 and 7 leave maxVer at 9.
		long maxVer = -1;
		while (iterator.hasNext()) {
			photoBulk = iterator.next();
			if (photoBulk != null && !TextUtils.isEmpty(photoBulk.getAlbum_id()) && !TextUtils.isEmpty(photoBulk.getPhoto_id())) {
				String bulkAlbumId = photoBulk.getAlbum_id();
				String photoId = photoBulk.getPhoto_id();				
				long photoVer = photoBulk.getVer();
				// Every valid bulk counts toward the maximum, including unknown crud values and
				// deletes of photos not found locally.
				maxVer = photoVer > maxVer? photoVer:maxVer;
				switch (photoBulk.getCrud()) {
				case CREATE:
				case UPDATE:
					newPhoto = photoBulk.getPhoto();
					if (newPhoto != null) {
						// 插入本地数据库
						CloudalbumSyncPhotoImageDao.insertOrUpdatePhoto(mContext, newPhoto, String.valueOf(photoVer), mAlbumOwner, uid, env, getBizType(mBizContextId));
						
						Image imageInfo = newPhoto.getImage();
						if (imageInfo != null) {
							SyncAction action = new SyncAction(imageInfo);
							action.targetType = 4097;
							action.operation = 256;
							action.putParam("param_key_photo", newPhoto);
							action.label = "更新";
							// Recorded so getLocalBadPhotos does not add a second, repair action
							// for a photo already handled by this batch.
							photoIds.add(photoId);
							actions.add(action);
						}
					}
					break;
				case DELETE:
					// The row is read before it is deleted so the remove action can still carry
					// the stored Photo and its Image.
					localPhoto = CloudalbumSyncPhotoImageDao.queryPhoto(mContext, bulkAlbumId, photoId, mAlbumOwner, uid, env, bizContext);
					if (localPhoto != null) {
						CloudalbumSyncPhotoImageDao.deletePhoto(mContext, bulkAlbumId, photoId, mAlbumOwner, uid, env, bizContext);
						SyncAction action = new SyncAction(localPhoto.getImage());
						action.targetType = 4097;
						action.operation = 257;
						action.putParam("param_key_photo", localPhoto);
						action.label = "移除";
						photoIds.add(photoId);
						actions.add(action);
					}
					break;
				default:
					break;
				}				
			}	
		}
		
		// Runs after the loop so photoIds holds every photo this batch touched.
		List<Photo> badPhotos = getLocalBadPhotos(albumId, photoIds, uid, env, bizContext);
		if (badPhotos != null && !badPhotos.isEmpty()) {
			for (Photo badPhoto : badPhotos) {
				if (badPhoto == null || badPhoto.getImage() == null) {
					continue;
				}
				Image localImage = badPhoto.getImage();
				if (localImage != null) {
					SyncAction action = new SyncAction(localImage);
					action.targetType = 4097;
					action.operation = 256;
					action.putParam("param_key_photo", badPhoto);
					action.label = "修复";
					actions.add(action);
				}
			}
		}
	
		// The mark is stored as a string. It only advances when at least one bulk had a positive
		// version.
		if (maxVer > 0) {
			CloudalbumSyncOperator.insertOrUpdateAlbumSyncMark(mContext, albumId, mCatalogId, SyncState.NORMAL, String.valueOf(maxVer), mAlbumOwner, uid, env, mBizContextId);
		}		
		
		return actions;
	}

	/**
	 * Fraction of sub-tasks finished, computed in double and narrowed to float. For example, 3
	 * done of 4 gives 0.75.
	 */
	private float calculateCurrentAsyncProgress() {
		float progress;
		progress = (float) ((1.0 * mCompletedCount.get()) / (1.0 * mTotalSubTaskCount));
		return progress;
	}

	/**
	 * Builds a cold Observable that runs one action on a new thread when zip subscribes to it. On
	 * success it emits the action, then completes and reports progress. On a handled failure or an
	 * unknown operation it emits null and completes. zip thus still receives an item from this
	 * source, and the FuncN later drops the null.
	 */
	private Observable<SyncAction> createSinglePhotoSyncTask(final int index, final SyncAction action) {
		if (action == null) {
			return null;
		}

		Log.i(TAG, "创建 单独同步任务 [" + index + "] " + getPhotoActionDetail(action));
		return Observable.create(new Observable.OnSubscribe<SyncAction>() {
			@Override
			public void call(Subscriber<? super SyncAction> subscriber) {
				try {
					String uid = getUid();
					String env = getEnvironment();
					switch (action.operation) {
					case 256:
						Log.i(TAG, "do updateImage");
						// The flag set here is what the zip subscriber counts when deciding
						// between completion and failure.
						action.succeeded = updateImage(action, uid, env);
						if (action.succeeded) {
							subscriber.onNext(action);
							subscriber.onCompleted();
							// Only successful actions reach notifySubTaskProgress, so
							// mCompletedCount counts successes during the run.
							notifySubTaskProgress(action);
							return;
						}
						break;
					case 257:
						Log.i(TAG, "do removeImage");
						action.succeeded = removeImage(action);
						if (removeImage(action)) {
							subscriber.onNext(action);
							subscriber.onCompleted();
							notifySubTaskProgress(action);
							return;
						}
						break;

					default:
						break;
					}
				} catch (IllegalThreadStateException e) {
					Log.e(TAG, "Exception: ", e);
				}

				try {
					Log.i(TAG, "单独同步任务异常 [" + index + "] " + getPhotoActionDetail(action));
				} catch (IllegalThreadStateException e) {
					Log.e(TAG, "Exception: ", e);
				}

				// Reached when the operation failed, the operation code was unknown, or
				// IllegalThreadStateException was caught.
				subscriber.onNext(null);
				subscriber.onCompleted();
			}
		}).subscribeOn(Schedulers.newThread());
	}

	/**
	 * Full sync. Lists every remote photo first, so a network ResourceException escapes before any
	 * local data is changed. It then stores the cover image, erases the old sync version, replaces
	 * all local photo rows and writes a new mark. Returns one update action for the cover, if
	 * present, plus one per photo that has an image.
	 */
	private List<SyncAction> createSyncPhotoAllActions(SyncPlan plan) throws ResourceException {
		Album remoteAlbum = plan.album;
		String albumId = plan.album.getAlbumId();
		String uid = getUid();
		String env = getEnvironment();
		// In a full plan fromVersion equals toVersion: both are set to the remote max in
		// startSync, and the fallback at 393 keeps them equal. Rows and mark are therefore tagged
		// with the latest remote version.
		String maxVer = String.valueOf(plan.fromVersion);

		// 全量获取相册下的所有相片
		List<Photo> photoList = CloudalbumHttpCom.listAllPhotos(albumId, mAlbumOwner, mBizContextId);

		Image remoteImg = remoteAlbum.getImage();
		String bizContext = NDAppFactoryUtil.getBizType(mBizContextId);
		if (remoteImg != null) {
			CloudalbumSyncPhotoImageDao.insertOrUpdateImage(mContext, remoteImg, albumId, SyncType.ALBUM, uid, env, bizContext);
		}

		// 记录下来是因为完整更新，擦出SyncVer，也就是清除标记
		CloudalbumSyncOperator.eraseAlbumSyncVer(mContext, albumId, mCatalogId, mAlbumOwner, uid, env,mBizContextId);
		// 完整更新，所以清除之前的photo
		CloudalbumSyncPhotoImageDao.clearSyncPhoto(mContext, albumId, mAlbumOwner, uid, env, bizContext);
		// 完整更新，把所有的photo插入
		CloudalbumSyncPhotoImageDao.insertOrUpdatePhotoList(mContext, photoList, maxVer, mAlbumOwner, uid, env, bizContext);
		// 插入同步标记
		CloudalbumSyncOperator.insertOrUpdateAlbumSyncMark(mContext, albumId, mCatalogId, SyncState.NORMAL, maxVer, mAlbumOwner, uid, env, mBizContextId);

		// 成功之后
		// 填充相册相关动作
		List<SyncAction> syncPhotoActions = new ArrayList<>();
		if (remoteImg != null) {
			SyncAction action = new SyncAction(remoteImg);
			action.targetType = 4096;
			action.operation = 256;
			action.putParam("param_key_album", remoteAlbum);
			action.label = "更新";
			syncPhotoActions.add(action);
		}


		// Photos without an image were still inserted above but get no download action.
		for (Photo photo : photoList) {
			Image imageInfo;
			if (photo == null || photo.getImage() == null) {
				continue;
			}

			imageInfo = photo.getImage();
			SyncAction action = new SyncAction(imageInfo);
			action.targetType = 4097;
			action.operation = 256;
			action.putParam("param_key_photo", photo);
			action.label = "更新";
			syncPhotoActions.add(action);
		}
		return syncPhotoActions;
	}

	/**
	 * Incremental sync. Reads the bulks newer than fromVersion, refreshes the cover only if it
	 * changed, and appends the actions built by assemblePhotoActions. Three specific server error
	 * codes switch the run to a full sync.
	 */
	private List<SyncAction> createSyncPhotoIncrementActions(SyncPlan plan) throws ResourceException {
		Album remoteAlbum = plan.album;
		String albumId = plan.album.getAlbumId();
		String uid = getUid();
		String env = getEnvironment();
		// 增量同步时间测试
		long fromTime = System.currentTimeMillis();
		List<PhotoBulk> photoAddList = null;
		boolean isAllUpdate = false;

		try {
			photoAddList = CloudalbumHttpCom.listPhotoBulk(albumId, plan.fromVersion, mAlbumOwner, mBizContextId);
		} catch (ResourceException e) {
			if (e.getExtraErrorInfo() != null) {
				String errorCode = e.getExtraErrorInfo().getCode();
				if (!TextUtils.isEmpty(errorCode)) {
					// Only these three codes trigger the fallback. Any other code, or a
					// ResourceException without extra error info, is rethrown at 387.
					if ("IMALBUM/PHOTO_BULK_REDUNDANT".equals(errorCode) || "IMALBUM/ALBUM_NOT_FOUND".equals(errorCode) || "IMALBUM/VER_NOT_FOUND".equals(errorCode)) {
						// 增量同步返回冗余等错误码时，改用全量同步
						isAllUpdate = true;
						photoAddList = null;
					}
				}
			}
			if (!isAllUpdate) {
				throw e;
			}
		}

		Log.i(TAG, "Increment bulks [" + (photoAddList != null ? photoAddList.size() : 0) + "] time-->" + (System.currentTimeMillis() - fromTime));
		if (isAllUpdate) {
			// Raising fromVersion to the remote max makes the full sync tag rows and the mark with
			// the latest version instead of the stale local one.
			plan.fromVersion = plan.toVersion;
			return createSyncPhotoAllActions(plan);
		}

		Image remoteImg = remoteAlbum.getImage();
		String bizContext = NDAppFactoryUtil.getBizType(mBizContextId);
		// Checked before the insert below, so the comparison runs against the cover stored from an
		// earlier run rather than the one about to be written.
		boolean needUpdateImg = CloudalbumSyncPhotoImageDao.isImageNeedUpdate(mContext, remoteImg, albumId, SyncType.ALBUM, uid, env, bizContext);
		if (remoteImg != null) {
			CloudalbumSyncPhotoImageDao.insertOrUpdateImage(mContext, remoteImg, albumId, SyncType.ALBUM, uid, env, bizContext);
		}

		List<SyncAction> syncPhotoActions = new ArrayList<>();
		// 相册封面
		if (remoteImg != null && needUpdateImg && remoteImg != null) {
			SyncAction action = new SyncAction(remoteImg);
			action.targetType = 4096;
			action.operation = 256;
			action.putParam("param_key_album", remoteAlbum);
			action.label = "修复";
			syncPhotoActions.add(action);
		}
		// Null only when the album has no id; in that case just the cover action, if any, is
		// returned.
		List<SyncAction> actionList = assemblePhotoActions(remoteAlbum, photoAddList);

		if (actionList != null) {
			syncPhotoActions.addAll(actionList);
		}
		return syncPhotoActions;
	}

	private String getBizType(String bizContextId) {
		return NDAppFactoryUtil.getBizType(bizContextId);
	}

	/**
	 * Collects local photos whose image has a src but whose synced file is not available. Photos
	 * already in photoIds and incomplete rows are skipped. Returns an empty list, never null.
	 */
	private List<Photo> getLocalBadPhotos(String albumId, Set<String> photoIds, String uid, String env, String bizContext) {
		List<Photo> badPhotos = new ArrayList<Photo>();
		List<PhotoExt> localPhotos = CloudalbumSyncPhotoImageDao.queryPhotos(mContext, albumId, mAlbumOwner, uid, env, bizContext);
		Photo localPhoto;
		String photoId;
		if (localPhotos != null && !localPhotos.isEmpty()) {
			for (PhotoExt localPhotoExt : localPhotos) {
				if (localPhotoExt == null || localPhotoExt.getPhoto() == null || TextUtils.isEmpty(localPhotoExt.getPhoto().getPhotoId())
						|| localPhotoExt.getPhoto().getImage() == null) {
					continue;
				}

				localPhoto = localPhotoExt.getPhoto();
				photoId = localPhoto.getPhotoId();

				// 相片Id存在于此任务中，跳过
				if (photoIds != null && !photoIds.isEmpty() && photoIds.contains(photoId)) {
					continue;
				}
				
				Image localImage = localPhotoExt.getPhoto().getImage();
				if (localImage != null && !TextUtils.isEmpty(localImage.getSrc()) && !SyncUtil.isImageFileAvailable(localImage.getSyncLocalPath())) {
					badPhotos.add(localPhoto);
				}
			}
		}
		return badPhotos;
	}

	/**
	 * Builds log text only. The album key is checked first, so an action carrying both keys is
	 * described as a cover. Returns an empty string when neither key is present.
	 */
	private static String getPhotoActionDetail(SyncAction action) {
		String detail = "";
		if (action == null || action.params == null || action.params.isEmpty()
				|| !action.params.containsKey("param_key_album") && !action.params.containsKey("param_key_photo")) {
			return detail;
		}

		Photo photo;
		StringBuffer sb = new StringBuffer();
		if (action.params.get("param_key_album") instanceof Album) {
			Album album = (Album) action.params.get("param_key_album");
			if (album != null) {
				sb.append("[相册封面]，").append(action.label).append("，id-->").append(album.getAlbumId()).append(" , imgID-->").append(SyncUtil.getImageId(album.getImage()));
			}
		} else if (action.params.get("param_key_photo") instanceof Photo) {
			photo = (Photo) action.params.get("param_key_photo");
			if (photo != null) {
				sb.append("[相册照片]，").append(action.label).append("，id-->").append(photo.getPhotoId()).append(" , imgID-->").append(SyncUtil.getImageId(photo.getImage()));
			}
		}

		detail = sb.toString();
		return detail;
	}

	/**
	 * Wraps each non-null action. i is the position in the input list, so logged indexes can skip
	 * numbers. mTotalSubTaskCount is set here, before zip subscribes, so workers compute progress
	 * against the right total.
	 */
	private List<Observable<SyncAction>> getPhotoSyncTasks(List<SyncAction> actions) {
		List<Observable<SyncAction>> tasks = new ArrayList<>();
		if (actions == null || actions.isEmpty()) {
			return tasks;
		}

		for (int i = 0; i < actions.size(); i++) {
			SyncAction action = actions.get(i);
			if (action == null) {
				continue;
			}
			Observable<SyncAction> task = createSinglePhotoSyncTask(i, action);
			if (task != null) {
				tasks.add(task);
			}

		}
		mTotalSubTaskCount = tasks.size();
		return tasks;
	}

	/**
	 * Called from worker threads. The counter and progress are updated even after the run has
	 * stopped, so final counts stay accurate; the map update and callbacks are skipped once
	 * stopped. Example: with 4 tasks, a third success 300 ms after the last callback sends
	 * nothing, and the fourth reaches 1.0 and triggers whenPreSyncComplete.
	 */
	private void notifySubTaskProgress(SyncAction action) {
		mCompletedCount.incrementAndGet();
		mProgress = calculateCurrentAsyncProgress();
		if (mAllStop.get() || action == null) {
			return;
		}

		mSubTaskMap.put(action.syncId, action);

		long now = System.currentTimeMillis();
		// The lock serialises callbacks between worker threads. A completion reached both here and
		// from the zip subscriber is reported once thanks to the mAllStop guard.
		if (mProgress >= ONE || now - mLastRefreshAsyncProgressTime >= ASYNC_PROGRESS_REFRESH_DURATION) {
			synchronized (mRefreshAsyncProgressLock) {
				if (mProgress >= ONE) {
					whenPreSyncComplete();
				} else {
					whenSyncing();
				}
				mLastRefreshAsyncProgressTime = now;
				Log.i(TAG, "notifySubTaskProgress progress-->" + mProgress);
			}
		}
	}

	/**
	 * Picks the image according to targetType. Returns false for an unknown type, a missing or
	 * mistyped param, or an image-less object; otherwise returns the result of
	 * SyncUtil.deleteImage in the album folder.
	 */
	private boolean removeImage(SyncAction action) {
		if (action == null) {
			return false;
		}
		Image remoteImg = null;
		switch (action.targetType) {
		case 4097:
			if (!(action.getParam("param_key_photo") instanceof Photo)) {
				return false;
			}
			remoteImg = ((Photo) action.getParam("param_key_photo")).getImage();
			break;
		case 4096:
			if (!(action.getParam("param_key_album") instanceof Album)) {
				return false;
			}
			remoteImg = ((Album) action.getParam("param_key_album")).getImage();
			break;
		}

		if (remoteImg == null) {
			return false;
		}

		return SyncUtil.deleteImage(mSyncAlbumPath, remoteImg);
	}

	/**
	 * Downloads the thumbnail on a best-effort basis, then the full image via saveImage with
	 * saveImageFix as fallback. Only the full image decides success. On success the file is stored
	 * in params, the image's local path is set and persisted, and photo actions are additionally
	 * marked SyncState.SUCCESS.
	 */
	private boolean updateImage(SyncAction action, String uid, String env) {
		if (action == null) {
			return false;
		}

		String photoId;
		String albumId;
		Image remoteImg;
		File file;
		switch (action.targetType) {
		case 4097:
			if (!(action.getParam("param_key_photo") instanceof Photo)) {
				return false;
			}
			Photo photo = (Photo) action.getParam("param_key_photo");
			photoId = photo.getPhotoId();
			remoteImg = photo.getImage();

			if (remoteImg == null) {
				return false;
			}

			// 下载SyncThumbLocalPath
			try {
				// Thumbnail failures do not fail the action. A null result from both save methods,
				// a NullPointerException or an IOError just leaves the thumb path unset.
				file = SyncUtil.saveImageThumb(mSyncAlbumPath, remoteImg);
				if(file == null){
					file = SyncUtil.saveImageThumbFix(mSyncAlbumPath, remoteImg);
				}
				if (file != null) {
					remoteImg.setSyncThumbLocalPath(file.getAbsolutePath());
				}
			} catch (NullPointerException e) {
				Log.e(TAG, "Exception: ", e);
			} catch (IOError e) {
				Log.e(TAG, "Exception: ", e);
			}

			file = SyncUtil.saveImage(mSyncAlbumPath, remoteImg);
			if(file == null){
				file = SyncUtil.saveImageFix(mSyncAlbumPath, remoteImg);
			}

			if (file != null) {
				action.putParam("param_key_saved_file", file);
				String bizContext = NDAppFactoryUtil.getBizType(mBizContextId);
				remoteImg.setSyncLocalPath(file.getAbsolutePath());
				// Photo images are keyed by photoId with SyncType.PHOTO. The cover branch below
				// keys by albumId with SyncType.ALBUM.
				CloudalbumSyncPhotoImageDao.saveImageSyncLocalPath(mContext, remoteImg, photoId, SyncType.PHOTO, uid, env, bizContext);
				CloudalbumSyncPhotoImageDao.updatePhotoSyncState(mContext, photo, SyncState.SUCCESS, mAlbumOwner, uid, env, bizContext);
				return true;
			}
			break;
		case 4096:
			if (!(action.getParam("param_key_album") instanceof Album)) {
				return false;
			}
			Album album = (Album) action.getParam("param_key_album");
			albumId = album.getAlbumId();
			remoteImg = album.getImage();

			if (remoteImg == null) {
				return false;
			}

			try {
				file = SyncUtil.saveImageThumb(mSyncAlbumPath, remoteImg);
				if(file == null){
					file = SyncUtil.saveImageThumbFix(mSyncAlbumPath, remoteImg);
				}
				if (file != null) {
					remoteImg.setSyncThumbLocalPath(file.getAbsolutePath());
				}
			} catch (NullPointerException e) {
				Log.e(TAG, "Exception: ", e);
			} catch (IOError e) {
				Log.e(TAG, "Exception: ", e);
			}

			file = SyncUtil.saveImage(mSyncAlbumPath, remoteImg);
			if(file == null){
				file = SyncUtil.saveImageFix(mSyncAlbumPath, remoteImg);
			}
			// 相册封面
			if (file != null) {
				action.putParam("param_key_saved_file", file);
				remoteImg.setSyncLocalPath(file.getAbsolutePath());
				String bizContext = NDAppFactoryUtil.getBizType(mBizContextId);
				CloudalbumSyncPhotoImageDao.saveImageSyncLocalPath(mContext, remoteImg, albumId, SyncType.ALBUM, uid, env, bizContext);
				return true;
			}
			break;
		}
		return false;
	}

	@Override
	public String getEnvironment() {
		return mEnv;
	}

	@Override
	public String getId() {
		return mAlbumId;
	}

	@Override
	public AlbumOwner getOwner() {
		return mAlbumOwner;
	}

	@Override
	public String getParentId() {
		return mCatalogId;
	}

	@Override
	public float getProgress() {
		return mProgress;
	}

	@Override
	public String getSyncId() {
		// Built from the catalog and album ids. startSync can replace mCatalogId with the remote
		// album's catalog id, so this id may differ before and after the details are fetched.
		return SyncIdGenerator.genAlbumSyncId(mCatalogId, mAlbumId);
	}

	@Override
	public String getUid() {
		return mUid;
	}

	/**
	 * Unsubscribes this run's subscribers and sets mInterrupted, which stops both onError handlers
	 * from calling whenSyncCancel. When sendNofity is true, the cancellation is reported directly
	 * with the current counts.
	 */
	@Override
	public void interrupt(boolean sendNofity) {
		// 取消所有已存下的订阅者
		if (mSubscriptions != null && !mSubscriptions.isUnsubscribed()) {
			mSubscriptions.unsubscribe();
			mSubscriptions.clear();
		}
		mSubscriptions = new CompositeSubscription();

		mInterrupted.set(true);
		// 如果需要发出中断通知，就发出通知
		if (sendNofity) {
			AbstractSyncException cancelEx = new UserCancelSyncException();
			cancelEx.successCount = mCompletedCount.get();
			cancelEx.totalCount = mTotalSubTaskCount;
			Bundle recorder = new Bundle();
			applyExtraInfo(recorder);
			mSyncDispatcher.notifyWhenSyncCancel(this, cancelEx, recorder);
		}
	}

	/**
	 * Read by the onError handlers to stay silent after a deliberate interrupt.
	 */
	@Override
	public boolean isInterrupted() {
		return mInterrupted.get();
	}

	/**
	 * Resets the counters and the sub-task map for a new run. A run with no actions relies on the
	 * total being 0 here.
	 */
	@Override
	public void preSyncStart() {
		mTotalSubTaskCount = 0;
		mCompletedCount.set(0);
		mSubTaskMap.clear();
	}

	/**
	 * Order matters. interrupt(false) silently drops any earlier run's subscribers. Clearing the
	 * flag afterwards lets this run's errors be reported again, and resetting mAllStop lets
	 * completion fire again. The start and pre-syncing callbacks go out before any network work.
	 */
	@Override
	public void start() {
		// 保证幂等性
		interrupt(false);
		mInterrupted.set(false);

		mAllStop.set(false);
		mStartTime = System.currentTimeMillis();
		// 各种 回调开始
		whenSyncStart();
		// 各种 回调预同步
		preSyncStart();
		// 各种 回调预同步开始
		whenPreSyncing();
		// 开始 同步相册
		startSync();
	}

	/**
	 * The outer Observable does the network and database work on the schedulers from
	 * RxUtil.applySchedulers. Only an empty or null action list is emitted to albumSyncSubscriber;
	 * otherwise the zipped results go to photoSubscriber. A null versions object, a deleted album
	 * and a ResourceException all end in onError.
	 */
	@Override
	public void startSync() {

		// 先获取 相册最新版本号
		final String albumId = mAlbumId;
		final AlbumOwner owner = mAlbumOwner;

		Subscriber<List<SyncAction>> albumSyncSubscriber = new Subscriber<List<SyncAction>>() {
			@Override
			public void onCompleted() {
			}

			@Override
			public void onError(Throwable e) {
				Log.e(TAG, "startSync error !!", e);
				if (!isInterrupted()) {
					whenSyncCancel(e);
				}
			}

			@Override
			public void onNext(List<SyncAction> t) {
				// With no actions, both count and mTotalSubTaskCount are 0, since
				// getPhotoSyncTasks never ran. The check at 769 then treats the run as complete.
				int count = 0;
				int completedCount = 0;
				if (t != null) {
					count = t.size();
				}
				Log.i(TAG, "Subscriber onNext PhotoAction-->" + (t == null? 0:t.size()));
				if (count > 0) {
					for (SyncAction action : t) {
						if (action != null && action.succeeded) {
							completedCount++;
						}
					}
				}
				
				// Replaces the running count with the number of successful actions in the emitted
				// list.
				mCompletedCount.set(completedCount);
				
				if (count == mTotalSubTaskCount && completedCount == mTotalSubTaskCount) {
					whenPreSyncComplete();
				} else {
					whenSyncCancel(new AlbumSyncFailureException());
				}
			}
		};
		mSubscriptions.add(albumSyncSubscriber);

		Observable.create(new Observable.OnSubscribe<List<SyncAction>>() {
			@Override
			public void call(Subscriber<? super List<SyncAction>> subscriber) {
				String uid = getUid();
				String env = getEnvironment();
				String bizContext = NDAppFactoryUtil.getBizType(mBizContextId);
				try {

					// 耗时的操作
					// 1.到远程获取版本号
					// 2.到网络获取相册最新详细信息
					AlbumVersions versions = CloudalbumHttpCom.getAlbumUpdateVersions(mCatalogId, albumId, owner, mBizContextId);

					if (versions == null) {
						subscriber.onError(new SyncFailedException("getAlbumUpdateVersions failure"));
						return;
					}

					// 如果相册已经被删除了
					// 那么把本地也给删除掉
					// 标记不要再继续同步此相册
					if (!versions.isExist()) {
						CloudalbumSyncOperator.disableAlbumSyncAndClean(true, mContext, albumId, mCatalogId, owner, uid, env,mBizContextId);
						subscriber.onError(new AlbumSyncRemovedException());
						return;
					}

					Album remoteAlbumInfo = AlbumService.getAlbumDetail(albumId, owner, mBizContextId);

					// 同步任务相关的数据
					mAlbum = remoteAlbumInfo;
					// The catalog id is replaced before the folder path and sync-version lookups,
					// so later database keys use the server's catalog id.
					mCatalogId = remoteAlbumInfo.getCatalogId();
					// Must be set before any action is created, because updateImage and
					// removeImage read it from worker threads.
					mSyncAlbumPath = LocalPathUtil.getInstance().getAlbumSyncFolder(mCatalogId, albumId, owner);
					mAlbum.setSyncLocalPath(mSyncAlbumPath);

					CloudalbumSyncAlbumDao.insertOrUpdateAlbum(mContext, mAlbum, owner, uid, env, getBizType(mBizContextId));// 本地持久化这个相册的相关信息

					// 保存计划，默认全量同步
					SyncPlan plan = new SyncPlan(1);
					plan.album = remoteAlbumInfo;
					plan.fromVersion = versions.getMax();
					plan.toVersion = versions.getMax();

					String ver = CloudalbumSyncOperator.getAlbumSyncVer(mContext, albumId, mCatalogId, owner, uid, env, mBizContextId);
					if (!TextUtils.isEmpty(ver)) {
						// 存在本地版本号，先看值是否合理
						long v = -1;

						try {
							v = Long.parseLong(ver);
						} catch (NumberFormatException e) {
							Log.e(TAG, "Exception: ", e);
						}

						// 是远程版本号中的元素，合理
						if (v >= 0 && versions.contains(v)) {
							// 相册同步的开始版本号，为本地已经同步了的版本号
							plan.fromVersion = v;
							// 同步态设为增量更新
							plan.mode = 2;
						}
					}

					List<SyncAction> actions;
					if (2 == plan.mode) {
						actions = createSyncPhotoIncrementActions(plan);
					} else {
						actions = createSyncPhotoAllActions(plan);
					}

					// With nothing to download, progress is forced to 1 and the list goes straight
					// to the outer subscriber, which completes the run.
					if (actions == null || actions.isEmpty()) {
						mProgress = 1;
						subscriber.onNext(actions);
						return;
					}
					// 异步同步，所有的创建子同步任务
					Subscriber<List<SyncAction>> photoSubscriber = new Subscriber<List<SyncAction>>() {
						@Override
						public void onCompleted() {
						}

						@Override
						public void onError(Throwable e) {
							Log.e(TAG, "startSync error !!", e);
							if (!isInterrupted()) {
								whenSyncCancel(e);
							}
						}

						@Override
						public void onNext(List<SyncAction> t) {
							int count = 0;
							int completedCount = 0;
							if (t != null) {
								count = t.size();
							}
							Log.i(TAG, "Subscriber onNext PhotoAction-->" + (t == null? 0:t.size()));
							if (count > 0) {
								for (SyncAction action : t) {
									if (action != null && action.succeeded) {
										completedCount++;
									}
								}
							}
							
							mCompletedCount.set(completedCount);
							// Succeeds only if every task produced a non-null item and each one
							// succeeded. Example: with 5 tasks and one failure, the FuncN drops
							// the null, count is 4, not 5, and the run is cancelled with
							// AlbumSyncFailureException. After a full success, whenPreSyncComplete
							// has already run from notifySubTaskProgress, so this call does
							// nothing.
							if (count == mTotalSubTaskCount && completedCount == mTotalSubTaskCount) {
								whenPreSyncComplete();
							} else {
								whenSyncCancel(new AlbumSyncFailureException());
							}
						}
					};
					mSubscriptions.add(photoSubscriber);
					// zip subscribes to every task at once. Each runs on its own new thread, so
					// downloads proceed in parallel, and the combiner runs once after every source
					// has emitted.
					Observable.zip(getPhotoSyncTasks(actions), new FuncN<List<SyncAction>>() {
						@Override
						public List<SyncAction> call(Object... args) {
							List<SyncAction> result = new ArrayList<>();
							// Only SyncAction instances are kept, which drops the nulls emitted by
							// failed tasks and shortens the list.
							if (args != null && args.length > 0) {
								for (Object obj : args) {
									if (obj instanceof SyncAction) {
										result.add((SyncAction) obj);
									}
								}
							}
							return result;
						}
					}).subscribe(photoSubscriber);
				} catch (ResourceException e) {
					subscriber.onError(e);
				}
				subscriber.onCompleted();
			}
		}).compose(RxUtil.<List<SyncAction>> applySchedulers()).subscribe(albumSyncSubscriber);
	}

	/**
	 * 预同步阶段完全结束，相册可浏览了
	 */
	protected void whenPreSyncComplete() {
		// The guard limits completion to one report per run, even though both the progress path
		// and the zip subscriber may call this method. The pre-sync-complete notice is sent before
		// the sync-completed notice.
		if (mAllStop.get()) {
			return;
		}
		mAllStop.set(true);
		if (mSyncDispatcher == null) {
			return;
		}
		Bundle recorder = new Bundle();
		applyExtraInfo(recorder);
		mSyncDispatcher.notifyPreSyncComplete(this, recorder);

		whenSyncCompleted();
	}

	/**
	 * 预同步阶段同步中 相册可浏览了
	 */
	protected void whenPreSyncing() {
		if (mSyncDispatcher == null) {
			return;
		}
		Bundle recorder = new Bundle();
		applyExtraInfo(recorder);
		mSyncDispatcher.notifyPreSyncing(this, recorder);
	}

	/**
	 * 同步中断时通知
	 */
	protected void whenSyncCancel(Throwable throwable) {
		// Setting mAllStop first stops later notifySubTaskProgress calls from sending callbacks.
		// After an interrupt, any cause is wrapped as a user cancel. Otherwise an
		// AbstractSyncException passes through and anything else is wrapped in
		// AlbumSyncFailureException.
		mAllStop.set(true);

		if (mSyncDispatcher == null) {
			return;
		}
		AbstractSyncException exception;
		if (mInterrupted.get()) {
			exception = new UserCancelSyncException(throwable);
		} else {
			if (throwable instanceof AbstractSyncException) {
				exception = (AbstractSyncException) throwable;
			} else {
				exception = new AlbumSyncFailureException(throwable);
			}
		}

		exception.totalCount = mTotalSubTaskCount;
		exception.successCount = mCompletedCount.get();
		Bundle bundle = new Bundle();
		applyExtraInfo(bundle);
		try {
			// Read back only for the log line. For example, a total of 10 with 7 completed logs 3
			// remaining.
			int totalSync = bundle.getInt("sync.TOTAL_COUNT");
			int completeSync = bundle.getInt("sync.COMPLETED_COUNT");
			Log.i(TAG, "同步中断，总共：" + totalSync + "，完成：" + completeSync + "，剩余：" + (totalSync - completeSync));
		} catch (NullPointerException e) {
			Log.i(TAG, "NullPointerException | IOError" + throwable.toString());
		} catch (IOError e) {
			Log.i(TAG, "NullPointerException | IOError" + throwable.toString());
		}

		mSyncDispatcher.notifyWhenSyncCancel(this, exception, bundle);

	}

	/**
	 * 异步同步任务结束 则可以入数据库了
	 */
	protected void whenSyncCompleted() {
		// Reached only from whenPreSyncComplete, right after the pre-sync-complete notice.
		if (mSyncDispatcher == null) {
			return;
		}
		Bundle recorder = new Bundle();
		applyExtraInfo(recorder);

		try {
			int totalSync = recorder.getInt("sync.TOTAL_COUNT");
			int completeSync = recorder.getInt("sync.COMPLETED_COUNT");
			Log.i(TAG, "同步完成，总共：" + totalSync + "，完成：" + completeSync + "，剩余：" + (totalSync - completeSync));
		} catch (NullPointerException e) {
			Log.e(TAG, "Exception: ", e);
		} catch (IOError e) {
			Log.e(TAG, "Exception: ", e);
		}
		mSyncDispatcher.notifyWhenSyncCompleted(this, recorder);
	}

	/**
	 * 预同步阶段刚开始(数据库都没有)
	 */
	protected void whenSyncStart() {
		// Sent from start before preSyncStart resets the counters, so its bundle still carries the
		// previous run's counts, or zeros on the first run.
		if (mSyncDispatcher == null) {
			return;
		}
		Bundle recorder = new Bundle();
		applyExtraInfo(recorder);
		mSyncDispatcher.notifyWhenSyncStart(this, recorder);
	}

	/**
	 * 异步同步任务正在同步中/进度变化 则不可以入数据库
	 */
	protected void whenSyncing() {
		// Sent from notifySubTaskProgress under the lock while progress is still below 1.
		if (mSyncDispatcher == null) {
			return;
		}
		Bundle recorder = new Bundle();
		applyExtraInfo(recorder);
		mSyncDispatcher.notifyWhenSyncing(this, recorder);
	}

}
