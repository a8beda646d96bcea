package com.nd.android.im.remindview.remindItem;

/**
 * Integer positions 0 to 3 that rank the creator, reminder, time and cycle items.
 */
public class ItemOrder {
    public static final int ORDER_CREATOR = 0;
    public static final int ORDER_REMINDER = 1;
    public static final int ORDER_TIME = 2;
    public static final int ORDER_CYCLE = 3;
}
