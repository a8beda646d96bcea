/*
 * Models one node of a chapter tree read from JSON, with child_nodes holding nested nodes of the
 * same type so a whole tree deserializes in one pass. Each snake_case key is mapped to a camelCase
 * field through both Gson @SerializedName and Jackson @JsonProperty, so the class parses the same
 * way with either library. The id and language fields need no annotation because their names match
 * the keys.
 */
package com.nd.slp.faq.network.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TagViewChapterBean implements Serializable {

    /**
     * Leaf nodes have this null (key absent) or empty, so code walking the tree has to handle
     * both.
     */
    @SerializedName("child_nodes")
    @JsonProperty("child_nodes")
    private List<TagViewChapterBean> childNodes;


    private String id;

    @SerializedName("global_title")
    @JsonProperty("global_title")
    private GlobalTitleBean globalTitle;

    /**
     * Reuses GlobalTitleBean, so only the "zh-CN" string of the rich title is kept.
     */
    @SerializedName("global_rich_title")
    @JsonProperty("global_rich_title")
    private GlobalTitleBean globalRichTitle;

    private String language;
    @SerializedName("chapter_type")
    @JsonProperty("chapter_type")
    private String chapterType;

    @SerializedName("chapter_keywords")
    @JsonProperty("chapter_keywords")
    private ChapterKeywordsBean chapterKeywords;
    @SerializedName("node_path")
    @JsonProperty("node_path")
    private String nodePath;
    @SerializedName("tree_id")
    @JsonProperty("tree_id")
    private String treeId;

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
     * Static, unlike ChapterKeywordsBean, so it can be created without an enclosing
     * TagViewChapterBean instance.
     */
    public static class GlobalTitleBean implements Serializable {

        @SerializedName("zh-CN")
        @JsonProperty("zh-CN")
        private String zhCN;

        public String getZhCN() {
            return zhCN;
        }

        public void setZhCN(String zhCN) {
            this.zhCN = zhCN;
        }
    }

    public  class ChapterKeywordsBean implements Serializable {

        /**
         * Keywords under the "zh-CN" key as strings; other language keys inside chapter_keywords
         * are dropped.
         */
        @SerializedName("zh-CN")
        @JsonProperty("zh-CN")
        private List<String> zhCN;

        public List<String> getZhCN() {
            return zhCN;
        }

        public void setZhCN(List<String> zhCN) {
            this.zhCN = zhCN;
        }
    }
}
