/*
 * Maps a stored int sort setting to a sort mode and its comparator. fromInt decodes the int,
 * value() returns it for storage, and getComparator() supplies the ordering.
 */
package com.nd.android.sdp.netdisk.ui.enunn;

import com.nd.android.sdp.netdisk.comparator.PinyinNameComparator;
import com.nd.android.sdp.netdisk.comparator.UpdateTimeComparator;

import java.util.Comparator;

public enum SortOrder {

    /**
     * The codes are reached through the class name because they are declared below. They are
     * compile-time constants, so their values are already set at this point.
     */
    ByNameOrder(SortOrder.TYPE_NAME_ORDER, new PinyinNameComparator(true)),
    ByTimeReverse(SortOrder.TYPE_TIME_REVERSE, new UpdateTimeComparator(false)),
    ByNameReverse(SortOrder.TYPE_NAME_REVERSE, new PinyinNameComparator(false)),
    ByTimeOrder(SortOrder.TYPE_TIME_ORDER, new UpdateTimeComparator(true));

    public final static int TYPE_NAME_ORDER = 1;
    public final static int TYPE_TIME_REVERSE = 2;
    public final static int TYPE_NAME_REVERSE = 3;
    public final static int TYPE_TIME_ORDER = 4;

    private final int mValue;
    /**
     * One comparator instance per constant, shared by every caller of getComparator().
     */
    private final Comparator mComparator;

    SortOrder(int value, Comparator comparator) {
        mValue = value;
        mComparator = comparator;
    }

    public static SortOrder fromInt(int type) {
        switch (type) {
        case TYPE_NAME_ORDER:
            return ByNameOrder;
        case TYPE_TIME_REVERSE:
            return ByTimeReverse;
        case TYPE_NAME_REVERSE:
            return ByNameReverse;
        case TYPE_TIME_ORDER:
            return ByTimeOrder;
        // Any unknown code falls back to name order: fromInt(0) or fromInt(7) gives ByNameOrder.
        default:
            return ByNameOrder;
        }
    }

    public Comparator getComparator() {
        return mComparator;
    }

    public int value() {
        return mValue;
    }
}
