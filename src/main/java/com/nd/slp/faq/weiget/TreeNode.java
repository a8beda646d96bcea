package com.nd.slp.faq.weiget;

import java.util.ArrayList;
import java.util.List;

/**
 * A node of the chapter tree: its value (a RootNode, BranchNode or LeafNode, which names the row
 * layout), its children, and whether it is expanded and checked.
 */
public class TreeNode<T extends LayoutItem> {

    private final T value;
    private TreeNode parent;
    private List<TreeNode> childNodes;
    private boolean expanded;
    private boolean checked;

    public TreeNode(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public TreeNode getParent() {
        return parent;
    }

    public void addChild(TreeNode node) {
        if (childNodes == null) {
            childNodes = new ArrayList<>();
        }
        node.parent = this;
        childNodes.add(node);
    }

    public List<TreeNode> getChildNodes() {
        return childNodes;
    }

    public boolean isLeaf() {
        return childNodes == null || childNodes.isEmpty();
    }

    /** The depth below a top-level node, which is 0. */
    public int getHeight() {
        return parent == null ? 0 : parent.getHeight() + 1;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
