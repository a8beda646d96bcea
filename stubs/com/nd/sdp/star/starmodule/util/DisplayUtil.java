// Stand-in for the maker's star module (com.nd.sdp.star.starmodule.util): dp to pixels.
package com.nd.sdp.star.starmodule.util;

import android.content.Context;

public final class DisplayUtil {
    private DisplayUtil() {
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
