/*
 * Holds one component's collection-cell settings: its source key, an integer layout, a default
 * catalog name and four font slots for title, body, spelling and undefined text. DictionaryHelper
 * fills it from the maps returned by the catalog config event and caches it by source. The class
 * only stores values and checks nothing.
 */
package com.nd.module_collections.sdk.extend.dictionary;

public class DicCellLayoutConfig {

    /**
     * 标识部件
     */
    private String source;

    /**
     * 部件版式
     */
    private int layout;

    /**
     * 默认目录名称
     */
    private String defaultCatalogName;

    /**
     * 部件标题栏字体信息
     */
    private DicFont title_font;

    /**
     * 部件正文栏字体信息
     */
    private DicFont text_font;

    /**
     * 部件拼音栏字体信息
     */
    private DicFont spell_font;

    /**
     * 部件未定义字体
     */
    private DicFont undefine_font;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * 0 when the event entry had no Integer under layout.
     */
    public int getLayout() {
        return layout;
    }

    public void setLayout(int layout) {
        this.layout = layout;
    }

    public String getDefaultCatalogName() {
        return defaultCatalogName;
    }

    public void setDefaultCatalogName(String defaultCatalogName) {
        this.defaultCatalogName = defaultCatalogName;
    }

    /**
     * Any font slot is null when the entry lacked a map under that key.
     */
    public DicFont getTitle_font() {
        return title_font;
    }

    public void setTitle_font(DicFont title_font) {
        this.title_font = title_font;
    }

    public DicFont getText_font() {
        return text_font;
    }

    public void setText_font(DicFont text_font) {
        this.text_font = text_font;
    }

    public DicFont getSpell_font() {
        return spell_font;
    }

    public void setSpell_font(DicFont spell_font) {
        this.spell_font = spell_font;
    }

    public DicFont getUndefine_font() {
        return undefine_font;
    }

    public void setUndefine_font(DicFont undefine_font) {
        this.undefine_font = undefine_font;
    }
}
