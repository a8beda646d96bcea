/*
 * Describes one duration choice: its title, text, end time and default flag, whether it fits the
 * given settings, and its click handling, with a listener for selected durations.
 */
package com.nd.android.im.remindview.remindItem.durationItem;

import android.content.Context;
import com.nd.android.im.remindview.bean.RemindSettingBean;
import com.nd.android.im.remindview.view.RemindDurationItemView;

public interface IDurationItem {
    String getContent(Context context);

    long getEndTime();

    int getTitle();

    boolean isDefault();

    void onClick(RemindDurationItemView itemView);

    void setOnDurationSelectListener(OnDurationSelectListener l);

    boolean validForData(RemindSettingBean data);
}
