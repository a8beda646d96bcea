package com.nd.slp.res.listener;

import com.nd.slp.res.widget.treeview.TreeNode;

/**
 * 三级知识点childNode
 */
public interface OnKonwledgeLevelThreeItemClickListener {
    /**
     * Called with the tree node that was selected.
     */
    void onSelected(TreeNode treeNode);
}
