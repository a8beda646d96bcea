/*
 * Fixed reminder durations in seconds, each paired with an index into the im_reminder_duration
 * string array for its label. Lookups by value or position that find nothing fall back to
 * FIFTEEN_SECOND.
 */
package com.nd.android.im.remindview.bean;

import android.content.Context;

import com.nd.android.im.remindview.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 用于显示提醒时长
 */
public enum ReminderDuration {
    /**
     * Each string index equals the constant's ordinal, which getByIndex relies on when it indexes
     * values() directly.
     */
    TEN_SECOND(10, 0), FIFTEEN_SECOND(15, 1), THIRTY_SECOND(30, 2), SIXTY_SECOND(60, 3), NINETY_SECOND(90, 4);

    private int mValue;
    private int mStringIndex;

    ReminderDuration(int pValue, int pStringIndex) {
        mValue = pValue;
        mStringIndex = pStringIndex;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * 获取显示字符串
     *
     * @param pContext
     * @return
     */
    public String getLabel(Context pContext) {
        // Throws if the string array has fewer than mStringIndex + 1 entries.
        return pContext.getResources().getStringArray(R.array.im_reminder_duration)[mStringIndex];
    }

    /**
     * 根据value获取对象
     *
     * @param pDuration
     * @return
     */
    public static ReminderDuration getByValue(int pDuration) {
        // getByValue(45) matches nothing and returns FIFTEEN_SECOND; getByValue(60) returns
        // SIXTY_SECOND.
        for (ReminderDuration duration : values()) {
            if (duration.getValue() == pDuration) {
                return duration;
            }
        }
        //默认
        return FIFTEEN_SECOND;
    }

    public static ArrayList<String> getLabels(Context pContext) {
        String[] strings = pContext.getResources().getStringArray(R.array.im_reminder_duration);
        return new ArrayList<>(Arrays.asList(strings));
    }

    /**
     * 根据字符串的位置取得
     *
     * @param pIndex
     * @return
     */
    public static ReminderDuration getByIndex(int pIndex) {
        ReminderDuration[] durations = ReminderDuration.values();
        // Negative or past-the-end positions give the default rather than throwing.
        if (pIndex < 0 || pIndex >= durations.length) {
            return FIFTEEN_SECOND;
        }

        return durations[pIndex];
    }

    /**
     * 根据value获取详情显示的字符串位置
     *
     * @param pDuration
     * @return
     */
    public static int getIndexByValue(int pDuration) {
        // Same lookup but returns the label position, so getIndexByValue(90) is 4 and an unknown
        // value gives 1.
        for (ReminderDuration duration : values()) {
            if (duration.getValue() == pDuration) {
                return duration.mStringIndex;
            }
        }
        //默认
        return FIFTEEN_SECOND.mStringIndex;
    }
}
