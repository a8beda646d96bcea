/*
 * Singleton holding an optional package-name override: getPackageName returns the stored name when
 * it is non-empty, and otherwise the given Context's own package name.
 */
package com.common.android.utils;

import android.content.Context;
import android.text.TextUtils;

public enum AllComPkgNameUtils {
    INSTANCE;

    private String mPackageName = null;

    public void setPackageName(String mPackageName) {
        this.mPackageName = mPackageName;
    }

    public String getPackageName(Context paramContext) {
        if (!TextUtils.isEmpty(this.mPackageName)) {
            return this.mPackageName;
        }
        return paramContext.getPackageName();
    }
}
