/*
 * Binds a mutable list of SdpFriendBean items to RecyclerView rows, each showing an avatar, a
 * name, a follow count and a fans count. onBindViewHolder reads the bean at the row's position,
 * fills the counts, and loads the avatar and name from the bean's uri. It hides the follow label,
 * follow count and divider when the bean's tagId matches the stored tag id. refreshData and
 * appendData swap that id, change the list and redraw every row. Row clicks pass the clicked view
 * and its bean to the function set through setOnItemClickListener.
 */
package com.nd.sdp.component.slp.student.ui.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader
import com.nd.sdp.android.common.ui.uctextview.loader.UcTextViewLoader
import com.nd.sdp.component.slp.student.R
import com.nd.sdp.component.slp.student.network.entity.SdpFriendBean
import com.nd.smartcan.commons.util.language.StringUtils

class SlpStuFollowFansAdapter(private val mContext: Activity,
                              private var mList: MutableList<SdpFriendBean>, private var mTeaTaGId: String)
    : RecyclerView.Adapter<SlpStuFollowFansAdapter.FollowFansHolder>() {
    /**
     * The listener is read when a click happens, so one set after binding still reaches rows
     * already on screen; null makes clicks do nothing.
     */
    private var mOnItemClickListener: ((View, SdpFriendBean) -> Unit)? = null

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): FollowFansHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.slp_stu_item_follow_fans, viewGroup, false)
        return FollowFansHolder(view)
    }

    override fun onBindViewHolder(holder: FollowFansHolder, position: Int) {
        val sdpFriendBean = mList[position]
        holder.sdpFriendBean = sdpFriendBean

        // A null count shows as empty text instead of "null".
        holder.tvFollowCount.text = sdpFriendBean.follows?.toString() ?: ""
        holder.tvFansCount.text = sdpFriendBean.fans?.toString() ?: ""
        // The tagId is compared as a string, so a tagId of 5 matches a stored id of "5". Both
        // branches set visibility because recycled holders would otherwise keep the previous row's
        // state.
        if (sdpFriendBean.tagId.toString() == mTeaTaGId) {
            holder.tvFollow.visibility = View.GONE
            holder.tvFollowCount.visibility = View.GONE
            holder.viewDe.visibility = View.GONE
        } else {
            holder.tvFollow.visibility = View.VISIBLE
            holder.tvFollowCount.visibility = View.VISIBLE
            holder.viewDe.visibility = View.VISIBLE
        }
        val uc: String? = sdpFriendBean.uri

        // The name is cleared first so a recycled row does not show the old name while loading, or
        // when the uri gives no positive number.
        holder.tvName.text = ""
        if (uc != null) {
            NDAvatarLoader.with(mContext).uid(uc).into(holder.imgAvatar)

            // The name is loaded only when the uri converts to a value above zero; the avatar
            // loader takes the raw string.
            val uid = StringUtils.toLong(uc)
            if (uid > 0) {
                UcTextViewLoader.with(mContext).uid(uid).into(holder.tvName)
            }
        } else {
            // The avatar is cleared so a recycled row does not keep the previous image.
            holder.imgAvatar.setImageDrawable(null)
        }


        // The lambda captures this position's bean, so a click reports the item that was bound to
        // the row.
        holder.view.setOnClickListener { v -> mOnItemClickListener?.invoke(v, sdpFriendBean) }
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    fun setOnItemClickListener(l: ((View, SdpFriendBean) -> Unit)?) {
        mOnItemClickListener = l
    }

    fun reset() {
        mList.clear()
    }

    fun refreshData(list: List<SdpFriendBean>, selectedFilterExamType: String) {
        mTeaTaGId = selectedFilterExamType
        // The list given to the constructor is emptied and refilled in place, not replaced.
        mList.clear()
        mList.addAll(list)
        notifyDataSetChanged()
    }

    fun appendData(list: List<SdpFriendBean>, selectedFilterExamType: String) {
        mTeaTaGId = selectedFilterExamType
        mList.addAll(list)
        // Every row is redrawn, not just the appended range.
        notifyDataSetChanged()
    }

    /**
     * The row's child views are looked up once, when the holder is created, and reused on every
     * bind.
     */
    inner class FollowFansHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal var view: View = itemView
        internal var sdpFriendBean: SdpFriendBean? = null
        internal var imgAvatar: ImageView = itemView.findViewById(R.id.imgAvatar)
        internal var tvName: TextView = itemView.findViewById(R.id.tvName)
        internal var tvFollow: TextView = itemView.findViewById(R.id.tvFollow)
        internal var tvFollowCount: TextView = itemView.findViewById(R.id.tvFollowCount)
        internal var tvFansCount: TextView = itemView.findViewById(R.id.tvFansCount)
        internal var viewDe: View = itemView.findViewById(R.id.view_de)

    }

    interface OnItemClickListener {
        fun onItemClick(view: View, template: SdpFriendBean)
    }
}
