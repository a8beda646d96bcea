/*
 * Shows short toasts through NDToastManager, always passing an application context: either the one
 * behind a given context or, for the id-only overload, the one held by AppFactory.
 */
package com.nd.module_cloudalbum.ui.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.nd.module_popup.widget.toast.NDToastManager;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * 弹出提示信息管理类
 */
public class ToastUtils {

    private static final String TAG = "ToastUtils";

    private ToastUtils() {
    }

    /**
     * 显示自定制提示(ToastUtils)，使用AF的context，用于context传递不正确时
     */
    public static void display(int resId) {
        // Only this overload catches NullPointerException, so a missing AppFactory context is
        // logged instead of crashing. The overloads that take a context return silently on null
        // but let any other failure through.
        try {
            NDToastManager.showToast(AppFactory.instance().getApplicationContext(), resId, Toast.LENGTH_SHORT);
        } catch (NullPointerException e) {
            Log.e(TAG, "display: ", e);
        }
    }

    /**
     * 显示自定制的ToastUtils.
     */
    public static void display(Context context, int resId) {
        if (context == null) {
            return;
        }
        NDToastManager.showToast(context.getApplicationContext(), resId, Toast.LENGTH_SHORT);
    }

    /**
     * 显示自定制的Toast
     */
    public static void display(Context context, String content) {
        if (context == null) {
            return;
        }
        NDToastManager.showToast(context.getApplicationContext(), content, Toast.LENGTH_SHORT);
    }
}
