/*
 * Returns the server's current date shifted by a signed number of days, as yyyy-MM-dd text. A
 * negative distanceDay gives a past date.
 */
package com.nd.slp.student.mediaplay.utils;

import android.content.Context;

import com.nd.sdp.slp.sdk.biz.ServerTimeUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 获取时间
 */

public class SlpResDateUtil {

    //取时间
    public static String getOldDate(Context context, int distanceDay) {
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
        Date beginDate = new Date(ServerTimeUtils.getCurrentServerTime(context));
        Calendar date = Calendar.getInstance();
        date.setTime(beginDate);
        // The Calendar is lenient, so extra days roll into the next month: the 30th plus 5, in a
        // 31-day month, gives the 4th.
        date.set(Calendar.DATE, date.get(Calendar.DATE) + distanceDay);

        Date endDate = null;
        try {
            endDate = dft.parse(dft.format(date.getTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dft.format(endDate);
    }

}
