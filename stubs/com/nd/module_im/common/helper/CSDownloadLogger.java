// Stand-in for the maker's IM module: the download log of content-service files, to android.util.Log.
package com.nd.module_im.common.helper;

import android.util.Log;

import com.nd.android.sdp.dm.log.DownloadLogger;

public enum CSDownloadLogger implements DownloadLogger {
    INSTANCE;

    @Override
    public void log(String message) {
        Log.d("CSDownload", message);
    }
}
