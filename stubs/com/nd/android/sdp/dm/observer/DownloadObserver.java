// Stand-in for the maker's download-manager SDK: the listener of downloads, each event naming the download's URL.
package com.nd.android.sdp.dm.observer;

public class DownloadObserver {

    public interface OnDownloadLisener {
        void onPause(String url);

        void onComplete(String url);

        void onCancel(String url);

        void onProgress(String url, long progress, long total);

        void onError(String url, int httpState);
    }
}
