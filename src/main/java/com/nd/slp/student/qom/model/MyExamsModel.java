/*
 * Page of the user's exams: total and items have getters only, so reflection fills them. Each item
 * carries ids, a status, texts, dates, an image url and favourite state. Only id, paper_id,
 * session_id, status, title, is_collection and favorite_id have setters, so those are the fields
 * callers can change after parsing.
 */
package com.nd.slp.student.qom.model;

import java.io.Serializable;
import java.util.List;

/**
 * The user's quality exams (my_exams): the total and one page of items.
 */
public class MyExamsModel {
    private int total;
    private List<ItemsBean> items;

    public int getTotal() {
        return total;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    /**
     * ItemsBean is Serializable while the outer model is not, so a single item can go into an
     * Intent extra or Bundle, but the whole page cannot.
     */
    public static class ItemsBean implements Serializable {
        private String id;
        private String paper_id;
        private String session_id;
        /**
         * No setter, unlike session_id, so it holds only what parsing put there.
         */
        private String report_session_id;
        /**
         * Kept as a string; nothing here maps it to numbers or named states.
         */
        private String status;
        private String title;
        private String summary;
        private String start_date;
        private String end_date;
        /**
         * The one camelCase field, so a library mapping keys by field name expects imgUrl, not
         * img_url.
         */
        private String imgUrl;
        /**
         * A string rather than a boolean, changed through its setter together with favorite_id;
         * nothing here keeps the two consistent.
         */
        private String is_collection;
        private String favorite_id;
        /**
         * False when the key is absent. Its getter keeps the field's name, is_disabled(), rather
         * than the getIs_ form that getIs_collection uses.
         */
        private boolean is_disabled;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPaper_id() {
            return paper_id;
        }

        public void setPaper_id(String paper_id) {
            this.paper_id = paper_id;
        }

        public String getSession_id() {
            return session_id;
        }

        public void setSession_id(String session_id) {
            this.session_id = session_id;
        }

        public String getReport_session_id() {
            return report_session_id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSummary() {
            return summary;
        }

        public String getStart_date() {
            return start_date;
        }

        public String getEnd_date() {
            return end_date;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getIs_collection() {
            return is_collection;
        }

        public void setIs_collection(String is_collection) {
            this.is_collection = is_collection;
        }

        public String getFavorite_id() {
            return favorite_id;
        }

        public void setFavorite_id(String favorite_id) {
            this.favorite_id = favorite_id;
        }

        public boolean is_disabled() {
            return is_disabled;
        }
    }
}
