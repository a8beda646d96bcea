// Stand-in for the maker's download-manager SDK: where a download is saved.
package com.nd.android.sdp.dm.options;

public class DownloadOptions {
    final String fileName;
    final String parentDirPath;

    DownloadOptions(String fileName, String parentDirPath) {
        this.fileName = fileName;
        this.parentDirPath = parentDirPath;
    }

    public String getFileName() {
        return fileName;
    }

    public String getParentDirPath() {
        return parentDirPath;
    }
}
