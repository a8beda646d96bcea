/*
 * Represents one chapter node in a tree. Each node carries an id, plain and rich titles, a
 * language, a chapter type, keywords, a node path, a tree id and its child nodes as a list of the
 * same type, so a whole chapter hierarchy is read by nesting one bean inside another. Each
 * multiword key has matching Jackson and Gson annotations, so both libraries map it to the same
 * camelCase field; id and language need none because their names match the keys.
 */
package com.nd.slp.res.network.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 章
 */

public class TagViewChapterBean implements Serializable {

    private String id;
    /**
     * Both titles share the GlobalTitleBean type, one read from global_title and one from
     * global_rich_title.
     */
    @JsonProperty("global_title")
    @SerializedName("global_title")
    private GlobalTitleBean globalTitle;
    @JsonProperty("global_rich_title")
    @SerializedName("global_rich_title")
    private GlobalTitleBean globalRichTitle;
    private String language;
    @JsonProperty("chapter_type")
    @SerializedName("chapter_type")
    private String chapterType;
    @JsonProperty("chapter_keywords")
    @SerializedName("chapter_keywords")
    private ChapterKeywordsBean chapterKeywords;
    /**
     * Kept as an opaque string; nothing here parses the path or checks it against childNodes or
     * treeId.
     */
    @JsonProperty("node_path")
    @SerializedName("node_path")
    private String nodePath;
    @JsonProperty("tree_id")
    @SerializedName("tree_id")
    private String treeId;
    /**
     * Recursive list of the same type; when the key is absent it stays null, so code walking the
     * tree must check for null before iterating, and the nesting depth is set only by the input.
     */
    @JsonProperty("child_nodes")
    @SerializedName("child_nodes")
    private List<TagViewChapterBean> childNodes;

    public List<TagViewChapterBean> getChildNodes() {
        return childNodes;
    }

    public void setChildNodes(List<TagViewChapterBean> childNodes) {
        this.childNodes = childNodes;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public GlobalTitleBean getGlobalTitle() {
        return globalTitle;
    }

    public void setGlobalTitle(GlobalTitleBean globalTitle) {
        this.globalTitle = globalTitle;
    }

    public GlobalTitleBean getGlobalRichTitle() {
        return globalRichTitle;
    }

    public void setGlobalRichTitle(GlobalTitleBean globalRichTitle) {
        this.globalRichTitle = globalRichTitle;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getChapterType() {
        return chapterType;
    }

    public void setChapterType(String chapterType) {
        this.chapterType = chapterType;
    }

    public ChapterKeywordsBean getChapterKeywords() {
        return chapterKeywords;
    }

    public void setChapterKeywords(ChapterKeywordsBean chapterKeywords) {
        this.chapterKeywords = chapterKeywords;
    }

    public String getNodePath() {
        return nodePath;
    }

    public void setNodePath(String nodePath) {
        this.nodePath = nodePath;
    }

    public String getTreeId() {
        return treeId;
    }

    public void setTreeId(String treeId) {
        this.treeId = treeId;
    }


    /**
     * Static nested, so it can be created and deserialized without an enclosing chapter; the zh-CN
     * key needs the annotations because a hyphen is not legal in a Java identifier.
     */
    public static class GlobalTitleBean implements Serializable {

        @JsonProperty("zh-CN")
        @SerializedName("zh-CN")
        private String zhCN;

        public String getZhCN() {
            return zhCN;
        }

        public void setZhCN(String zhCN) {
            this.zhCN = zhCN;
        }
    }

    /**
     * Unlike GlobalTitleBean, this is a non-static inner class, so a direct new needs an enclosing
     * chapter, as in chapter.new ChapterKeywordsBean(), and Java serialization carries that
     * chapter along with it.
     */
    public class ChapterKeywordsBean implements Serializable {
        @JsonProperty("zh-CN")
        @SerializedName("zh-CN")
        private List<String> zhCN;

        public List<String> getZhCN() {
            return zhCN;
        }

        public void setZhCN(List<String> zhCN) {
            this.zhCN = zhCN;
        }
    }


}
