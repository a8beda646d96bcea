// Stand-in for the maker's download manager: where a download's log goes.
package com.nd.android.sdp.dm.log;

public interface DownloadLogger {
    void log(String message);
}
