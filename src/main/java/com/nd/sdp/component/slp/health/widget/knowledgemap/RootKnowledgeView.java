/*
 * Binds a top-level knowledge-map row: it shows the name, colours a status view from the item's
 * status and shows an expand arrow when the node has children. Only core-concept items get a click
 * handler, which forwards the item data to the listener. The arrow is refreshed on both bind and
 * toggle.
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

public class RootKnowledgeView extends BaseNodeViewBinder {
    private TextView mKnowledgeName;
    private ImageView mExpand;
    private View mUtsStatus;
    private View mItem;

    private OnItemClickListener mItemClickListener;

    /**
     * Passes the clicked view's tag to the listener only when the tag is an
     * SpKnowledgeMapItemData; any other tag, null included, is ignored.
     */
    private View.OnClickListener mClickListener = clickedView -> {
        Object tag = clickedView.getTag();
        if (tag instanceof SpKnowledgeMapItemData) {
            mItemClickListener.onItemClick(((SpKnowledgeMapItemData) tag));
        }
    };

    /**
     * The child views are looked up once here and reused on every bindView for this row.
     */
    public RootKnowledgeView(View itemView, OnItemClickListener itemClickListener) {
        super(itemView);
        mItemClickListener = itemClickListener;
        mKnowledgeName = itemView.findViewById(R.id.knowledge_name);
        mExpand = itemView.findViewById(R.id.icon_expand);
        mUtsStatus = itemView.findViewById(R.id.uts_status);
        mItem = itemView.findViewById(R.id.knowledge_item_layout);
    }

    @Override
    public int getLayoutId() {
        return R.layout.slp_sp_student_item_knowledge_map_root;
    }

    @Override
    public void bindView(TreeNode treeNode) {
        SpKnowledgeMapItemData data = (SpKnowledgeMapItemData) treeNode.getValue();
        // Only core-concept items, matched case-insensitively, are clickable; clearing the handler
        // otherwise stops a reused row from keeping an earlier item's click.
        if (EKnowledgeType.core_concept.name().equalsIgnoreCase(data.getKnowledgeType()) && mItemClickListener != null) {
            mItem.setOnClickListener(mClickListener);
        } else {
            mItem.setOnClickListener(null);
        }
        itemView.setTag(data);
        String name = data.getName();
        mKnowledgeName.setText(name);
        // The status maps to a colour resource that is set as the status view's background.
        int utsColorResId = KnowledgeMapHelper.getKnowledgeStatusColorResId(data.getUtsStatus());
        mUtsStatus.setBackgroundResource(utsColorResId);
        expandToggle(treeNode);
    }

    @Override
    public void onNodeToggled(TreeNode treeNode, boolean expanded) {
        expandToggle(treeNode);
    }


    /**
     * Leaves, meaning a null or empty child list, hide the arrow; other nodes show up when
     * expanded and down when collapsed.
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
