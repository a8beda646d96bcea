/*
 * Ties each sort option to an integer code and to one comparator instance shared by every user of
 * that constant. A stored code can therefore be turned back into an ordering.
 */
package com.nd.android.sdp.netdisk.ui.enunn;

import com.nd.android.sdp.netdisk.comparator.PinyinNameComparator;
import com.nd.android.sdp.netdisk.comparator.UpdateTimeComparator;

import java.util.Comparator;

public enum SortType {
    ByName(1, new PinyinNameComparator(true)),

    ByTime(2, new UpdateTimeComparator(true));

    private final int mValue;
    private final Comparator mComparator;

    SortType(int pValue, Comparator pComparator) {
        mValue = pValue;
        mComparator = pComparator;
    }

    public int value() {
        return mValue;
    }

    public Comparator getComparator() {
        return mComparator;
    }

    /**
     * Unknown codes such as 0 or 3 fall back to ByName instead of failing, so a bad stored value
     * still sorts by name.
     */
    public static SortType fromInt(int pIntValue) {
        switch (pIntValue) {
            case 1:
                return ByName;
            case 2:
                return ByTime;
        }
        return ByName;
    }
}
