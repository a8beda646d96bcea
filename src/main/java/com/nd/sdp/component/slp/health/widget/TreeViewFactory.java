/*
 * Picks the binder for a knowledge-map tree row from its level, and gives each binder the same
 * item click listener.
 */
package com.nd.sdp.component.slp.health.widget;

import android.view.View;

import com.nd.sdp.component.slp.health.widget.knowledgemap.OnItemClickListener;
import com.nd.sdp.component.slp.health.widget.knowledgemap.RootKnowledgeView;
import com.nd.sdp.component.slp.health.widget.knowledgemap.SecondKnowledgeView;
import com.nd.sdp.component.slp.health.widget.knowledgemap.ThirdKnowledgeView;
import com.nd.sdp.slp.sdk.view.widget.treeview.base.BaseNodeViewBinder;
import com.nd.sdp.slp.sdk.view.widget.treeview.base.BaseNodeViewFactory;

public class TreeViewFactory extends BaseNodeViewFactory {
    private OnItemClickListener mItemClickListener;

    public TreeViewFactory(OnItemClickListener onItemClickListener) {
        this.mItemClickListener = onItemClickListener;
    }

    @Override
    public BaseNodeViewBinder getNodeViewBinder(View view, int viewType) {
        BaseNodeViewBinder binder;
        // viewType is the tree level: 0 root, 1 second, 2 third
        switch (viewType) {
            // The default shares case 0, so any level other than 1 or 2, for example 3, is bound
            // as a root row instead of failing.
            default:
            case 0:
                binder = new RootKnowledgeView(view, mItemClickListener);
                break;
            case 1:
                binder = new SecondKnowledgeView(view, mItemClickListener);
                break;
            case 2:
                binder = new ThirdKnowledgeView(view, mItemClickListener);
                break;
        }
        return binder;
    }
}
