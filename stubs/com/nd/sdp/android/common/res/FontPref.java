// Stands in for the maker's font-size preference (com.nd.sdp.android.common.res.FontPref): the app has no font-size
// setting, so the style to apply is always the platform's medium text appearance.
package com.nd.sdp.android.common.res;

public final class FontPref {
    private FontPref() {
    }

    public static int getFontStyle() {
        return android.R.style.TextAppearance_Medium;
    }
}
