// Stand-in for the maker's proxy layer (com.nd.sdp.android.proxylayer): the running application's context.
package com.nd.sdp.android.proxylayer.environment;

import android.content.Context;

import com.nd.smartcan.frame.util.AppContextUtils;

public final class EnvironmentProxy {
    private EnvironmentProxy() {
    }

    public static Context getContext() {
        return AppContextUtils.getContext();
    }
}
