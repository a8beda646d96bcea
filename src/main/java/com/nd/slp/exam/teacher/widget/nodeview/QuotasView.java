/*
 * Renders a quota row and reports clicks on it. bindView stores the node as the container's tag
 * and sets the text and selection styling; a click on the container reads that tag back, marks the
 * node selected and passes it to the listener. Selected rows show the tick image in the main
 * colour, while other rows are grey with the image hidden.
 */
package com.nd.slp.exam.teacher.widget.nodeview;

import android.graphics.Color;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.datastore.knowledge.KnowledgeQuotaRealm;
import com.nd.slp.exam.teacher.fragment.WrongCenterKnowledgeFragment;
import com.nd.slp.teacher.exam.R;
import com.nd.smartcan.frame.util.AppContextUtils;

public class QuotasView extends CheckableNodeViewBinder {
    private WrongCenterKnowledgeFragment.OnQuotasItemClickListener mListener;
    private CheckBox mQuotasSelected;
    private TextView mQuotasName;
    private final ImageView mIv;
    private RelativeLayout mQuotasContainer;

    public QuotasView(View view, WrongCenterKnowledgeFragment.OnQuotasItemClickListener listener) {
        super(view);
        mListener = listener;
        mQuotasName = (TextView) view.findViewById(R.id.quotas_name);
        mQuotasSelected = (CheckBox) view.findViewById(R.id.quotas_selected);
        mIv = (ImageView) view.findViewById(R.id.iv_quotas_selected);
        mQuotasContainer = (RelativeLayout) view.findViewById(R.id.quotas_container);
        if (mQuotasContainer != null) {
            // The container may be absent from the layout, in which case no click handler is set.
            mQuotasContainer.setOnClickListener(v -> onItemClick(v));
        }
    }

    private void onItemClick(View v) {
        TreeNode node = (TreeNode) v.getTag();
        // Rows whose value is a plain String are not selectable, so the click is dropped.
        if (node.getValue() instanceof String) {
            return;
        }
        node.setSelected(true);
        mListener.onSelected(node);
    }

    @Override
    public int getLayoutId() {
        return R.layout.slp_wrong_center_item_knowledge_quotas;
    }

    @Override
    public void bindView(TreeNode node) {
        mQuotasContainer.setTag(node);
        // Text depends on the value type: a KnowledgeQuotaRealm gives its code and description
        // joined by a space, so A1 and Add give A1 Add; a String is used as is; an AllEntity gives
        // its name; any other type leaves the text empty.
        String content = "";
        Object value = node.getValue();
        if(value instanceof KnowledgeQuotaRealm) {
            KnowledgeQuotaRealm entity = (KnowledgeQuotaRealm) node.getValue();
            content = entity.getBizCode() + " " + entity.getDescription();
        } else if(value instanceof String) {
            content = (String) value;
        } else if(value instanceof WrongCenterKnowledgeFragment.AllEntity) {
            content = ((WrongCenterKnowledgeFragment.AllEntity) value).getName();
        }
        // The checkbox stays hidden; selection is shown by the image instead.
        mQuotasSelected.setVisibility(View.GONE);
        mQuotasName.setText(content);
        if (node.isSelected()) {
            mIv.setVisibility(View.VISIBLE);
            mQuotasName.setTextColor(AppContextUtils.getContext().getResources().getColor(R.color.slp_main_color));
        } else {
            mIv.setVisibility(View.GONE);
            mQuotasName.setTextColor(Color.parseColor("#999999"));
        }
    }

    @Override
    public void onNodeToggled(TreeNode treeNode, boolean b) {
        Log.d("QuotasView", "onNodeToggled expand " + b);
    }

    @Override
    public int getCheckableViewId() {
        return R.id.quotas_selected;
    }
}
