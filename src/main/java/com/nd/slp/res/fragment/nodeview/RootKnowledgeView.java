/*
 * Binds a top-level knowledge row that shows the node's code followed by its name, with no arrow,
 * selection or toggle handling of its own.
 */
package com.nd.slp.res.fragment.nodeview;

import android.view.View;
import android.widget.TextView;

import com.nd.sdp.slp.datastore.knowledge.KnowledgeChildRealm;
import com.nd.slp.res.R;
import com.nd.slp.exam.teacher.widget.nodeview.TreeNode;
import com.nd.slp.exam.teacher.widget.nodeview.BaseNodeViewBinder;

public class RootKnowledgeView extends BaseNodeViewBinder
{

	private TextView mKnowledgeName;

	public RootKnowledgeView(View itemView) {
		super(itemView);
		mKnowledgeName = (TextView) itemView.findViewById(R.id.knowledge_name);
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.slp_res_center_item_knowledge_root;
	}

	@Override
	public void bindView(TreeNode treeNode)
	{
		// The cast throws unless the node value is a KnowledgeChildRealm.
		KnowledgeChildRealm bean = (KnowledgeChildRealm) treeNode.getValue();
		// Code and name are joined directly, with no space between them.
		mKnowledgeName.setText(bean.getCode() + bean.getName());
	}

}
