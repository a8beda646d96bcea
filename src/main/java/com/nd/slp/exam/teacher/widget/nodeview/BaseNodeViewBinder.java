/*
 * Base view holder for one tree row: subclasses supply the layout and fill the row from a
 * TreeNode, and may react when the node expands or collapses.
 */
package com.nd.slp.exam.teacher.widget.nodeview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseNodeViewBinder extends RecyclerView.ViewHolder {
    protected TreeView treeView;

    public BaseNodeViewBinder(View itemView) {
        super(itemView);
    }
    public abstract int getLayoutId();
    /**
     * Returns 0 unless a subclass overrides it.
     */
    public int getToggleTriggerViewId() {
        return 0;
    }
    public void setTreeView(TreeView treeView) {
        this.treeView = treeView;
    }
    public abstract void bindView(TreeNode node);
    public void onNodeToggled(TreeNode node, boolean expand) {

    }
}
