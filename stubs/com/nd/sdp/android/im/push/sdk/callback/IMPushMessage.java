// Stands in for the maker's IM push SDK (com.nd.sdp.android.im.push.sdk): a pushed message.
package com.nd.sdp.android.im.push.sdk.callback;

public class IMPushMessage {
    public String content;
}
