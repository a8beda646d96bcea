// Stand-in for the maker's environment helpers (com.nd.smartcan.datatransfer).
package com.nd.smartcan.datatransfer.utils;

import android.content.Context;

import com.nd.smartcan.commons.util.helper.Tools;

public final class EvnUtils {
    private EvnUtils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        return Tools.isNetworkAvailable(context);
    }
}
