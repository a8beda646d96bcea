/*
 * Reports whether the application framework can return a component registered under the given
 * name.
 */
package com.nd.module_cloudalbum.util;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;

public class ComponentUtils {
    /**
     * 检查相应的module是否已经加载成功
     */
    public static boolean isComponentAvailable(String name) {
        // Null or empty names return false without asking the framework.
        if (TextUtils.isEmpty(name))
            return false;

        return AppFactory.instance().getComponent(name) != null;
    }
}
