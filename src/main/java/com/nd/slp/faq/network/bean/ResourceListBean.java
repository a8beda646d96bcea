/*
 * Holds one response of recommended resources as Jackson parses it: a total count and a list of
 * items, each with id, title, cover and origin strings. Unknown JSON properties are skipped on
 * both the outer and the nested class, so extra fields in the response do not fail the parse.
 */
package com.nd.slp.faq.network.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * Teaching resources recommended for a chapter.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResourceListBean implements Serializable {

    /**
     * total is read from the JSON separately from items, so nothing here ties it to items.size().
     * It stays 0 if the JSON leaves it out.
     */
    private int total;
    private List<ResourceItemBean> items;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ResourceItemBean> getItems() {
        return items;
    }

    public void setItems(List<ResourceItemBean> items) {
        this.items = items;
    }

    /** One recommended resource: its id, title, cover picture and origin. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class ResourceItemBean implements Serializable {

        private String id;
        private String title;
        private String cover;
        private String origin;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getOrigin() {
            return origin;
        }

        public void setOrigin(String origin) {
            this.origin = origin;
        }
    }
}
