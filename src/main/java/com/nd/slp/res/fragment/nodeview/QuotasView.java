/*
 * Binds a checkable leaf row for a quota. Its label comes from a KnowledgeQuotaRealm, a plain
 * String or the fragment's AllEntity. bindView stores the node as the container's tag, and the
 * container's click handler reads it back to select and report the node, so a row must be bound
 * before a click can work. The checkbox is always hidden; selection shows through the side image
 * and the text colour. Toggling only logs.
 */
package com.nd.slp.res.fragment.nodeview;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.datastore.knowledge.KnowledgeQuotaRealm;
import com.nd.slp.res.R;
import com.nd.slp.res.fragment.ResCenterKnowledgeFragment;
import com.nd.slp.res.listener.OnQuotasItemClickListener;
import com.nd.slp.exam.teacher.widget.nodeview.TreeNode;
import com.nd.slp.exam.teacher.widget.nodeview.CheckableNodeViewBinder;
import com.nd.smartcan.frame.util.AppContextUtils;

public class QuotasView extends CheckableNodeViewBinder
{
	private TextView mQuotasName;
	private CheckBox mQuotasSelected;
	private RelativeLayout mQuotasContainer;
	private final ImageView mIv;
	private OnQuotasItemClickListener mListener;

	public QuotasView(View itemView, OnQuotasItemClickListener listener)
	{
		super(itemView);
        this.mListener = listener;
        mQuotasName = (TextView) itemView.findViewById(R.id.quotas_name);
		mQuotasSelected = (CheckBox) itemView.findViewById(R.id.quotas_selected);
		mIv = (ImageView) itemView.findViewById(R.id.iv_quotas_selected);
		mQuotasContainer = (RelativeLayout) itemView.findViewById(R.id.quotas_container);
		// The click handler is attached once per row, and the node it acts on is taken from the
		// tag at click time.
		if (mQuotasContainer != null) {
			mQuotasContainer.setOnClickListener(v -> onItemClick(v));
		}

	}

	private void onItemClick(View v)
	{
		TreeNode tag = (TreeNode) v.getTag();
		// Nodes whose value is a String are ignored on click.
		if(tag.getValue() instanceof String){
			return;
		}
		tag.setSelected(true);
		// The listener is called without a null check, so this click path needs a non-null
		// listener from the constructor.
		mListener.onSelected(tag);
	}

	@Override
	public int getCheckableViewId()
	{
		return R.id.quotas_selected;
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.slp_res_center_item_knowledge_quotas;
	}

	@Override
	public void bindView(TreeNode treeNode)
	{
		// The tag links the recycled container to the node now shown, for onItemClick.
		mQuotasContainer.setTag(treeNode);
		Object value = treeNode.getValue();
		// The name stays empty when the value is null or none of the three types, since instanceof
		// is false for null.
		String name = "";
		if (value instanceof KnowledgeQuotaRealm)
		{
			KnowledgeQuotaRealm bean = (KnowledgeQuotaRealm) treeNode.getValue();
			// For example, biz code "K3" and description "Fractions" give "K3 Fractions".
			name = bean.getBizCode() + " " + bean.getDescription();
		}
		else if (value instanceof String)
		{
			name = (String) value;
		}
        else if (value instanceof ResCenterKnowledgeFragment.AllEntity)
        {
	        name = ((ResCenterKnowledgeFragment.AllEntity) value).getName();
        }
		// The checkbox is hidden on every bind, even though getCheckableViewId still names it.
		mQuotasSelected.setVisibility(View.GONE);
        mQuotasName.setText(name);
        if (treeNode.isSelected())
        {
            mIv.setVisibility(View.VISIBLE);
            // Colours are looked up through the application-wide context, not the item view's.
            mQuotasName.setTextColor(AppContextUtils.getContext().getResources().getColor(
                    R.color.slp_main_color));
        }
        else
        {
            mIv.setVisibility(View.GONE);
            mQuotasName.setTextColor(AppContextUtils.getContext().getResources().getColor(
                    R.color.slp_color_333333));
        }
    }

	@Override
	public void onNodeToggled(TreeNode treeNode, boolean expand)
	{
		Log.d("QuotasView", "onNodeToggled expand " + expand);
	}
}
