package com.nd.component.utils;

import android.app.Activity;
import android.content.SharedPreferences;

import com.nd.component.MainContainerActivityHelper;
import com.nd.component.TabItemInfo;
import com.nd.component.dynamictab.TabAllInfo;

import java.util.HashSet;
import java.util.Set;

/**
 * Counts the tabs of a tab page that are new since the user last saw it.
 */
public final class MainComponentTagsUtils {
    private static final String PREFERENCES = "maincomponent_tags";

    private MainComponentTagsUtils() {
    }

    /** The number of tabs not seen before; with needclear, the current tabs count as seen from now on. */
    public static int getNewTabCount(Activity activity, String pageId, boolean needclear) {
        TabAllInfo info = MainContainerActivityHelper.getMainTabInfo(activity, pageId, null);
        if (info == null) {
            return 0;
        }
        SharedPreferences preferences = activity.getSharedPreferences(PREFERENCES, Activity.MODE_PRIVATE);
        Set<String> seen = preferences.getStringSet(pageId, new HashSet<String>());
        Set<String> current = new HashSet<>();
        int count = 0;
        for (TabItemInfo tab : info.getTabInfoList()) {
            current.add(tab.getPageUrl());
            if (!seen.contains(tab.getPageUrl())) {
                count++;
            }
        }
        if (needclear) {
            preferences.edit().putStringSet(pageId, current).apply();
        }
        return count;
    }
}
