/*
 * Sets a menu item's icon from the skin library when it supplies a drawable for the resource id,
 * and otherwise falls back to the app's own resource with that id.
 */
package com.nd.module_cloudalbum.ui.util;

import android.graphics.drawable.Drawable;
import android.view.MenuItem;

import com.nd.sdp.android.common.res.utils.CommonSkinUtils;

/**
 * 主题相关工具类
 */
public class ThemeUtils {

    private ThemeUtils() {
    }

    /**
     * 使用资源的id尝试从换肤中获取icon
     *
     * @param resId 资源id
     */
    public static void setMenuIconFromSkin(MenuItem menuItem, int resId) {
        Drawable drawable = CommonSkinUtils.getDrawable(resId);
        if (drawable == null) {
            menuItem.setIcon(resId);
        } else {
            menuItem.setIcon(drawable);
        }
    }
}
