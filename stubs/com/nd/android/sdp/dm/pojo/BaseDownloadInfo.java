// Stand-in for the maker's download manager: a download's record.
package com.nd.android.sdp.dm.pojo;

import com.nd.android.sdp.dm.state.State;

public class BaseDownloadInfo implements IDownloadInfo {
    String mUrl;
    String mFilePath;
    long mCurrentSize;
    long mTotalSize;
    State mState = State.WAITING;

    @Override
    public String getUrl() {
        return mUrl;
    }

    @Override
    public String getName() {
        return mFilePath == null ? null : new java.io.File(mFilePath).getName();
    }

    @Override
    public String getFilePath() {
        return mFilePath;
    }

    @Override
    public long getCurrentSize() {
        return mCurrentSize;
    }

    @Override
    public long getTotalSize() {
        return mTotalSize;
    }

    @Override
    public State getState() {
        return mState;
    }
}
