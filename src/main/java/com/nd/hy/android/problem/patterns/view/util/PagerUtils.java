package com.nd.hy.android.problem.patterns.view.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The quiz pager's helpers.
 */
public final class PagerUtils {

    private PagerUtils() {
    }

    /** A page dragged away takes the keyboard of its input with it. */
    public static void onDragStart(View pager) {
        InputMethodManager manager = (InputMethodManager) pager.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(pager.getWindowToken(), 0);
        }
    }
}
