/*
 * Holds one tag cascade record, the response type of the NDR tag_cascades call. Every renamed
 * field carries both @SerializedName and @JsonProperty with the same snake_case key, so either
 * Gson or Jackson can bind it. Records nest: hierarchies lists HierarchiesBean entries, and each
 * of those lists children that are again TagCascadesBean, so a response forms a tree. Every class
 * here implements Serializable, which Java serialization needs for each nested type in that tree.
 */
package com.nd.slp.res.network;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * NDR className Bean
 */

public class TagCascadesBean implements Serializable {


    /**
     * tag_id : 7F8A4208-4256-4774-9E4E-153FF98FA08D
     * global_tag_name : {"zh-CN":"高一"}
     * global_hierarchy_name : {"zh-CN":"90CE6FDF-1612-4FE3-836F-2B8C3C4EE60A/高一"}
     * tag_path : E2D2B6DD-5798-42E5-A777-E82ACB11D90F/7F8A4208-4256-4774-9E4E-153FF98FA08D
     * tenant_id : 1
     * ext : {"has_next_tag_path":["E2D2B6DD-5798-42E5-A777-E82ACB11D90F/7F8A4208-4256-4774-9E4E-153FF98FA08D"],"tag_dimension_id":"2E5E4295-9151-4380-86D9-82911F7D9853"}
     * hierarchies : [{"children":[{"tag_id":"7F8A4208-4256-4774-9E4E-153FF98FA08D","global_tag_name":{"zh-CN":"高一"},"global_hierarchy_name":{"zh-CN":"90CE6FDF-1612-4FE3-836F-2B8C3C4EE60A/高一"},"tag_path":"E2D2B6DD-5798-42E5-A777-E82ACB11D90F/7F8A4208-4256-4774-9E4E-153FF98FA08D","tenant_id":1,"ext":{"has_next_tag_path":["E2D2B6DD-5798-42E5-A777-E82ACB11D90F/7F8A4208-4256-4774-9E4E-153FF98FA08D"],"tag_dimension_id":"2E5E4295-9151-4380-86D9-82911F7D9853"}}],"tag_id":"7F8A4208-4256-4774-9E4E-153FF98FA08D","global_tag_name":{"zh-CN":"高一"},"global_hierarchy_name":{"zh-CN":"90CE6FDF-1612-4FE3-836F-2B8C3C4EE60A/高一"},"ext":{}}]
     */
    @SerializedName("tag_id")
    @JsonProperty("tag_id")
    private String tagId;
    /**
     * Uses the same GlobalHierarchyNameBean type as the hierarchy name, because both JSON values
     * are maps from a locale key to a string.
     */
    @SerializedName("global_tag_name")
    @JsonProperty("global_tag_name")
    private GlobalHierarchyNameBean globalTagName;
    @SerializedName("global_hierarchy_name")
    @JsonProperty("global_hierarchy_name")
    private GlobalHierarchyNameBean globalHierarchyName;
    /**
     * A slash-separated path of tag ids, the same kind of value that getNdrInfo takes as its
     * tag_path query.
     */
    @SerializedName("tag_path")
    @JsonProperty("tag_path")
    private String tagPath;
    /**
     * The field is a primitive int, so a missing key leaves it at 0 rather than null. A value of 0
     * cannot be told apart from an absent tenant.
     */
    @SerializedName("tenant_id")
    @JsonProperty("tenant_id")
    private int tenantId;
    /**
     * ext and hierarchies have no rename annotation, so they bind by field name, which must stay
     * equal to the JSON keys.
     */
    private ExtBean ext;
    private List<HierarchiesBean> hierarchies;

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

    /**
     * Returns null when the response had no hierarchies key, since the field has no initializer.
     */
    public List<HierarchiesBean> getHierarchies() {
        return hierarchies;
    }

    public void setHierarchies(List<HierarchiesBean> hierarchies) {
        this.hierarchies = hierarchies;
    }

    /**
     * Shared by the top-level record and each HierarchiesBean. An empty JSON object, as in the
     * hierarchy sample, yields an ExtBean with both fields null.
     */
    public static class ExtBean implements Serializable {
        /**
         * has_next_tag_path : ["E2D2B6DD-5798-42E5-A777-E82ACB11D90F/7F8A4208-4256-4774-9E4E-153FF98FA08D"]
         * tag_dimension_id : 2E5E4295-9151-4380-86D9-82911F7D9853
         */
        @SerializedName("has_next_tag_path")
        @JsonProperty("has_next_tag_path")
        private List<String> hasNextTagPath;
        /**
         * The field keeps its underscore spelling, which the getter and setter names mirror. Only
         * the annotations fix the JSON key as tag_dimension_id.
         */
        @SerializedName("tag_dimension_id")
        @JsonProperty("tag_dimension_id")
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
     * One level of the hierarchy. It has an id, names and ext, but no tag_path or tenant_id of its
     * own; those sit on the TagCascadesBean entries in children.
     */
    public static class HierarchiesBean implements Serializable {
        /**
         * children : [{"tag_id":"7F8A4208-4256-4774-9E4E-153FF98FA08D","global_tag_name":{"zh-CN":"高一"},"global_hierarchy_name":{"zh-CN":"90CE6FDF-1612-4FE3-836F-2B8C3C4EE60A/高一"},"tag_path":"E2D2B6DD-5798-42E5-A777-E82ACB11D90F/7F8A4208-4256-4774-9E4E-153FF98FA08D","tenant_id":1,"ext":{"has_next_tag_path":["E2D2B6DD-5798-42E5-A777-E82ACB11D90F/7F8A4208-4256-4774-9E4E-153FF98FA08D"],"tag_dimension_id":"2E5E4295-9151-4380-86D9-82911F7D9853"}}]
         * tag_id : 7F8A4208-4256-4774-9E4E-153FF98FA08D
         * global_tag_name : {"zh-CN":"高一"}
         * global_hierarchy_name : {"zh-CN":"90CE6FDF-1612-4FE3-836F-2B8C3C4EE60A/高一"}
         * ext : {}
         */

        private ExtBean ext;
        /**
         * The element type is the outer class, which makes the structure recursive: each child can
         * have its own hierarchies holding more children. With no rename annotation, the JSON key
         * must be children.
         */
        private List<TagCascadesBean> children;
        @SerializedName("tag_id")
        @JsonProperty("tag_id")
        private String tagId;
        @SerializedName("global_tag_name")
        @JsonProperty("global_tag_name")
        private GlobalHierarchyNameBean globalTagName;
        @SerializedName("global_hierarchy_name")
        @JsonProperty("global_hierarchy_name")
        private GlobalHierarchyNameBean globalHierarchyName;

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
         * Returns the field itself, and null if the key was absent.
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

    /**
     * Binds only the zh-CN entry of a localized name map; no other locale key is stored.
     */
    public static class GlobalHierarchyNameBean implements Serializable {
        /**
         * zh-CN : 高一
         */
        @SerializedName("zh-CN")
        @JsonProperty("zh-CN")
        private String zhCN;

        /**
         * Returns null when the JSON map had no zh-CN key, for example a name given only in
         * another locale.
         */
        public String getZhCN() {
            return zhCN;
        }

        public void setZhCN(String zhCN) {
            this.zhCN = zhCN;
        }
    }
}
