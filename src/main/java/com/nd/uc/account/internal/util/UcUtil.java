package com.nd.uc.account.internal.util;

import android.content.Context;

public final class UcUtil {

    private UcUtil() {
    }

    /** The "uc-coll" header, which tells the sign-in server what kind of client calls it. */
    public static String getUcColl(Context context) {
        return "android";
    }
}
