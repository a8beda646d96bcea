/*
 * Wraps a Quartz cron expression. Next fire times come straight from Quartz. The day, month and
 * year fields are found by reading Quartz's multi-line expression summary again on each query.
 */
package com.nd.android.im.remind.sdk.domainModel.local.cron;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A cron expression ("sec min hour day-of-month month day-of-week [year]"), read by Quartz's parser; the day and
 * month fields are read back from its summary.
 */
public class CronExpression {
    private final org.quartz.CronExpression mExpression;

    public CronExpression(String cron) throws ParseException {
        // Quartz parses the text here, so a bad cron fails at construction with ParseException.
        mExpression = new org.quartz.CronExpression(cron);
    }

    public Date getNextValidTimeAfter(Date date) {
        return mExpression.getNextValidTimeAfter(date);
    }

    public List<Integer> getDaysOfWeek() {
        return values("daysOfWeek");
    }

    public List<Integer> getDaysOfMonth() {
        return values("daysOfMonth");
    }

    public List<Integer> getMonth() {
        return values("months");
    }

    public boolean isEveryDay() {
        return (isEvery("daysOfMonth") || isEvery("daysOfWeek")) && isEvery("months");
    }

    public boolean isEveryMonth() {
        return isEvery("months");
    }

    public boolean isEveryYear() {
        return isEvery("years");
    }

    private boolean isEvery(String field) {
        return "*".equals(field(field));
    }

    /** The values of a field; none for "*" and "?". */
    private List<Integer> values(String field) {
        List<Integer> values = new ArrayList<>();
        String text = field(field);
        if (!"*".equals(text) && !"?".equals(text)) {
            for (String value : text.split(",")) {
                if (!value.trim().isEmpty()) {
                    // A token that is not a plain integer makes parseInt throw
                    // NumberFormatException; the text "1, 15" gives [1, 15].
                    values.add(Integer.parseInt(value.trim()));
                }
            }
        }
        return values;
    }

    private String field(String field) {
        for (String line : mExpression.getExpressionSummary().split("\n")) {
            if (line.startsWith(field + ": ")) {
                // Skips the name and the ": " after it, so the line "months: 1,6" yields "1,6".
                // With no such line the result is "", which values turns into an empty list and
                // isEvery into false.
                return line.substring(field.length() + 2).trim();
            }
        }
        return "";
    }
}
