/*
 * Lists a user's tags in a RecyclerView, with each row showing the tag value and rename and delete
 * actions that call optional listener functions. The adapter keeps and edits the very list passed
 * to its constructor, so refreshData and appendData also change the caller's list and then redraw
 * all rows. System tags get a different colour and have their actions hidden.
 */
package com.nd.slp.student.exam.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nd.slp.student.exam.R
import com.nd.slp.student.exam.network.data.UserTagData

class SlpExamManagerWrongTextAdapter(private val mContext: Activity, private val mList: MutableList<UserTagData>) : RecyclerView.Adapter<SlpExamManagerWrongTextAdapter.FollowFansHolder>() {

    private var mOnRenameClickListener: ((View,UserTagData) -> Unit)? = null
    private var mOnDeleteClickListener: ((View,UserTagData) -> Unit)? = null

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): FollowFansHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.slp_exam_item_wrong_text, viewGroup, false)
        return FollowFansHolder(view)
    }

    override fun onBindViewHolder(holder: FollowFansHolder, position: Int) {
        val userTagData = mList.get(position)
        holder.userTagData = userTagData
        // The click lambdas capture this row's UserTagData and read the listener only at click
        // time, so a listener set after binding still receives clicks.
        holder.tvRename.setOnClickListener {
            mOnRenameClickListener?.invoke(it, userTagData)
        }
        holder.tvDelete.setOnClickListener {
            mOnDeleteClickListener?.invoke(it, userTagData)
        }
        holder.tvName.text = userTagData.tagValue;
        // sys is compared with true, so null counts as a user tag: sys = null gives the normal
        // colour and visible actions.
        if (userTagData.sys==true){
            holder.tvName.setTextColor(mContext.resources.getColor(R.color.slp_main_color))
            // Both branches set every visibility because recycled holders keep the state of the
            // row they showed before; INVISIBLE keeps the buttons' layout space.
            holder.tvRename.visibility = View.INVISIBLE;
            holder.tvDelete.visibility = View.INVISIBLE;
        }else{
            holder.tvName.setTextColor(mContext.resources.getColor(R.color.slp_color_333333))
            holder.tvRename.visibility = View.VISIBLE;
            holder.tvDelete.visibility = View.VISIBLE;
        }
    }

    fun setOnRenameClickListener(l:((View,UserTagData) -> Unit)?){
        mOnRenameClickListener = l
    }


    fun setOnDeleteClickListener(l:((View,UserTagData) -> Unit)?){
        mOnDeleteClickListener = l
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Empties the list without calling notifyDataSetChanged, unlike refreshData.
     */
    fun reset(){
        mList.clear()
    }
    /**
     * Clears before copying, so passing the adapter's own list here would leave it empty.
     */
    fun refreshData(list:List<UserTagData>){
        mList.clear()
        mList.addAll(list)
        notifyDataSetChanged()
    }


    fun appendData(list: List<UserTagData>) {
        mList.addAll(list)
        notifyDataSetChanged()
    }

    inner class FollowFansHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var userTagData: UserTagData?=null
        internal var view: View

        internal var tvName: TextView
        internal var tvRename: TextView
        internal var tvDelete: TextView
        init {
            this.view = itemView
            tvName = itemView.findViewById<View>(R.id.tvName) as TextView
            tvRename = itemView.findViewById<View>(R.id.tv_rename) as TextView
            tvDelete = itemView.findViewById<View>(R.id.tvDelete) as TextView
        }
    }
}
