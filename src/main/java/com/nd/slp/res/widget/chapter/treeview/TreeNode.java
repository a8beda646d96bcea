/*
 * Links nodes in both directions: addChild sets the child's parent and appends the child, so
 * getLevel can count parents up to a root. The expanded and checked flags start false and are
 * flipped by TreeViewAdapter.
 */
package com.nd.slp.res.widget.chapter.treeview;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the chapter tree: its value (which names the row's layout), its children, and whether
 * it is expanded and checked.
 */
public class TreeNode<T extends LayoutItem> {

    private T value;
    private TreeNode parent;
    private List<TreeNode> childList = new ArrayList<>();
    private boolean isExpand;
    private boolean isChecked;

    public TreeNode(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    /**
     * Returns this parent, not the child, so calls can be chained to add several siblings.
     */
    public TreeNode addChild(TreeNode node) {
        node.parent = this;
        childList.add(node);
        return this;
    }

    public List<TreeNode> getChildNodes() {
        return childList;
    }

    /**
     * Any node without children counts as a leaf, whatever type its value has.
     */
    public boolean isLeaf() {
        return childList.isEmpty();
    }

    /**
     * Walks up one parent per call: a root gives 0, its child 1 and a grandchild 2; the adapter
     * indents each row by 30 pixels per level.
     */
    public int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    public boolean isExpanded() {
        return isExpand;
    }

    public void setExpanded(boolean expand) {
        isExpand = expand;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
