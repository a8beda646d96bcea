/*
 * Handles label selection, back presses and menu items for a page with selectable labels.
 */
package com.nd.android.im.remindview.activity.remindActivity;

import android.view.MenuItem;

public interface ILabelSelectListener {
    int getCurSelect();

    void onBackPressed();

    void onLabelSelect(int selectIndex);

    boolean onOptionsItemSelected(MenuItem item);
}
