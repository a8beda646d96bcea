/*
 * Shows a list of friend entries in a RecyclerView. Each row shows follow and fan counts, plus an
 * avatar and a name loaded from the entry's uri. The adapter writes into the same mutable list it
 * was built with. refreshData replaces the contents and appendData adds to them, and both call
 * notifyDataSetChanged so every row binds again. A tap on a row goes to the lambda set through
 * setOnItemClickListener, along with that row's bean.
 */
package com.nd.android.slp.doubleteacher.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.nd.android.slp.doubleteacher.R
import com.nd.android.slp.doubleteacher.network.bean.DtSdpFriendBean
import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader
import com.nd.sdp.android.common.ui.uctextview.loader.UcTextViewLoader
import com.nd.smartcan.commons.util.language.StringUtils

class SlpStuFollowFansAdapter(private val mContext: Activity, private var mList: MutableList<DtSdpFriendBean>)
    : RecyclerView.Adapter<SlpStuFollowFansAdapter.FollowFansHolder>() {

    /**
     * The callback is read when a tap happens, not when the row binds, so a listener set after
     * binding still works. When it is null, taps do nothing.
     */
    private var mOnItemClickListener: ((view: View, template: DtSdpFriendBean) -> Unit)? = null

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): FollowFansHolder {
        val mView = LayoutInflater.from(mContext).inflate(R.layout.slp_dt_item_follow_fans, viewGroup, false)
        return FollowFansHolder(mView)
    }

    override fun onBindViewHolder(viewHolder: FollowFansHolder, i: Int) {
        val sdpFriendBean = mList[i]
        viewHolder.sdpFriendBean = sdpFriendBean

        // A null count shows as empty text rather than "null": fans = 12 shows "12", and fans =
        // null shows "".
        viewHolder.tvFollowCount.text = sdpFriendBean.follows?.toString() ?: ""
        viewHolder.tvFansCount.text = sdpFriendBean.fans?.toString() ?: ""
        // Holders are reused, so the name and avatar are cleared first. Otherwise a bean with no
        // uri would keep the previous row's name and picture.
        viewHolder.tvName.text = ""
        viewHolder.imgAvatar.setImageDrawable(null)

        sdpFriendBean.uri?.let { uri ->
            NDAvatarLoader.with(mContext)
                .uid(uri)
                .into(viewHolder.imgAvatar)
            // The name loader takes a numeric id, so the uri string is converted, and only a
            // result above zero loads the name. Otherwise the name stays empty.
            val uriL = StringUtils.toLong(uri)
            if (uriL > 0) {
                UcTextViewLoader.with(mContext)
                    .uid(uriL)
                    .into(viewHolder.tvName)
            }
        }
        // The listener is set again on each bind and captures this bean, so a reused holder
        // reports the entry it shows now.
        viewHolder.view.setOnClickListener {
            mOnItemClickListener?.invoke(it, sdpFriendBean)
        }
    }

    override fun getItemCount(): Int {
        return mList.size
    }


    fun setOnItemClickListener(l: ((view: View, template: DtSdpFriendBean) -> Unit)?) {
        mOnItemClickListener = l
    }

    fun reset() {
        mList.clear()
    }

    fun refreshData(list: List<DtSdpFriendBean>) {
        mList.clear()
        mList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * New items go after the existing rows, but the whole list binds again, not just the added
     * range.
     */
    fun appendData(list: List<DtSdpFriendBean>) {
        mList.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Looks up the row's views once, when the holder is created, so binding only sets their
     * values.
     */
    inner class FollowFansHolder(mView: View) : RecyclerView.ViewHolder(mView) {
        internal var sdpFriendBean: DtSdpFriendBean? = null
        internal var view: View = mView
        internal var imgAvatar: ImageView = mView.findViewById(R.id.imgAvatar)
        internal var tvName: TextView = mView.findViewById(R.id.tvName)
        internal var tvFollowCount: TextView = mView.findViewById(R.id.tvFollowCount)
        internal var tvFansCount: TextView = mView.findViewById(R.id.tvFansCount)
    }

    interface OnItemClickListener {
        fun onItemClick(view: View, template: DtSdpFriendBean)
    }
}
