/*
 * Defines the integer codes for exam modes and sorts them into answering modes and analysis modes.
 */
package com.nd.ele.android.hightech.problem.common;

import java.io.Serializable;

public class ExamType implements Serializable {

    public static final int NORMAL_RESPONSE   = 1;
    public static final int CONTINUE_RESPONSE = 2;
    public static final int ALL_ANALYSE      = 3;
    public static final int ERROR_ANALYSE    = 4;
    public static final int REVIEW_RESPONSE = 5; // 操作类型与继续作答一致

    /**
     * True only for codes 1, 2 and 5; for example, 4 returns false.
     */
    public static boolean isResponse(int type) {
        switch (type) {
            case NORMAL_RESPONSE:
            case CONTINUE_RESPONSE:
            case REVIEW_RESPONSE:
                return true;
            default:
                return false;
        }
    }

    /**
     * True only for codes 3 and 4; a code such as 0 falls in neither group.
     */
    public static boolean isAnalyse(int type) {
        switch (type) {
            case ALL_ANALYSE:
            case ERROR_ANALYSE:
                return true;
            default:
                return false;
        }
    }
}
