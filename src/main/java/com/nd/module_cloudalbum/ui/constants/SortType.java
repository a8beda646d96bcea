/*
 * Pairs each photo sort mode with its numeric code and the comparator that orders photos for that
 * mode.
 */
package com.nd.module_cloudalbum.ui.constants;

import com.nd.module_cloudalbum.sdk.util.comparators.PhotoCreateTimeComparator;
import com.nd.module_cloudalbum.sdk.util.comparators.PhotoInteractionComparator;

import java.util.Comparator;

public enum SortType {
    ByTime(1, new PhotoCreateTimeComparator()),
    ByHot(2, new PhotoInteractionComparator());

    private final int mValue;
    private final Comparator mComparator;

    SortType(int value, Comparator comparator) {
        mValue = value;
        this.mComparator = comparator;
    }

    /**
     * Maps a stored code back to a mode: 1 gives ByTime, while 2 and every other value, such as 0
     * or 3, fall back to ByHot.
     */
    public static SortType fromInt(int value) {
        switch (value) {
            case 2:
                return ByHot;
            case 1:
                return ByTime;
            default:
                return ByHot;
        }
    }

    public Comparator getComparator() {
        return mComparator;
    }
}
