/*
 * Binds a tree row whose node holds a KnowledgeChildRealm and shows its name. The optional quota
 * listener changes behaviour: with a listener, toggling the row reports the node to it and the
 * arrow is left as is. Without one, both binding and toggling refresh the arrow and clickability
 * from the node's children and expanded state.
 */
package com.nd.slp.exam.teacher.widget.nodeview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.sdp.slp.datastore.knowledge.KnowledgeChildRealm;
import com.nd.slp.exam.teacher.fragment.WrongCenterKnowledgeFragment;
import com.nd.slp.teacher.exam.R;

public class ChildChildKnowledgeView extends BaseNodeViewBinder {
    /**
     * May be null; null selects the expand-arrow mode.
     */
    private WrongCenterKnowledgeFragment.OnQuotasItemClickListener mListener;
    private ImageView mExpand;
    private TextView mKnowledgeName;

    public ChildChildKnowledgeView(View view, WrongCenterKnowledgeFragment.OnQuotasItemClickListener listener) {
        super(view);
        mListener = listener;
        mKnowledgeName = (TextView) view.findViewById(R.id.knowledge_name);
        mExpand = (ImageView) view.findViewById(R.id.icon_expand);

    }

    @Override
    public int getLayoutId() {
        return R.layout.slp_wrong_center_item_knowledge_child_child;
    }

    @Override
    public void bindView(TreeNode node) {
        // The node value must be a KnowledgeChildRealm, or the cast throws ClassCastException.
        KnowledgeChildRealm entity = (KnowledgeChildRealm) node.getValue();
        mKnowledgeName.setText(entity.getName());
        if (mListener == null) {
            expandToggle(node);
        }
    }

    @Override
    public void onNodeToggled(TreeNode treeNode, boolean b) {
        if(mListener != null) {
            mListener.onSelected(treeNode);
        } else {
            expandToggle(treeNode);
        }
    }

    /**
     * Leaf nodes (null or empty children) hide the arrow and turn off clicks; others enable clicks
     * and show the up arrow when expanded and the down arrow when collapsed.
     */
    private void expandToggle(TreeNode treeNode) {
        if (treeNode.getChildren() != null && treeNode.getChildren().size() > 0) {
            treeNode.setItemClickEnable(true);
            itemView.findViewById(R.id.root_view).setClickable(true);
            mExpand.setVisibility(View.VISIBLE);
            if (treeNode.isExpanded()) {
                mExpand.setImageResource(R.drawable.slp_wrong_center_ic_arrow_up);
            } else {
                mExpand.setImageResource(R.drawable.slp_wrong_center_ic_arrow_down);
            }
        } else {
            treeNode.setItemClickEnable(false);
            itemView.findViewById(R.id.root_view).setClickable(false);
            mExpand.setVisibility(View.GONE);
        }
    }
}
