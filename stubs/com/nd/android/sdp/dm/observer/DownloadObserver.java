// Stand-in for the maker's download manager: the listener of downloads.
package com.nd.android.sdp.dm.observer;

public final class DownloadObserver {
    private DownloadObserver() {
    }

    /** Told of each download's progress and end. */
    public interface OnDownloadLisener {
        void onProgress(String url, long current, long total);

        void onComplete(String url);

        void onPause(String url);

        void onCancel(String url);

        void onError(String url, int code);
    }
}
