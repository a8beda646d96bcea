/*
 * Reports whether any network is connected and, if so, whether it is Wi-Fi, mobile or another
 * type. It scans the ConnectivityManager's networks for the first one in CONNECTED state. Android
 * 5.0 and later walk Network objects, older releases walk NetworkInfo entries, and both map the
 * type name through getTypeName.
 */
package com.nd.sdp.slp.sdk.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * 网络管理
 */
@Deprecated
public class SlpNetworkManager {
    public static final int NETWORK_TYPE_INVALID = 0;
    public static final int NETWORK_TYPE_MOBILE = 1;
    public static final int NETWORK_TYPE_WIFI = 2;
    public static final int NETWORK_TYPE_OTHER = 3;

    private SlpNetworkManager() {
        throw new IllegalAccessError("Can not access this method.");
    }

    /**
     * 获取当前网络类型
     *
     * @param context 当前上下文
     * @return 当前的网络类型(不可用 -- MOBILE -- WIFI -- Other)
     */
    public static int getNetworkType(Context context) {
        // A null context falls back to the application context from AppFactory; either way, the
        // service lookup uses an application context.
        Context appContext = context == null ? AppFactory.instance().getIApfApplication().getApplicationContext()
                                             : context.getApplicationContext();
        ConnectivityManager connectivityManager = (ConnectivityManager)
                appContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        if(connectivityManager == null){
            return NETWORK_TYPE_INVALID;
        }

        // getAllNetworks exists from API 21; getAllNetworkInfo is the older call.
        if(Build.VERSION.SDK_INT >= 21) {
            Network[] networks = connectivityManager.getAllNetworks();
            if (null == networks) {
                return NETWORK_TYPE_INVALID;
            } else {
                // The first connected entry in array order wins, and it need not be the default
                // network: with Wi-Fi and mobile both up, the result depends on which one the
                // array lists first.
                for (Network n : networks) {
                    NetworkInfo networkInfo = connectivityManager.getNetworkInfo(n);
                    if(networkInfo != null && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                        return getTypeName(networkInfo.getTypeName());
                    }
                }
            }
        } else {
            NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
            if(null == networkInfos) {
                return NETWORK_TYPE_INVALID;
            } else {
                for(NetworkInfo networkInfo : networkInfos) {
                    if(networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                        return getTypeName(networkInfo.getTypeName());
                    }
                }
            }
        }

        return NETWORK_TYPE_INVALID;
    }

    private static int getTypeName(String networkTypeName){
        // Case-insensitive, so a type name such as "ETHERNET" or "BLUETOOTH" yields
        // NETWORK_TYPE_OTHER.
        if (networkTypeName.equalsIgnoreCase("WIFI")) {
            return NETWORK_TYPE_WIFI;
        } else if (networkTypeName.equalsIgnoreCase("MOBILE")) {
            return NETWORK_TYPE_MOBILE;
        } else {
            return NETWORK_TYPE_OTHER;
        }
    }
    /**
     * 判断网络是否可用.
     *
     * @param context
     * @return boolean
     */
    public static boolean isNetwrokEnable(Context context) {
        // Any connected network counts, including OTHER types.
        return getNetworkType(context) != NETWORK_TYPE_INVALID;
    }
}
