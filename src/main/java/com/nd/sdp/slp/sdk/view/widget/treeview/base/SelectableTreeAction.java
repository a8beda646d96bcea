/*
 * Extends the tree contract with selecting or deselecting one node or all nodes, and reading back
 * the current selection.
 */
package com.nd.sdp.slp.sdk.view.widget.treeview.base;

import com.nd.sdp.slp.sdk.view.widget.treeview.TreeNode;

import java.util.List;

public interface SelectableTreeAction extends BaseTreeAction {
	void selectNode(TreeNode node);

	void deselectNode(TreeNode node);

	void selectAll();

	void deselectAll();

	List<TreeNode> getSelectedNodes();
}
