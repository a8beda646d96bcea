/*
 * Shows a mutable list of ExamPaperBankItemModel as data-bound rows and passes row clicks to an
 * optional listener. Each row binding gets the adapter as its adapter variable when it is created
 * and the model at its position when it is bound. That lets a click in the layout reach
 * onClickItem and, from there, the OnItemClickListener.
 */
package com.nd.slp.student.exam.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.app2m.widget.recyclerview.RecyclerViewExtAdapter
import com.nd.slp.student.exam.BR
import com.nd.slp.student.exam.R
import com.nd.slp.student.exam.vm.ExamPaperBankItemModel

class PaperBankAdapter(private val data: MutableList<ExamPaperBankItemModel>) :
    RecyclerViewExtAdapter<PaperBankAdapter.ViewHolder>() {
    var _onItemClickListener: OnItemClickListener? = null

    override fun getRealItemCount(): Int {
        return data.size
    }

    /**
     * Using the position as the view type gives every row its own type, so a holder is reused only
     * for the same position.
     */
    override fun getRealItemViewType(position: Int): Int = position

    override fun onCreateRealViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent?.context),
            R.layout.slp_exam_paper_bank_item,
            parent,
            false
        )
        binding.setVariable(BR.adapter, this)
        val view: View = binding.root
        val viewHolder = ViewHolder(view)
        // Assigned before returning, since the lateinit binding is read later in
        // onBindRealViewHolder.
        viewHolder.binding = binding
        return viewHolder
    }

    override fun onBindRealViewHolder(holder: ViewHolder?, position: Int) {
        holder?.binding?.setVariable(BR.model, data[position])
    }

    /**
     * Does nothing while no listener is set.
     */
    fun onClickItem(view: View, model: ExamPaperBankItemModel) {
        _onItemClickListener?.onItemClick(view, model)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this._onItemClickListener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, model: ExamPaperBankItemModel)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var binding: ViewDataBinding
    }
}
