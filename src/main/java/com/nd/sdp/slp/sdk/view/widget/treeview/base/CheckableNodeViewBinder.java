package com.nd.sdp.slp.sdk.view.widget.treeview.base;

import android.view.View;

import com.nd.sdp.slp.sdk.view.widget.treeview.TreeNode;

/**
 * Use to determine whether the node is selected or not.
 */
public abstract class CheckableNodeViewBinder extends BaseNodeViewBinder {
	public CheckableNodeViewBinder(View itemView) {
		super(itemView);
	}

	/**
	 * Id of the view inside the item that carries the checked state.
	 */
	abstract public int getCheckableViewId();

	/**
	 * Does nothing by default; override it to react when a node's selection changes.
	 */
	public void onNodeSelectedChanged(TreeNode node, boolean selected) {
	}
}
