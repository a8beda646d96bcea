/*
 * Single callback that receives the TreeNode reported as selected.
 */
package com.nd.slp.res.listener;

import com.nd.slp.exam.teacher.widget.nodeview.TreeNode;

/**
 * 三级知识点childNode
 */
public interface OnKonwledgeLevelThreeItemClickListener {
    void onSelected(TreeNode treeNode);
}
