/*
 * Binds a leaf sport-modeling node to its row. The knowledge name is shown, and the status image
 * is picked from the level code. The row has no expand arrow. Each bind attaches the shared click
 * handler, so a tap reports the tagged level data to the listener.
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

public class SportModelingLevel3View extends BaseNodeViewBinder {

    private View mItem;
    private OnSportModelingLevelClickListener mItemClickListener;
    private TextView mKnowledgeName;
    private ImageView mUtsStatus;

    /**
     * Forwards only when the tapped view's tag is a SportModelingKnowledgeLevelData; other tags
     * are ignored.
     */
    private View.OnClickListener mClickListener = view -> {
        Object tag = view.getTag();
        if (tag instanceof SportModelingKnowledgeLevelData) {
            mItemClickListener.onItemClick((SportModelingKnowledgeLevelData) tag);
        }
    };


    public SportModelingLevel3View(View itemView, OnSportModelingLevelClickListener listener) {
        super(itemView);
        this.mItemClickListener = listener;
        mKnowledgeName = (TextView) itemView.findViewById(R.id.knowledge_name);
        mUtsStatus = (ImageView) itemView.findViewById(R.id.uts_status);
        mItem = itemView.findViewById(R.id.knowledge_item_layout);
    }

    @Override
    public int getLayoutId() {
        return R.layout.slp_health_item_knowledge_map_third;
    }

    @Override
    public void bindView(TreeNode node) {
        SportModelingKnowledgeLevelData data = (SportModelingKnowledgeLevelData) node.getValue();
        // The handler is set on every bind whatever the data, so every leaf row is tappable.
        mItem.setOnClickListener(mClickListener);
        itemView.setTag(data);
        String knowledgeName = data.getKnowledgeName();
        mKnowledgeName.setText(knowledgeName);
        // The image depends on the level code alone, so rows with equal codes show the same status
        // image.
        int statusImageRes = SportModelingKnowledgeTreeUtils.getKnowledgeStatusImageResId(data.getLevelCode());
        mUtsStatus.setImageResource(statusImageRes);
    }

}
