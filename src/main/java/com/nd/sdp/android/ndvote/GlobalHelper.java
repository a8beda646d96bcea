/*
 * Static helpers over the current user session, lenient string parsing and the biz-type lookup for
 * a biz context.
 */
package com.nd.sdp.android.ndvote;

import android.text.TextUtils;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.commons.util.dataRelay.BizContextManager;
import com.nd.smartcan.commons.util.dataRelay.IBizContext;

public class GlobalHelper {

    public static GlobalHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        public static final GlobalHelper INSTANCE = new GlobalHelper();
    }

    public static boolean isGuestMode() {
        return UCManager.getInstance().isGuest();
    }

    public static long getUid() {
        return UCManager.getInstance().getCurrentUserId();
    }

    /**
     * Falls back to the user id in decimal (for example 1234 gives "1234") when there is no
     * current user or the nickname is empty.
     */
    public static String getNickname() {
        String name;
        if (UCManager.getInstance().getCurrentUser() != null
                && UCManager.getInstance().getCurrentUser().getUser() != null) {
            name = UCManager.getInstance().getCurrentUser().getUser().getNickName();
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
        }

        return "" + getUid();
    }

    /**
     * Null, blank or unparseable input gives 0. The value is not trimmed before parsing, so "42"
     * gives 42 but " 42" gives 0.
     */
    public static int parseInteger(String value) {
        if (value == null || "".equals(value.trim())) {
            return 0;
        }

        try {
            return Integer.valueOf(value);
        } catch (NumberFormatException e) {
        }

        return 0;
    }

    /**
     * Only text equal to true, ignoring case, gives true; null, blank and anything else give
     * false.
     */
    public static boolean parseBoolean(String value) {
        if (value == null || "".equals(value.trim())) {
            return false;
        }

        try {
            return Boolean.valueOf(value);
        } catch (NumberFormatException e) {
        }

        return false;
    }

    /**
     * Null for an empty id or an unknown context.
     */
    public static String getSdpBizType(final String bizContextId) {
        if (!TextUtils.isEmpty(bizContextId)) {
            IBizContext context = BizContextManager.getInstance().getBizContext(bizContextId);
            if (context != null) {
                return context.getValue(Config.SDP_BIZ_TYPE);
            }
        }

        return null;
    }
}
