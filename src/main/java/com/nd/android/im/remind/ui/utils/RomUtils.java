/*
 * Decides from Build.MANUFACTURER alone whether the device's maker contains one of the names in
 * SPECIAL_ROMS.
 */
package com.nd.android.im.remind.ui.utils;

import android.content.Context;
import android.os.Build;

import java.util.Locale;

/**
 * The makers whose systems guard the floating-window permission in their own way.
 */
public final class RomUtils {
    private static final String[] SPECIAL_ROMS = {"xiaomi", "huawei", "honor", "meizu", "oppo", "vivo", "oneplus", "360", "qiku"};

    private RomUtils() {
    }

    public static boolean isDomesticSpecialRom(Context context) {
        // Lowercasing with Locale.US keeps the check the same under any device language. A null
        // maker becomes "" and matches nothing, while "HUAWEI" becomes "huawei" and matches.
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.US);
        for (String rom : SPECIAL_ROMS) {
            if (maker.contains(rom)) {
                return true;
            }
        }
        return false;
    }
}
