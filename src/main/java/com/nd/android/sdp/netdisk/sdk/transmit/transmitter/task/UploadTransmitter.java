/*
 * Uploads one local file in two steps. The Observable resolves the file name and, unless the entry
 * is marked original, compresses the file into a timestamped .tmp file in the cache directory from
 * IMStorageUtil. On the main thread the upload subscriber then passes the chosen path and name to
 * NetDiskDaoManager.doUpload with this object as listener. After the upload succeeds, the returned
 * dentry is created in the parent folder through NetDiskHttpComRx.createFile, and only that result
 * moves the entry to state 2. The temporary copy is deleted on upload failure and on upload
 * success.
 */
package com.nd.android.sdp.netdisk.sdk.transmit.transmitter.task;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.nd.android.file.IMFileUtils;
import com.nd.android.sdp.netdisk.sdk.common.util.NetDiskDaoManager;
import com.nd.android.sdp.netdisk.sdk.http.NetDiskHttpComRx;
import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.sdk.transmit.bean.TransmitDentry;
import com.nd.android.sdp.netdisk.ui.utils.LocalFileUtil;
import com.nd.sdp.android.common.ui.mediacompress.image.Thor;
import com.nd.sdp.im.common.utils.storage.IMStorageUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.base.exception.TaskPauseException;
import com.nd.smartcan.content.obj.listener.IUploadProcessListener;

import java.io.File;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 上传传输器
 */
public class UploadTransmitter extends BaseTransmitter implements IUploadProcessListener {

    private static final String LOG_TAG = "UploadTransmitter";

    private Subscriber<Pair<String, String >> mUploadSubscriber;

    /**
     * file URI of the compressed copy, or null when compression produced nothing; it decides which
     * path is uploaded and which file deleteTmpFile removes.
     */
    private String mTmpFileUri;

    /**
     * volatile because it is set by the upload subscriber and by the callbacks, while pause, stop
     * and getTaskId may read it on other threads.
     */
    protected volatile String mUploadTaskId;

    public UploadTransmitter(TransmitDentry transmitDentry, String uid) {
        super(transmitDentry, uid);
    }

    /**
     * 上传任务
     */
    Observable<Pair<String, String >> mUploadTask = Observable.create(new Observable.OnSubscribe<Pair<String, String >>() {
        @Override
        public void call(Subscriber<? super Pair<String, String >> subscriber) {
            try {
                String localPath = mTransmitDentry.getLocalPath();
                Context context = AppFactory.instance().getIApfApplication().getApplicationContext();
                // The name comes from the source path even when a compressed copy is uploaded, so
                // the upload is named after the source file, not the .tmp file.
                String name = IMFileUtils.getFileName(context, Uri.parse(localPath));

                // 只有是非原图时，才需要检查是否有压缩图的必要
                if (!mTransmitDentry.isOriginal()) {
                    // 获取compress path
                    File cacheDir = IMStorageUtil.getIMStorageCacheDir(context);
                    File compressFile = new File(cacheDir, System.currentTimeMillis() + ".tmp");

                    File resultFile = null;
                    try {
                        Uri fileUri = Uri.parse(localPath);
                        if (TextUtils.isEmpty(fileUri.getScheme())) {
                            resultFile = Thor.with(context).load(localPath).targetPath(compressFile.getPath()).get();
                        } else {
                            resultFile = Thor.with(context).load(Uri.parse(localPath)).targetPath(compressFile.getPath()).get();
                        }
                    } catch (Exception e) {
                        // A compression failure is only logged; resultFile stays null and the
                        // source path is uploaded.
                        e.printStackTrace();
                        Logger.e("netDiskUploader", e.getMessage());
                    }

                    if (resultFile != null) {
                        mTmpFileUri = Uri.fromFile(resultFile).toString();
                    } else {
                        mTmpFileUri = null;
                    }
                }

                // Emits the pair of path to upload and file name, preferring the compressed copy
                // when mTmpFileUri is set.
                subscriber.onNext(Pair.create(!TextUtils.isEmpty(mTmpFileUri) ? mTmpFileUri : localPath, name));
                subscriber.onCompleted();
            } catch (Exception e) {
                subscriber.onError(e);
            }
        }
    }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());

    /**
     * 删除压缩临时文件
     */
    private void deleteTmpFile() {
        LocalFileUtil.deleteFile(mTmpFileUri);
    }

    /**
     * 创建上传传输Subscriber
     * @return 上传传输Subscriber
     */
    Subscriber<Pair<String, String >> createUploadTransmitSubscriber() {
        return new Subscriber<Pair<String, String>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // The listener is read into a local before updateState, so onException still
                // reaches it if the state-change callback clears or replaces mTransmitListener.
                TransmitListener transmitListener = mTransmitListener;
                updateState(3);
                if (transmitListener != null) {
                    transmitListener.onException(getTransmitType(), mTransmitDentry, e);
                }
            }

