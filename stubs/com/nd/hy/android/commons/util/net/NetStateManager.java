// Stand-in for the maker's e-learning commons: whether the device is connected to a network.
package com.nd.hy.android.commons.util.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nd.smartcan.frame.util.AppContextUtils;

public class NetStateManager {

    public static boolean onNet2() {
        ConnectivityManager manager = (ConnectivityManager) AppContextUtils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
