package com.nd.android.im.remindview.remindItem.cycleItem;

import android.content.Context;

/**
 * 提醒周期: its title, the day and month part of its cron, and whether a cron is of this cycle.
 */
public abstract class BaseCycleItem implements ICycleItem {
    @Override
    public boolean isCustom() {
        return false;
    }

    @Override
    public String getContent(Context context) {
        return context.getString(getTitle());
    }

    @Override
    public boolean allowAppOnly() {
        return true;
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass();
    }

    @Override
    public int hashCode() {
        return getClass().hashCode();
    }
}
