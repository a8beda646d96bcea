/*
 * A node in a checkable, collapsible tree holding an id, text, icon, parent link, children and
 * flags for checked, expanded and checkbox display. add and remove edit only the child list and
 * leave the child's parent unchanged, so setParent must be called separately. getLevel, isRoot,
 * checkParent and the parent queries all follow that link. setChecked first pushes the state down
 * to every descendant, then recomputes each ancestor's checked flag from its children.
 */
package com.nd.slp.exam.teacher.widget;

import java.util.ArrayList;
import java.util.List;

/**
 * 节点
 */
public class TreeNode {

    private String id;

    private String text;

    /**
     * Stays -1 until setIcon is called.
     */
    private int icon = -1;

    private TreeNode parent;

    /**
     * Starts empty and has no setter, so hasChildren's null check never fails in practice.
     */
    private List<TreeNode> children = new ArrayList<TreeNode>();

    /**
     * Changed by setChecked, which propagates, and by setCheckSimgle, which does not.
     */
    private boolean isChecked = false;      // 选取状态

    private boolean isExpanded = true;      // 展开状态

    private boolean hasCheckBox = true;     // 是否显示复选框

    public TreeNode(String id, String text) {
        this.id = id;
        this.text = text;
    }

    public void setParent(TreeNode parent) {
        this.parent = parent;
    }

    public TreeNode getParent() {
        return parent;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setValue(String id) {
        this.id = id;
    }

    public String getValue() {
        return id;
    }

    /**
     * 设置图标
     */
    public void setIcon(int icon) {
        this.icon = icon;
    }

    /**
     * 获取图标
     */
    public int getIcon() {
        return icon;
    }

    /**
     * 判断是否是根节点
     */
    public boolean isRoot() {
        return (this.parent == null);
    }

    /**
     * 子节点队列
     */
    public List<TreeNode> getChildren() {
        return children;
    }

    /**
     * 判断是否存在子节点
     */
    public boolean hasChildren() {
        return (children != null && children.size() > 0);
    }

    /**
     * 增加子节点
     */
    public void add(TreeNode node) {
        // contains uses equals, which TreeNode does not override, so only the same instance counts
        // as a duplicate.
        if (!this.children.contains(node)) {
            children.add(node);
        }
    }

    public void clear() {
        children.clear();
    }

    /**
     * 移除子节点
     */
    public void remove(TreeNode node) {
        // Removes by equality, which here means identity; an absent node is ignored.
        if (this.children.contains(node)) {
            children.remove(node);
        }
    }

    public void remove(int location) {
        // Throws IndexOutOfBoundsException for a position outside the child list.
        children.remove(location);
    }

    /**
     * 获取节点层级
     */
    public int getLevel() {
        // Counts parent links up to the root: 0 for the root, 2 for a grandchild.
        return (this.parent == null ? 0 : this.parent.getLevel() + 1);
    }

    /**
     * 选中
     *
     * @param isChecked 选中状态
     */
    public void setChecked(boolean isChecked) {
        // Children are set first so that checkParent sees the updated states when recomputing
        // ancestors.
        checkChildren(isChecked);
        checkParent();
    }

    public void setCheckSimgle(boolean selected) {
        // Sets only this node's flag. checkParent uses it so that ancestors are updated without
        // cascading back down to their other children.
        isChecked = selected;
    }

    /**
     * 选取子节点
     *
     * @param selected 选中状态
     */
    private void checkChildren(boolean selected) {
        // Sets this node, then recurses into each child, so every descendant ends in the same
        // state.
        this.isChecked = selected;

        if (this.getChildren() != null && this.getChildren().size() > 0) {
            for (int i = 0; i < this.getChildren().size(); i++) {
                TreeNode node = this.getChildren().get(i);
                node.checkChildren(selected);
            }
        }
    }

    /**
     * 选取父节点
     */
    private void checkParent() {
        // A parent is checked only if all its children are. Unchecking one of three children
        // unchecks the parent, and the recheck continues up to the root.
        if (this.getParent() != null) {
            boolean isChecked = true;

            for (TreeNode node : this.getParent().getChildren()) {
                if (!node.isChecked()) {
                    isChecked = false;
                    break;
                }
            }

            this.getParent().setCheckSimgle(isChecked);
            this.getParent().checkParent();
        }
    }

    /**
     * 获取选中状态
     */
    public boolean isChecked() {
        return isChecked;
    }

    /**
     * 设置是否显示复选框
     */
    public void setCheckBox(boolean hasCheckBox) {
        this.hasCheckBox = hasCheckBox;
    }

    /**
     * 获取是否显示复选框
     */
    public boolean hasCheckBox() {
        return this.hasCheckBox;
    }

    /**
     * 判断是否为叶子
     */
    public boolean isLeaf() {
        return children.size() < 1;
    }

    /**
     * 判断是否展开
     */
    public boolean isExpanded() {
        return isExpanded;
    }

    /**
     * 展开
     */
    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    /**
     * 当前父节点是否收起
     */
    public boolean isParentCollapsed() {
        // A root counts as collapsed when it is itself not expanded, so a root's own flag affects
        // every node below it.
        if (this.parent == null) {
            return !isExpanded;
        }

        // Returns true at the first collapsed ancestor. Otherwise the walk continues, ending at
        // the root's own flag.
        if (!this.parent.isExpanded()) {
            return true;
        }
        return this.parent.isParentCollapsed();
    }

    /**
     * testNode是否为当前节点的父节点
     */
    public boolean isParent(TreeNode testNode) {
        // Checks every ancestor, not only the direct parent. A null testNode throws once a parent
        // exists.
        if (this.parent == null) {
            return false;
        }

        if (testNode.equals(this.parent)) {
            return true;
        }

        return this.parent.isParent(testNode);
    }

    /**
     * 当前父节点是否选取
     */
    public boolean isParentChecked() {
        // Looks only at the direct parent's flag; a root returns false.
        return (this.parent == null ? false : this.parent.isChecked);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        // Also reports isLeaf, computed from the current child count.
        sb.append("TreeNode [ ")
                .append("text=").append(text)
                .append(", id=").append(id)
                .append(", icon=").append(icon)
                .append(", isChecked=").append(isChecked)
                .append(", isExpanded=").append(isExpanded)
                .append(", hasCheckBox=").append(hasCheckBox)
                .append(", isLeaf= ").append(isLeaf())
                .append("]");

        return sb.toString();
    }
}
