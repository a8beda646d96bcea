/*
 * Binds one row of a knowledge tree. It indents the row by its depth, shows the node name, and
 * rotates an arrow to show whether the node is expanded. Branch rows show the arrow, while leaf
 * rows show a checkbox only when their data has the type core_concept. Selection changes go to the
 * OnItemCheckListener passed in through KnowledgeNodeFactory. Expand toggles animate the arrow to
 * the same angles that bindView sets directly.
 */
package com.nd.slp.faq.knowledge

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageView

import com.nd.slp.faq.R
import com.nd.slp.exam.teacher.widget.nodeview.TreeNode
import com.nd.slp.exam.teacher.widget.nodeview.CheckableNodeViewBinder

class KnowledgeTreeNodeView(knowledgeItemView: View, level: Int, val listener: OnItemCheckListener) : CheckableNodeViewBinder(knowledgeItemView) {


    private var nodeArrow: AppCompatImageView? = null
    private var nodeName: TextView? = null
    private var nodeCheckBox: AppCompatCheckBox? = null

    init {

        // Without layout params, the view fields stay null and no indent is applied.
        if (itemView.layoutParams != null) {
            nodeArrow = knowledgeItemView.findViewById<View>(R.id.node_arrow) as AppCompatImageView
            nodeName = knowledgeItemView.findViewById<View>(R.id.node_name) as TextView
            nodeCheckBox = knowledgeItemView.findViewById<View>(R.id.node_checkbox) as AppCompatCheckBox
            // indent the node by 16dp per level
            knowledgeItemView.findViewById<View>(R.id.node_left_space).layoutParams.run {
                // The dp value is truncated before multiplying: at density 2.0, 16dp gives 32.5
                // and then 32, so level 3 is indented 96px.
                width = dp2px(knowledgeItemView.context, 16).toInt() * level
            }


        }
    }

    override fun getCheckableViewId(): Int {
        return R.id.node_checkbox
    }

    override fun getLayoutId(): Int {
        return R.layout.slp_faq_knowledge_tree_item
    }

    override fun bindView(treeNode: TreeNode) {
        nodeName!!.text = (treeNode.value as SimpleKnowledgeData).name
        nodeArrow!!.rotation = if (treeNode.isExpanded()) 90f else 0f
        if (treeNode.hasChild()) {
            nodeArrow!!.apply { visibility = View.VISIBLE }
            nodeCheckBox!!.apply { visibility = View.INVISIBLE }
        } else {
            nodeArrow!!.apply { visibility = View.INVISIBLE }
            with(treeNode.value as SimpleKnowledgeData) {
                // INVISIBLE rather than GONE keeps the checkbox's space, so names stay aligned
                // across rows.
                if (this.knowledgeType == "core_concept") {
                    nodeCheckBox!!.apply { visibility = View.VISIBLE }
                } else {
                    nodeCheckBox!!.apply { visibility = View.INVISIBLE }
                }
            }

        }
    }

    override fun onNodeSelectedChanged(treeNode: TreeNode, selected: Boolean) {
        // Fires on both select and deselect, and the listener receives only the node, not the
        // selected flag.
        listener.onCheckListener(treeNode)
        Log.d(TAG, "treeNode=" + (treeNode.value as SimpleKnowledgeData).name + " selected = " + selected)
    }


    override fun onNodeToggled(treeNode: TreeNode?, expand: Boolean) {
        val toAngle: Float = if (expand) 90F else 0F
        // Rotates from whatever angle the arrow currently has to the 90 or 0 degrees used in
        // bindView.
        nodeArrow!!.animate().rotation(toAngle).setDuration(200L).start()

    }

    companion object {
        const val TAG = "KnowledgeTreeNodeView"
        fun dp2px(context: Context, dp: Int): Float {
            return dp.toFloat() * context.resources.displayMetrics.density + 0.5f
        }
    }

    interface OnItemCheckListener {
        fun onCheckListener(treeNode: TreeNode)
    }


}
