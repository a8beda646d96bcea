/*
 * Holds the detail of one resource: its title, cover, course, creator, play count, file catalog,
 * standards and discussions. Every field is private with a getter only, so the rest of the program
 * can read an instance but not change it. StandardsBean reuses MicroCourseBean.StandardsBean under
 * a name nested here, and CatalogBean describes one file entry by its type, size, asset id and
 * url.
 */
package com.nd.slp.res.network.bean;

import java.io.Serializable;
import java.util.List;

public class ResourceDetailBean implements Serializable {
    private List<CatalogBean> catalog;
    private String no_course_type;
    private String create_by;
    private List<ResourceDetailBean.StandardsBean> standards;
    private String tchs_one_subject;
    private String tchs_two_subject;
    private String title;
    private String course;
    /**
     * Discussion entries reuse MicroCourseBean.ItemBean instead of a type of their own.
     */
    private List<MicroCourseBean.ItemBean> discussions;
    /**
     * As an int this field defaults to 0, so an unset count reads the same as a real count of
     * zero.
     */
    private int play_count;
    private String gehua_asset_id;
    private String cover;
    private String id;

    public List<CatalogBean> getCatalog() {
        return catalog;
    }

    public String getNo_course_type() {
        return no_course_type;
    }

    public String getCreate_by() {
        return create_by;
    }

    public List<ResourceDetailBean.StandardsBean> getStandards() {
        return standards;
    }

    public String getTchs_one_subject() {
        return tchs_one_subject;
    }

    public String getTchs_two_subject() {
        return tchs_two_subject;
    }

    public String getTitle() {
        return title;
    }

    public String getCourse() {
        return course;
    }

    public List<MicroCourseBean.ItemBean> getDiscussions() {
        return discussions;
    }

    public int getPlay_count() {
        return play_count;
    }

    public String getGehua_asset_id() {
        return gehua_asset_id;
    }

    public String getCover() {
        return cover;
    }

    public String getId() {
        return id;
    }

    /**
     * Adds no members, so it behaves exactly like MicroCourseBean.StandardsBean.
     */
    public static class StandardsBean extends MicroCourseBean.StandardsBean {
    }

    public static class CatalogBean implements Serializable {
        /**
         * An int that reads 0 until it is filled, like play_count above.
         */
        private int size;
        private String type;
        private String asset_id;
        private String url;

        public int getSize() {
            return size;
        }

        public String getType() {
            return type;
        }

        public String getAsset_id() {
            return asset_id;
        }

        public String getUrl() {
            return url;
        }
    }
}
