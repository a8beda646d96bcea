// Stand-in for the maker's image URL helpers: the content service's thumbnail width for a width on screen, and the
// image format that addresses ask for.
package com.nd.sdp.android.common.urlfactory.image;

import com.nd.smartcan.content.CsManager;

public final class Utils {
    private Utils() {
    }

    /** The smallest thumbnail width at least as wide as the given one; the widest for a wider one. */
    public static CsManager.CS_FILE_SIZE getSizeFromWidth(int width) {
        for (CsManager.CS_FILE_SIZE size : CsManager.CS_FILE_SIZE.values()) {
            if (size.getSize() >= width) {
                return size;
            }
        }
        return CsManager.CS_FILE_SIZE.SIZE_960;
    }

    /** The format of the images asked for. */
    public static String ext() {
        return "jpg";
    }
}
