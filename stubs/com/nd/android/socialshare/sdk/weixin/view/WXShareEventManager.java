// Stand-in for the maker's WeChat share SDK: WeChat is not here, so no share result ever arrives; an intent
// handed in is only logged.
package com.nd.android.socialshare.sdk.weixin.view;

import android.app.Activity;
import android.util.Log;

public final class WXShareEventManager {
    private static final WXShareEventManager INSTANCE = new WXShareEventManager();

    private WXShareEventManager() {
    }

    public static WXShareEventManager getInstance() {
        return INSTANCE;
    }

    public void handleIntent(Activity activity) {
        Log.i("WXShareEventManager", "no WeChat share result in " + activity.getIntent());
    }
}