            @Override
            public void onNext(Pair<String, String> pair) {
                if (pair != null) {
                    String localPath = pair.first;
                    String name = pair.second;
                    // Runs on the main thread because of observeOn; the returned id is what pause
                    // and stop later act on.
                    mUploadTaskId = NetDiskDaoManager.doUpload(localPath, name, mUid, UploadTransmitter.this);
                }
            }
        };
    }

    @Override
    public String getTaskId() {
        return mUploadTaskId;
    }

    @Override
    public int getTransmitType() {
        return 1;
    }

    @Override
    public void onNotifyFail(String taskId, Exception e) {
        Log.w(LOG_TAG, "onNotifyFail", e);
        // The temporary copy is deleted on every failure, pause included, so the next start
        // compresses again.
        deleteTmpFile();

        // 任务暂停
        if (e instanceof TaskPauseException) {
            // A pause gives state 1 with no onException call; other failures give state 3 and
            // report the exception.
            updateState(1);
        } else {
            updateState(3);
            if (e != null && mTransmitListener != null) {
                mTransmitListener.onException(getTransmitType(), mTransmitDentry, e);
            }
        }

    }

    /**
     *
     * 上传任务进度回调
     * @param taskId  任务Id
     * @param progress  传输字节
     * @param total 总共大小
     * @param speed  上传速度
     */
    @Override
    public void onNotifyProgress(String taskId, long progress, long total, float speed) {
        mUploadTaskId = taskId;
        Log.i(LOG_TAG, "onNotifyProgress :: taskId-->"
                + taskId + " , progress-->"
                + progress + " , total-->"
                + total + " , speed-->" + speed);

        // Every progress callback is passed on, with no step check like the download side has.
        updateTransmit(progress, total, speed);
    }

    @Override
    public void onNotifySuccess(String taskId, Dentry dentry) {
        mUploadTaskId = taskId;
        deleteTmpFile();

        Log.i(LOG_TAG, "onNotifySuccess :: taskId-->"
                + taskId + " , name-->"
                + (dentry == null ? "null" : dentry.getName()));


        // A missing dentry or empty id ends in state 3 without an onException call.
        if (dentry == null || TextUtils.isEmpty(dentry.getDentryId().toString())) {
            updateState(3);
            return;
        }

        // 在网盘目录中创建已上传的文件
        final String fileId = dentry.getDentryId().toString();
        long parentId = mTransmitDentry.getParentId();
        final String filename = dentry.getName();
        Subscriber<NetDiskDentry> fileSubscriber = new Subscriber<NetDiskDentry> () {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                TransmitListener transmitListener = mTransmitListener;
                if (transmitListener != null) {
                    transmitListener.onException(getTransmitType(), mTransmitDentry, e);
                }

                updateState(3);
            }

            @Override
            public void onNext(NetDiskDentry netDiskDentry) {
                // State 2 and onTransmitCompleted need both a result and a listener. With no
                // listener it ends in state 3.
                // Held here: state 2 makes the transmit list drop this transmitter and its listener.
                TransmitListener transmitListener = mTransmitListener;
                if (netDiskDentry != null && transmitListener != null) {
                    // The server's dentry id is copied into the entry before state 2, so the
                    // state-change callback already sees it.
                    mTransmitDentry.setDentryId(netDiskDentry.getDentryId());
                    updateState(2);
                    transmitListener.onTransmitCompleted(getTransmitType(), mTransmitDentry, netDiskDentry);
                } else {
                    updateState(3);
                }
            }
        };

        // A dentry without an inode is sent with an empty md5; fileSubscriber sets the final state
        // from the result.
        NetDiskHttpComRx.createFile(fileId, parentId, filename, dentry.getINode() != null ? dentry.getINode().getMd5() : "")
                .subscribe(fileSubscriber);
    }

    @Override
    public boolean pause() {
        // Subscriptions are cancelled first, so a compression still running does not go on to
        // start the upload; pause is called even when no upload id has been set yet.
        unsubscribeSubscriptions();
        boolean result = NetDiskDaoManager.pause(mUploadTaskId);
        Log.i(LOG_TAG, "pause :: taskId-->" + mUploadTaskId + " , result-->" + result);

        // 刷新状态
        if (mTransmitDentry.getState() == 0) {
            // The state moves from 0 to 1 whatever pause returned.
            updateState(1);
        }

        return result;
    }

    @Override
    public void reset() {
        super.reset();
        mUploadTaskId = null;
    }

    @Override
    public boolean start() {
        // Clears the previous task id and the entry's transmitted size and speed before a new run.
        reset();

        addSubscriber(mUploadSubscriber = createUploadTransmitSubscriber());
        mUploadTask.subscribe(mUploadSubscriber);

        return true;
    }

    @Override
    public boolean stop() {
        unsubscribeSubscriptions();

        boolean result = NetDiskDaoManager.stop(mUploadTaskId);
        Log.i(LOG_TAG, "stop :: taskId-->" + mUploadTaskId + " , result-->" + result);

        // Cleared whatever stop returned, so getTaskId gives null until a new upload id arrives.
        mUploadTaskId = null;

        // 刷新状态
        if (mTransmitDentry.getState() == 0) {
            updateState(3);
        }

        return result;
    }
}
