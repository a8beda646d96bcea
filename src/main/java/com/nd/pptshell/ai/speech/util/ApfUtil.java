package com.nd.pptshell.ai.speech.util;

/**
 * Tells whether the evaluation runs inside the app factory, whose components hold its settings.
 */
public final class ApfUtil {
    private static Boolean sLoaded;

    private ApfUtil() {
    }

    public static boolean isLoadAppFactory() {
        if (sLoaded == null) {
            try {
                Class.forName("com.nd.smartcan.appfactory.AppFactory");
                sLoaded = true;
            } catch (ClassNotFoundException e) {
                sLoaded = false;
            }
        }
        return sLoaded;
    }
}
