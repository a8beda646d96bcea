/*
 * Binds a second-level knowledge-map row the same way the top-level binder does, but with its own
 * layout. The name and status icon come from the node's KnowledgeMapItemData, only core_concept
 * items get a click handler, and expandToggle keeps the arrow in step with the node on both bind
 * and toggle.
 */
package com.nd.sdp.component.slp.student.wigdet.nodeview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.sdp.component.slp.student.R;
import com.nd.sdp.component.slp.student.helper.KnowledgeMapHelper;
import com.nd.sdp.component.slp.student.view.activity.KnowledgeMapActivity;
import com.nd.sdp.slp.sdk.view.widget.treeview.TreeNode;
import com.nd.sdp.slp.sdk.view.widget.treeview.base.BaseNodeViewBinder;

/**
 * 第二层节点
 */
public class SecondKnowledgeView extends BaseNodeViewBinder {

    private TextView mKnowledgeName;
    private ImageView mExpand;
    private ImageView mUtsStatus;
    private View mItem;
    private KnowledgeMapActivity.OnItemClickListener mItemClickListener;

    /**
     * Child views are found once here and reused on every bind. A missing id leaves its field
     * null.
     */
    public SecondKnowledgeView(View itemView, KnowledgeMapActivity.OnItemClickListener listener) {
        super(itemView);
        mItemClickListener = listener;
        mKnowledgeName = (TextView) itemView.findViewById(R.id.knowledge_name);
        mExpand = (ImageView) itemView.findViewById(R.id.icon_expand);
        mUtsStatus = (ImageView) itemView.findViewById(R.id.uts_status);
        mItem = itemView.findViewById(R.id.knowledge_item_layout);
    }

    @Override
    public int getLayoutId() {
        return R.layout.slp_student_item_knowledge_map_second;
    }

    @Override
    public void bindView(TreeNode treeNode) {
        //value是节点的信息
        KnowledgeMapActivity.KnowledgeMapItemData value = (KnowledgeMapActivity.KnowledgeMapItemData) treeNode.getValue();

        // A null knowledge type is simply not core_concept, because the literal is the receiver.
        // Clearing the handler in the else branch stops a handler from a previous bind from
        // staying attached.
        if ("core_concept" .equalsIgnoreCase(value.getTag().getKnowledgeType())) {
            mItem.setOnClickListener(mClickListener);
        } else {
            mItem.setOnClickListener(null);
        }
        itemView.setTag(value);
        String name = value.getTag().getName();
        mKnowledgeName.setText(name);
        // Starts as an empty string, so the helper gets "" instead of null when the node has no
        // rate.
        String utsStatus = "";
        if (value.getRate() != null) {
            utsStatus = value.getRate().getUts_status();
        }
        int utsDrawable = KnowledgeMapHelper.getKnowledgeStatusImageResId(utsStatus);
        mUtsStatus.setImageResource(utsDrawable);
        expandToggle(treeNode);
    }

    @Override
    public void onNodeToggled(TreeNode treeNode, boolean expand) {
        expandToggle(treeNode);
    }

    /**
     * Needs a non-null, non-empty child list to show the arrow. A node with 2 children that is
     * expanded shows the up arrow, while a node with 0 children hides the arrow with INVISIBLE and
     * keeps its space.
     */
    private void expandToggle(TreeNode treeNode) {
        //判断是否还有子树
        if (null != treeNode.getChildren()
                && treeNode.getChildren().size() > 0) {
            mExpand.setVisibility(View.VISIBLE);
            if (treeNode.isExpanded()) {
                mExpand.setImageResource(R.drawable.slp_res_center_ic_arrow_up);
            } else {
                mExpand.setImageResource(R.drawable.slp_res_center_ic_arrow_down);
            }
        } else {
            mExpand.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Calls the listener only when the clicked view carries KnowledgeMapItemData as its tag.
     * Otherwise the click does nothing.
     */
    private View.OnClickListener mClickListener = view -> {
        Object tag = view.getTag();

        if (tag instanceof KnowledgeMapActivity.KnowledgeMapItemData) {
           mItemClickListener.onItemClick((KnowledgeMapActivity.KnowledgeMapItemData) tag);
        }
    };
}
