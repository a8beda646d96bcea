/*
 * Downloads one entry on a new thread through NetDiskDaoManager.doDownload, passing itself as the
 * process listener so the fail, progress and success callbacks arrive here. start resets the
 * entry, registers the common subscriber and subscribes the deferred download Observable. The task
 * id returned by doDownload or reported by a callback is kept in mDownloadTaskId, and pause and
 * stop act only once it is set. Progress reaches the listener in steps of about one fortieth of
 * the total size.
 */
package com.nd.android.sdp.netdisk.sdk.transmit.transmitter.task;

import android.text.TextUtils;
import android.util.Log;

import com.nd.android.sdp.netdisk.sdk.common.util.NetDiskDaoManager;
import com.nd.android.sdp.netdisk.sdk.transmit.bean.TransmitDentry;
import com.nd.smartcan.content.base.exception.TaskPauseException;
import com.nd.smartcan.content.obj.listener.IDownLoadProcessListener;

import java.io.File;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 下载传输器
 */
public class DownloadTransmitter extends BaseTransmitter implements IDownLoadProcessListener {

    private static final String LOG_TAG = "DownloadTransmitter";

    private Subscriber<String> mDownloadSubscriber;

    /**
     * Progress value of the last update passed on; the step check in onNotifyProgress measures
     * from it, and reset sets it back to 0.
     */
    private long mLastUpdateProgressTransmitSize = 0;

    /**
     * volatile because it is written on the download thread and by the callbacks, while pause,
     * stop and getTaskId may read it on other threads.
     */
    protected volatile String mDownloadTaskId;

    private int type;

    /**
     * 下载任务
     */
    Observable<String> mDownloadTask = Observable.create(new Observable.OnSubscribe<String>() {
        @Override
        public void call(Subscriber<? super String> subscriber) {
            // Runs only when start subscribes, not at construction, so it reads the type set by
            // the constructor and the entry as it is at that moment; the id it emits is ignored by
            // the common subscriber's onNext.
            try {
                long id = mTransmitDentry.getId();
                String dentryId = mTransmitDentry.getDentryId();
                String localPath = mTransmitDentry.getLocalPath();
                mDownloadTaskId = NetDiskDaoManager.doDownload(id, dentryId, type, localPath, mUid, DownloadTransmitter.this);

                subscriber.onNext(mDownloadTaskId);
            } catch (Exception e) {
                e.printStackTrace();
                subscriber.onError(e);
            } finally {
                subscriber.onCompleted();
            }
        }
    }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread());
    public DownloadTransmitter(TransmitDentry transmitDentry, String uid, int type) {
        super(transmitDentry, uid);
        this.type = type;
    }

    @Override
    public String getTaskId() {
        return mDownloadTaskId;
    }

    @Override
    public int getTransmitType() {
        return 0;
    }

    @Override
    public void onNotifyFail(String taskId, Exception e) {
        Log.e(LOG_TAG, "onNotifyFail", e);

        int state;
        // 任务暂停
        if (e instanceof TaskPauseException) {
            // A pause arrives as a TaskPauseException and maps to state 1; onException is still
            // called for it, as for any other failure.
            state = 1;
        } else {
            state = 3;
        }

        updateState(state);

        // 通知错误
        if (e != null && mTransmitListener != null) {
            mTransmitListener.onException(getTransmitType(), mTransmitDentry, e);
        }
    }

    /**
     *
     * 下载任务进度回调
     * @param taskId 任务Id
     * @param progress 传输字节
     * @param total 总共大小
     * @param speed 下载速度
     */
    @Override
    public void onNotifyProgress(String taskId, long progress, long total, float speed) {
        mDownloadTaskId = taskId;

        Log.i(LOG_TAG, "onNotifyProgress :: taskId-->" + taskId + " , progress-->" + progress + " , total-->" + total
                + " , speed-->" + speed);

        // 下载进度更新
        if (progress - mLastUpdateProgressTransmitSize < total / 40) {
            return;
        }

        mLastUpdateProgressTransmitSize = progress;

        updateTransmit(progress, total, speed);
    }

    @Override
    public void onNotifySuccess(String taskId, File file) {
        mDownloadTaskId = taskId;

        Log.i(LOG_TAG, "onNotifySuccess :: taskId-->" + taskId + " , name-->"
                + (file == null ? "null" : file.getAbsolutePath()));


        updateState(2);
    }

    @Override
    public boolean pause() {
        if (TextUtils.isEmpty(mDownloadTaskId)) {
            return false;
        }

        boolean result = NetDiskDaoManager.pause(mDownloadTaskId);
        Log.i(LOG_TAG, "pause :: taskId-->" + mDownloadTaskId + " , paused-->" + result);

        // Only a successful pause cancels the subscriber, and the state moves to 1 only from 0, so
        // any other state is kept.
        if (result) {
            unsubscribeSubscriptions();

            if (mTransmitDentry.getState() == 0) {
                updateState(1);
            }
        }

        return result;
    }

    @Override
    public void reset() {
        super.reset();

        mLastUpdateProgressTransmitSize = 0;
        mDownloadTaskId = null;
    }

    @Override
    public boolean start() {
        // reset clears the old task id and progress mark first, so pause and stop return false
        // until the new run sets an id.
        reset();
        addSubscriber(mDownloadSubscriber = createCommonTransmitSubscriber());
        mDownloadTask.subscribe(mDownloadSubscriber);

        return true;
    }

    @Override
    public boolean stop() {
        if (TextUtils.isEmpty(mDownloadTaskId)) {
            return false;
        }

        boolean result = NetDiskDaoManager.stop(mDownloadTaskId);
        Log.i(LOG_TAG, "stop :: taskId-->" + mDownloadTaskId + " , stopped-->" + result);

        if (result) {
            unsubscribeSubscriptions();
            // Cleared so a second stop or pause returns false until start runs again.
            mDownloadTaskId = null;

            if (mTransmitDentry.getState() == 0) {
                updateState(3);
            }
        }

        return result;
    }

}
