/*
 * Binds the top-level row of the knowledge tree, showing only the name of its KnowledgeChildRealm
 * value; it has no arrow handling and keeps the inherited empty toggle hook.
 */
package com.nd.slp.exam.teacher.widget.nodeview;

import android.view.View;
import android.widget.TextView;

import com.nd.sdp.slp.datastore.knowledge.KnowledgeChildRealm;
import com.nd.slp.teacher.exam.R;

/**
 * 知识体系树View层
 */

public class RootKnowledgeView extends BaseNodeViewBinder {
    private TextView mKnowledgeName;

    public RootKnowledgeView(View view) {
        super(view);
        mKnowledgeName = (TextView) view.findViewById(R.id.knowledge_name);
    }

    @Override
    public int getLayoutId() {
        return R.layout.slp_wrong_center_item_knowledge_root;
    }

    @Override
    public void bindView(TreeNode node) {
        // The node value must be a KnowledgeChildRealm; other types throw ClassCastException.
        KnowledgeChildRealm entity = (KnowledgeChildRealm) node.getValue();
        mKnowledgeName.setText(entity.getName());
    }

}
