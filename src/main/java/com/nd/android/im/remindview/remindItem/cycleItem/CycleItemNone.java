/*
 * Represents no repeat: its cron fragment is an empty string and it does not allow app-only
 * delivery. It matches exactly the cron strings that are null, empty or fail to parse.
 */
package com.nd.android.im.remindview.remindItem.cycleItem;

import android.text.TextUtils;

import com.nd.android.im.remind.sdk.domainModel.local.cron.CronExpression;
import com.nd.android.im.remindview.R;

import java.text.ParseException;

public class CycleItemNone extends BaseCycleItem {

    public CycleItemNone() {
    }

    @Override
    public int getTitle() {
        return R.string.im_remind_view_cycle_nothing;
    }

    @Override
    public String getCornString() {
        return "";
    }

    @Override
    public boolean allowAppOnly() {
        return false;
    }

    @Override
    public boolean isValidForCronString(String cron) {
        if (!TextUtils.isEmpty(cron)) {
            try {
                new CronExpression(cron);
                // Any cron that parses describes some repeat, so it does not belong to this item.
                return false;
            } catch (ParseException e) {
                e.printStackTrace();
                return true;
            }
        }
        return true;
    }
}
