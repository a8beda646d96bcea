// Stand-in for the maker's IM common library: file checks.
package com.nd.sdp.im.common.utils.storage;

import java.io.File;

public final class FileUtils {
    private FileUtils() {
    }

    public static boolean isFileExist(String path) {
        return path != null && new File(path).exists();
    }
}
