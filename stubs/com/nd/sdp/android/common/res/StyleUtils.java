// Stand-in for the maker's common resource SDK, com.nd.sdp.android.common.res.StyleUtils: the Activity a context wraps.
package com.nd.sdp.android.common.res;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public final class StyleUtils {
    private StyleUtils() {
    }

    /** The Activity that the context is or wraps, or null. */
    public static Activity contextWrapperToActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The Activity behind a themed context, or null. */
    public static Activity contextThemeWrapperToActivity(Context context) {
        return contextWrapperToActivity(context);
    }
}
