/*
 * Holds one node of the tree: an object, its children in insertion order, a link to its parent,
 * and flags that TreeView reads when it builds rows. The level is not computed from the parent and
 * must be set by the caller.
 */
package com.nd.slp.exam.teacher.widget.nodeview;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of a TreeView: its value, depth, children, and whether it is expanded, selected and
 * opens or closes on a click.
 */
public class TreeNode implements java.io.Serializable {
    private final Object value;
    private int level;
    private TreeNode parent;
    private final List<TreeNode> children = new ArrayList<>();
    private boolean expanded;
    private boolean selected;
    /**
     * Nodes open and close on a click unless this is turned off.
     */
    private boolean itemClickEnable = true;

    public TreeNode(Object value) {
        this.value = value;
    }

    public static TreeNode root() {
        return new TreeNode(null);
    }

    /**
     * Sets the child's parent and appends the child, but leaves the child's level as it was;
     * adding one node under two parents puts it in both lists, and the later parent becomes its
     * parent.
     */
    public void addChild(TreeNode child) {
        child.parent = this;
        children.add(child);
    }

    public Object getValue() {
        return value;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public TreeNode getParent() {
        return parent;
    }

    /**
     * Returns the live list, so changes made through it show on TreeView's next refresh, but they
     * skip the parent link that addChild sets.
     */
    public List<TreeNode> getChildren() {
        return children;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isItemClickEnable() {
        return itemClickEnable;
    }

    public void setItemClickEnable(boolean itemClickEnable) {
        this.itemClickEnable = itemClickEnable;
    }

    public boolean hasChild() {
        return !getChildren().isEmpty();
    }
}
