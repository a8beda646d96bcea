/*
 * Downloads a file message's file on an io thread, writing to a ".part" file beside the target and
 * renaming it on success. Progress reaches the main thread as {bytes so far, total, elapsed ms}
 * and becomes bytes per second for the display. setData must come before the other calls, because
 * each resolves the target from the message file. Only one download runs at a time. pauseDownload
 * and destroy unsubscribe and cancel the HTTP call, and pauseDownload passes the last counts seen
 * to the pause layout.
 */
package com.nd.sdp.android.im.plugin.importantMsg.ui.msg.file;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Pair;

import com.nd.android.sdp.dm.pojo.IDownloadInfo;
import com.nd.android.sdp.dm.state.State;
import com.nd.sdp.im.common.utils.storage.IMStorageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import nd.sdp.android.im.sdk.im.file.ISDPFile;
import nd.sdp.android.im.sdk.im.message.IFileMessage;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Downloads the file of a file message from its address into the IM cache folder, reporting progress to the display
 * on the main thread. A paused download starts over when resumed.
 */
public class BaseItemFileManager implements IBaseItemFileManager {
    /**
     * One client serves all instances, so they share its connection pool and threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Context mContext;
    private final IDownloadDisplay mDisplay;
    private ISDPFile mFile;
    /**
     * Non-null and still subscribed while a download runs; download checks this to refuse a second
     * start.
     */
    private Subscription mDownloadSubscription;
    /**
     * Written on the io thread and read by stop on the caller's thread, hence volatile.
     */
    private volatile Call mCall;
    /**
     * Last progress from the io thread; pauseDownload reads it together with mTotalBytes.
     */
    private volatile long mDownBytes;
    private volatile long mTotalBytes;

    public BaseItemFileManager(Context context, IDownloadDisplay display) {
        mContext = context;
        mDisplay = display;
    }

    @Override
    public void setData(IFileMessage message, ISDPFile file) {
        mFile = file;
    }

    /**
     * Prefers the message file's local path when that file exists. Otherwise it uses the cache
     * folder plus the last segment of the file's name, so "a/b.pdf" becomes b.pdf there.
     */
    private File getTargetFile() {
        if (!TextUtils.isEmpty(mFile.getLocalPath())) {
            File local = new File(mFile.getLocalPath());
            if (local.exists()) {
                return local;
            }
        }
        return new File(IMStorageUtil.getIMStorageCacheDir(mContext), new File(mFile.getName()).getName());
    }

    @Override
    public Observable<Pair<Boolean, File>> getDiskFile() {
        return Observable.create(new Observable.OnSubscribe<Pair<Boolean, File>>() {
            @Override
            public void call(Subscriber<? super Pair<Boolean, File>> subscriber) {
                File file = getTargetFile();
                // An existing but empty file counts as not downloaded.
                subscriber.onNext(Pair.create(file.exists() && file.length() > 0, file));
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public void showLayout() {
        File file = getTargetFile();
        // An empty file counts as missing, the same rule getDiskFile uses.
        if (file.exists() && file.length() > 0) {
            mDisplay.showDownloadSuccessLayout(file);
        } else {
            mDisplay.showDownloadPrepareLayout();
        }
    }

    @Override
    public void download(boolean force) {
        // While a download runs this is a no-op, so repeated taps do not start parallel downloads.
        if (mDownloadSubscription != null && !mDownloadSubscription.isUnsubscribed()) {
            return;
        }
        final String url = mFile.getUrl();
        mDownloadSubscription = Observable.create(new Observable.OnSubscribe<long[]>() {
            @Override
            public void call(Subscriber<? super long[]> subscriber) {
                File target = getTargetFile();
                // Bytes go to "<target>.part" first, so a partial download never looks like a
                // finished target to getTargetFile or showLayout.
                File part = new File(target.getPath() + ".part");
                long startedAt = SystemClock.elapsedRealtime();
                try {
                    // The mkdirs result is not checked; a folder that cannot be made shows up when
                    // the output stream opens.
                    target.getParentFile().mkdirs();
                    // Kept in mCall so stop can cancel the blocking request from another thread,
                    // which makes execute or read throw into the catch below.
                    mCall = CLIENT.newCall(new Request.Builder().url(url).build());
                    try (Response response = mCall.execute()) {
                        if (!response.isSuccessful()) {
                            throw new IllegalStateException("download failed: " + response.code());
                        }
                        // contentLength is -1 when the server sends no length; that value is
                        // passed on as the total unchanged.
                        long total = response.body().contentLength();
                        long done = 0;
                        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                            byte[] buffer = new byte[8192];
                            for (int n; (n = in.read(buffer)) > 0; ) {
                                out.write(buffer, 0, n);
                                done += n;
                                mDownBytes = done;
                                mTotalBytes = total;
                                // Each chunk of up to 8192 bytes emits {bytes so far, total, ms
                                // since start}.
                                subscriber.onNext(new long[]{done, total, SystemClock.elapsedRealtime() - startedAt});
                            }
                        }
                    }
                    // A failed rename becomes an error, so the catch deletes the part file.
                    if (!part.renameTo(target)) {
                        throw new IllegalStateException("cannot keep " + target);
                    }
                    subscriber.onCompleted();
                } catch (Exception e) {
                    // Any failure, a cancelled call included, removes the partial file, so the
                    // next download starts from zero.
                    part.delete();
                    subscriber.onError(e);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<long[]>() {
                    @Override
                    public void onCompleted() {
                        // The target is resolved again, which gives the renamed file unless the
                        // message's local path now names an existing file.
                        mDisplay.showDownloadSuccessLayout(getTargetFile());
                    }

                    @Override
                    public void onError(Throwable e) {
                        mDisplay.showDownloadFailLayout();
                    }

                    @Override
                    public void onNext(long[] progress) {
                        // Elapsed time is at least 1 ms, so speed never divides by zero; e.g.
                        // 2,048,000 bytes after 1600 ms is 1.6 s, or 1,280,000 bytes per second.
                        float seconds = Math.max(1, progress[2]) / 1000f;
                        mDisplay.showDownloadingLayout(progress[0], progress[1], progress[0] / seconds);
                    }
                });
    }

    @Override
    public void pauseDownload() {
        stop();
        // Counts are taken after stopping, so the pause info holds fixed values, while the URL,
        // name and path are read from mFile when asked.
        final long current = mDownBytes;
        final long total = mTotalBytes;
        mDisplay.showDownloadPauseLayout(new IDownloadInfo() {
            @Override
            public String getUrl() {
                return mFile.getUrl();
            }

            @Override
            public String getName() {
                return mFile.getName();
            }

            @Override
            public String getFilePath() {
                return getTargetFile().getAbsolutePath();
            }

            @Override
            public long getCurrentSize() {
                return current;
            }

            @Override
            public long getTotalSize() {
                return total;
            }

            @Override
            public State getState() {
                return State.PAUSING;
            }
        });
    }

    /**
     * Unsubscribing drops any later progress or result, and cancelling the call unblocks the io
     * thread.
     */
    private void stop() {
        if (mDownloadSubscription != null) {
            mDownloadSubscription.unsubscribe();
            mDownloadSubscription = null;
        }
        // Copied to a local so the null check and the cancel act on the same call.
        Call call = mCall;
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public void destroy() {
        stop();
    }
}
