/*
 * Receives IM push events and logs each one. The only state it changes is the device token, which
 * it writes into the static SlpSdkComponent.IM_PUSH_DEVICE_ID field.
 */
package com.nd.sdp.slp.sdk.push;

import com.nd.sdp.android.im.push.sdk.callback.IIMPushCallback;
import com.nd.sdp.android.im.push.sdk.callback.IMPushMessage;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.sdk.SlpSdkComponent;

/**
 * Slp IM push接收方法
 *
 */
public class SlpImPushCallback implements IIMPushCallback {
    public static final String TAG = "SlpImPushCallback";

    public SlpImPushCallback() {
        Log.d(TAG, "create SlpImPushCallback");
    }

    @Override
    public void onPushDeviceToken(String deviceId) {
        Log.d(TAG, "onPushDeviceToken：" + deviceId);
        // Each new token overwrites the one stored before it.
        SlpSdkComponent.IM_PUSH_DEVICE_ID = deviceId;
    }

    @Override
    public void onPushMessage(IMPushMessage imPushMessage) {
        // The message content is only logged; nothing else is done with it here.
        Log.d(TAG, "onPushMessage：" + imPushMessage.content);
    }

    @Override
    public void onPushStatus(boolean status) {
        Log.d(TAG, "onPushStatus：" + status);
    }

    @Override
    public void onPushShutdown() {
        Log.d(TAG, "onPushShutdown");
    }
}
