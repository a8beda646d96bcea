/*
 * Represents a yearly repeat on today's date, built as day, then month, then "?". It accepts a
 * cron that repeats every year and has exactly one day of the month and exactly one month.
 */
package com.nd.android.im.remindview.remindItem.cycleItem;

import android.text.TextUtils;

import com.nd.android.im.remind.sdk.domainModel.local.cron.CronExpression;
import com.nd.android.im.remindview.R;

import java.text.ParseException;
import java.util.Calendar;

public class CycleItemYear extends BaseCycleItem {

    public CycleItemYear() {
    }

    @Override
    public int getTitle() {
        return R.string.im_remind_view_cycle_year;
    }

    @Override
    public String getCornString() {
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH counts from 0, so one is added: March 5 gives "5 3 ?".
        int month = calendar.get(Calendar.MONTH) + 1;
        return day + " " + month + " ?";
    }

    @Override
    public boolean isValidForCronString(String cron) {
        if (!TextUtils.isEmpty(cron)) {
            try {
                final CronExpression expression = new CronExpression(cron);
                return expression.isEveryYear() && expression.getDaysOfMonth().size() == 1 && expression.getMonth().size() == 1;
            } catch (ParseException e) {
                e.printStackTrace();
            }

            return false;
        }
        return false;
    }
}
