/*
 * Lists classes for choosing paper recipients, each row holding a five-column grid of that class's
 * students. This adapter, every nested student adapter and activityModel share the same model
 * objects. Toggling a class or a student therefore changes state that all of them see.
 * activityModel.selected stays true while at least one student in any class is selected.
 */
package com.nd.slp.exam.teacher.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nd.slp.exam.teacher.activity.PublishPaperSelectStuActivity
import com.nd.slp.exam.teacher.vm.PublishPaperClassItemModel
import com.nd.slp.teacher.exam.BR
import com.nd.slp.teacher.exam.R

class PublishPaperClassAdapter(private val data: List<PublishPaperClassItemModel>, private val activityModel: PublishPaperSelectStuActivity.Model)
    : RecyclerView.Adapter<PublishPaperClassAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var binding: ViewDataBinding
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context),
                R.layout.slp_exam_publish_paper_select_class_item,
                parent, false)
        binding.setVariable(BR.adapter, this)

        val holder = ViewHolder(binding.root)
        holder.binding = binding
        return holder
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.setVariable(BR.model, data[position])

        // A new student adapter is made on every bind. It gets the full class list so a student
        // click can rescan every class.
        val studentAdapter = PublishPaperStudentAdapter(data[position].students, data, activityModel)
        with(holder.binding.root.findViewById<View>(R.id.myRecyclerViewExt) as RecyclerView) {
            layoutManager = GridLayoutManager(holder.binding.root.context, 5)
            adapter = studentAdapter
        }
    }

    fun onItemClick(v: View, m: PublishPaperClassItemModel) {
        // Only flips display on the shared model, and no refresh of the list is requested here.
        m.display = !m.display
    }

    fun onImageItemClick(v: View, m: PublishPaperClassItemModel) {
        // Toggling a class selects or clears all its students. For example, unchecking class A
        // with three students clears all three, then the scan below looks for a selected student
        // in the other classes.
        m.selected = !m.selected

        // 班级选中了，那学生列表就全选中，反之相反
        m.students.forEach {
            it.selected = m.selected
        }

        if (m.selected) {
            activityModel.selected = true
        } else {
            // 遍历所有学生，是不是有一个被选中了
            data.forEach { model ->
                model.students.forEach { student ->
                    if (student.selected) {
                        activityModel.selected = true
                        // A non-local return from the inline forEach exits onImageItemClick,
                        // skipping the false assignment below.
                        return
                    }
                }
            }

            // 没有学生被选中
            activityModel.selected = false
        }
    }
}
