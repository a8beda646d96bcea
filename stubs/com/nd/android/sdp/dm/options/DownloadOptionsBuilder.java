// Stand-in for the maker's download-manager SDK: builds the options of a download.
package com.nd.android.sdp.dm.options;

public class DownloadOptionsBuilder {
    private String fileName;
    private String parentDirPath;

    public DownloadOptionsBuilder fileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public DownloadOptionsBuilder parentDirPath(String parentDirPath) {
        this.parentDirPath = parentDirPath;
        return this;
    }

    public DownloadOptions build() {
        return new DownloadOptions(fileName, parentDirPath);
    }
}
