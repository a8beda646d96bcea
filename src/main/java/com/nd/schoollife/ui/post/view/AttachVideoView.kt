/*
 * Shows one video attachment of a post as a thumbnail with a play icon and its formatted file
 * size, plus a delete button only in edit mode. setAttachInfo is the only entry point that fills
 * the view: it stores the attachment, sets the view's and the delete button's visibility, then
 * calls resetView to load the thumbnail through ImageLoader and write the size text. Clicks on the
 * whole view or on the delete button go to an optional OnAttachActionListener together with the
 * stored attachment.
 */
package com.nd.schoollife.ui.post.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.nd.schoollife.common.toast.ActivityTracker
import com.nd.schoollife.ui.common.media.PostTextUtils
import com.nd.schoollife.ui.paths.VideoUrlHelper
import com.nd.schoollife.ui.post.bean.AttachInfo
import com.nd.sdp.android.common.res.widget.NdLoading
import com.nostra13.universalimageloader.core.ImageLoader

import lib.dependency.nd.com.forumui.R

/**
 * 帖子的视频附件
 */
class AttachVideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int =0) : RelativeLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private var mIvContent: ImageView? = null //视频缩略图标
    private var mIvPlay: ImageView? = null //播放图标
    private var mAttachInfo: AttachInfo? = null
    private var mIbDelete: ImageButton? = null //删除图标
    private var mSizeTv: TextView? = null
    private var mNdLoading: NdLoading? = null
    private var mAttachActionListener: OnAttachActionListener? = null

    private var mIsEditMode = false

    /**
     * Kotlin runs field initializers and init blocks in source order, so this block comes after
     * the fields above and the views it finds are not reset to null afterwards.
     */
    init {
        init()
    }

    private fun init() {
        inflate(context, R.layout.forum_view_attch_video, this)
        mIvContent = findViewById(R.id.ivContent) as ImageView?
        mIvPlay = findViewById(R.id.ivPlay) as ImageView?
        mIbDelete = findViewById(R.id.ibDelete) as ImageButton?
        mSizeTv = findViewById(R.id.tv_vedio_size) as TextView?
        mNdLoading = findViewById(R.id.ndLoading) as NdLoading?
        setOnClickListener(this)
        // The delete button shares this view as its listener, and onClick tells the two sources
        // apart by reference.
        mIbDelete!!.setOnClickListener(this)
    }

    fun setAttachInfo(attachInfo: AttachInfo?, isEditMode: Boolean) {
        // A null attachment only hides the view; the previous mAttachInfo and edit-mode state stay
        // as they were.
        if (attachInfo == null) {
            visibility = View.GONE
            return
        } else {
            visibility = View.VISIBLE
        }
        mAttachInfo = attachInfo

        if (isEditMode) {
            mIbDelete!!.visibility = View.VISIBLE
        } else {
            mIbDelete!!.visibility = View.GONE
        }
        mIsEditMode = isEditMode

        resetView()
    }

    private fun resetView() {
        mIvPlay!!.visibility = View.VISIBLE
        showThumb()
        // Needs a non-null size, because the value is unwrapped with !! before PostTextUtils
        // formats it.
        mSizeTv!!.text = PostTextUtils.formatFileSize(mAttachInfo!!.size!!)

        // The loading indicator is finished only when it is currently showing.
        if(mNdLoading!!.visibility == View.VISIBLE)
            mNdLoading!!.finishLoading(false, null)
    }

    private fun showThumb() {
        ImageLoader.getInstance().displayImage(getImagePath(mAttachInfo), mIvContent, ActivityTracker.defaultOptions)
    }

    private fun getImagePath(mAttachInfo: AttachInfo?): String {
        //考虑方便，用url来作为图片全路径
        var path = VideoUrlHelper.getVideoThumbUrl(mAttachInfo, false)
        if (path.startsWith("http") || path.startsWith("https")) {
            return path
        } else {
            return path
        }
    }

    /**
     * A click with no listener set does nothing, because both calls use the safe-call operator.
     */
    override fun onClick(v: View) {
        if (v == mIbDelete) {
            //点击了删除按钮
            mAttachActionListener?.onAttachDelete(mAttachInfo)
        } else if (v == this) {
            //点击了附件视图
            mAttachActionListener?.onAttachItemClick(v, mAttachInfo)
        }
    }

    fun setAttachActionListener(attachActionListener: OnAttachActionListener) {
        mAttachActionListener = attachActionListener
    }

    public interface OnAttachActionListener {
        fun onAttachDelete(attachInfo: AttachInfo?)
        fun onAttachItemClick(view: View?, attachInfo: AttachInfo?): Boolean;
    }
}
