/*
 * Binds a second-level sport-modeling tree node to its row, showing the knowledge name and a
 * status image picked from the item's level code. The same expandToggle helper runs on bind and on
 * toggle. Because of this, the arrow matches the node's current expanded state after recycling as
 * well as after a tap.
 */
package com.nd.sdp.component.slp.health.widget.nodeview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.sdp.component.slp.health.R;
import com.nd.sdp.component.slp.health.network.entity.SportModelingKnowledgeLevelData;
import com.nd.sdp.component.slp.health.util.SportModelingKnowledgeTreeUtils;
import com.nd.sdp.component.slp.health.widget.listener.OnSportModelingLevelClickListener;
import com.nd.sdp.slp.sdk.view.widget.treeview.TreeNode;
import com.nd.sdp.slp.sdk.view.widget.treeview.base.BaseNodeViewBinder;

public class SportModelingLevel2View extends BaseNodeViewBinder {

    private TextView mKnowledgeName;

    private ImageView mExpand;
    private ImageView mUtsStatus;
    private View mItem;

    private OnSportModelingLevelClickListener mItemClickListener;

    /**
     * Reports a click only when the clicked view's tag is a SportModelingKnowledgeLevelData; any
     * other tag is ignored.
     */
    private View.OnClickListener mClickListener = view -> {
        Object tag = view.getTag();
        if (tag instanceof SportModelingKnowledgeLevelData) {
            mItemClickListener.onItemClick((SportModelingKnowledgeLevelData) tag);
        }
    };

    public SportModelingLevel2View(View itemView, OnSportModelingLevelClickListener listener) {
        super(itemView);
        mItemClickListener = listener;
        mKnowledgeName = (TextView) itemView.findViewById(R.id.knowledge_name);
        mExpand = (ImageView) itemView.findViewById(R.id.icon_expand);
        mUtsStatus = (ImageView) itemView.findViewById(R.id.uts_status);
        mItem = itemView.findViewById(R.id.knowledge_item_layout);
    }

    @Override
    public int getLayoutId() {
        return R.layout.slp_health_item_knowledge_map_second;
    }

    @Override
    public void bindView(TreeNode node) {
        // The cast requires the tree to hold SportModelingKnowledgeLevelData values at this level.
        SportModelingKnowledgeLevelData data = (SportModelingKnowledgeLevelData) node.getValue();
        itemView.setTag(data);
        String knowledgeName = data.getKnowledgeName();
        mKnowledgeName.setText(knowledgeName);
        int statusImageRes = SportModelingKnowledgeTreeUtils.getKnowledgeStatusImageResId(data.getLevelCode());
        mUtsStatus.setImageResource(statusImageRes);
        expandToggle(node);
    }

    @Override
    public void onNodeToggled(TreeNode treeNode, boolean expand) {
        expandToggle(treeNode);
    }

    /**
     * With at least one child, the arrow is up when expanded and down when collapsed. For example,
     * a node with 2 children that is collapsed shows the down arrow. With no children, INVISIBLE
     * hides the arrow but keeps its width, so the text stays aligned.
     */
    private void expandToggle(TreeNode treeNode) {
        if (treeNode.getChildren() != null && treeNode.getChildren().size() > 0) {
            mExpand.setVisibility(View.VISIBLE);
            if (treeNode.isExpanded()) {
                mExpand.setImageResource(R.drawable.slp_health_ic_arrow_up);
            } else {
                mExpand.setImageResource(R.drawable.slp_health_ic_arrow_down);
            }
        }else { // 没有子节点时隐藏展开图标
            mExpand.setVisibility(View.INVISIBLE);
        }
    }
}
