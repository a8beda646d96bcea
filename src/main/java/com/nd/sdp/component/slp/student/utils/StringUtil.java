/*
 * String helpers: a check of whether the current user's city code equals CITY_BEIJING, a
 * truncation that counts common CJK characters as two units, and a formatter that turns seconds
 * into hours, minutes and seconds.
 */
package com.nd.sdp.component.slp.student.utils;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.slp.sdk.biz.UserInfoBiz;

/**
 * 字符串工具类
 *
 */

public class StringUtil {
    public static final int ISEPIDEMICRESTRICTION = 1;
    public static final String CITY_BEIJING = "110100"; //北京
    public static final int NOESTRICTION = 0;
    public static final int YESESTRICTION = 1;


    /**
     * 判断用户属地是否限制
     */
    public static boolean isRestriction(Context context) {
        return isUserCityOfBeijing(context);
    }

    public static boolean isUserCityOfBeijing(Context context) {
        // Teachers are checked through their teacher info and everyone else through student info.
        // A missing info record or a missing city gives false.
        if(UserInfoBiz.getInstance().isMatchingRole("TEACHER")){
            return UserInfoBiz.getInstance().getUserInfo().getTeacher_info() != null
                    && UserInfoBiz.getInstance().getUserInfo().getTeacher_info().getCity() != null
                    && UserInfoBiz.getInstance().getUserInfo().getTeacher_info().getCity().equals(CITY_BEIJING);
        }else{
            return UserInfoBiz.getInstance().getUserInfo().getStudent_info() != null
                    && UserInfoBiz.getInstance().getUserInfo().getStudent_info().getCity() != null
                    && UserInfoBiz.getInstance().getUserInfo().getStudent_info().getCity().equals(CITY_BEIJING);
        }
    }

    /**
     * 字符串截取
     *
     * @param strChinese 待截取的字符串
     * @param count      截取字节的长度
     * @return 返回截取的字符串
     */

    public static String subString(String strChinese, int count) {
        if (TextUtils.isEmpty(strChinese)) {
            return "";
        }
        char[] array = strChinese.toCharArray();
        int sum = 0;
        int length = array.length;
        int charCount = length;

        for (int i = 0; i < length; i++) {
            char cc = array[i];
            String str = Character.toString(cc);
            // Characters from U+4E00 to U+9FBF count as two units and all others as one.
            if (str.matches("[\\u4E00-\\u9FBF]+")) {
                sum += 2;
            } else {
                sum++;
            }
            //  中英文字符混搭
            if (sum >= count) {
                // The character that reaches count is kept, so the result can run one unit past
                // count. "ab中文" with count 3 reaches 4 at 中 and returns "ab中". If count is never
                // reached, the whole string comes back.
                charCount = i;
                break;
            }
        }
        charCount += 1;
        return strChinese.substring(0, charCount < length ? charCount : length);
    }

    /**
     * 将总秒数转换为时分秒
     */
    public static String parseSecondToTime(long seconds) {
        // Hours do not wrap at a day: 3725 gives 01小时02分钟05秒, and 90000 gives 25 hours.
        long h = seconds / (60 * 60);
        long m = (seconds % (60 * 60)) / 60;
        long s = seconds % 60;
        return String.format("%02d小时%02d分钟%02d秒", h, m, s);
    }
}
