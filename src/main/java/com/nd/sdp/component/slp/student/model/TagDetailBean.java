/*
 * Models a knowledge tag whose children form a tree. Each ChildrenBean has a code, a name, a
 * hidden flag and its own child list, so the structure can nest to any depth. The lists are null
 * until set.
 */
package com.nd.sdp.component.slp.student.model;

import java.util.List;

/**
 * A knowledge tag with its tree of children (the knowledge points of a course).
 */
public class TagDetailBean {
    private List<ChildrenBean> children;

    public List<ChildrenBean> getChildren() {
        return children;
    }

    /**
     * A node of the tree. setChildren replaces the whole child list, and setUnExpland sets a flag
     * that this class offers no getter for.
     */
    public static class ChildrenBean {
        private String code;
        private String name;
        private boolean hidden;
        private boolean unExpland;
        private List<ChildrenBean> children;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public boolean getHidden() {
            return hidden;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setUnExpland(boolean unExpland) {
            this.unExpland = unExpland;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }
    }
}
