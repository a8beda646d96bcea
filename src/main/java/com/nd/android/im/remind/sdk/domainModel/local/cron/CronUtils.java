/*
 * Computes the next fire time of a cron expression after a given epoch-millisecond instant,
 * returning 0 when the expression cannot be parsed.
 */
package com.nd.android.im.remind.sdk.domainModel.local.cron;

import java.text.ParseException;
import java.util.Date;

public class CronUtils {
    /**
     * @Description 功能描述: 解析cron表达式并获取下一个闹钟的值
     */
    public static long getNextFireTime(String crons, long currentTime) {
        try {
            return new CronExpression(crons).getNextValidTimeAfter(new Date(currentTime)).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }
}
