/*
 * Models a tag tree. A TagCascadesBean is one tag with its id, path, tenant, localized names and
 * an ext block, and it owns a list of HierarchiesBean levels whose children are again
 * TagCascadesBean, so the two types alternate down the tree. A walk goes from tag to hierarchies
 * to children to hierarchies, and so on, until a list is null or empty. No level has an
 * unknown-key annotation, so Jackson with default settings rejects extra keys anywhere in the
 * tree.
 */
package com.nd.slp.faq.network.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TagCascadesBean implements Serializable {
    @JsonProperty("global_hierarchy_name")
    @SerializedName("global_hierarchy_name")
    private GlobalHierarchyNameBean globalHierarchyName;
    /**
     * Each level here owns a children list of TagCascadesBean, which is what makes the structure
     * recursive; null when the key is absent.
     */
    private List<HierarchiesBean> hierarchies;
    /**
     * Path string as sent; ExtBean.hasNextTagPath holds further path strings, and nothing here
     * parses or compares them.
     */
    @JsonProperty("tag_path")
    @SerializedName("tag_path")
    private String tagPath;
    /**
     * Read as an int, so a non-numeric value, or one outside int range, fails deserialization.
     */
    @JsonProperty("tenant_id")
    @SerializedName("tenant_id")
    private int tenantId;
    private ExtBean ext;
    /**
     * Uses the same GlobalHierarchyNameBean type as globalHierarchyName, so only a zh-CN entry has
     * a field to land in.
     */
    @JsonProperty("global_tag_name")
    @SerializedName("global_tag_name")
    private GlobalHierarchyNameBean globalTagName;
    @JsonProperty("tag_id")
    @SerializedName("tag_id")
    private String tagId;

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public GlobalHierarchyNameBean getGlobalTagName() {
        return globalTagName;
    }

    public void setGlobalTagName(GlobalHierarchyNameBean globalTagName) {
        this.globalTagName = globalTagName;
    }

    public GlobalHierarchyNameBean getGlobalHierarchyName() {
        return globalHierarchyName;
    }

    public void setGlobalHierarchyName(GlobalHierarchyNameBean globalHierarchyName) {
        this.globalHierarchyName = globalHierarchyName;
    }

    public String getTagPath() {
        return tagPath;
    }

    public void setTagPath(String tagPath) {
        this.tagPath = tagPath;
    }

    public int getTenantId() {
        return tenantId;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public ExtBean getExt() {
        return ext;
    }

    public void setExt(ExtBean ext) {
        this.ext = ext;
    }

    public List<HierarchiesBean> getHierarchies() {
        return hierarchies;
    }

    public void setHierarchies(List<HierarchiesBean> hierarchies) {
        this.hierarchies = hierarchies;
    }
    /**
     * This and the two classes below are static nested classes, so no instance holds a
     * reference to an enclosing TagCascadesBean. The "zh-CN" key contains a hyphen and cannot be a
     * Java identifier, so the annotations map it onto zhCN. The same type serves both hierarchy
     * names and tag names.
     */
    public static class GlobalHierarchyNameBean implements Serializable{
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
     * Extra data attached to both tags and hierarchy levels: a list of path strings and a
     * dimension id. The field name tag_DimensionId mixes styles, but the annotations fix its JSON
     * key as tag_dimension_id.
     */
    public static class ExtBean implements Serializable{
        @JsonProperty("has_next_tag_path")
        @SerializedName("has_next_tag_path")
        private List<String> hasNextTagPath;
        @JsonProperty("tag_dimension_id")
        @SerializedName("tag_dimension_id")
        private String tag_DimensionId;

        public List<String> getHasNextTagPath() {
            return hasNextTagPath;
        }

        public void setHasNextTagPath(List<String> hasNextTagPath) {
            this.hasNextTagPath = hasNextTagPath;
        }

        public String getTag_DimensionId() {
            return tag_DimensionId;
        }

        public void setTag_DimensionId(String tag_DimensionId) {
            this.tag_DimensionId = tag_DimensionId;
        }
    }

    /**
     * One level beneath a tag, with its own names, ext and tag id; unlike TagCascadesBean, it has
     * no tag_path or tenant_id fields.
     */
    public static class HierarchiesBean  implements Serializable{
        /**
         * Each child is a full TagCascadesBean with its own hierarchies, so depth is limited only
         * by the JSON; a recursive walk ends where a list is null or empty.
         */
        private List<TagCascadesBean> children;
        @JsonProperty("global_hierarchy_name")
        @SerializedName("global_hierarchy_name")
        private GlobalHierarchyNameBean globalHierarchyName;
        private ExtBean ext;
        @JsonProperty("global_tag_name")
        @SerializedName("global_tag_name")
        private GlobalHierarchyNameBean globalTagName;
        @JsonProperty("tag_id")
        @SerializedName("tag_id")
        private String tagId;

        public GlobalHierarchyNameBean getGlobalTagName() {
            return globalTagName;
        }

        public void setGlobalTagName(GlobalHierarchyNameBean globalTagName) {
            this.globalTagName = globalTagName;
        }

        public String getTagId() {
            return tagId;
        }

        public void setTagId(String tagId) {
            this.tagId = tagId;
        }

        /**
         * Returns the stored list itself, so changes made through it alter this level.
         */
        public List<TagCascadesBean> getChildren() {
            return children;
        }

        public void setChildren(List<TagCascadesBean> children) {
            this.children = children;
        }

        public GlobalHierarchyNameBean getGlobalHierarchyName() {
            return globalHierarchyName;
        }

        public void setGlobalHierarchyName(GlobalHierarchyNameBean globalHierarchyName) {
            this.globalHierarchyName = globalHierarchyName;
        }

        public ExtBean getExt() {
            return ext;
        }

        public void setExt(ExtBean ext) {
            this.ext = ext;
        }
    }
}
