package com.nd.ui.bean;

/**
 * One row of a setting screen: its title, the page it opens and the event that gives its status.
 */
public class ConfigItem {
    private String name;
    private String url;
    private String event;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getEvent() {
        return event;
    }
}
