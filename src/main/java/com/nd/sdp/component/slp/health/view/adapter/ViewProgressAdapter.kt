/*
 * Shows a fixed list of ViewProgressItemModel rows in a RecyclerView through data binding, with no
 * click handling. Each holder inflates the progress item layout, gets this adapter as a binding
 * variable and keeps its binding. Binding a position sets that item as the model. The constructor
 * list sets the row count for the whole life of the adapter.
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
import com.nd.sdp.component.slp.health.view.vm.ViewProgressItemModel

class ViewProgressAdapter(private val data: List<ViewProgressItemModel>)
    : RecyclerViewExtAdapter<ViewProgressAdapter.ViewHolder>() {


    override fun onCreateRealViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent?.context), R.layout.slp_view_progress_item, parent, false)
        binding.setVariable(BR.adapter, this)
        val itemView = binding.root
        val holder = ViewHolder(itemView)
        holder.binding = binding
        return holder
    }

    override fun getRealItemCount(): Int {
        // An empty list gives zero rows, so no holder is created or bound.
        return data.size
    }

    override fun onBindRealViewHolder(holder: ViewHolder?, position: Int) {
        holder?.binding?.setVariable(BR.model, data[position])
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var binding: ViewDataBinding
    }

    override fun getRealItemViewType(position: Int): Int {
        // Each position returns its own view type, for example 3 for the fourth row.
        return position
    }
}
