/*
 * Decides time-based restrictions. The restriction flag is true only when the current user's city
 * code equals the Beijing code. A separate helper tests whether a moment falls inside a daily
 * hour-and-minute window that may cross midnight.
 */
package com.nd.slp.faq.util;

import android.content.Context;
import android.text.format.Time;

import com.nd.sdp.slp.sdk.biz.UserInfoBiz;

/**
 * FaqDateUtil
 */

public class FaqDateUtil {
    public static final int NOESTRICTION = 0;
    public static final int YESESTRICTION = 1;
    public static final int ISEPIDEMICRESTRICTION = 1;
    public static final String CITY_BEIJING = "110100";
    public static final int DATESTART = 7;//流行时期限制早上开始时间
    public static final int DATEEND = 23;//流行时期限制晚上结束时间

    public static boolean isRestriction(Context context) {
        if (isUserCityOfBeijing(context)) {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isUserCityOfBeijing(Context context) {
        // Teachers are checked through teacher_info and every other role through student_info; a
        // missing profile or city yields false.
        if (UserInfoBiz.getInstance().isMatchingRole("TEACHER")) {
            if (UserInfoBiz.getInstance().getUserInfo().getTeacher_info() != null && UserInfoBiz.getInstance()
                    .getUserInfo().getTeacher_info().getCity() != null) {
                return UserInfoBiz.getInstance().getUserInfo().getTeacher_info().getCity().equals(CITY_BEIJING);
            }
        } else {
            if (UserInfoBiz.getInstance().getUserInfo().getStudent_info() != null && UserInfoBiz.getInstance()
                    .getUserInfo().getStudent_info().getCity() != null) {
                return UserInfoBiz.getInstance().getUserInfo().getStudent_info().getCity().equals(CITY_BEIJING);
            }
        }
        return false;
    }

    /**
     * 判断给定时间是否在指定的时间段内（时间段可跨越午夜）
     *
     * @param mEndhour 时间段开始的小时
     * @param mEndminute 时间段开始的分钟
     * @param mStarthour 时间段结束的小时
     * @param mStartminute 时间段结束的分钟
     * @param millis 要判断的时间
     * @return 是不是在
     */
    public static boolean isCurrentInTimeScope(int mEndhour, int mEndminute, int mStarthour, int
            mStartminute, long millis) {
        boolean result = false;
        final long aDayInMillis = 1000 * 60 * 60 * 24;
        final long currentTimeMillis = millis;

        Time now = new Time();
        now.set(currentTimeMillis);

        Time startTime = new Time();
        startTime.set(currentTimeMillis);
        // The first hour/minute pair becomes the start and the second pair the end, both on the
        // same calendar day as millis.
        startTime.hour = mEndhour;
        startTime.minute = mEndminute;

        Time endTime = new Time();
        endTime.set(currentTimeMillis);
        endTime.hour = mStarthour;
        endTime.minute = mStartminute;
        // A start not before the end means the window wraps past midnight: for 23:00 to 07:00 at
        // 02:00, the start moves back to yesterday 23:00, so 02:00 falls inside.
        if (!startTime.before(endTime)) {
            startTime.set(startTime.toMillis(true) - aDayInMillis);
            result = !now.before(startTime) && !now.after(endTime);

            Time startTimeInTomorrow = new Time();
            startTimeInTomorrow.set(startTime.toMillis(true) + aDayInMillis);
            // At 23:30 the test above fails, being after 07:00, but the time is not before today's
            // 23:00 start, so the result becomes true.
            if (!now.before(startTimeInTomorrow)) {
                result = true;
            }
        } else {
            result = !now.before(startTime) && !now.after(endTime);
        }
        return result;
    }
}
