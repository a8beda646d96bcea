/*
 * Sets and reports whether an item is selected.
 */
package com.nd.android.im.remindview.activity.remindList.listview;

public interface ISelectable {
    void setSelect(boolean select);

    boolean isSelected();
}
