/*
 * Converts the stored display-mode int to list or icon view and back; unknown codes such as 0 or 3
 * give AsList.
 */
package com.nd.android.sdp.netdisk.ui.enunn;

public enum ViewType {
    AsList(1), AsIcon(2);

    private final int mValue;

    ViewType(int value) {
        mValue = value;
    }

    public static ViewType fromInt(int type) {
        switch (type) {
        case 1:
            return AsList;
        case 2:
            return AsIcon;
        default:
            return AsList;
        }
    }

    public int value() {
        return mValue;
    }
}
