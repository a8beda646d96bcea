package com.nd.slp.res.widget.treeview.base;

import com.nd.slp.res.widget.treeview.TreeNode;

import java.util.List;

/**
 * Tree operations over TreeNode. The expand and collapse calls change which nodes are shown. The
 * level forms take a depth limit rather than a node.
 */
public interface BaseTreeAction {

    /**
     * 增加节点(子节点）
     *
     * @param parent
     * @param child
     */
    void addNode(TreeNode parent, TreeNode child);

    /**
     * 删除某个节点
     *
     * @param treeNode
     */
    void deleteNode(TreeNode treeNode);

    /**
     * @return 返回当前所有节点
     */
    List<TreeNode> getAllNodes();

    /**
     * 切换节点的状态；展开的会收起；收起的会展开
     *
     * @param treeNode
     */
    void toggleNode(TreeNode treeNode);

    /**
     * 收起节点
     *
     * @param treeNode
     */
    void collapseNode(TreeNode treeNode);

    /**
     * 收起全部节点
     */
    void collapseAll();

    /**
     * 收起到某层级
     *
     * @param level
     */
    void collapseLevel(final int level);

    /**
     * 展开某个节点
     *
     * @param treeNode
     */
    void expandNode(TreeNode treeNode);

    /**
     * 展开全部节点
     */
    void expandAll();

    /**
     * 展开到某层级
     *
     * @param level
     */
    void expandLevel(final int level);

}
