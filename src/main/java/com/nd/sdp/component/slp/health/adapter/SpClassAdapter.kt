/*
 * Shows a list of teacher classes that can be multi-selected by class id and narrowed by grade.
 * The item layout gets both this adapter and the row's model, so its bindings can call the click
 * and icon methods here. Clicks toggle ids in a selected set, skipping ids in a caller-supplied
 * set of disabled classes. Filtering rebuilds the visible list from the full source list and
 * clears the selection each time results are published.
 */
package com.nd.sdp.component.slp.health.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

import com.app2m.widget.recyclerview.RecyclerViewExtAdapter
import com.nd.sdp.component.slp.health.BR
import com.nd.sdp.component.slp.health.R
import com.nd.sdp.component.slp.health.network.entity.SpTeacherClassesNameIdInfo

class SpClassAdapter(
    private val mSourceList: List<SpTeacherClassesNameIdInfo>,
    private val mNoSelectableId: MutableSet<String> = mutableSetOf()
) : RecyclerViewExtAdapter<SpClassAdapter.ItemViewHolder>(), Filterable {

    /**
     * Ids of the classes the user picked; it is emptied whenever filter results are published.
     */
    private val mSelectedId = mutableSetOf<String>()
    /**
     * Rows actually displayed; it starts as a copy of the source list and is replaced by each
     * filter result.
     */
    private val mFilterList = mutableListOf<SpTeacherClassesNameIdInfo>()

    init {
        mFilterList.addAll(mSourceList)
    }

    override fun onCreateRealViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ViewDataBinding =
            DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(viewGroup.context),
                R.layout.slp_health_select_class_item,
                viewGroup,
                false
            )
        // Passing the adapter into the binding lets the item layout reach onItemClick, isSelected
        // and getSelectIcon.
        binding.setVariable(BR.adapter, this)
        val view = binding.root
        return ItemViewHolder(view, binding)
    }

    override fun onBindRealViewHolder(itemViewHolder: ItemViewHolder, position: Int) {
        itemViewHolder.binding.setVariable(BR.model, mFilterList[position])
    }

    override fun getRealItemCount(): Int {
        return mFilterList.size
    }

    // 点击事件回调
    fun onItemClick(view: View?, model: SpTeacherClassesNameIdInfo) {
        val classId = model.classId
        // A model with a null classId or a disabled id leaves the selection unchanged, but the
        // list is still redrawn below.
        if (classId != null && !isNoSelectable(model)) {
            // 多选
            if (isSelected(model)) {
                // 删除已选
                mSelectedId.remove(classId)
            } else {
                // 添加选择
                mSelectedId.add(classId)
            }
        }
        // A full refresh is used so that every visible row re-evaluates its check icon.
        notifyDataSetChanged()
    }

    fun isSelected(model: SpTeacherClassesNameIdInfo): Boolean {
        return mSelectedId.contains(model.classId)
    }

    /**
     * Only visible rows are checked, and results follow display order.
     */
    fun getSelected(): List<SpTeacherClassesNameIdInfo> {
        val list = mutableListOf<SpTeacherClassesNameIdInfo>()
        mFilterList.forEach {
            if (isSelected(it)) {
                list.add(it)
            }
        }
        return list
    }

    override fun getFilter(): Filter {

        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence): FilterResults {

                val list = mutableListOf<SpTeacherClassesNameIdInfo>()
                val str = charSequence.toString()

                // An empty query restores the whole source list. Otherwise only exact grade
                // matches are kept, so query "3" keeps grade "3" but not "13".
                if (str.isEmpty()) {
                    list.clear()
                    list.addAll(mSourceList)
                } else {
                    for (teacherClassInfo in mSourceList) {
                        if (teacherClassInfo.grade == str) {
                            list.add(teacherClassInfo)
                        }
                    }
                }

                val filterResults = FilterResults()
                filterResults.values = list
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                mFilterList.clear()
                // The type check keeps an unexpected result from being cast, leaving the list
                // empty instead.
                if (filterResults.values is MutableList<*>) {
                    mFilterList.addAll(filterResults.values as MutableList<SpTeacherClassesNameIdInfo>)
                }
                // Selection is dropped after every filter, even for classes that stay visible.
                mSelectedId.clear()
                notifyDataSetChanged()
            }
        }
    }

    fun isNoSelectable(model: SpTeacherClassesNameIdInfo): Boolean {
        return mNoSelectableId.contains(model.classId)
    }

    val noSelectableId: MutableSet<String>
        get() = mNoSelectableId

    /**
     * Disabled takes precedence, so a class that is both disabled and selected shows the disabled
     * icon.
     */
    fun getSelectIcon(model: SpTeacherClassesNameIdInfo): Int {
        return if (isNoSelectable(model)) {
            R.drawable.slp_health_check_disable
        } else if (isSelected(model)) {
            R.drawable.slp_health_check_selected
        } else {
            R.drawable.slp_health_check_normal
        }
    }

    /**
     * Every row uses the same layout, so a single view type is enough.
     */
    override fun getRealItemViewType(position: Int): Int {
        return 0
    }

    class ItemViewHolder(val itemView: View, val binding: ViewDataBinding) : RecyclerView.ViewHolder(itemView)
}
