/*
 * Names the three reminder units; each value is the index of that unit's label on the unit wheel.
 */
package com.nd.sdp.im.assignment.ui.widget.dialog;

public enum RemindTimeDimension {
    Minute(0),
    Hour(1),
    Day(2);

    private int mValue = 0 ;

    private RemindTimeDimension(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * Matches by index and returns Minute for any value that fits no unit.
     */
    public static RemindTimeDimension getByValue(int value) {

        for (RemindTimeDimension canton : RemindTimeDimension.values()) {
            if (canton.getValue() == value) {
                return canton;
            }
        }
        return RemindTimeDimension.Minute;
    }
}
