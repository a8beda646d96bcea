// Stand-in for the maker's IM common library: screen-unit conversion.
package com.nd.android.sdp.im.common.lib;

import android.content.Context;

public class Utils {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
