package com.nd.sdp.android.ndvote.external;

import android.content.Context;

/**
 * The vote's stick view of an IM group.
 */
public class VoteGroupStickViewManager {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
