// Stand-in for the maker's download manager: the downloads it knows, by address, and their listeners; it keeps the
// application context for later downloads.
package com.nd.android.sdp.dm;

import android.content.Context;
import android.util.Pair;

import com.nd.android.sdp.dm.observer.DownloadObserver;
import com.nd.android.sdp.dm.pojo.IDownloadInfo;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;

public enum DownloadManager {
    INSTANCE;

    private final Map<String, IDownloadInfo> mDownloads = new ConcurrentHashMap<>();
    private final List<DownloadObserver.OnDownloadLisener> mListeners = new CopyOnWriteArrayList<>();
    private Context mContext;

    public void init(Context context) {
        mContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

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
}
