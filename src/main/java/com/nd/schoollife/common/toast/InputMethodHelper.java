/*
 * Fetches the system InputMethodManager once in the constructor; show and toggle focus the view
 * first, and hide works through the view's window token.
 */
package com.nd.schoollife.common.toast;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Shows, hides and toggles the soft keyboard for a view. */
public class InputMethodHelper {
    private final InputMethodManager manager;

    public InputMethodHelper(Context context) {
        manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public void showKeyboard(View view) {
        // The keyboard serves the focused view, so focus is requested before asking for it to
        // show.
        view.requestFocus();
        manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideKeyboard(View view) {
        // The view must be attached to a window, since its window token is what names the window
        // to hide the keyboard from.
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void toggleKeyboard(View view) {
        view.requestFocus();
        manager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
    }
}
