// Stand-in for the maker's IM module: a menu item's icon.
package com.nd.module_im.im.util;

import android.view.MenuItem;

public final class MenuIconHelper {
    private MenuIconHelper() {
    }

    public static void setIcon(MenuItem item, int iconRes) {
        if (item != null) {
            item.setIcon(iconRes);
        }
    }
}
