// Stand-in for the maker's IM transmit library: asks before a transfer over a metered network; on Wi-Fi (or none
// metered) the transfer goes on at once.
package com.nd.sdp.im.transmit.interceptor;

import android.content.Context;
import android.net.ConnectivityManager;

public final class TransmitInterceptManager {
    private static final TransmitInterceptManager INSTANCE = new TransmitInterceptManager();

    public static TransmitInterceptManager getInstance() {
        return INSTANCE;
    }

    public void intercept(Context context, InterceptOptionsBuilder options) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        IInterceptorCallback callback = options.mCallback;
        if (callback == null) {
            return;
        }
        if (manager != null && manager.isActiveNetworkMetered()) {
            new android.app.AlertDialog.Builder(context)
                    .setMessage(options.mType == InterceptOptionsBuilder.TYPE_UPLOAD
                            ? "Upload over the mobile network?" : "Download over the mobile network?")
                    .setPositiveButton(android.R.string.ok, (d, w) -> callback.onContinue())
                    .setNegativeButton(android.R.string.cancel, (d, w) -> callback.onCancel())
                    .show();
        } else {
            callback.onContinue();
        }
    }
}
