// Stand-in for the maker's IM edit widget: a tile of a file that goes to or comes from the content service
// (CSClient): uploaded under its service, remote name and token, downloaded by its dentry id into its store folder.
package com.nd.sdp.im.editwidget.tilePlatter.tile.impl;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.nd.android.sdp.module_file_explorer.utils.FileUtil;
import com.nd.sdp.im.editwidget.filetransmit.Uploadable;
import com.nd.sdp.im.editwidget.filetransmit.data.CSSession;
import com.nd.sdp.im.editwidget.filetransmit.data.DownloadProgress;
import com.nd.sdp.im.editwidget.filetransmit.data.UploadProgress;
import com.nd.sdp.im.editwidget.tilePlatter.platter.IPlatter;
import com.nd.sdp.im.editwidget.tilePlatter.tile.ITileRemovedListener;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.obj.CSClient;
import com.nd.smartcan.content.obj.listener.IDownLoadProcessListener;

import java.io.File;
import java.util.UUID;

import nd.sdp.android.im.transmit_sdk.common.enumConst.TransmitStatus;
import rx.Observable;
import rx.subjects.PublishSubject;

public abstract class BaseTransmittableTile extends BaseTile implements Uploadable {
    protected String mDentryID;
    protected String mFileName;
    protected String mFolderName;
    protected String mMd5;
    protected String mFilePath;
    protected String mDownloadUrl;
    protected long mFileSize;
    protected Uri mLocalUri;
    private String mTaskId;

    /** A tile of a file stored on the content service. */
    public BaseTransmittableTile(Context context, IPlatter platter, String dentryId) {
        super(context, platter);
        mDentryID = dentryId;
    }

    public BaseTransmittableTile(Context context, IPlatter platter, String dentryId, ITileRemovedListener listener) {
        this(context, platter, dentryId);
        mRemoveListener = listener;
    }

    /** A tile of a local file to upload. */
    public BaseTransmittableTile(Context context, IPlatter platter, File file) {
        super(context, platter);
        mFilePath = file.getAbsolutePath();
        mFileName = file.getName();
        mFolderName = file.getParent();
        mFileSize = file.length();
    }

    public BaseTransmittableTile(Context context, IPlatter platter, File file, ITileRemovedListener listener) {
        this(context, platter, file);
        mRemoveListener = listener;
    }

    /** A tile of a local picture (a file or content uri) to upload. */
    public BaseTransmittableTile(Context context, IPlatter platter, Uri localUri, ITileRemovedListener listener) {
        super(context, platter);
        mRemoveListener = listener;
        mLocalUri = localUri;
        if (localUri != null && localUri.getPath() != null) {
            File file = new File(localUri.getPath());
            mFilePath = file.getAbsolutePath();
            mFileName = file.getName();
            mFileSize = file.length();
        }
    }

    public String getDentryID() {
        return mDentryID;
    }

    public Uri getLocalUri() {
        return mLocalUri;
    }

    /** Where the file is on this device: the file uploaded, else where it is downloaded to. */
    public String getPath() {
        if (!TextUtils.isEmpty(mFilePath)) {
            return mFilePath;
        }
        return new File(getStoreFolder(), getStoreName()).getAbsolutePath();
    }

    public String getMD5() {
        return mMd5;
    }

    public long getSize() {
        return mFileSize;
    }

    public String getDownloadUrl() {
        return mDownloadUrl;
    }

    /** The content service's name that stores the file. */
    public abstract String getServiceName();

    /** The name the file is stored under on the content service. */
    public abstract String getRemoteStoreName();

    public IGetToken getTokenTaker() {
        return null;
    }

    public Observable<CSSession> getUploadSessionObservable() {
        return null;
    }

    protected void onUploadProgress(UploadProgress progress) {
    }

    /** The local file to upload (a tile may send a compressed copy). */
    protected String getUploadFilePath() {
        return mFilePath;
    }

    /** Uploads the file; emits the finished upload, after which the tile holds the dentry id and md5. */
    public Observable<UploadProgress> getUploadObservable(Context context) {
        return Observable.fromCallable(() -> {
            Dentry dentry = CSClient.uploadSync(getServiceName(), getUploadFilePath(), getRemoteStoreName(), null,
                    getScope(), getTokenTaker(), null);
            mDentryID = dentry.getDentryId().toString();
            if (dentry.getINode() != null) {
                mMd5 = dentry.getINode().getMd5();
                mFileSize = dentry.getINode().getSize();
            }
            UploadProgress progress = new UploadProgress(this, 100, TransmitStatus.SUCCESS);
            onUploadProgress(progress);
            return progress;
        });
    }

    /** Downloads the stored file into the store folder, emitting its progress. */
    public Observable<DownloadProgress> getDownloadObservable(Context context) {
        return downloadFile(getServiceName(), mDentryID, 0, new File(getStoreFolder(), getStoreName()), getTokenTaker());
    }

    public void pause(Context context) {
        if (mTaskId != null) {
            CSClient.pause(mTaskId);
        }
    }

    /** Downloads a stored file (at a picture size, or 0 for the file itself) into the target, emitting its progress. */
    public Observable<DownloadProgress> downloadFile(String service, String dentryId, int size, File target, IGetToken token) {
        PublishSubject<DownloadProgress> subject = PublishSubject.create();
        return subject.doOnSubscribe(() -> mTaskId = CSClient.downloadById(service, UUID.fromString(dentryId),
                target.getAbsolutePath(), null, size, new IDownLoadProcessListener() {
                    @Override
                    public void onNotifyProgress(String taskId, long currentSize, long totalSize, float percent) {
                        subject.onNext(progress((int) (percent * 100), currentSize, totalSize, target, TransmitStatus.RUNNING));
                    }

                    @Override
                    public void onNotifySuccess(String taskId, File file) {
                        subject.onNext(progress(100, file.length(), file.length(), file, TransmitStatus.SUCCESS));
                        subject.onCompleted();
                    }

                    @Override
                    public void onNotifyFail(String taskId, Exception e) {
                        subject.onError(e);
                    }
                }, token, null));
    }

    private static DownloadProgress progress(int percent, long done, long total, File file, TransmitStatus status) {
        DownloadProgress progress = new DownloadProgress();
        progress.setProgress(percent);
        progress.setDownloaded(done);
        progress.setTotal(total);
        progress.setFinalPath(file.getAbsolutePath());
        progress.setTransmitStatus(status);
        return progress;
    }

    /** A click on the tile while its file is on this device: the file is shown in the viewer of its type. */
    protected void procClickOnExistFile(String filePath) {
        getContext().startActivity(FileUtil.getOpenFileIntent(new File(filePath)));
    }

    /** A click on the tile while its file is not on this device: the file is downloaded. */
    protected void procClickOnNotExistFile() {
        getDownloadObservable(getContext()).subscribe(progress -> { }, error -> { });
    }
}
