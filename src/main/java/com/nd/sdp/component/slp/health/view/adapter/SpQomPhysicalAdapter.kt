/*
 * Lists SpQomPhysicalItemModel rows in a RecyclerView through data binding, and reports two kinds
 * of row click, schedule and report, to one optional listener. Holders are built by inflating the
 * sp physical item layout with this adapter set as a binding variable. Binding a row puts that
 * row's model on the holder's binding. Each listener call carries a type string that tells the two
 * kinds of click apart.
 */
package com.nd.sdp.component.slp.health.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.app2m.widget.recyclerview.RecyclerViewExtAdapter
import com.nd.sdp.component.slp.health.BR
import com.nd.sdp.component.slp.health.R
import com.nd.sdp.component.slp.health.view.vm.SpQomPhysicalItemModel

class SpQomPhysicalAdapter(private val data: List<SpQomPhysicalItemModel>)
    : RecyclerViewExtAdapter<SpQomPhysicalAdapter.ViewHolder>() {

    var onItemClickListener: OnItemClickListener? = null

    override fun onCreateRealViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent?.context), R.layout.slp_health_exam_sp_physical_item, parent, false)
        // Lets expressions in the layout reach onScheduleClickItem and onReportClickItem on this
        // adapter.
        binding.setVariable(BR.adapter, this)
        val itemView = binding.root
        val holder = ViewHolder(itemView)
        holder.binding = binding
        return holder
    }

    override fun getRealItemCount(): Int {
        return data.size
    }

    override fun onBindRealViewHolder(holder: ViewHolder?, position: Int) {
        // A null holder binds nothing, and a position outside the list throws from the list
        // lookup.
        holder?.binding?.setVariable(BR.model, data[position])
    }

    fun onScheduleClickItem(view: View, model: SpQomPhysicalItemModel) {
        onItemClickListener?.onItemClick(view, model, "schedule")
    }

    /**
     * The click is passed on only when the model's viewReport flag is true, so rows without that
     * flag ignore the tap.
     */
    fun onReportClickItem(view: View, model: SpQomPhysicalItemModel) {
        if (model.viewReport) {
            onItemClickListener?.onItemClick(view, model, "report")
        }
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var binding: ViewDataBinding
    }

    override fun getRealItemViewType(position: Int): Int {
        return position
    }


    interface OnItemClickListener {
        /**
         * type is "schedule" or "report", depending on which adapter method fired.
         */
        fun onItemClick(view: View, model: SpQomPhysicalItemModel, type: String)
    }
}
