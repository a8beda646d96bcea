/*
 * Repeat kinds of a cron string, each tied to a numeric code.
 */
package com.nd.android.im.remind.sdk.basicService.utils;

    /**
     * Cron 表达式的类型
     *
     */
    public enum TmCronType {

        NONE(0),EVERY_DAY(1),EVERY_WEEK(2);

        private int mValue = 0;

        TmCronType(int value){
            mValue = value;
        }

        /**
         * Searches the codes in order; an unknown value such as 5 falls back to NONE.
         */
        public static TmCronType getType(int value){
            for (TmCronType type : TmCronType.values()){
                if(type.mValue == value){
                    return type;
                }
            }

            return TmCronType.NONE;
        }

        public int getValue(){
            return mValue;
        }
    }
