package com.nd.android.slp.student.partner.utils;

import android.content.Context;

import com.nd.android.slp.student.partner.biz.StudentPartnerManager;

/**
 * Sets the partner module up when its component starts.
 */
public class ComponentInitializer {

    public static void init(Context context) {
        StudentPartnerManager.init(context);
    }
}
