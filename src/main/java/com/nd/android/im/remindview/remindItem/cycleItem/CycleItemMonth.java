/*
 * Represents a monthly repeat tied to today's day of the month. It accepts a parsed cron that
 * repeats every month and has no days of the week set.
 */
package com.nd.android.im.remindview.remindItem.cycleItem;

import android.text.TextUtils;

import com.nd.android.im.remind.sdk.domainModel.local.cron.CronExpression;
import com.nd.android.im.remindview.R;

import java.text.ParseException;
import java.util.Calendar;

public class CycleItemMonth extends BaseCycleItem {

    public CycleItemMonth() {
    }

    @Override
    public int getTitle() {
        return R.string.im_remind_view_cycle_month;
    }

    @Override
    public String getCornString() {
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH);
        // Adding one day tells whether today is the last day of its month.
        calendar.add(Calendar.DATE, 1);

        // For example, on the 15th the next day is in the same month, giving "15 * ?". On the 31st
        // of January the next day is February 1, so the result is "L * ?", the last day of the
        // month.
        if (calendar.get(Calendar.MONTH) == month) {
            return day + " * ?";
        } else {
            return "L * ?";
        }
    }

    @Override
    public boolean isValidForCronString(String cron) {
        if (!TextUtils.isEmpty(cron)) {
            try {
                CronExpression expression = new CronExpression(cron);
                return expression.isEveryMonth() && expression.getDaysOfWeek().size() < 1;
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return false;
        }
        return false;
    }
}
