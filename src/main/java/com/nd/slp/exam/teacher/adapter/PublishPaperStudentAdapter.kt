/*
 * Grid adapter for one class's students in the recipient picker. Each cell binds this adapter and
 * a student model, and a cell click toggles that student. The adapter keeps activityModel.selected
 * true while any student in classData is selected, rescanning every class on a deselect.
 */
package com.nd.slp.exam.teacher.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.nd.slp.exam.teacher.activity.PublishPaperSelectStuActivity
import com.nd.slp.exam.teacher.vm.PublishPaperClassItemModel
import com.nd.slp.exam.teacher.vm.PublishPaperStudentItemModel
import com.nd.slp.teacher.exam.BR
import com.nd.slp.teacher.exam.R

class PublishPaperStudentAdapter(
        private val stuData: List<PublishPaperStudentItemModel>,
        private val classData: List<PublishPaperClassItemModel>,
        private val activityModel: PublishPaperSelectStuActivity.Model)
    : RecyclerView.Adapter<PublishPaperStudentAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var binding: ViewDataBinding
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                R.layout.slp_exam_publish_paper_select_stu_item,
                parent, false)
        binding.setVariable(BR.adapter, this)

        val holder = ViewHolder(binding.root)
        holder.binding = binding
        return holder
    }

    override fun getItemCount(): Int {
        return stuData.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.setVariable(BR.model, stuData[position])
    }

    fun onItemClick(v: View, m: PublishPaperStudentItemModel) {
        // Toggling a student leaves its class's own selected flag unchanged.
        m.selected = !m.selected

        // Selecting can only make the flag true, so no scan is needed. For example, deselecting
        // the last selected student in class B scans all classes, finds none and sets the flag
        // false.
        if (m.selected) {
            activityModel.selected = true
        } else {
            // 遍历所有学生，是不是有一个被选中了
            classData.forEach { model ->
                model.students.forEach { student ->
                    if (student.selected) {
                        activityModel.selected = true
                        // Returns from onItemClick itself, so the flag is not reset to false.
                        return
                    }
                }
            }

            // 没有学生被选中
            activityModel.selected = false
        }
    }
}
