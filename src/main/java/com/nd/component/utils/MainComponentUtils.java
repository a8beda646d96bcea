package com.nd.component.utils;

import android.graphics.Color;

/**
 * Helpers of the main tab page.
 */
public final class MainComponentUtils {
    private MainComponentUtils() {
    }

    /** A colour written "#RRGGBB", "#AARRGGBB" or without the "#". */
    public static int getColorFromHex(String hex) {
        String value = hex.trim();
        return Color.parseColor(value.startsWith("#") ? value : "#" + value);
    }
}
