/*
 * Looks up a page entry by id in the AppFactory pages map and reads its properties map. From that
 * map it builds a TabAllInfo holding the visible tab items and the tab bar's colours, background
 * image and default index. A second helper turns two colours into a ColorStateList for tab text.
 */
package com.nd.component;

import android.content.Context;
import android.content.res.ColorStateList;

import com.nd.component.dynamictab.TabAllInfo;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reads a tab page of the pages table (G_zhCN_pages_pages).
 */
public final class MainContainerActivityHelper {
    private MainContainerActivityHelper() {
    }

    /** The tab page pageId, or null when the pages table has no tab page of that id. */
    public static TabAllInfo getMainTabInfo(Context context, String pageId, String reportId) {
        Object page = AppFactory.instance().getPages().get(pageId);
        if (!(page instanceof Map)) {
            return null;
        }
        // A page entry without a properties map is treated like an absent page and also yields
        // null.
        Object properties = ((Map<String, Object>) page).get("properties");
        if (!(properties instanceof Map)) {
            return null;
        }
        Map<String, Object> values = (Map<String, Object>) properties;
        TabAllInfo info = new TabAllInfo();
        ArrayList<TabItemInfo> tabs = new ArrayList<>();
        Object items = values.get("items");
        // A missing or non-list items value still returns an info, with an empty tab list.
        if (items instanceof List) {
            for (Object item : (List<Object>) items) {
                TabItemInfo tab = new TabItemInfo((Map<String, Object>) item);
                // Hidden items are left out entirely, so the list holds only the tabs to show.
                if (!tab.isHidden()) {
                    tabs.add(tab);
                }
            }
        }
        info.setTabInfoList(tabs);
        // These values are kept as the raw strings of the properties map; a missing key gives
        // null.
        info.setTextNormalColor((String) values.get("tabbar_item_text_color"));
        info.setTextSelectColor((String) values.get("tabbar_item_selected_text_color"));
        info.setTabBgColor((String) values.get("tabbar_background_color"));
        info.setTabBgImage((String) values.get("tabbar_background_image_android"));
        info.setTabDefaultIndex((String) values.get("default_tab_index"));
        return info;
    }

    public static ColorStateList createColorStateList(int normalColor, int selectedColor) {
        // Android uses the first state set that matches, and the empty set matches any state, so
        // it must stay last: selected or pressed gives selectedColor, and any other state gives
        // normalColor.
        return new ColorStateList(new int[][]{{android.R.attr.state_selected}, {android.R.attr.state_pressed}, {}},
                new int[]{selectedColor, selectedColor, normalColor});
    }
}
