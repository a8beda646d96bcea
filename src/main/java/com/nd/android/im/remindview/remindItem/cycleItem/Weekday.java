/*
 * Pairs a display name with the weekday number it stands for; CycleItemCustom looks names up by
 * this number.
 */
package com.nd.android.im.remindview.remindItem.cycleItem;

public class Weekday {
    private int mOrdinal;
    private String mName;

    public Weekday(String name, int ordinal) {
        mName = name;
        mOrdinal = ordinal;
    }

    public int getOrdinal() {
        return mOrdinal;
    }

    public String getName() {
        return mName;
    }
}
