// Stand-in for the maker's download manager: builds a download's options.
package com.nd.android.sdp.dm.options;

import com.nd.android.sdp.dm.log.DownloadLogger;

import java.util.LinkedHashMap;
import java.util.Map;

public class DownloadOptionsBuilder {
    private final Map<String, String> mUrlParams = new LinkedHashMap<>();
    private String mFileName;
    private String mParentDirPath;
    private DownloadLogger mLogger;

    public DownloadOptionsBuilder fileName(String fileName) {
        mFileName = fileName;
        return this;
    }

    public DownloadOptionsBuilder parentDirPath(String parentDirPath) {
        mParentDirPath = parentDirPath;
        return this;
    }

    public DownloadOptionsBuilder urlParam(String name, String value) {
        mUrlParams.put(name, value);
        return this;
    }

    public DownloadOptionsBuilder downloadLogger(DownloadLogger logger) {
        mLogger = logger;
        return this;
    }

    public DownloadOptions build() {
        return new DownloadOptions(mFileName, mParentDirPath, new LinkedHashMap<>(mUrlParams), mLogger);
    }
}
