/*
 * Holds one theme resource id for the whole process and applies it to activities that ask for it.
 */
package com.nd.hy.android.problem.patterns.view.util;

import android.app.Activity;

/**
 * The theme that the problem screens take.
 */
public final class ThemeHelper {

    private static int sCurrentTheme;

    private ThemeHelper() {
    }

    public static void setCurrentTheme(int theme) {
        sCurrentTheme = theme;
    }

    public static void applyTheme(Activity activity) {
        // An id of 0 (the default) or below keeps the activity's own theme. setTheme only takes
        // effect if it is called before the activity creates its views.
        if (sCurrentTheme > 0) {
            activity.setTheme(sCurrentTheme);
        }
    }
}
