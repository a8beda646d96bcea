package com.nd.sdp.slp.sdk.view.widget.treeview.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.slp.sdk.view.widget.treeview.TreeNode;

/**
 * The row of one tree level: its layout, how a node is shown in it, and what it does when the node
 * opens or closes.
 */
public abstract class BaseNodeViewBinder extends RecyclerView.ViewHolder {

    public BaseNodeViewBinder(View itemView) {
        super(itemView);
    }

    public abstract int getLayoutId();

    public abstract void bindView(TreeNode treeNode);

    public void onNodeToggled(TreeNode treeNode, boolean expand) {
    }
}
