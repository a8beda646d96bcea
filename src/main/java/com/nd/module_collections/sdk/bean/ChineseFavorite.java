/*
 * Plain holder for a title and a content string, plus two tag strings, pinyinTag and timeTag,
 * which stay null until their setters are called.
 */
package com.nd.module_collections.sdk.bean;

public class ChineseFavorite {

    private String title;
    /**
     * The field name is capitalized, so the constructor and setContent assign it without this; the
     * lowercase parameter content never shadows it.
     */
    private String Content;
    private String pinyinTag;
    private String timeTag;

    public ChineseFavorite(String title, String content) {
        this.title = title;
        Content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getPinyinTag() {
        return pinyinTag;
    }

    public void setPinyinTag(String pinyinTag) {
        this.pinyinTag = pinyinTag;
    }

    public String getTimeTag() {
        return timeTag;
    }

    public void setTimeTag(String timeTag) {
        this.timeTag = timeTag;
    }
}
