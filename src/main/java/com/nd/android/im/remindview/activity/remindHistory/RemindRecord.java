/*
 * Maps a history record's status string to its icon, label text, text colour and a sort rank;
 * getType does the lookup and the show methods apply the resources to a TextView.
 */
package com.nd.android.im.remindview.activity.remindHistory;

import android.widget.TextView;

import com.nd.android.im.remindview.R;

public enum RemindRecord {
    FINISHED("FINISHED", R.drawable.remind_list_icon_success, R.string.im_remind_view_already_remind, R.color.im_remind_color_already_remind, 3),
    FAILED("FAILED", R.drawable.remind_list_icon_fail, R.string.im_remind_view_remind_fail, R.color.im_remind_color_not_remind, 1),
    REMINDING("REMINDING", R.drawable.remind_list_icon_ing, R.string.im_remind_view_reminding, R.color.im_remind_color_reminding, 2),
    /**
     * FAILED and WAITING share the fail icon and the not-reminded colour and differ only in text
     * and rank.
     */
    WAITING("WAITING", R.drawable.remind_list_icon_fail, R.string.im_remind_view_tobe_remind, R.color.im_remind_color_not_remind, 0);

    private String mType;
    private final int mDrawable;
    private final int mDesc;
    private int mColor;
    /**
     * Sort rank read by the history comparator; lower values are listed first.
     */
    private int mValue;

    private RemindRecord(String type, int drawable, int desc, int color, int value) {
        mType = type;
        mDrawable = drawable;
        mDesc = desc;
        mColor = color;
        mValue = value;
    }

    /**
     * Scans every constant for an exact, case-sensitive match on the status string; anything else,
     * including null, falls back to FAILED.
     */
    public static RemindRecord getType(String desc) {

        for (RemindRecord remindRecord : RemindRecord.values()) {
            if (remindRecord.mType.equals(desc)) {
                return remindRecord;
            }
        }

        return FAILED;
    }

    public void showIcon(TextView textView) {
        textView.setBackgroundResource(mDrawable);
    }

    public void showDesc(TextView textView) {
        textView.setText(mDesc);
        // mColor is a color resource id, resolve it to the actual color value
        textView.setTextColor(textView.getContext().getResources().getColor(mColor));
    }

    public int getValue() {
        return mValue;
    }
}
