/*
 * Hides the soft keyboard of a store screen when a dialog opens over it.
 */
package com.nd.android.store.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Keyboard handling of the store's screens: the soft keyboard is put away when a dialog opens over a screen.
 */
public final class StoreActivityHelper {
    private StoreActivityHelper() {
    }

    public static void hideKeyboard(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // A missing input manager or view makes the call do nothing.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        // With nothing focused, the decor view's token is used; it belongs to the same window.
        hideKeyboard(activity, focus != null ? focus : activity.getWindow().getDecorView());
    }

    public static void onDialogShown(Activity activity) {
        // A null or finishing activity is skipped, so a screen that is closing is left alone.
        if (activity != null && !activity.isFinishing()) {
            hideSoftInput(activity);
        }
    }
}
