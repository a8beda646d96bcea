package com.nd.sdp.android.ndvote.util;

import android.content.Context;

import com.nd.smartcan.commons.util.language.Json2Std;

import java.io.IOException;
import java.util.Date;

/**
 * JSON and time texts of votes.
 */
public final class VoteUtil {
    private VoteUtil() {
    }

    /** The object as JSON, or null when it can't be written. */
    public static String obj2json(Object object) {
        try {
            return Json2Std.getObectMapper().writeValueAsString(object);
        } catch (IOException e) {
            return null;
        }
    }

    public static String format2HumanTime(Context context, long timeInMillis) {
        return UnixTimeUtil.formatFromUnixTime(timeInMillis);
    }

    /** The deadline's text, or "" when the vote has none. */
    public static String format2HumanDeadLine(Context context, Date deadLine) {
        return deadLine == null ? "" : UnixTimeUtil.formatFromUnixTime(deadLine.getTime());
    }
}
