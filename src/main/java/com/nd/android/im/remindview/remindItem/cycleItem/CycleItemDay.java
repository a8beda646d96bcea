/*
 * Represents a daily repeat with the fixed cron fragment "* * ?". It accepts a cron string only if
 * that string parses and the parsed expression reports itself as firing every day. A null, empty
 * or unparsable string is rejected with false.
 */
package com.nd.android.im.remindview.remindItem.cycleItem;

import android.text.TextUtils;

import com.nd.android.im.remind.sdk.domainModel.local.cron.CronExpression;
import com.nd.android.im.remindview.R;

import java.text.ParseException;

public class CycleItemDay extends BaseCycleItem {

    public CycleItemDay() {
    }

    @Override
    public int getTitle() {
        return R.string.im_remind_view_cycle_day;
    }

    @Override
    public String getCornString() {
        return "* * ?";
    }

    @Override
    public boolean isValidForCronString(String cron) {
        if (!TextUtils.isEmpty(cron)) {
            try {
                CronExpression expression = new CronExpression(cron);
                return expression.isEveryDay();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return false;
        }
        return false;
    }

}
