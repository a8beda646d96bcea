/*
 * Lazily created singleton that gives the cshelper library the current user id, a fixed component
 * id and a fixed expiry value through IHelperGetProperty.
 */
package com.nd.sdp.android.ndvote.module;

import com.nd.sdp.android.ndvotesdk.UserHelper;
import com.nd.social3.cshelper.IHelperGetProperty;

public class CSHelperGetProperty implements IHelperGetProperty {

    private static volatile CSHelperGetProperty instance;
    private CSHelperGetProperty() {
    }

    public static CSHelperGetProperty getInstance() {
        // Double-checked locking on a volatile field, so threads racing here get the same
        // instance.
        if (instance == null) {
            synchronized (CSHelperGetProperty.class) {
                if (instance == null) {
                    instance = new CSHelperGetProperty();
                }
            }
        }
        return instance;
    }

    @Override
    public long getCurrentUid() {
        return UserHelper.getUid();
    }

    @Override
    public String getCmpId() {
        return "com.nd.social.component.ndvote";
    }

    @Override
    public long getExpireAt() {
        // 24*60*60*1000 is 86,400,000, one day in milliseconds, and it fits in int arithmetic
        // before widening to long.
        return 24 * 60 * 60 * 1000;
    }
}
