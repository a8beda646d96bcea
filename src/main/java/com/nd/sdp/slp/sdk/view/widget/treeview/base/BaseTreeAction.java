/*
 * Contract for tree views: expanding and collapsing the whole tree, one depth level or one node,
 * adding and deleting nodes, and listing every node.
 */
package com.nd.sdp.slp.sdk.view.widget.treeview.base;

import com.nd.sdp.slp.sdk.view.widget.treeview.TreeNode;

import java.util.List;

public interface BaseTreeAction {
	void expandAll();

	void collapseAll();

	void expandLevel(int level);

	void collapseLevel(int level);

	void expandNode(TreeNode node);

	void collapseNode(TreeNode node);

	void toggleNode(TreeNode node);

	void addNode(TreeNode parent, TreeNode node);

	void deleteNode(TreeNode node);

	List<TreeNode> getAllNodes();
}
