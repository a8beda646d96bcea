// Stand-in for the maker's common resource SDK style helper: the Activity behind a themed context.
package com.nd.sdp.android.common.res;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public class StyleUtils {
    /** Unwraps context wrappers down to the Activity, or null when there is none. */
    public static Activity contextThemeWrapperToActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
