// Stand-in for the maker's IO helpers (com.nd.smartcan.datatransfer).
package com.nd.smartcan.datatransfer.utils;

import java.io.Closeable;
import java.io.IOException;

public final class IoUtils {
    private IoUtils() {
    }

    public static void closeSilently(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
