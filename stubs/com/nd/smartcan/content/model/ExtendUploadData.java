// Stand-in for the content-service SDK: where an upload goes (its remote path) and the caller's name for the file.
package com.nd.smartcan.content.model;

public class ExtendUploadData {
    private String mFilePath;
    private String mOtherName;

    public String getFilePath() {
        return mFilePath;
    }

    public void setFilePath(String filePath) {
        mFilePath = filePath;
    }

    public void setOtherName(String otherName) {
        mOtherName = otherName;
    }
}
