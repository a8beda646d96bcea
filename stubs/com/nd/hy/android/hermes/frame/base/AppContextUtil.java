// Stand-in for the maker's e-learning frame (com.nd.hy.android.hermes.frame): the application's context, the
// shell's.
package com.nd.hy.android.hermes.frame.base;

import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;

public final class AppContextUtil {
    private AppContextUtil() {
    }

    public static Context getContext() {
        return AppFactory.instance().getApplicationContext();
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }
}
