// Stand-in for the maker's IM transmit library: what a transfer to be checked is (its type, whom to answer).
package com.nd.sdp.im.transmit.interceptor;

public class InterceptOptionsBuilder {
    public static final int TYPE_UPLOAD = 0;
    public static final int TYPE_DOWNLOAD = 1;

    int mType;
    boolean mSystemAlert;
    IInterceptorCallback mCallback;

    public InterceptOptionsBuilder type(int type) {
        mType = type;
        return this;
    }

    public InterceptOptionsBuilder isSystemAlert(boolean systemAlert) {
        mSystemAlert = systemAlert;
        return this;
    }

    public InterceptOptionsBuilder callback(IInterceptorCallback callback) {
        mCallback = callback;
        return this;
    }

    public InterceptOptionsBuilder build() {
        return this;
    }
}
