// Stand-in for the maker's IM module: its constants (the thumbnail and large picture sizes, in pixels).
package com.nd.module_im;

public final class IMConst {
    public static final int DEFAULT_THUMB_SIZE = 160;
    public static final int DEFAULT_BIG_SIZE = 960;

    private IMConst() {
    }
}
