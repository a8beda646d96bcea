// Stand-in for the maker's IM module: a file size as text.
package com.nd.module_im.common.utils;

import java.util.Locale;

public final class Util {
    private Util() {
    }

    public static String getSize(long bytes) {
        if (bytes < 1024) {
            return bytes + "B";
        }
        if (bytes < 1024 * 1024) {
            return String.format(Locale.US, "%.1fKB", bytes / 1024f);
        }
        return String.format(Locale.US, "%.1fMB", bytes / (1024f * 1024f));
    }
}
