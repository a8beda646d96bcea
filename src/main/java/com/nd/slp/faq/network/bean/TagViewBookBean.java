/*
 * Holds the deserialized form of a paged JSON result: a count plus a list of items, each
 * describing one resource record with ids, timestamps, status, tags and several nested objects.
 * Gson fills the fields by matching JSON keys to field names, so the snake_case field names are
 * the wire format. Only the two fields annotated with @SerializedName map the "zh-CN" key, which
 * is not a legal Java identifier. Every type is a plain getter/setter holder with no logic, and
 * each implements Serializable so a whole result, nested objects included, can go through Java
 * serialization.
 */
package com.nd.slp.faq.network.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TagViewBookBean implements Serializable {

    /**
     * Total as reported in the JSON, stored as delivered; nothing here checks it against
     * items.size().
     */
    private int count;
    /**
     * Null when the JSON has no items key; an empty JSON array yields an empty list.
     */
    private List<ItemsBean> items;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public class ItemsBean implements Serializable {

        private String container_id;
        private String create_container_id;
        private String create_tenant_id;
        /**
         * Kept as the raw string from the JSON, as is update_time; no date parsing happens in this
         * class.
         */
        private String create_time;
        private String creator;
        private CustomPropertiesBean custom_properties;
        private GlobalCrDescriptionBean global_cr_description;
        private GlobalDescriptionBean global_description;
        private GlobalKeywordsBean global_keywords;
        private GlobalLabelBean global_label;
        private GlobalTitleBean global_title;
        /**
         * Stays false when the key is absent, the same as an explicit false, so callers cannot
         * tell the two apart.
         */
        private boolean has_right;
        private String id;
        private String language;
        private ResourceCustomPropertiesBean resource_custom_properties;
        private String resource_type_code;
        private String status;
        /**
         * Declared int while create_tenant_id is a String, so the two tenant fields are read with
         * different types; an absent key leaves 0.
         */
        private int tenant_id;
        private String update_time;
        /**
         * Plain tag strings; visibility_tags carries per-tag visibility values as separate objects
         * identified by tag_id.
         */
        private List<String> tags;
        private List<VisibilityTagsBean> visibility_tags;

        public String getContainer_id() {
            return container_id;
        }

        public void setContainer_id(String container_id) {
            this.container_id = container_id;
        }

        public String getCreate_container_id() {
            return create_container_id;
        }

        public void setCreate_container_id(String create_container_id) {
            this.create_container_id = create_container_id;
        }

        public String getCreate_tenant_id() {
            return create_tenant_id;
        }

        public void setCreate_tenant_id(String create_tenant_id) {
            this.create_tenant_id = create_tenant_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getCreator() {
            return creator;
        }

        public void setCreator(String creator) {
            this.creator = creator;
        }

        public CustomPropertiesBean getCustom_properties() {
            return custom_properties;
        }

        public void setCustom_properties(CustomPropertiesBean custom_properties) {
            this.custom_properties = custom_properties;
        }

        public GlobalCrDescriptionBean getGlobal_cr_description() {
            return global_cr_description;
        }

        public void setGlobal_cr_description(GlobalCrDescriptionBean global_cr_description) {
            this.global_cr_description = global_cr_description;
        }

        public GlobalDescriptionBean getGlobal_description() {
            return global_description;
        }

        public void setGlobal_description(GlobalDescriptionBean global_description) {
            this.global_description = global_description;
        }

        public GlobalKeywordsBean getGlobal_keywords() {
            return global_keywords;
        }

        public void setGlobal_keywords(GlobalKeywordsBean global_keywords) {
            this.global_keywords = global_keywords;
        }

        public GlobalLabelBean getGlobal_label() {
            return global_label;
        }

        public void setGlobal_label(GlobalLabelBean global_label) {
            this.global_label = global_label;
        }

        public GlobalTitleBean getGlobal_title() {
            return global_title;
        }

        public void setGlobal_title(GlobalTitleBean global_title) {
            this.global_title = global_title;
        }

        public boolean isHas_right() {
            return has_right;
        }

        public void setHas_right(boolean has_right) {
            this.has_right = has_right;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public ResourceCustomPropertiesBean getResource_custom_properties() {
            return resource_custom_properties;
        }

        public void setResource_custom_properties(ResourceCustomPropertiesBean resource_custom_properties) {
            this.resource_custom_properties = resource_custom_properties;
        }

        public String getResource_type_code() {
            return resource_type_code;
        }

        public void setResource_type_code(String resource_type_code) {
            this.resource_type_code = resource_type_code;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getTenant_id() {
            return tenant_id;
        }

        public void setTenant_id(int tenant_id) {
            this.tenant_id = tenant_id;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public List<String> getTags() {
            return tags;
        }

        public void setTags(List<String> tags) {
            this.tags = tags;
        }

        public List<VisibilityTagsBean> getVisibility_tags() {
            return visibility_tags;
        }

        public void setVisibility_tags(List<VisibilityTagsBean> visibility_tags) {
            this.visibility_tags = visibility_tags;
        }

        /**
         * Has no fields, so Gson drops whatever the JSON object under custom_properties contains;
         * the field only ends up null or non-null depending on whether the key was present.
         */
        public class CustomPropertiesBean implements Serializable {
        }

        /**
         * Empty like CustomPropertiesBean, so the content of global_cr_description is discarded.
         */
        public class GlobalCrDescriptionBean implements Serializable {
        }

        /**
         * Empty as well; only presence of global_description survives deserialization.
         */
        public class GlobalDescriptionBean implements Serializable {
        }

        /**
         * Empty as well; the keyword lists under global_keywords are not kept.
         */
        public class GlobalKeywordsBean implements Serializable {
        }

        public class GlobalLabelBean implements Serializable {
            /**
             * Maps the JSON key "zh-CN"; the element type is a wildcard, so callers must cast the
             * elements they read.
             */
            @SerializedName("zh-CN")
            private List<?> zhCN;

            public List<?> getZhCN() {
                return zhCN;
            }

            public void setZhCN(List<?> zhCN) {
                this.zhCN = zhCN;
            }
        }

        public class GlobalTitleBean implements Serializable {
            /**
             * Only the "zh-CN" entry of the title object is read; titles under any other language
             * key are ignored.
             */
            @SerializedName("zh-CN")
            private String zhCN;

            public String getZhCN() {
                return zhCN;
            }

            public void setZhCN(String zhCN) {
                this.zhCN = zhCN;
            }
        }

        public class ResourceCustomPropertiesBean implements Serializable {

            /**
             * Only key read from resource_custom_properties; any other keys in that object are
             * ignored.
             */
            private String resource_source;

            public String getResource_source() {
                return resource_source;
            }

            public void setResource_source(String resource_source) {
                this.resource_source = resource_source;
            }
        }

        public class VisibilityTagsBean implements Serializable {

            private String tag_id;
            /**
             * Raw integer from the JSON, not interpreted in this class; an absent key gives 0.
             */
            private int visibility;

            public String getTag_id() {
                return tag_id;
            }

            public void setTag_id(String tag_id) {
                this.tag_id = tag_id;
            }

            public int getVisibility() {
                return visibility;
            }

            public void setVisibility(int visibility) {
                this.visibility = visibility;
            }
        }
    }
}
