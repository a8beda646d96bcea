/*
 * A mutable tree node. addChild links the two nodes both ways, setting the child's parent and
 * appending it so that children stay in insertion order. The level and the expanded flag are only
 * stored here; the code that builds or shows the tree sets them.
 */
package com.nd.sdp.slp.sdk.view.widget.treeview;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the tree view: a value, its children and its depth.
 */
public class TreeNode {
    private int level;
    private Object value;
    private TreeNode parent;
    private final List<TreeNode> children = new ArrayList<>();
    private boolean expanded;

    public TreeNode(Object value) {
        this.value = value;
    }

    /**
     * A root node carries a null value.
     */
    public static TreeNode root() {
        return new TreeNode(null);
    }

    public void addChild(TreeNode treeNode) {
        // A node added under a second parent is not removed from the first parent's list; only its
        // parent field moves to the newer parent.
        treeNode.parent = this;
        children.add(treeNode);
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public Object getValue() {
        return value;
    }

    public TreeNode getParent() {
        return parent;
    }

    public List<TreeNode> getChildren() {
        return children;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
