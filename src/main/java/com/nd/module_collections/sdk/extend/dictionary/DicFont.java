package com.nd.module_collections.sdk.extend.dictionary;

import android.graphics.Typeface;

/**
 * 词典收藏使用的字体：名称、assets 中的路径与加载后的 Typeface
 */
public class DicFont {
    private String name;
    private String path;
    private Typeface font;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Typeface getFont() {
        return font;
    }

    public void setFont(Typeface font) {
        this.font = font;
    }
}
