/*
 * Binds a tree row holding a KnowledgeChildRealm: it shows the name and, on every bind and every
 * toggle, updates the expand arrow and whether the row can be clicked.
 */
package com.nd.slp.exam.teacher.widget.nodeview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.sdp.slp.datastore.knowledge.KnowledgeChildRealm;
import com.nd.slp.teacher.exam.R;

public class ChildKnowledgeView extends BaseNodeViewBinder {
    private TextView mKnowledgeName;
    private ImageView mExpand;

    public ChildKnowledgeView(View view) {
        super(view);

        mKnowledgeName = (TextView) view.findViewById(R.id.knowledge_name);
        mExpand = (ImageView) view.findViewById(R.id.icon_expand);
    }

    @Override
    public int getLayoutId() {
        return R.layout.slp_wrong_center_item_knowledge_child;
    }

    @Override
    public void bindView(TreeNode node) {
        // Throws ClassCastException if the node value is of another type.
        KnowledgeChildRealm entity = (KnowledgeChildRealm) node.getValue();
        mKnowledgeName.setText(entity.getName());
        expandToggle(node);
    }

    @Override
    public void onNodeToggled(TreeNode treeNode, boolean b) {
        expandToggle(treeNode);
    }

    /**
     * A node with at least one child becomes clickable with a visible arrow, up when expanded and
     * down when collapsed; a node whose children list is null or empty hides the arrow and
     * disables clicks on both the node and the root view.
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
