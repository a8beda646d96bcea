/*
 * Binds a replaceable list of ViewFiancoProgressItemModel rows to a RecyclerView through data
 * binding. Holders inflate the fianco progress item layout with this adapter as a binding
 * variable, and binding a row sets its model. setUpdate swaps in a new list and asks the view to
 * redraw every row. This adapter has no click listener.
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
import com.nd.sdp.component.slp.health.view.vm.ViewFiancoProgressItemModel

/**
 * data is a var so that setUpdate can replace it, and both the count and the bind read whichever
 * list is current.
 */
class ViewFiancoProgressAdapter(private var data: List<ViewFiancoProgressItemModel>)
    : RecyclerViewExtAdapter<ViewFiancoProgressAdapter.ViewHolder>() {


    override fun onCreateRealViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent?.context), R.layout.slp_fianco_view_progress_item, parent, false)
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

    fun setUpdate(data: List<ViewFiancoProgressItemModel>) {
        this.data = data
        // Without this call the view would keep showing the rows and the count of the old list.
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Set in onCreateRealViewHolder before the holder is returned, so binding never sees it
         * uninitialised.
         */
        lateinit var binding: ViewDataBinding
    }

    override fun getRealItemViewType(position: Int): Int {
        return position
    }
}
