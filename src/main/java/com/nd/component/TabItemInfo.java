/*
 * Wraps one raw item map of a tab page and reads its fields as strings to serve the ITabInfo view
 * of a tab.
 */
package com.nd.component;

import com.nd.component.mvc.data.ITabInfo;

import java.util.Map;

/**
 * One tab of a tab page, as the pages table gives it.
 */
public class TabItemInfo implements ITabInfo {
    /**
     * The constructor keeps this reference, so reads reflect the map as it is at call time.
     */
    private final Map<String, Object> item;

    public TabItemInfo(Map<String, Object> item) {
        this.item = item;
    }

    /**
     * A missing key or null value gives "", and any other value goes through String.valueOf, so
     * Boolean true reads as "true".
     */
    private String value(String key) {
        Object value = item.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    @Override
    public String getText() {
        return value("text");
    }

    @Override
    public String getPageUrl() {
        return value("page");
    }

    @Override
    public String getImage() {
        return value("image");
    }

    @Override
    public String getImageSelected() {
        return value("image_selected");
    }

    /**
     * Only text equal to "true" in any case hides a tab, so "TRUE" or Boolean true hides it and
     * "1" does not.
     */
    public boolean isHidden() {
        return "true".equalsIgnoreCase(value("hidden"));
    }
}
