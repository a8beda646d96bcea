/*
 * Lists the timeout choices for a reminder method. Each choice holds a duration in seconds and a
 * position in the im_reminder_expired string array, which supplies its display label. Lookups by
 * value or by list position fall back to FIFTEEN_MINUTE (900 seconds) when nothing matches, so
 * callers get an entry rather than null.
 */
package com.nd.android.im.remindview.bean;

import android.content.Context;

import com.nd.android.im.remindview.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 提醒设定，提醒方式的超时时间枚举
 *
 */
public enum  ReminderExpired {
        /**
         * Values are seconds: 5*60 = 300 and ONE_DAY is 24*60*60 = 86400. The second argument is
         * the label position and follows declaration order, so getByIndex(i) and getIndexByValue
         * agree on positions.
         */
        FIVE_MINUTE(5*60, 0),               //5分钟
        FIFTEEN_MINUTE(15*60, 1),           //15分钟
        THIRTY_MINUTE(30*60, 2),            //30分钟
        ONE_HOUR(1*60*60, 3),               //1小时
        TWO_HOUR(2*60*60, 4),               //2小时
        SIX_HOUR(6*60*60, 5),               //6小时
        TWELVE_HOUR(12*60*60, 6),           //12小时
        ONE_DAY(24*60*60, 7),               //24小时
	NINETY_SECONDS(90, 8);

        private int mValue;
        private int mStringIndex;

        ReminderExpired(int value){
            mValue = value;
        }
        ReminderExpired(int value, int stringIndex){
            mValue = value;
            mStringIndex = stringIndex;
        }
        public int getValue(){
            return mValue;
        }
        /**
         * The im_reminder_expired array must have an entry at mStringIndex for every constant, up
         * to position 8.
         */
        public String getLabel(Context context){
            return context.getResources().getStringArray(R.array.im_reminder_expired)[mStringIndex];
        }
        public static ReminderExpired getByValue(int value){
            for(ReminderExpired item : ReminderExpired.values()){
                if(item.getValue() == value){
                    return item;
                }
            }
        	// An unknown value such as 600 yields FIFTEEN_MINUTE, not null.
        	return FIFTEEN_MINUTE;
        }

        /**
         * Copies the whole label array into a new mutable list in resource order, so position i is
         * the label of getByIndex(i).
         */
        public static  ArrayList<String> getLabels(Context context){
        	String[] titles = context.getResources().getStringArray(R.array.im_reminder_expired);
        	return new ArrayList<String>(Arrays.asList(titles));
        }

        /**
         * The index is the position in values(), which is declaration order; -1 or 9 fall back to
         * FIFTEEN_MINUTE.
         */
        public static ReminderExpired getByIndex(int index){
            ReminderExpired[] items = ReminderExpired.values();
            if(index >= 0 && index < items.length){
                return items[index];
            }
            return FIFTEEN_MINUTE;
        }

        /**
         * Returns the label position, so 3600 gives 3; an unknown value gives 1, the position of
         * FIFTEEN_MINUTE.
         */
        public static int getIndexByValue(int value){
            for(ReminderExpired item : ReminderExpired.values()){
                if(item.getValue() == value){
                    return item.mStringIndex;
                }
            }
            return FIFTEEN_MINUTE.mStringIndex;
        }

}
