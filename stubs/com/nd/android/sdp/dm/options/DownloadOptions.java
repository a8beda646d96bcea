// Stand-in for the maker's download manager: where a download goes and what its request adds.
package com.nd.android.sdp.dm.options;

import com.nd.android.sdp.dm.log.DownloadLogger;

import java.util.Map;

public class DownloadOptions {
    final String mFileName;
    final String mParentDirPath;
    final Map<String, String> mUrlParams;
    final DownloadLogger mLogger;

    DownloadOptions(String fileName, String parentDirPath, Map<String, String> urlParams, DownloadLogger logger) {
        mFileName = fileName;
        mParentDirPath = parentDirPath;
        mUrlParams = urlParams;
        mLogger = logger;
    }

    public String getFileName() {
        return mFileName;
    }

    public String getParentDirPath() {
        return mParentDirPath;
    }

    public Map<String, String> getUrlParams() {
        return mUrlParams;
    }
}
