/*
 * Extends the tree actions with selection: reading the selected nodes and selecting or deselecting
 * one node or all nodes.
 */
package com.nd.slp.exam.teacher.widget.nodeview;

import java.util.List;

public interface SelectableTreeAction extends BaseTreeAction {
    /**
     * 获取所有被选中的节点
     */
    List<TreeNode> getSelectedNodes();

    /**
     * 选择所有的节点
     */
    void selectAll();

    /**
     * 全部取消选择
     */
    void deselectAll();

    /**
     * 选择一个节点
     */
    void selectNode(TreeNode node);

    /**
     * 取消某个选择
     */
    void deselectNode(TreeNode node);
}
