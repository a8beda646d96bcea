/*
 * Binds one third-level knowledge-map tree node to its row. The node value is an
 * SpKnowledgeMapItemData: its name fills the text view, and its uts status picks the colour of the
 * dot. A row becomes clickable only for core-concept items, and only when a listener was given. A
 * click hands the clicked view's tagged item data to that listener.
 */
package com.nd.sdp.component.slp.health.widget.knowledgemap;

import android.view.View;
import android.widget.TextView;

import com.nd.sdp.component.slp.health.R;
import com.nd.sdp.component.slp.health.config.EKnowledgeType;
import com.nd.sdp.component.slp.health.network.entity.SpKnowledgeMapItemData;
import com.nd.sdp.component.slp.health.widget.KnowledgeMapHelper;
import com.nd.sdp.slp.sdk.view.widget.treeview.TreeNode;
import com.nd.sdp.slp.sdk.view.widget.treeview.base.BaseNodeViewBinder;

public class ThirdKnowledgeView extends BaseNodeViewBinder {

    private View mItem;
    private OnItemClickListener mItemClickListener;
    private TextView mKnowledgeName;
    private IndicateDotView mUtsStatus;

    /**
     * Shared click handler. It forwards only when the clicked view's tag is an
     * SpKnowledgeMapItemData, so a view without such a tag is ignored.
     */
    private View.OnClickListener mClickListener = view -> {
        Object tag = view.getTag();
        if (tag instanceof SpKnowledgeMapItemData) {
            mItemClickListener.onItemClick((SpKnowledgeMapItemData) tag);
        }
    };


    /**
     * The listener may be null; in that case bindView leaves core-concept rows unclickable.
     */
    public ThirdKnowledgeView(View itemView, OnItemClickListener listener) {
        super(itemView);
        this.mItemClickListener = listener;
        mKnowledgeName = (TextView) itemView.findViewById(R.id.knowledge_name);
        mUtsStatus = (IndicateDotView) itemView.findViewById(R.id.uts_status);
        mItem = itemView.findViewById(R.id.knowledge_item_layout);
    }

    @Override
    public int getLayoutId() {
        return R.layout.slp_health_student_item_knowledge_map_third;
    }

    @Override
    public void bindView(TreeNode node) {
        SpKnowledgeMapItemData data = (SpKnowledgeMapItemData) node.getValue();

        // 只有核心概念类型的知识点可以点击
        if (EKnowledgeType.core_concept.name().equalsIgnoreCase(data.getKnowledgeType())) {
            if (mItemClickListener != null) {
                mItem.setOnClickListener(mClickListener);
                mItem.setClickable(true);
            } else {
                mItem.setClickable(false);
            }
        } else {
            mItem.setOnClickListener(null);
            mItem.setClickable(false);
        }
        itemView.setTag(data);
        String knowledgeName = data.getName();
        mKnowledgeName.setText(knowledgeName);
        int statusColor = KnowledgeMapHelper.getKnowledgeStatusColorResId(data.getUtsStatus());
        // The helper returns a colour resource id, which is resolved to a colour here before it is
        // handed to the dot view.
        mUtsStatus.setUnSelectColor(itemView.getContext().getResources().getColor(statusColor));
        mUtsStatus.invalidate(); // 刷新圆点颜色
    }

}
