/*
 * Mutable holder for one tab bar configuration: text colors, background color and images, the
 * default tab index and the list of tab items. Every value, including colors and the index, is
 * kept as a raw string, and MainActivityRepository parses it. Setters store the given references
 * as they are, and getTabInfoList returns that same list, so a caller's changes to it show up
 * here.
 */
package com.nd.component.dynamictab;

import com.nd.component.TabItemInfo;

import java.util.ArrayList;

/**
 * tab的配置信息
 */
public final class TabAllInfo {

    /** 正常的色值 */
    private String textNormalColor;
    /** 押下的色值 */
    private String textSelectColor;
    /** 背景色值 */
    private String tabBgColor;
    /** 背景图片地址 */
    private String tabBgImage;
    /** 动态tab中的背景图 */
    private String tabDyBgImage;
    /** 默认tab index */
    private String tabDefaultIndex;
    /** 默认tab数据源 */
    private ArrayList<TabItemInfo> tabInfoList;

    public ArrayList<TabItemInfo> getTabInfoList() {
        return tabInfoList;
    }

    public void setTabInfoList(ArrayList<TabItemInfo> tabInfoList) {
        this.tabInfoList = tabInfoList;
    }

    public String getTextNormalColor() {
        return textNormalColor;
    }

    public void setTextNormalColor(String textNormalColor) {
        this.textNormalColor = textNormalColor;
    }

    public String getTextSelectColor() {
        return textSelectColor;
    }

    public void setTextSelectColor(String textSelectColor) {
        this.textSelectColor = textSelectColor;
    }

    public String getTabBgColor() {
        return tabBgColor;
    }

    public void setTabBgColor(String tabBgColor) {
        this.tabBgColor = tabBgColor;
    }

    public String getTabBgImage() {
        return tabBgImage;
    }

    public void setTabBgImage(String tabBgImage) {
        this.tabBgImage = tabBgImage;
    }

    public String getTabDyBgImage() {
        return tabDyBgImage;
    }

    public void setTabDyBgImage(String tabDyBgImage) {
        this.tabDyBgImage = tabDyBgImage;
    }

    /**
     * The index stays a string; MainActivityRepository.getDefaultTabIndex parses it with
     * Integer.parseInt and falls back to its default when the text is empty, not numeric, or
     * outside 0..maxsize.
     */
    public String getTabDefaultIndex() {
        return tabDefaultIndex;
    }

    public void setTabDefaultIndex(String tabDefaultIndex) {
        this.tabDefaultIndex = tabDefaultIndex;
    }
}
