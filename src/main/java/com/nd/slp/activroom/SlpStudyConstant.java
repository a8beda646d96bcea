/*
 * Groups the server error codes, each a string prefixed with FEP/, that the app can match against,
 * such as a lesson not being found, subscribing or cancelling too near the start, or per-day and
 * per-teacher subscription limits.
 */
package com.nd.slp.activroom;

public final class SlpStudyConstant {
    /**
     * The codes are compile-time string constants, so they are read as
     * SlpStudyConstant.FepErrorCode.NAME without an instance of either class.
     */
    public final class FepErrorCode {
        public static final String EMPTY_PARAMETER = "FEP/EMPTY_PARAMETER";
        public static final String INVALID_PARAMETER = "FEP/INVALID_PARAMETER";
        public static final String SUBSCRIBE_ONLY_ONE_PERDAY = "FEP/SUBSCRIBE_ONLY_ONE_PERDAY";
        public static final String SUBSCRIBE_ONLY_ONE_TEACHER = "FEP/SUBSCRIBE_ONLY_ONE_TEACHER";
        public static final String SAME_SCHOOL_CANNOT_SUBSCRIBE = "FEP/SAME_SCHOOL_CANNOT_SUBSCRIBE";
        public static final String CANNOT_SUBSCRIBE = "FEP/CANNOT_SUBSCRIBE";
        public static final String SUBSCRIBE_RANGE_RESTRICTED = "FEP/SUBSCRIBE_RANGE_RESTRICTED";
        public static final String SUBSCRIBE_CANCEL_BEFORE_HALF_HOUR = "FEP/SUBSCRIBE_CANCEL_BEFORE_HALF_HOUR";
        public static final String SUBSCRIBE_CANCELED = "FEP/SUBSCRIBE_CANCELED";
        public static final String LIVE_LESSON_NOT_FOUND = "FEP/LIVE_LESSON_NOT_FOUND";
        public static final String SUBSCRIBE_BEFORE_HALF_HOUR = "FEP/SUBSCRIBE_BEFORE_HALF_HOUR";
        public static final String FORBIDDEN = "FEP/FORBIDDEN";
        public static final String MASTER_SUBSCRIBED = "FEP/MASTER_SUBSCRIBED";
    }
}
