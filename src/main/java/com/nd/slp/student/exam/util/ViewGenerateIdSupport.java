/*
 * Passes straight through to the platform's View.generateViewId; nothing is cached here.
 */
package com.nd.slp.student.exam.util;

import android.view.View;

/**
 * 为代码中创建的控件生成不与资源 id 冲突的 id
 */
public class ViewGenerateIdSupport {

    public static int generateViewId() {
        return View.generateViewId();
    }
}
