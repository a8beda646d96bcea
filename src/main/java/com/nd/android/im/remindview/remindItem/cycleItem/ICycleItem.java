package com.nd.android.im.remindview.remindItem.cycleItem;

import android.content.Context;

public interface ICycleItem {
    int getTitle();

    /** The day-of-month, month and day-of-week fields of the cycle's cron. */
    String getCornString();

    boolean isValidForCronString(String cron);

    boolean isCustom();

    /** The cycle as shown to the user. */
    String getContent(Context context);

    /** Whether a remind of this cycle may only remind in the app. */
    boolean allowAppOnly();
}
