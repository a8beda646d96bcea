package com.nd.ui.bean;

/**
 * One row of a setting screen: its title, the page it opens and the event that gives its status.
 */
public class ConfigItem {
    private String name;
    private String url;
    private String event;

    public ConfigItem(String name, String url, String event) {
        this.name = name;
        this.url = url;
        this.event = event;
    }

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
