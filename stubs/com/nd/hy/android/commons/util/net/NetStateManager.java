// Stand-in for the maker's e-learning commons (com.nd.hy.android.commons): the device's network state, read from the
// platform's ConnectivityManager.
package com.nd.hy.android.commons.util.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nd.smartcan.appfactory.AppFactory;

public final class NetStateManager {
    private NetStateManager() {
    }

    public static boolean isNetworkAvailable() {
        Context context = AppFactory.instance().getApplicationContext();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Whether the device is on a network. */
    public static boolean onNet2() {
        return isNetworkAvailable();
    }
}
