// Stands in for the maker's e-learning commons (com.nd.hy.android.commons.util.device.ResourceUtils): dp to pixels.
package com.nd.hy.android.commons.util.device;

import android.content.Context;

public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
