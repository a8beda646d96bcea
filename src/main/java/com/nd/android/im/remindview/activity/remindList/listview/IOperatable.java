/*
 * Switches an item between operable and not, and reacts to selection changes.
 */
package com.nd.android.im.remindview.activity.remindList.listview;

public interface IOperatable {
    void setOperatable(boolean operatable);

    boolean onSelectionChanged(boolean isSelected);
}
