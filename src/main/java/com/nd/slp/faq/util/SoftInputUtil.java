/*
 * Hides or shows the soft keyboard, and checks the window's soft-input mode.
 */
package com.nd.slp.faq.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

public class SoftInputUtil {
    public static void hideSoftInput(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Does nothing when the input method service is not active.
        if (imm != null && imm.isActive()) {
            try {
                // If no view has focus, getCurrentFocus returns null, and the resulting exception
                // is caught and ignored.
                imm.hideSoftInputFromWindow(
                        activity.getCurrentFocus().getWindowToken(), 0);
            } catch (Exception e) {

            }
        }
    }

    public static void showSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, 0);
        }
    }

    /**
     * Returns true only when the window's soft-input mode equals SOFT_INPUT_STATE_UNSPECIFIED.
     */
    public static boolean existsSoftInput(Activity activity) {
        return activity.getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED;
    }
}
