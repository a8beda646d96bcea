/*
 * Builds each row in code as a LinearLayout holding a name TextView and an EditText of equal
 * width. Binding copies the item's name and originalResult into the row. A TextWatcher writes
 * every edit back into the bound item's originalResult, so the data list itself collects what the
 * user types. Heading rows, which have a null examProjectId, hide the input.
 */
package com.nd.sdp.component.slp.health.view.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nd.sdp.component.slp.health.network.entity.ExamProjectResult

/**
 * Rows of the score input: a row without a project id is a heading that only shows its name; a
 * project's row shows its name and an input whose text is the project's originalResult.
 */
class SpInputExamRecyclerViewAdapter(private val data: List<ExamProjectResult>)
    : RecyclerView.Adapter<SpInputExamRecyclerViewAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val row = LinearLayout(parent.context)
        // RecyclerView.LayoutParams are needed because the row is a direct child of the
        // RecyclerView, and the row fills the list's width.
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return ViewHolder(row)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = data[position]
        holder.name.text = item.examProjectName
        // Clearing bound first matters because the setText below fires afterTextChanged. Without
        // this step, a recycled holder would write this item's text into the item it showed
        // before.
        holder.bound = null
        holder.input.visibility = if (item.examProjectId == null) android.view.View.GONE else android.view.View.VISIBLE
        holder.input.setText(item.originalResult)
        // Set only after the text is in place, so from here on only user edits reach this item.
        holder.bound = item
    }

    class ViewHolder(row: LinearLayout) : RecyclerView.ViewHolder(row) {
        val name = TextView(row.context)
        val input = EditText(row.context)
        var bound: ExamProjectResult? = null

        init {
            // Width 0 with weight 1 on both children splits the row in half, for example 200px
            // each in a 400px row.
            row.addView(name, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            row.addView(input, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            input.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // With no bound item the edit is dropped, and a null Editable stores null.
                    bound?.originalResult = s?.toString()
                }
            })
        }
    }
}
