/*
 * Holds a course's tag tree as plain data with no logic beyond accessors. The top-level model
 * carries the tree's own attributes and its first level of nodes. Each node (ChildrenBean) nests
 * further nodes of the same type and lists its quotas (QuotasBean). Any field that was never
 * filled stays null, or false for the hidden flags.
 */
package com.nd.sdp.slp.datastore.realmdata;

import java.util.List;

/**
 * A tag tree of a course (tags?tag_type=knowledge): its nodes (children), each with its own
 * children and its quotas.
 */
public class ActionTagModel {
    private String id;
    private String tag_type;
    private String name;
    private String course;
    private String edu_period;
    private String curriculum_criteria;
    /**
     * The first level of nodes. It is null, not empty, until it is set, so callers must check
     * before iterating.
     */
    private List<ChildrenBean> children;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTag_type() {
        return tag_type;
    }

    public void setTag_type(String tag_type) {
        this.tag_type = tag_type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public String getEdu_period() {
        return edu_period;
    }

    public void setEdu_period(String edu_period) {
        this.edu_period = edu_period;
    }

    public String getCurriculum_criteria() {
        return curriculum_criteria;
    }

    public void setCurriculum_criteria(String curriculum_criteria) {
        this.curriculum_criteria = curriculum_criteria;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this model.
     */
    public List<ChildrenBean> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    /**
     * A node of the tree. It is recursive through its own children, so code that walks the tree
     * has to descend until children is null or empty, to any depth.
     */
    public static class ChildrenBean {
        private String code;
        /**
         * Holds a code kept beside the nesting, so a node's relation to its parent is available
         * even from a flattened list.
         */
        private String parent_code;
        private String name;
        /**
         * A primitive, so absent data reads as false and the node counts as shown.
         */
        private boolean hidden;
        private String knowledge_type;
        /**
         * The quotas attached to this node alone; a parent's list does not include its children's
         * quotas.
         */
        private List<QuotasBean> quotas;
        /**
         * Unlike the other fields, this one has a getter and no setter.
         */
        private List<ChildrenBean> children;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getParent_code() {
            return parent_code;
        }

        public void setParent_code(String parent_code) {
            this.parent_code = parent_code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isHidden() {
            return hidden;
        }

        public void setHidden(boolean hidden) {
            this.hidden = hidden;
        }

        public String getKnowledge_type() {
            return knowledge_type;
        }

        public void setKnowledge_type(String knowledge_type) {
            this.knowledge_type = knowledge_type;
        }

        public List<QuotasBean> getQuotas() {
            return quotas;
        }

        public void setQuotas(List<QuotasBean> quotas) {
            this.quotas = quotas;
        }

        /**
         * May be null at any level of the tree.
         */
        public List<ChildrenBean> getChildren() {
            return children;
        }
    }

    /**
     * A quota on a node. Its code and biz_code are two separate identifiers, kept as given.
     */
    public static class QuotasBean {
        private String code;
        private String biz_code;
        private String ability;
        private String description;
        private String level;
        /**
         * A primitive, so absent data reads as false, meaning not hidden.
         */
        private boolean hidden;
        /**
         * Stored independently of hidden; nothing here ties the two together.
         */
        private String hidden_opinion;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getBiz_code() {
            return biz_code;
        }

        public void setBiz_code(String biz_code) {
            this.biz_code = biz_code;
        }

        public String getAbility() {
            return ability;
        }

        public void setAbility(String ability) {
            this.ability = ability;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public boolean isHidden() {
            return hidden;
        }

        public void setHidden(boolean hidden) {
            this.hidden = hidden;
        }

        public String getHidden_opinion() {
            return hidden_opinion;
        }

        public void setHidden_opinion(String hidden_opinion) {
            this.hidden_opinion = hidden_opinion;
        }
    }
}
