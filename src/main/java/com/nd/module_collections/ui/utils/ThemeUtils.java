/*
 * Sets a menu item's icon from the current skin when the skin supplies a drawable for the id, and
 * otherwise from the app resource with the same id.
 */
package com.nd.module_collections.ui.utils;

import android.graphics.drawable.Drawable;
import android.view.MenuItem;

import com.nd.sdp.android.common.res.utils.CommonSkinUtils;

public class ThemeUtils {

    private ThemeUtils() {
    }

    /**
     * 主题色菜单处理
     * @param item
     * @param imageId
     */
    public static void setMenuIconFromSkin(MenuItem item, int imageId) {
        Drawable drawable = CommonSkinUtils.getDrawable(imageId);
        if (drawable != null) {
            item.setIcon(drawable);
        } else {
            item.setIcon(imageId);
        }
    }
}
