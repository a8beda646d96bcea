/*
 * A RecyclerView footer that shows a progress spinner and a hint text for the loading, done and
 * no-more-data states. Each constructor stores the context and calls initView, which inflates the
 * layout into this frame and loads default hints from string resources. setState then picks the
 * hint and which views are visible. The hint setters only change what the next setState call
 * shows.
 */
package com.nd.slp.sdk.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.nd.sdp.slp.sdk.view.R

class LoadMoreFooter : FrameLayout {


    private lateinit var mProgressBar: ProgressBar
    private lateinit var mText: TextView
    private lateinit var mContext: Context

    /**
     * Hint texts read by setState; initView fills them with defaults, so setter calls made after
     * construction replace those defaults.
     */
    private var loadingHint: String? = null
    private var noMoreHint: String? = null
    private var loadingDoneHint: String? = null

    /**
     * 设置加载中提示信息
     *
     * @param hint String
     */
    fun setLoadingHint(hint: String?) {
        this.loadingHint = hint
    }

    /**
     * 设置没有更多提示信息
     *
     * @param hint String
     */
    fun setNoMoreHint(hint: String?) {
        this.noMoreHint = hint
    }

    /**
     * 设置加载完成提示信息
     *
     * @param hint String
     */
    fun setLoadingDoneHint(hint: String?) {
        this.loadingDoneHint = hint
    }

    constructor(context: Context) : super(context) {
        this.mContext = context
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.mContext = context
        initView()
    }

    fun initView() {
        // RecyclerView.LayoutParams, so the footer spans the full width and wraps its height when
        // it sits in the list.
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val view = LayoutInflater.from(mContext).inflate(R.layout.slp_recyclerview_load_more_footer, this, true)
        mProgressBar = view.findViewById<View>(R.id.progress_loading) as ProgressBar
        mText = view.findViewById<View>(R.id.tv_hint) as TextView
        loadingHint = context.getText(R.string.slp_tip_pullup_to_load_more) as String
        noMoreHint = context.getText(R.string.sdk_common_no_more_data) as String
        loadingDoneHint = context.getText(R.string.slp_load_done) as String
    }

    companion object {
        const val STATE_LOADING = 0
        const val STATE_COMPLETE = 1
        const val STATE_NOMORE = 2
    }

    /**
     * 设置加载状态
     *
     * @param state INT
     */
    fun setState(state: Int) {
        // A state value other than the three constants matches no branch and leaves the footer
        // unchanged.
        when (state) {
            STATE_LOADING -> {
                mProgressBar.visibility = View.VISIBLE
                mText.text = loadingHint
                visibility = View.VISIBLE
            }

            STATE_COMPLETE -> {
                mText.text = loadingDoneHint
                // The whole footer becomes GONE, so the done hint is set but not shown, and the
                // progress bar keeps its previous visibility.
                visibility = View.GONE
            }

            STATE_NOMORE -> {
                mText.text = noMoreHint
                mProgressBar.visibility = View.GONE
                visibility = View.VISIBLE
            }
        }
    }

}
