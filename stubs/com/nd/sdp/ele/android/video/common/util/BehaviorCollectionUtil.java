// Stand-in for the maker's video player SDK: the analytics of what the user does with the player, written to the log.
package com.nd.sdp.ele.android.video.common.util;

import android.util.Log;

public class BehaviorCollectionUtil {
    public static final BehaviorCollectionUtil INSTANCE = new BehaviorCollectionUtil();

    public void onVideoRate(String eventId, float rate) {
        Log.i("BehaviorCollection", eventId + " " + rate);
    }
}
