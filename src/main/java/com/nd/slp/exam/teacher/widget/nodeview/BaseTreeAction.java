/*
 * Operations to expand, collapse, toggle, add, delete and list the TreeNode objects of a tree.
 */
package com.nd.slp.exam.teacher.widget.nodeview;

import java.util.List;

public interface BaseTreeAction {
    /**
     * 展开树的全部节点
     */
    void expandAll();

    /**
     * 展开节点到 level
     */
    void expandLevel(int level);

    /**
     * 展开一个节点
     */
    void expandNode(TreeNode node);

    /**
     * 收缩树
     */
    void collapseAll();

    /**
     * Takes a level like expandLevel; unlike the other methods it carries no description, so its
     * exact range follows the implementation.
     */
    void collapseLevel(int level);

    /**
     * 收缩节点
     */
    void collapseNode(TreeNode node);

    /**
     * 切换节点的展开/收缩状态
     */
    void toggleNode(TreeNode node);

    /**
     * 添加一个节点到另一个节点
     */
    void addNode(TreeNode parent, TreeNode child);

    /**
     * 删除一个节点
     */
    void deleteNode(TreeNode node);

    /**
     * 返回所有的节点
     */
    List<TreeNode> getAllNodes();
}
