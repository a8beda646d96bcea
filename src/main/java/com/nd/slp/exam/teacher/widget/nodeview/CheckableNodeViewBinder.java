/*
 * Row binder for checkable nodes; subclasses name the checkable view and may override the empty
 * selection-change hook.
 */
package com.nd.slp.exam.teacher.widget.nodeview;

import android.view.View;

public abstract class CheckableNodeViewBinder extends BaseNodeViewBinder {

    public CheckableNodeViewBinder(View itemView) {
        super(itemView);
    }

    public void onNodeSelectedChanged(TreeNode node, boolean selected) {

    }

    public abstract int getCheckableViewId();

}
