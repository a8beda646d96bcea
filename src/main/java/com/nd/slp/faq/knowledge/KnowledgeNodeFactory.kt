/*
 * Supplies each tree row with a KnowledgeTreeNodeView binder built for that row's view and depth,
 * all sharing one check listener.
 */
package com.nd.slp.faq.knowledge

import android.view.View

import com.nd.slp.exam.teacher.widget.nodeview.BaseNodeViewBinder
import com.nd.slp.exam.teacher.widget.nodeview.BaseNodeViewFactory

class KnowledgeNodeFactory(val listener: KnowledgeTreeNodeView.OnItemCheckListener) : BaseNodeViewFactory() {
    override fun getNodeViewBinder(view: View, level: Int): BaseNodeViewBinder {
        return KnowledgeTreeNodeView(view, level, this.listener)
    }
}
