/*
 * Jackson-mapped paging envelope shared by list responses: "count" maps to mCount and "is_end" to
 * mIsEnd, with a fixed serialVersionUID for Java serialization.
 */
package com.nd.android.aftersalesdk.common;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 返回值封装类
 */
public class BaseListBean implements Serializable {

    private static final long serialVersionUID = -215452964666584689L;

    @JsonProperty(value = "count")
    private long mCount;

    @JsonProperty(value = "is_end")
    private boolean mIsEnd;

    public long getCount() {
        return mCount;
    }

    public void setCount(long mCount) {
        this.mCount = mCount;
    }

    public boolean isEnd() {
        return mIsEnd;
    }

    public void setIsEnd(boolean mIsEnd) {
        this.mIsEnd = mIsEnd;
    }

}
