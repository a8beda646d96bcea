// Stands in for the maker's IM push SDK (com.nd.sdp.android.im.push.sdk): what a push client hears from the push service.
package com.nd.sdp.android.im.push.sdk.callback;

public interface IIMPushCallback {
    void onPushDeviceToken(String deviceId);

    void onPushMessage(IMPushMessage message);

    void onPushStatus(boolean status);

    void onPushShutdown();
}
