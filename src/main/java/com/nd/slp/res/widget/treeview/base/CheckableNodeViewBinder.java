/*
 * Node binder base for rows that have a checkable view: subclasses supply that view's id and may
 * override the empty hook to react to selection changes.
 */
package com.nd.slp.res.widget.treeview.base;

import android.view.View;

import com.nd.slp.res.widget.treeview.TreeNode;

public abstract class CheckableNodeViewBinder extends BaseNodeViewBinder {

    public CheckableNodeViewBinder(View itemView) {
        super(itemView);
    }

    public abstract int getCheckableViewId();

    public void onNodeSelectedChanged(TreeNode treeNode, boolean selected) {
    }
}
