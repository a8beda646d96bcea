package com.nd.sdp.im.assignment.stick

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.nd.sdp.android.im.plugin.groupstick.api.IGroupContext
import com.nd.sdp.android.im.plugin.groupstick.api.IGroupStickProvider

internal class AssignmentGroupStickProvider : IGroupStickProvider {

    override fun isDefaultEnabled() = true

    override fun isManualEnabled() = true

    override fun getBizCode() = BIZ_CODE

    override fun getBizName(context: Context) = ""

    override fun getPriority() = PRIORITY

    override fun showRepeatedly(rawMessage: String?) = false

    private var mView: View? = null

    override fun getStickView(iGroupContext: IGroupContext, senderUri: String, rawMessage: String): View {
        val groupContext = iGroupContext.context
        if (mView == null) {
            mView = LayoutInflater.from(groupContext).inflate(R.layout.assignment_stick_message_banner_view, null, false)
            mView?.findViewById<ImageView>(R.id.iv_icon)?.setImageResource(R.drawable.im_assignment_message_stick_icon)
        }
        val unreadCount = iGroupContext.unreadCount
        mView?.findViewById<TextView>(R.id.tv_title)?.text = groupContext.getString(R.string.im_assignment_stick_banner_view_label, unreadCount.toString())
        return mView!!
    }

    override fun getStickView(context: Context, senderUri: String, rawMessage: String): View {
        throw NoSuchMethodException("根据实现的接口提示此方法无效，不应该被调用到")
    }

    override fun onStickViewClick(context: IGroupContext?): Boolean {
        return false
    }

    override fun onDestroy() {
        mView = null
    }
}
