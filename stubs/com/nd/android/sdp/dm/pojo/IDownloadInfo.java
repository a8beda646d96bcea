// Stand-in for the maker's download manager: what it knows of a download.
package com.nd.android.sdp.dm.pojo;

import com.nd.android.sdp.dm.state.State;

public interface IDownloadInfo {
    String getUrl();

    String getName();

    String getFilePath();

    long getCurrentSize();

    long getTotalSize();

    State getState();
}
