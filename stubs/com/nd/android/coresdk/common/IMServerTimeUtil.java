// Stand-in for the maker's IM core SDK: the IM server's clock, in seconds (the local clock with no server).
package com.nd.android.coresdk.common;

public final class IMServerTimeUtil {
    private static final IMServerTimeUtil INSTANCE = new IMServerTimeUtil();
    private long mOffsetSeconds;

    public static IMServerTimeUtil getInstance() {
        return INSTANCE;
    }

    public long computeServerTime() {
        return System.currentTimeMillis() / 1000 + mOffsetSeconds;
    }
}
