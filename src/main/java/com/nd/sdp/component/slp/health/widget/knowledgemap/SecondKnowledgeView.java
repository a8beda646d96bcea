/*
 * Binds a second-level knowledge-map row: it shows the name, draws a status dot in the item's
 * status colour and shows an expand arrow when the node has children. Core-concept items get a
 * click handler that passes the item data to the listener, and other items get none. The arrow is
 * refreshed on bind and on each toggle.
 */
package com.nd.sdp.component.slp.health.widget.knowledgemap;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.sdp.component.slp.health.R;
import com.nd.sdp.component.slp.health.config.EKnowledgeType;
import com.nd.sdp.component.slp.health.network.entity.SpKnowledgeMapItemData;
import com.nd.sdp.component.slp.health.widget.KnowledgeMapHelper;
import com.nd.sdp.slp.sdk.view.widget.treeview.TreeNode;
import com.nd.sdp.slp.sdk.view.widget.treeview.base.BaseNodeViewBinder;

public class SecondKnowledgeView extends BaseNodeViewBinder {
    private TextView mKnowledgeName;
    private ImageView mExpand;
    private IndicateDotView mUtsStatus;
    private View mItem;

    private OnItemClickListener mItemClickListener;

    /**
     * Sends the clicked view's tag to the listener if it is an SpKnowledgeMapItemData; other tags
     * are dropped.
     */
    private View.OnClickListener mClickListener = clickedView -> {
        Object tag = clickedView.getTag();
        if (tag instanceof SpKnowledgeMapItemData) {
            mItemClickListener.onItemClick(((SpKnowledgeMapItemData) tag));
        }
    };

    /**
     * The views are found once per binder and reused on every bind.
     */
    public SecondKnowledgeView(View itemView, OnItemClickListener itemClickListener) {
        super(itemView);
        mItemClickListener = itemClickListener;
        mKnowledgeName = itemView.findViewById(R.id.knowledge_name);
        mExpand = itemView.findViewById(R.id.icon_expand);
        mUtsStatus = itemView.findViewById(R.id.uts_status);
        mItem = itemView.findViewById(R.id.knowledge_item_layout);
    }

    @Override
    public int getLayoutId() {
        return R.layout.slp_health_student_item_knowledge_map_second;
    }

    @Override
    public void bindView(TreeNode treeNode) {
        SpKnowledgeMapItemData data = (SpKnowledgeMapItemData) treeNode.getValue();
        // Case-insensitive core-concept check; the else branch clears the handler so a reused row
        // does not keep a previous item's click.
        if (EKnowledgeType.core_concept.name().equalsIgnoreCase(data.getKnowledgeType()) && mItemClickListener != null) {
            mItem.setOnClickListener(mClickListener);
        } else {
            mItem.setOnClickListener(null);
        }
        itemView.setTag(data);
        String name = data.getName();
        mKnowledgeName.setText(name);
        // The resource id is resolved to a colour value because the dot takes a colour rather than
        // a background resource.
        int utsColorResId = KnowledgeMapHelper.getKnowledgeStatusColorResId(data.getUtsStatus());
        int color = itemView.getContext().getResources().getColor(utsColorResId);
        mUtsStatus.setUnSelectColor(color);
        // invalidate asks for a redraw so the dot is painted in the new colour.
        mUtsStatus.invalidate();
        expandToggle(treeNode);
    }

    @Override
    public void onNodeToggled(TreeNode treeNode, boolean expanded) {
        expandToggle(treeNode);
    }


    /**
     * Hides the arrow for nodes with no children; otherwise shows up when expanded and down when
     * collapsed.
     */
    private void expandToggle(TreeNode treeNode) {
        if (treeNode.getChildren() == null || treeNode.getChildren().size() <= 0) {
            mExpand.setVisibility(View.GONE);
            return;
        }
        mExpand.setVisibility(View.VISIBLE);
        if (treeNode.isExpanded()) {
            mExpand.setImageResource(R.drawable.slp_health_ic_arrow_up);
        } else {
            mExpand.setImageResource(R.drawable.slp_health_ic_arrow_down);
        }
    }
}
