/*
 * Binds a third-level knowledge-map row: its name, its status icon and, for core_concept items, a
 * click handler that passes the row's data to the listener. Unlike the two higher levels, it has
 * no expand arrow and does no toggle handling.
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
 * 第三级节点
 */
public class ThirdKnowledgeView extends BaseNodeViewBinder {

    private TextView mKnowledgeName;
    private ImageView mUtsStatus;
    private View mItem;
    private KnowledgeMapActivity.OnItemClickListener mItemClickListener;

    /**
     * Looks up only the name, status and item views, since this level has no arrow.
     */
    public ThirdKnowledgeView(View itemView, KnowledgeMapActivity.OnItemClickListener listener) {
        super(itemView);
        mItemClickListener = listener;
        mKnowledgeName = (TextView) itemView.findViewById(R.id.knowledge_name);
        mUtsStatus = (ImageView) itemView.findViewById(R.id.uts_status);
        mItem = itemView.findViewById(R.id.knowledge_item_layout);
    }

    @Override
    public int getLayoutId() {
        return R.layout.slp_student_item_knowledge_map_third;
    }

    @Override
    public void bindView(TreeNode treeNode) {
        //value是节点的信息
        KnowledgeMapActivity.KnowledgeMapItemData value = (KnowledgeMapActivity.KnowledgeMapItemData) treeNode.getValue();

        // A null knowledge type does not throw here, because the literal is the receiver.
        if ("core_concept" .equalsIgnoreCase(value.getTag().getKnowledgeType())) {
            mItem.setOnClickListener(mClickListener);
        } else {
            mItem.setOnClickListener(null);
            // setOnClickListener(null) does not reset clickability on its own, so this line turns
            // it off too. A non-core row then gives no click feedback.
            mItem.setClickable(false);
        }
        itemView.setTag(value);
        String name = value.getTag().getName();
        mKnowledgeName.setText(name);
        // An empty string is passed to the helper when the node has no rate.
        String utsStatus = "";
        if (value.getRate() != null) {
            utsStatus = value.getRate().getUts_status();
        }
        int utsDrawable = KnowledgeMapHelper.getKnowledgeStatusImageResId(utsStatus);
        mUtsStatus.setImageResource(utsDrawable);
    }


    /**
     * Forwards the click only when the tag is a KnowledgeMapItemData. Other tags are ignored.
     */
    private View.OnClickListener mClickListener = view -> {
        Object tag = view.getTag();

        if (tag instanceof KnowledgeMapActivity.KnowledgeMapItemData) {
            mItemClickListener.onItemClick((KnowledgeMapActivity.KnowledgeMapItemData) tag);
        }
    };
}
