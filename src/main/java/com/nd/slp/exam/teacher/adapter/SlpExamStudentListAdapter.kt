/*
 * Lists students in a RecyclerView, showing each student's real name beside a fixed "view report"
 * label. A tap on a row's cl_item layout passes the view and that row's student to the listener
 * registered through setOnItemClickListener.
 */
package com.nd.slp.exam.teacher.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.nd.slp.exam.teacher.entity.StudentsInfo
import com.nd.slp.teacher.exam.R

class SlpExamStudentListAdapter(private val values: List<StudentsInfo.Data.Student>) : RecyclerView.Adapter<SlpExamStudentListAdapter.ViewHolder>() {

    /**
     * Stays null until setOnItemClickListener is called; taps before then do nothing.
     */
    private var mOnItemClickListener: OnItemClickListener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.slp_exam_adapter_student_list, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        holder.tvStudentName.text = values[position].realName
        holder.tvStudentLook.setText(R.string.slp_exam_view_report)
        // The lambda reads values at the position given to this bind, so the reported student is
        // the one bound into the row.
        holder.clItem.setOnClickListener { v -> mOnItemClickListener?.onItemClick(v, values[position]) }
    }

    override fun getItemCount(): Int {
        return values.size
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, item: StudentsInfo.Data.Student)
    }


    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val tvStudentName: TextView = view.findViewById(R.id.tv_student_name)
        val tvStudentLook: TextView = view.findViewById(R.id.tv_student_look)
        val clItem: ConstraintLayout = view.findViewById(R.id.cl_item)
    }

    fun setOnItemClickListener(onItemClickListener: OnItemClickListener) {
        mOnItemClickListener = onItemClickListener
    }
}
