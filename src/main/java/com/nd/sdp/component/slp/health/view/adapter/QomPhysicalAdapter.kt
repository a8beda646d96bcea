/*
 * Shows a list of QomPhysicalItemModel rows in a RecyclerView through data binding, and passes
 * item clicks to an optional listener. Each holder is created by inflating the item layout and
 * handing this adapter to the binding. Binding a row only sets that row's model on the holder's
 * binding. The row count and the models come from the constructor list, which this class never
 * changes.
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
import com.nd.sdp.component.slp.health.view.vm.QomPhysicalItemModel

class QomPhysicalAdapter(private val data: List<QomPhysicalItemModel>)
    : RecyclerViewExtAdapter<QomPhysicalAdapter.ViewHolder>() {

    /**
     * Stays null until a caller sets it, and until then clicks are dropped without effect.
     */
    var onItemClickListener: OnItemClickListener? = null

    override fun onCreateRealViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent?.context), R.layout.slp_health_exam_qom_physical_item, parent, false)
        // Gives the layout this adapter as a variable, so expressions in the layout can call
        // onClickItem.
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
        holder?.binding?.setVariable(BR.model, data[position])
    }

    /**
     * Receives the clicked view and its row model, and does nothing when no listener is set.
     */
    fun onClickItem(view: View, model: QomPhysicalItemModel) {
        onItemClickListener?.onItemClick(view, model)
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var binding: ViewDataBinding
    }

    /**
     * Returns the position itself as the view type, so row 0 reports type 0 and row 5 reports type
     * 5.
     */
    override fun getRealItemViewType(position: Int): Int {
        return position
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, model: QomPhysicalItemModel)
    }
}
