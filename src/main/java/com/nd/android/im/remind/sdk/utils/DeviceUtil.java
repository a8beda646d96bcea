/*
 * Detects whether the device runs Flyme or MIUI, which FloatWinPermissionUtils uses to decide on
 * its extra floating-window checks.
 */
package com.nd.android.im.remind.sdk.utils;

import android.os.Build;

import java.io.IOException;
import java.lang.reflect.Method;

public class DeviceUtil
{
    public static boolean isFlyme() {
        try {
            // Look up Build.hasSmartBar(), which only exists on Flyme
            final Method method = Build.class.getMethod("hasSmartBar");
            return method != null;
        } catch (final Exception e) {
            // The substring match is case-sensitive, so only "Meizu" in that exact case or the
            // second literal counts.
            return Build.MANUFACTURER.indexOf("Meizu") != -1 || Build.MANUFACTURER.indexOf("魅族") != -1;
        }
    }
    private static final String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    private static final String KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";
    
    public static boolean isMiUi() {

        BuildProperties prop = null;
        try {
            prop = BuildProperties.newInstance();

            // Any one of the three property keys being present marks the device as MIUI; an
            // IOException gives false, and the properties object is closed in every case once
            // created.
            return prop.getProperty(KEY_MIUI_VERSION_CODE, null) != null
                    || prop.getProperty(KEY_MIUI_VERSION_NAME, null) != null
                    || prop.getProperty(KEY_MIUI_INTERNAL_STORAGE, null) != null;

        } catch (final IOException e) {
            e.printStackTrace();
        } finally
        {
            if (prop != null) {
                prop.close();
            }
        }
        return false;
    }
}
