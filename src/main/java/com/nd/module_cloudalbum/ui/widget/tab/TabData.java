package com.nd.module_cloudalbum.ui.widget.tab;

/**
 * 标签页数据
 */
public class TabData {
    public final String id;
    public final String title;

    public TabData(String id, String title) {
        this.id = id;
        this.title = title;
    }
}
