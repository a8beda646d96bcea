/*
 * Adapts one IRemind to a list row: content text, display time, colours by status, view type, and
 * a click that opens the modify screen. Both the shown time and the sort order come from
 * getRemindTime. Equality and hash code follow the wrapped remind, so a group's addData treats two
 * wrappers of equal reminds as one item.
 */
package com.nd.android.im.remindview.activity.remindList.listData;

import android.app.Activity;
import android.content.Context;

import com.nd.android.im.remind.sdk.basicService.data.content.AlarmContentText;
import com.nd.android.im.remind.sdk.basicService.data.strategy.BaseRemindStrategy;
import com.nd.android.im.remind.sdk.basicService.data.strategy.RemindStrategyTime;
import com.nd.android.im.remind.sdk.basicService.utils.TimeUtils;
import com.nd.android.im.remind.sdk.domainModel.base.IRemind;
import com.nd.android.im.remind.sdk.domainModel.remind.RemindStatus;
import com.nd.android.im.remindview.R;
import com.nd.android.im.remindview.activity.remindActivity.ModifyRemindActivity;
import com.nd.android.im.remindview.activity.remindList.listview.IRemindListItemView;
import com.nd.android.im.remindview.activity.remindList.listview.ViewType;
import com.nd.android.im.remindview.bean.RemindSettingBean;
import com.nd.android.im.remindview.remindItem.RemindItemBuilder;

import java.util.List;

/**
 * 针对 IRemind 接口的实现，使 IRemind 兼容显示
 */

public class RemindListItemRemindData implements IRemindListItemView<IRemind> {
    private IRemind mData;

    public RemindListItemRemindData(IRemind remind) {
        mData = remind;
    }


    @Override
    public String getContent() {
        List<AlarmContentText> contentTexts = mData.getData().getContentText();
        // Only the first content text is shown; a null or empty list gives an empty string.
        if (contentTexts == null || contentTexts.size() <= 0) {
            return "";
        }
        return contentTexts.get(0).getContent();
    }


    @Override
    public String getTime() {
        return TimeUtils.getDisplayTimeString(getRemindTime());
    }

    /**
     * Takes the first non-zero value of next fire time, then stored remind time, then the start
     * time of the first RemindStrategyTime in the strategies. Example: next fire 0, remind time 0,
     * strategies [other, time strategy starting at 5000] gives 5000. With no time strategy the
     * result stays 0.
     */
    private long getRemindTime() {
        long time = mData.getData()
                .getNextFireTime();
        if (time == 0) {
            time = mData.getData().getRemindTime();
        }

        //提醒时间为0时,取策略中第一个时间策略的开始时间
        if (time == 0){
            List<BaseRemindStrategy> strategies = mData.getData().getStrategies();
            if (strategies != null && strategies.size() > 0) {
                for (BaseRemindStrategy strategy : strategies) {
                    if (strategy instanceof RemindStrategyTime) {
                        time = ((RemindStrategyTime) strategy).getStartTime();
                        break;
                    }
                }
            }
        }

        return time;
    }

    @Override
    public int getTimeColor() {
        // A finished remind uses the third text colour for its time; every other status uses the
        // secondary colour.
        boolean isFinished = RemindStatus.FINISHED == mData.getStatus();
        return isFinished ? R.color.im_remind_item_third_text_color : R.color.im_remind_item_secondary_text_color;
    }

    @Override
    public int getContentColor() {
        boolean isFinished = RemindStatus.FINISHED == mData.getStatus();

        // This uses the same status test as getTimeColor; unfinished content uses the dialog title
        // colour.
        return isFinished ? R.color.im_remind_item_third_text_color : R.color.im_remind_alarm_dialog_title_color;
    }

    @Override
    public int getPriority() {
        // RemindListItemView passes this value to setBackgroundResource, where 0 means no priority
        // image.
        return 0;
    }

    @Override
    public int getViewType() {
        return ViewType.TYPE_ITEM;
    }

    @Override
    public IRemind getData() {
        return mData;
    }

    @Override
    public void onClick(Context context) {
        RemindSettingBean remindSettingBean = RemindSettingBean.translateFrom(mData);
        // Builds the modify screen from a settings bean. Only reminds the user created also offer
        // picking reminders from contacts.
        RemindItemBuilder remindItemBuilder = new RemindItemBuilder(mData.getBizCode())
                .from(remindSettingBean)
                .showContent()
                .showCreator()
                .showRemindTime()
                .showRemindCycle()
                .showRemindMethod();
        if (remindSettingBean.isMyCreate()) {
            remindItemBuilder.showReminderFromContact();
        }
        // The cast requires the context given to onClick to be an Activity.
        ModifyRemindActivity.start((Activity)context, remindItemBuilder, 2000);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RemindListItemRemindData that = (RemindListItemRemindData) o;

        return mData != null ? mData.equals(that.mData) : that.mData == null;

    }

    @Override
    public int hashCode() {
        return mData != null ? mData.hashCode() : 0;
    }

    @Override
    public int compareTo(IRemindListItemView<IRemind> another) {
        RemindListItemRemindData remindDataWrapper = (RemindListItemRemindData) another;
        // Newest first: a later time gives a negative result and sorts ahead. For times 2000 and
        // 1000 the result is negative, so 2000 comes first. The argument must be a
        // RemindListItemRemindData.
        return Long.compare(remindDataWrapper.getRemindTime(), getRemindTime());
    }
}
