/*
 * Represents a weekly repeat on today's weekday, using Calendar's numbering from 1 for Sunday to 7
 * for Saturday. On a Wednesday, for example, it yields "? * 4".
 */
package com.nd.android.im.remindview.remindItem.cycleItem;

import android.text.TextUtils;

import com.nd.android.im.remind.sdk.domainModel.local.cron.CronExpression;
import com.nd.android.im.remindview.R;

import java.text.ParseException;
import java.util.Calendar;

public class CycleItemWeek extends BaseCycleItem {

    public CycleItemWeek() {
    }

    @Override
    public int getTitle() {
        return R.string.im_remind_view_cycle_week;
    }

    @Override
    public String getCornString() {

        Calendar calendar = Calendar.getInstance();
        int week = calendar.get(Calendar.DAY_OF_WEEK);
        return "? * " + week;
    }

    @Override
    public boolean isValidForCronString(String cron) {
        if (!TextUtils.isEmpty(cron)) {
            try {
                final CronExpression expression = new CronExpression(cron);
                // Any cron with exactly one day of the week matches, including one that the custom
                // item would also accept.
                return expression.getDaysOfWeek().size() == 1;
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return false;
        }
        return false;
    }
}
