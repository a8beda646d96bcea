/*
 * Thin wrappers over NDToastManager that show a text or string-resource toast. The overloads
 * without a Context use the application context from AppFactory, and each overload does nothing
 * when its context is null.
 */
package com.nd.module_collections.ui.utils;

import android.content.Context;

import com.nd.module_popup.widget.toast.NDToastManager;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * Toast提示工具
 *
 *
 */
public class ToastUtils {

    public static void show(Context context, String messageId) {
        if (context != null) {

            NDToastManager.showToast(context, messageId);
        }

    }

    public static void show(Context context, int messageId) {
        if (context != null) {
            NDToastManager.showToast(context, context.getResources().getString(messageId));
        }
    }

    public static void show(int messageId) {
	    Context context = AppFactory.instance().getApplicationContext();
		if (context != null) {
			NDToastManager.showToast(context, context.getString(messageId));
		}
    }

    /**
     * Unlike show(Context, String), this overload also skips a null message.
     */
    public static void show(String messageId) {
		Context context = AppFactory.instance().getApplicationContext();
		if (context != null && messageId != null) {
			NDToastManager.showToast(context, messageId);
		}
    }
}
