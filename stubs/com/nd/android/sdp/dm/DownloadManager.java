// Stand-in for the maker's download-manager SDK: keeps the application context for later downloads and the downloads
// it knows, by address; a download fetches its URL with OkHttp on a background thread into the options' folder and
// file, telling the registered listeners its progress and end on the main thread; cancelling stops it and removes the
// part written.
package com.nd.android.sdp.dm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.nd.android.sdp.dm.observer.DownloadObserver;
import com.nd.android.sdp.dm.options.DownloadOptions;
import com.nd.android.sdp.dm.pojo.IDownloadInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;

public enum DownloadManager {
    INSTANCE;

    private Context mContext;

    public void init(Context context) {
        mContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    private final Map<String, IDownloadInfo> mDownloads = new ConcurrentHashMap<>();
    private final List<DownloadObserver.OnDownloadLisener> mListeners = new CopyOnWriteArrayList<>();
    private final Map<String, Call> mCalls = new ConcurrentHashMap<>();
    private final Handler mMain = new Handler(Looper.getMainLooper());
    private final OkHttpClient mClient = new OkHttpClient();

    /** The download of this address, or null when none was made. */
    public <T extends IDownloadInfo> T getDownloadInfo(Context context, Class<T> type, String url)
            throws IllegalAccessException, InstantiationException {
        IDownloadInfo info = mDownloads.get(url);
        return type.isInstance(info) ? type.cast(info) : null;
    }

    /** Whether a download of this address was made, and its record. */
    public <T extends IDownloadInfo> Observable<Pair<Boolean, IDownloadInfo>> getDownloadInfoObs(Context context,
                                                                                                Class<T> type, String url) {
        return Observable.fromCallable(() -> {
            IDownloadInfo info = getDownloadInfo(context, type, url);
            return Pair.create(info != null, info);
        });
    }

    public void registerDownloadListener(Context context, DownloadObserver.OnDownloadLisener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void unregisterDownloadListener(DownloadObserver.OnDownloadLisener listener) {
        mListeners.remove(listener);
    }

    public void start(Context context, final String url, DownloadOptions options) {
        final File file = new File(options.getParentDirPath(), options.getFileName());
        final Call call = mClient.newCall(new Request.Builder().url(url).build());
        mCalls.put(url, call);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try (Response response = call.execute()) {
                    if (!response.isSuccessful()) {
                        final int code = response.code();
                        post(new Runnable() {
                            @Override
                            public void run() {
                                for (DownloadObserver.OnDownloadLisener l : mListeners) {
                                    l.onError(url, code);
                                }
                            }
                        });
                        return;
                    }
                    final long total = response.body().contentLength();
                    long done = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            final long progress = done;
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    for (DownloadObserver.OnDownloadLisener l : mListeners) {
                                        l.onProgress(url, progress, total);
                                    }
                                }
                            });
                        }
                    }
                    post(new Runnable() {
                        @Override
                        public void run() {
                            for (DownloadObserver.OnDownloadLisener l : mListeners) {
                                l.onComplete(url);
                            }
                        }
                    });
                } catch (final Exception e) {
                    file.delete();
                    final boolean cancelled = call.isCanceled();
                    post(new Runnable() {
                        @Override
                        public void run() {
                            for (DownloadObserver.OnDownloadLisener l : mListeners) {
                                if (cancelled) {
                                    l.onCancel(url);
                                } else {
                                    l.onError(url, 0);
                                }
                            }
                        }
                    });
                } finally {
                    mCalls.remove(url);
                }
            }
        }).start();
    }

    public void cancel(Context context, String url) {
        Call call = mCalls.remove(url);
        if (call != null) {
            call.cancel();
        }
    }

    private void post(Runnable runnable) {
        mMain.post(runnable);
    }
}
