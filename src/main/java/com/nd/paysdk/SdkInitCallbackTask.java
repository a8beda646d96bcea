/*
 * Sets the initialization flag, then reports success to the callback on the UI thread.
 */
package com.nd.paysdk;

final class SdkInitCallbackTask implements Runnable {
    final CallBack callback;

    SdkInitCallbackTask(CallBack callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        PaySdkCore.sdkInitialized = true;
        callback.callback(true);
    }
}
