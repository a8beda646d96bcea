/*
 * Serializable data holder for a course. It keeps scalar fields, lists, and nested static types
 * for standards with their tags, content, coursewares, unit test and list items. no_course_type is
 * the only field with a setter; every other field has only a getter in this class. Getters return
 * the stored objects directly, unset references read as null, and play_count reads as 0.
 */
package com.nd.slp.res.network.bean;

import java.io.Serializable;
import java.util.List;

public class MicroCourseBean implements Serializable {

    /**
     * The only setter in the class, declared ahead of the fields.
     */
    public void setNo_course_type(String no_course_type) {
        this.no_course_type = no_course_type;
    }

    /**
     * coursewares and study_materials share the CoursewaresBean type, which holds a file name and
     * a url.
     */
    private List<CoursewaresBean> coursewares;
    private List<CoursewaresBean> study_materials;
    private String no_course_type;
    private List<MicroCourseBean.StandardsBean> standards;
    private String title;
    private String course;
    private ContentBean content;
    private String create_by;
    private UnitTestBean unit_test;
    /**
     * questions, discussions and votes all share ItemBean, which holds an id and a title.
     */
    private List<ItemBean> questions;
    private List<ItemBean> discussions;
    private List<ItemBean> votes;
    private String creator_type;
    /**
     * A primitive int, so it reads 0 when never set rather than null.
     */
    private int play_count;
    private String gehua_asset_id;
    private String introduction;

    public List<CoursewaresBean> getCoursewares() {
        // Returns the list itself rather than a copy, so a caller that changes it also changes the
        // bean.
        return coursewares;
    }

    public List<CoursewaresBean> getStudy_materials() {
        return study_materials;
    }

    public String getNo_course_type() {
        return no_course_type;
    }

    public List<MicroCourseBean.StandardsBean> getStandards() {
        return standards;
    }

    public String getTitle() {
        return title;
    }

    public String getCourse() {
        return course;
    }

    public ContentBean getContent() {
        return content;
    }

    public String getCreate_by() {
        return create_by;
    }

    public UnitTestBean getUnit_test() {
        return unit_test;
    }

    public List<ItemBean> getQuestions() {
        return questions;
    }

    public List<ItemBean> getDiscussions() {
        return discussions;
    }

    public List<ItemBean> getVotes() {
        return votes;
    }

    public String getCreator_type() {
        return creator_type;
    }

    public int getPlay_count() {
        return play_count;
    }

    public String getGehua_asset_id() {
        return gehua_asset_id;
    }

    public String getIntroduction() {
        return introduction;
    }

    /**
     * Each nested type implements Serializable because Java serialization of the outer bean throws
     * NotSerializableException on a non-transient field whose type is not serializable.
     */
    public static class StandardsBean implements Serializable {
        private List<StandardsBean.TagsBean> tags;

        public List<StandardsBean.TagsBean> getTags() {
            return tags;
        }

        /**
         * A tag_type and tag_code pair, held in the tags list of StandardsBean.
         */
        public static class TagsBean implements Serializable {
            private String tag_type;
            private String tag_code;

            public String getTag_type() {
                return tag_type;
            }

            public String getTag_code() {
                return tag_code;
            }
        }
    }

    /**
     * Holds the content's type, asset id, cover and preview strings, all getter-only.
     */
    public static class ContentBean implements Serializable {
        private String type;
        private String asset_id;
        private String cover;
        private String preview;

        public String getType() {
            return type;
        }

        public String getAsset_id() {
            return asset_id;
        }

        public String getCover() {
            return cover;
        }

        public String getPreview() {
            return preview;
        }
    }

    /**
     * Holds a file name and a url; used by both coursewares and study_materials.
     */
    public static class CoursewaresBean implements Serializable {
        private String source_file_name;
        private String url;

        public String getSource_file_name() {
            return source_file_name;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * Holds a paper id and a title, read through getUnit_test.
     */
    public static class UnitTestBean implements Serializable {
        private String paper_id;
        private String title;

        public String getPaper_id() {
            return paper_id;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Holds an id and a title; the element type of the questions, discussions and votes lists.
     */
    public static class ItemBean implements Serializable {
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}
