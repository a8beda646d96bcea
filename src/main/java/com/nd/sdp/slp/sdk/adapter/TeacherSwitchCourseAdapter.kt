/*
 * Shows course items in a RecyclerView through data binding. Each row binding gets this adapter as
 * its `adapter` variable and the row's item as `model`, so the layout can call onClickCourseItem,
 * which forwards the tapped item to the optional listener. The adapter keeps the caller's list
 * itself, so the row count and contents follow that list.
 */
package com.nd.sdp.slp.sdk.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.nd.sdp.slp.sdk.BR
import com.nd.sdp.slp.sdk.R
import com.nd.sdp.slp.sdk.network.bean.SlpSystemConfig
import com.nd.sdp.slp.sdk.vm.TeacherSwitchCourseItemModel

class TeacherSwitchCourseAdapter(val config: SlpSystemConfig, private val data: MutableList<TeacherSwitchCourseItemModel>) : RecyclerView.Adapter<TeacherSwitchCourseAdapter.ViewHolder>() {

    /**
     * Optional; when null, taps on rows are ignored.
     */
    var onItemClickListener: OnItemClickListener? = null

    interface OnItemClickListener {
        fun onItemClick(model: TeacherSwitchCourseItemModel)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var binding: ViewDataBinding
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val outView: ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.slp_sdk_teacher_switch_course_item, parent, false)
        // Set once per inflated row: the adapter does not change as holders are recycled, so only
        // `model` is rebound in onBindViewHolder.
        outView.setVariable(BR.adapter, this)
        val viewHolder = ViewHolder(outView.root)
        viewHolder.binding = outView
        return viewHolder
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        holder.binding.setVariable(BR.model, item)
    }

    /**
     * Meant to be called from the row layout through the bound `adapter` variable.
     */
    fun onClickCourseItem(model: TeacherSwitchCourseItemModel) {
        onItemClickListener?.onItemClick(model)
    }
}
