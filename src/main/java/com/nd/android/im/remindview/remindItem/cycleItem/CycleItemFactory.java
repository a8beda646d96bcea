/*
 * Registers one shared instance of each cycle type, both in display order and under a string key.
 * getCycleItems returns that same list instance, not a copy. getCycleItem resolves a key and falls
 * back to the first entry, the none item, for unknown keys.
 */
package com.nd.android.im.remindview.remindItem.cycleItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CycleItemFactory {

    /**
     * The list order is the order in which the items are added below: none, day, week, month,
     * year, custom.
     */
    final private static List<ICycleItem> mCycleItems = new ArrayList<>();
    final private static Map<String, ICycleItem> mCycleMap = new HashMap<>();

    public final static String NONE = "";
    public final static String DAY = "day";
    public final static String WEEK = "week";
    public final static String MONTH = "month";
    public final static String YEAR = "year";
    public final static String CUSTOM = "custom";

    static {
        ICycleItem none = new CycleItemNone();
        mCycleItems.add(none);
        mCycleMap.put(NONE, none);

        ICycleItem day = new CycleItemDay();
        mCycleItems.add(day);
        mCycleMap.put(DAY, day);

        ICycleItem week = new CycleItemWeek();
        mCycleItems.add(week);
        mCycleMap.put(WEEK, week);

        ICycleItem month = new CycleItemMonth();
        mCycleItems.add(month);
        mCycleMap.put(MONTH, month);

        ICycleItem year = new CycleItemYear();
        mCycleItems.add(year);
        mCycleMap.put(YEAR, year);

        ICycleItem custom = new CycleItemCustom();
        mCycleItems.add(custom);
        mCycleMap.put(CUSTOM, custom);
    }

    public static List<ICycleItem> getCycleItems() {
        return mCycleItems;
    }

    public static ICycleItem getCycleItem(String type) {
        ICycleItem item = mCycleMap.get(type);
        // An unknown key, and null (which HashMap.get accepts), both fall back to the none item.
        if (item == null) {
            return mCycleItems.get(0);
        }
        return item;
    }
}
