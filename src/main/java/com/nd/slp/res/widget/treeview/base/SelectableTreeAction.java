/*
 * Adds selection to the basic tree operations: selecting or deselecting one node or the whole
 * tree, plus a query for the nodes currently selected.
 */
package com.nd.slp.res.widget.treeview.base;

import com.nd.slp.res.widget.treeview.TreeNode;

import java.util.List;

public interface SelectableTreeAction extends BaseTreeAction {
    /**
     * 选中某个节点
     *
     * @param treeNode
     */
    void selectNode(TreeNode treeNode);

    /**
     * 选中所有节点
     */
    void selectAll();

    /**
     * 取消选中某个节点
     *
     * @param treeNode
     */
    void deselectNode(TreeNode treeNode);

    /**
     * 取消选中所有节点
     */
    void deselectAll();

    /**
     * 获取已选中的节点集合
     *
     * @return
     */
    List<TreeNode> getSelectedNodes();
}
