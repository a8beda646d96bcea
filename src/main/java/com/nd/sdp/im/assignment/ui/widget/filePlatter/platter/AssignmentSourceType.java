/*
 * Numeric codes for where an attachment tile's file came from. getType maps a code back by
 * scanning the values and returns null for an unknown code. For example, getType(1) gives
 * FromNetDisk and getType(7) gives null.
 */
package com.nd.sdp.im.assignment.ui.widget.filePlatter.platter;

public enum AssignmentSourceType {
    FromImagePicker(0), FromNetDisk(1), FromCSService(2), FromAudioRcorder(3);
    private int mValue;
    AssignmentSourceType(int pValue) {
        mValue = pValue;
    }

    public int getValue() {
        return mValue;
    }

    public static AssignmentSourceType getType(int pValue) {
        for (AssignmentSourceType type : values()) {
            if (type.mValue == pValue) {
                return type;
            }
        }

        return null;
    }
}
