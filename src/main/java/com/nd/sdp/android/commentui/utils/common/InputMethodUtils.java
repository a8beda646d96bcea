/*
 * Shows or hides the soft keyboard through the system InputMethodManager.
 */
package com.nd.sdp.android.commentui.utils.common;

import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘的显示与隐藏
 */
public class InputMethodUtils {

    public static void hideSoftInput(Context context, View view) {
        // Hiding goes through the view's window token, so the view should be attached to a window.
        collapseSoftInputMethod(context, view.getWindowToken());
    }

    public static void collapseSoftInputMethod(Context context, IBinder windowToken) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(windowToken, 0);
    }

    public static void showSoftInputMethod(Context context, View view) {
        // Focus is requested first, because the keyboard is shown for the focused view.
        // SHOW_IMPLICIT is passed as the flag.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
