// Stand-in for the maker's download-manager SDK: keeps the application context for later downloads.
package com.nd.android.sdp.dm;

import android.content.Context;

public enum DownloadManager {
    INSTANCE;

    private Context mContext;

    public void init(Context context) {
        mContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }
}
