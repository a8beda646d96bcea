// Stand-in for the maker's UI helpers (com.nd.smartcan.commons).
package com.nd.smartcan.commons.util.helper;

import android.content.Context;

public final class UIHelper {
    private UIHelper() {
    }

    public static float px2dip(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }
}
