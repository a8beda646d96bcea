/*
 * Holds one tag: its display text, whether it is normal or special, an optional real type code and
 * an optional position among the normal tags. Equality and hash use only the text and the kind, so
 * two wraps with the same text and kind match even when their type code or position differ;
 * CollectionsSearchView depends on this to find stored tags.
 */
package com.nd.module_collections.ui.widget.searchView;

public class TagWrap {
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_SPECIAL = 1;

    private String tag;
    //0 normal 1special
    private int tagType = TYPE_NORMAL;
    //用于关联normalSet索引
    private int indexInNormalTags = -1;

    /**
     * Type code of a special tag, such as "IMAGE"; null for wraps built without one.
     */
    private String realType;

    /**
     * Leaves tag null, so addType and removeType ignore such a wrap.
     */
    public TagWrap(String realType) {
        this.realType = realType;
    }

    public void setIndexInNormalTags(int indexInNormalTags) {
        this.indexInNormalTags = indexInNormalTags;
    }

    public int getIndexInNormalTags() {
        return indexInNormalTags;
    }
    public TagWrap(String tag, int tagType) {
        this.tag = tag;
        this.tagType = tagType;
    }

    public TagWrap(String tag, int indexInNormalTags, int tagType) {
        this.tag = tag;
        this.indexInNormalTags = indexInNormalTags;
        this.tagType = tagType;
    }

    public TagWrap(String tag, int tagType, String realType) {
        this.tag = tag;
        this.tagType = tagType;
        this.realType = realType;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getTagType() {
        return tagType;
    }

    public void setTagType(int tagType) {
        this.tagType = tagType;
    }

    public String getRealType() {
        return realType;
    }

    public void setRealType(String realType) {
        this.realType = realType;
    }

    @Override
    public String toString() {
        return "tag='" + tag;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TagWrap tagWrap = (TagWrap) o;

        if (tagType != tagWrap.tagType) return false;
        // Text is compared null-safely; since setTag changes the text, a stored wrap's equality
        // and hash change along with it.
        return tag != null ? tag.equals(tagWrap.tag) : tagWrap.tag == null;

    }

    @Override
    public int hashCode() {
        int result = tag != null ? tag.hashCode() : 0;
        result = 31 * result + tagType;
        return result;
    }
}
