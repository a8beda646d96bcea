/*
 * Holds one static list, filled once at class load with a forever item and then a till-date item;
 * every caller receives that same shared instance.
 */
package com.nd.android.im.remindview.remindItem.durationItem;

import java.util.ArrayList;
import java.util.List;

public class DurationFactory {

    private static final List<IDurationItem> mDurationItems = new ArrayList<>();

    static {
        mDurationItems.add(new DurationItem_Forever());
        mDurationItems.add(new DurationItem_Till());
    }

    public static List<IDurationItem> getDurationItems() {
        return mDurationItems;
    }
}
