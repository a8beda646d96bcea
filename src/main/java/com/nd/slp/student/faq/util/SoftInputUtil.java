/*
 * Hides, shows and inspects the on-screen keyboard through the system InputMethodManager, either
 * for a whole activity or for one view.
 */
package com.nd.slp.student.faq.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.nd.sdp.imapp.fix.Hack;

public class SoftInputUtil {
    public SoftInputUtil() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static void hideSoftInput(Activity context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Nothing is done when no input method is active; getCurrentFocus can return null, and the
        // resulting exception is swallowed, so a screen without a focused view keeps its state.
        if (imm != null && imm.isActive()) {
            try {
                imm.hideSoftInputFromWindow(context.getCurrentFocus().getWindowToken(), 0);
            } catch (Exception e) {
                // no focused view, nothing to hide
            }
        }
    }

    public static void showSoftInput(View v) {
        Context context = v.getContext();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(v, 0);
        }
    }

    public static boolean existsSoftInput(Activity activity) {
        // True only when the whole softInputMode value equals the unspecified state, so any state
        // or adjust flag set in the window attributes makes this false.
        return activity.getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED;
    }
}
