/*
 * Models a repeat on a chosen set of weekdays, stored as numbers in mWeek. It turns them into a
 * cron fragment such as "? * 2,4", and into readable text that collapses to weekend or workday
 * labels in special cases. It can also read them back from a cron string. CycleItemFactory keeps a
 * single shared instance of this class, so setWeekdays and isValidForCronString change state that
 * every user of that instance sees.
 */
package com.nd.android.im.remindview.remindItem.cycleItem;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.im.remind.sdk.domainModel.local.cron.CronExpression;
import com.nd.android.im.remindview.R;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class CycleItemCustom extends BaseCycleItem {

    final private List<Integer> mWeek = new ArrayList<>();
    private String mContent;

    /**
     * Static cache of weekday names and numbers, shared by all instances and filled by
     * initWeekdays.
     */
    private static List<Weekday> mWeekdays;

    public CycleItemCustom() {
    }

    /**
     * A null argument keeps the current days. Otherwise the list fully replaces them, in the order
     * given.
     */
    public void setWeekdays(List<Integer> week) {
        if (week == null) {
            return;
        }
        mWeek.clear();
        mWeek.addAll(week);
    }

    @Override
    public int getTitle() {
        return R.string.im_remind_view_cycle_custom;
    }

    @Override
    public String getCornString() {
        // The days are joined in stored order with the trailing comma removed: [2,4] gives "? *
        // 2,4". An empty list gives "? * " with nothing after the space.
        StringBuilder builder = new StringBuilder();
        for (Integer item : mWeek) {
            builder.append(item);
            builder.append(",");
        }

        if (builder.length() > 0) {
            builder = new StringBuilder(builder.substring(0, builder.length() - 1));
        }
        return "? * " + builder;
    }

    @Override
    public String getContent(Context context) {
        initWeekdays(context);

        final int size = mWeek.size();

        if (size == 0) {
            return "";
        } else if (size == 2 && mWeek.contains(1) && mWeek.contains(7)) {
            mContent = context.getString(R.string.im_remind_view_weekend);
        } else if (size == 5 && !mWeek.contains(1) && !mWeek.contains(7)) {
            mContent = context.getString(R.string.im_remind_view_workday);
        } else {

            StringBuilder builder = new StringBuilder();
            for (Integer integer : mWeek) {
                // Each stored number is matched to its name by a linear scan of the cached
                // weekdays. A number with no match adds nothing.
                for (Weekday day : mWeekdays) {
                    if (day.getOrdinal() == integer) {
                        builder.append(day.getName());
                        builder.append(",");
                        break;
                    }
                }
            }

            // Removes the comma left after the last name before the names are formatted into the
            // every-week text.
            builder = builder.delete(builder.length() - 1, builder.length());

            mContent = context.getString(R.string.im_remind_view_every_week, builder);
        }
        return mContent;
    }

    private void initWeekdays(Context context) {
        // Loaded only once per process, from the first Context passed in; later calls reuse the
        // same names.
        if (mWeekdays == null) {
            mWeekdays = new ArrayList<>();

            String[] days = context.getResources().getStringArray(R.array.im_remind_week_desc);
            for (String item : days) {
                // Each array entry is read as "name,number". The first part becomes the name and
                // the second is parsed as the ordinal.
                String[] x = item.split(",");
                final Weekday weekday = new Weekday(x[0], Integer.parseInt(x[1]));
                mWeekdays.add(weekday);
            }
        }
    }

    @Override
    public boolean isCustom() {
        return true;
    }

    @Override
    public boolean isValidForCronString(String cron) {
        if (!TextUtils.isEmpty(cron)) {
            try {
                final CronExpression expression = new CronExpression(cron);


                final List<Integer> daysOfWeek = expression.getDaysOfWeek();

                if (daysOfWeek != null && daysOfWeek.size() > 0) {
                    // Checking a cron here has a side effect: any non-empty day-of-week list is
                    // stored as this item's days.
                    setWeekdays(daysOfWeek);
                    return true;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public List<Integer> getWeek() {
        // Returns a copy, so callers cannot change mWeek through it.
        return new ArrayList<>(mWeek);
    }

    @Override
    public boolean equals(Object o) {
        if (!super.equals(o)) {
            return false;
        }

        final CycleItemCustom custom = (CycleItemCustom) o;
        // Equality is decided by the cron string, so order matters: [2,3] and [3,2] give "? * 2,3"
        // and "? * 3,2" and are not equal.
        return custom.getCornString().equals(getCornString());
    }
}
