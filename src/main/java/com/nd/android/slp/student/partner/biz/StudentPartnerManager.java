/*
 * Initialises image loading and then CommonBiz at start; reset clears only CommonBiz.
 */
package com.nd.android.slp.student.partner.biz;

import android.content.Context;

import com.nd.slp.student.baselibrary.utils.ImageLoaderUtils;

/**
 * 小伙伴管理器
 */
public class StudentPartnerManager {

    public static void init(Context context) {
        ImageLoaderUtils.init(context);
        CommonBiz.init();
    }

    public static void reset() {
        CommonBiz.reset();
    }
}
