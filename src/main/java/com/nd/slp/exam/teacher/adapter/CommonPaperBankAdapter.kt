/*
 * Adapter for the common paper bank list, built on RecyclerViewExtAdapter's real-item hooks. Each
 * row inflates a data-bound layout and receives two binding variables: the adapter itself and its
 * item model. The layout's click handlers call onClickItem or onShareItem, which forward to the
 * single registered listener.
 */
package com.nd.slp.exam.teacher.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.app2m.widget.recyclerview.RecyclerViewExtAdapter
import com.nd.slp.exam.teacher.vm.CommonPaperBankItemModel
import com.nd.slp.teacher.exam.BR
import com.nd.slp.teacher.exam.R

/**
 * 常用题组列表的adapter
 */
class CommonPaperBankAdapter(private val data: List<CommonPaperBankItemModel>)
    : RecyclerViewExtAdapter<CommonPaperBankAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(view: View, model: CommonPaperBankItemModel)
        fun onItemShare(view: View, model: CommonPaperBankItemModel)
    }

    /**
     * Null until setOnItemClickListener runs, and clicks and shares are silently dropped while it
     * is null.
     */
    var _onItemClickListener: OnItemClickListener? = null

    override fun onCreateRealViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent?.context),
                R.layout.slp_exam_tea_common_paper_bank_item,
                parent, false)
        // Binding the adapter is what lets the row layout reach onClickItem and onShareItem. It is
        // set once per holder because it never changes with position.
        binding.setVariable(BR.adapter, this)

        val holder = ViewHolder(binding.root)
        holder.binding = binding
        return holder
    }

    override fun getRealItemCount(): Int = data.size

    override fun onBindRealViewHolder(holder: ViewHolder?, position: Int) {
        // Only the model changes per position, and the adapter variable was already set at
        // creation.
        holder?.binding?.setVariable(BR.model, data[position])
    }

    fun onClickItem(v: View, m: CommonPaperBankItemModel) {
        _onItemClickListener?.onItemClick(v, m)
    }

    fun onShareItem(v: View, m: CommonPaperBankItemModel) {
        _onItemClickListener?.onItemShare(v, m)
    }

    /**
     * A later call replaces the earlier listener, since only one is kept.
     */
    fun setOnItemClickListener(listener: OnItemClickListener) {
        _onItemClickListener = listener
    }

    override fun getRealItemViewType(position: Int): Int {
        return position
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var binding: ViewDataBinding
    }
}
