package com.nd.ui.bean;

/**
 * A language that the app offers: its type (such as "zh-CN", or "default" for the system's) and the
 * text shown for it.
 */
public class LanguageItem {
    private final String type;
    private final String description;

    public LanguageItem(String type, String description) {
        this.type = type;
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }
}
