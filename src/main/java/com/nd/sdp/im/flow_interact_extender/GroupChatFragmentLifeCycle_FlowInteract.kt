/*
 * Shows the current group conversation's flow-interact items above the chat in two forms: a list
 * panel inflated into the chat content and a compact bar in the header container, with the chat
 * subtitle acting as a toggle label. Items come in from the presenter's first load and from later
 * add and finish callbacks. Those callbacks move to the main thread, update mFlowInteracts, and
 * call updateFlowInteractView to switch between the ShowType states. onActivityCreated must run
 * first, because it sets mChatContext, which the other methods read, and starts both loaders.
 * Dialog actions loaded for the read cursor run one at a time, and each dismissal starts the next
 * one.
 */
package com.nd.sdp.im.flow_interact_extender

import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.nd.android.im.extend.interfaces.IFlowInteractSupporter
import com.nd.android.im.extend.interfaces.IGroupChatFragmentLifeCycle
import com.nd.android.im.extend.interfaces.context.IChatContext
import com.nd.sdp.android.common.res.StyleUtils
import com.nd.sdp.im.extender.flow_interact_sdk.FlowInteractManager
import com.nd.sdp.im.extender.flow_interact_sdk.IDialogAction
import com.nd.sdp.im.extender.flow_interact_sdk.IFlowInteract
import com.nd.sdp.im.extender.flow_interact_sdk.IFlowInteractWindowHolder
import com.nd.sdp.im.extender.flow_interact_sdk.IOnDialogDismissAction
import com.nd.sdp.im.extender.flow_interact_sdk.ShowType
import com.nd.sdp.im.flow_interact_extender.adapter.FlowInteractAdapter
import com.nd.sdp.im.flow_interact_extender.adapter.FlowInteractListener
import com.nd.sdp.im.flow_interact_extender.b.DialogActionLoader
import com.nd.sdp.im.flow_interact_extender.b.FlowInteractPresenter
import com.nd.sdp.im.flow_interact_extender.b.a.DialogActionLoaderImpl
import com.nd.sdp.im.flow_interact_extender.b.a.FlowInteractPresenterImpl
import com.nd.sdp.im.flow_interact_extender.c.CenteredImageSpan
import com.nd.sdp.im.flow_interact_extender.c.MainThreadRunner
import com.nd.sdp.im.flow_interact_extender.c.SkinResourceHelper

import rx.Subscriber
import rx.Subscription

class GroupChatFragmentLifeCycle_FlowInteract : IGroupChatFragmentLifeCycle<IChatContext>
        , IFlowInteractWindowHolder
        , IOnDialogDismissAction
        , FlowInteractListener
        , FlowInteractPresenter.FlowInteractView {

    // The presenter gets this class as its view, and its load results come back through
    // onLoadFlowInteractSucs or onLoadFlowInteractFaild.
    private val mPresenter: FlowInteractPresenter = FlowInteractPresenterImpl(this)
    private val mDiloagPresenter: DialogActionLoader = DialogActionLoaderImpl()
    // insert keeps this list in ascending time order, but a loaded batch is appended as given; the
    // last element is always treated as the newest.
    private val mFlowInteracts = ArrayList<IFlowInteract>()

    private val mBundle = Bundle()
    // Stays null until initView runs, so the add, finish and update paths use it as the signal
    // that the views exist.
    private var mFlowInteractView: View? = null
    // Inflated on first use by updateBarContainer; its tag records which item the bar is currently
    // showing.
    private var mBarContainer: FrameLayout? = null
    // Cancelled before every view update and in onDestroy, so an older title stream cannot
    // overwrite the label.
    private var mTitleSub: Subscription? = null

    private lateinit var mChatContext: IChatContext
    private lateinit var mRvFlowInteract: RecyclerView
    private lateinit var mTvLabel: TextView
    private lateinit var mTvCollapse: TextView
    private lateinit var mAdapter: FlowInteractAdapter
    private lateinit var mMask: View

    // The current display state: none, the collapsed bar, the list with only the newest item
    // (with_no_expand), or the full list (show_flow_interact).
    private var mShowType: ShowType = ShowType.none

    // Index of the next dialog action to run; doDialogDimissAction advances it.
    private var mCurDialogActionIndex: Int = 0
    private var mDialogActions = ArrayList<IDialogAction>()

    override fun getActivity(): Activity {
        // The !! throws if the chat context does not unwrap to an Activity.
        return StyleUtils.contextWrapperToActivity(mChatContext.context)!!
    }

    override fun getExtraParam(): Bundle {
        return mBundle
    }

    override fun onAddFlowInteract(flowInteract: IFlowInteract) {
        if (flowInteract.convId != mChatContext.conversationId) return
        // The conversation and finishing checks run both before and after the hop to the main
        // thread, because the activity may start finishing in between.
        if (getActivity().isFinishing) return
        MainThreadRunner.runOnMainThread {
            if (getActivity().isFinishing) return@runOnMainThread
            doAddFlowInteract(flowInteract)
        }
    }

    // A linear scan stops at the first item with a later time, so items with equal times go after
    // the existing ones; for example, times [10, 20, 30] plus a new 20 gives index 2 and [10, 20,
    // 20, 30].
    private fun insert(flowInteract: IFlowInteract) {
        var insertIndex = 0
        for (item in mFlowInteracts) {
            if (flowInteract.time < item.time) break
            insertIndex++
        }
        mFlowInteracts.add(insertIndex, flowInteract)
    }

    private fun isContainFlowInteract(flowInteract: IFlowInteract): Boolean {
        return mFlowInteracts.filter { it.flowInteractId == flowInteract.flowInteractId }
                .isNotEmpty()
    }

    private fun doAddFlowInteract(flowInteract: IFlowInteract) {
        // Items are matched by id only, so an item that is already present is ignored. If the
        // views do not exist yet, initView builds them and shows the newest-only list.
        if (isContainFlowInteract(flowInteract)) return
        insert(flowInteract)
        if (mFlowInteractView == null) {
            initView()
        } else  {
            if (mShowType == ShowType.show_flow_interact) {
                // In the full list the new row is added to the adapter directly. Any other state,
                // including none after everything finished, redraws as the newest-only list.
                mAdapter.addFlowInteract(flowInteract)
                updateCollapseLabel()
                mTvCollapse.visibility = View.VISIBLE
            } else {
                updateFlowInteractView(ShowType.show_flow_interact_with_no_expand)
            }
        }
    }

    override fun onFinishFlowInteract(convId: String, id: String) {
        // The empty check runs on the calling thread, before the hop to the main thread.
        if (mFlowInteracts.isEmpty()) return
        if (convId != mChatContext.conversationId) return
        if (getActivity().isFinishing) return
        MainThreadRunner.runOnMainThread {
            if (getActivity().isFinishing) return@runOnMainThread
            doFinishFlowInteract(id)
        }
    }

    private fun doFinishFlowInteract(id: String) {
        if (mFlowInteractView == null) return
        // Takes the first item with a matching id; an unknown id returns without changing
        // anything.
        val removeFlowInteract = mFlowInteracts.filter {
            it.flowInteractId == id
        }.run {
            if (isNotEmpty()) get(0) else null
        } ?: return
        mFlowInteracts.remove(removeFlowInteract)
        // The remaining count picks the state: 0 hides everything, 1 shows the newest-only list,
        // and 2 or more either drops just that row from the full list or redraws the current
        // state.
        if (mFlowInteracts.isEmpty()) {
            updateFlowInteractView(ShowType.none)
        } else if (mFlowInteracts.size == 1) {
            updateFlowInteractView(ShowType.show_flow_interact_with_no_expand)
        } else {
            if (mShowType == ShowType.show_flow_interact && mFlowInteracts.isNotEmpty()) {
                mAdapter.removeFlowInteractById(id)
                if (mFlowInteracts.size == 1 ) {
                    mTvCollapse.visibility = View.GONE
                }
            } else {
                updateFlowInteractView(mShowType)
            }
        }

        // Afterwards the bar is pointed at the newest remaining item, or cleared.
        // updateBarContainer skips this when the bar holds nothing and is hidden.
        if (mFlowInteracts.isEmpty()) {
            updateBarContainer(null)
        } else {
            updateBarContainer(getNewestInteractFlow())
        }
    }

    override fun onLoadFlowInteractSucs(flowInteracts: List<IFlowInteract>?, lastTime: Long) {
        // Called before the empty checks, so updates start even when nothing was loaded. The
        // failure callback calls it as well.
        mPresenter.start()
        if (flowInteracts == null) return
        if (flowInteracts.isEmpty()) return

        // Appended without sorting, so the batch's own order decides which item counts as newest.
        mFlowInteracts.addAll(flowInteracts)
        initView()
        val newIt = getNewestInteractFlow()
        // initView has already shown the newest-only list. It collapses to the bar only when the
        // newest time is not after lastTime; for example, lastTime 100 with newest 90 gives the
        // bar, while newest 120 keeps the list.
        if (newIt.time <= lastTime) {
            updateFlowInteractView(ShowType.show_flow_interact_bar)
        }
    }

    private fun updateBarContainer(flowInteract: IFlowInteract?) {
        // The bar layout is inflated into the header container only once, on the first call.
        if (mBarContainer == null) {
            val context = mChatContext.context
            val flInteractContainer = mChatContext.headerContainer
            val view = LayoutInflater.from(context).inflate(R.layout.im_layout_flow_interact_bar_container, flInteractContainer)
            mBarContainer = view.findViewById(R.id.fl_flow_interact_bar_container)
        }

        mBarContainer?.apply {
            val tag = getTag(R.id.im_flow_interact_bar_item)
            // When nothing is shown and the bar is hidden, it stays untouched, so a hidden bar is
            // not filled.
            if (tag == null && visibility == View.GONE) {
                return
            }
            val oldFlowInteract = tag as? IFlowInteract
            if (flowInteract == null) {
                removeAllViews()
                setTag(R.id.im_flow_interact_bar_item, null)
            } else {
                if (oldFlowInteract != null) {
                    // The same id as the cached tag means the bar is already showing this item, so
                    // it is not inflated again.
                    if (oldFlowInteract.flowInteractId == flowInteract.flowInteractId) {
                        return
                    }
                }
                removeAllViews()
                FlowInteractManager.inflateBarView(this, flowInteract, this@GroupChatFragmentLifeCycle_FlowInteract)
                setTag(R.id.im_flow_interact_bar_item, flowInteract)
            }
        }
    }

    override fun getShowState(): ShowType {
        return mShowType
    }

    override fun updateFlowInteract(showType: ShowType) {
        updateFlowInteractView(showType)
    }

    private fun getNewestInteractFlow(): IFlowInteract {
        // Throws on an empty list; every caller checks for an empty list, or has just inserted an
        // item, before calling.
        return mFlowInteracts[mFlowInteracts.size - 1]
    }

    private fun updateCollapseLabel() {
        val flowInteract = getNewestInteractFlow()
        // The expanded state asks the manager for the expanded text and falls back to the pick-up
        // string; the other states fall back to the more string.
        val collapseText = if (mShowType == ShowType.show_flow_interact) {
            FlowInteractManager.getCollapseText(mChatContext.context, flowInteract, true)
                    .run { if (TextUtils.isEmpty(this)) getActivity().getString(R.string.im_flow_interact_pick_up_more) else this }
        } else {
            FlowInteractManager.getCollapseText(mChatContext.context, flowInteract, false)
                    .run { if (TextUtils.isEmpty(this)) getActivity().getString(R.string.im_flow_interact_more) else this }
        }
        mTvCollapse.text = collapseText

        mTvCollapse.background = FlowInteractManager.getCollapseBgRes(
                mChatContext.context, flowInteract)
    }

    private fun updateLabel(text: CharSequence, resId: Int) {
        val drawable = SkinResourceHelper.getDrawable(getActivity(), resId)
        // Bounds must be set before the drawable goes into a span, because an ImageSpan sizes and
        // draws the drawable from its bounds.
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)

        val imgSpan = CenteredImageSpan(drawable)
        // The single-character placeholder is covered by the icon span, then a space and the text
        // follow it.
        val flag = "#"
        val ssFlag = SpannableString(flag)
        ssFlag.setSpan(imgSpan, 0, flag.length, 1)
        val ssb = SpannableStringBuilder(ssFlag)
        ssb.append(" ")
        ssb.append(text)
        mTvLabel.text = ssb
    }

    private fun updateFlowInteractView(showType: ShowType) {
        if (mFlowInteractView == null) return

        // With no items the argument is ignored: the panel and label are hidden and the state is
        // forced to none.
        if (mFlowInteracts.isEmpty()) {
            mFlowInteractView?.visibility = View.GONE
            mShowType = ShowType.none
            mTvLabel.visibility = View.GONE
            return
        }
        mShowType = showType
        mFlowInteractView?.visibility = View.VISIBLE
        mTvLabel.visibility = View.VISIBLE
        // Any title stream still running from the previous state is cancelled before the new state
        // draws.
        mTitleSub?.unsubscribe()
        // Both list modes hide the bar and show the pack-up label with the up icon.
        if (showType == ShowType.show_flow_interact
                || showType == ShowType.show_flow_interact_with_no_expand) {
            mBarContainer?.apply {
                visibility = View.GONE
            }

            val label = mChatContext.context.getString(R.string.im_flow_interact_pack_up)
            updateLabel(label, R.drawable.group_interactive_icon_topbar_up)

            mRvFlowInteract.visibility = View.VISIBLE

            // With one item the two list modes look the same: no collapse button, no mask, and the
            // single row. With more items the full list adds the mask and all rows, while the
            // newest-only mode binds just the last item.
            if (mFlowInteracts.size == 1) {
                mTvCollapse.visibility = View.GONE
                mMask.visibility = View.GONE
                mAdapter.setFlowInteracts(mFlowInteracts)
            } else {
                mTvCollapse.visibility = View.VISIBLE
                updateCollapseLabel()
                if (showType == ShowType.show_flow_interact) {
                    mMask.visibility = View.VISIBLE
                    mAdapter.setFlowInteracts(mFlowInteracts)
                } else {
                    mMask.visibility = View.GONE
                    mAdapter.setFlowInteracts(arrayListOf(getNewestInteractFlow()))
                }
            }
        } else {
            // The bar branch, which is also reached when none is passed while items remain, hides
            // the list and empties the adapter.
            mMask.visibility = View.GONE
            mTvCollapse.visibility = View.GONE
            mAdapter.clearFlowInteracts()
            mRvFlowInteract.visibility = View.GONE

            if (mFlowInteracts.isEmpty()) {
                mBarContainer?.apply {
                    visibility = View.GONE
                }
                mTvLabel.visibility = View.GONE
            } else {
                val flowInteract = getNewestInteractFlow()
                mBarContainer?.apply {
                    visibility = View.VISIBLE
                }
                // The label title comes from the newest item's observable, which is given the item
                // count. Every emitted value redraws the label with the down icon.
                mTitleSub = flowInteract.getLabelTitile(mFlowInteracts.size)
                        .subscribe(object : Subscriber<CharSequence>() {
                            override fun onCompleted() {

                            }

                            override fun onError(e: Throwable?) {

                            }

                            override fun onNext(t: CharSequence) {
                                updateLabel(t, R.drawable.group_interactive_icon_topbar_down)
                            }
                        })
                updateBarContainer(flowInteract)
            }
        }
    }

    private fun initView() {
        val flowInteractParentView = mChatContext.content
        // Inflated and attached to the chat content; the chat's subtitle view is reused as the
        // toggle label.
        mFlowInteractView = LayoutInflater.from(mChatContext.context).inflate(R.layout.im_layout_flow_interact_extender
                , flowInteractParentView, true)
                .findViewById(R.id.rl_interact_flow_container)
        mTvLabel = mChatContext.subTitle
        mTvLabel.visibility = View.VISIBLE
        mTvLabel.gravity = Gravity.START

        mRvFlowInteract = mFlowInteractView!!.findViewById<RecyclerView>(R.id.rv_flow_interact)!!
        mTvCollapse = mFlowInteractView!!.findViewById<TextView>(R.id.tv_flow_interact_collapse)!!
        mMask = mFlowInteractView!!.findViewById<View>(R.id.v_mask)!!
        val context = mChatContext.context
        val layoutManager = LinearLayoutManager(context)
        mRvFlowInteract.layoutManager = layoutManager
        mAdapter = FlowInteractAdapter(this, this)
        mRvFlowInteract.adapter = mAdapter
        // Children go back to the shared recycled pool when the RecyclerView is detached.
        layoutManager.recycleChildrenOnDetach = true
        mRvFlowInteract.setNestedScrollingEnabled(false)

        // The label switches the bar to the newest-only list, and any other state back to the bar.
        mTvLabel.setOnClickListener {
            if (mShowType == ShowType.show_flow_interact_bar) {
                updateFlowInteractView(ShowType.show_flow_interact_with_no_expand)
            } else {
                updateFlowInteractView(ShowType.show_flow_interact_bar)
            }
        }
        // The collapse button toggles between the full list and the newest-only list.
        mTvCollapse.setOnClickListener {
            if (mShowType == ShowType.show_flow_interact) {
                updateFlowInteractView(ShowType.show_flow_interact_with_no_expand)
            } else {
                updateFlowInteractView(ShowType.show_flow_interact)
            }
        }

        // The mask consumes every touch, so the views under the expanded list receive none.
        mMask.setOnTouchListener(TouchBlocker)

        // A touch outside the list and the collapse button folds the expanded view back to the bar
        mFlowInteractView?.setOnTouchListener(object : View.OnTouchListener{
            override fun onTouch(v: View, event: MotionEvent?): Boolean {
                if (event == null) return false
                when(event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Only the newest-only state reacts to this touch; the full list state
                        // ignores it here.
                        if (mShowType != ShowType.show_flow_interact_with_no_expand) return false
                        if (mFlowInteracts.isEmpty()) return false
                        val rawX = event.rawX.toInt()
                        val rawY = event.rawY.toInt()
                        val rect = Rect()
                        // Global visible rects are in screen coordinates, so they can be compared
                        // with rawX and rawY. Returning true consumes the down event after the
                        // panel collapses.
                        mRvFlowInteract.getGlobalVisibleRect(rect)
                        if (rect.contains(rawX, rawY)) return false

                        if (mTvCollapse.visibility == View.VISIBLE) {
                            mTvCollapse.getGlobalVisibleRect(rect)
                            if (rect.contains(rawX, rawY)) return false
                        }
                        updateFlowInteractView(ShowType.show_flow_interact_bar)
                        return true
                    }
                }
                return false
            }
        })
        // A newly built panel always starts as the newest-only list.
        updateFlowInteractView(ShowType.show_flow_interact_with_no_expand)
    }

    override fun onLoadFlowInteractFaild(t: Throwable?) {
        t?.printStackTrace()
        // A failed load still starts the presenter, the same as a successful one.
        mPresenter.start()
    }

    override fun doDialogDimissAction() {
        // Passing this as the dismiss callback chains the actions: each dismissal runs the next
        // one until the index reaches the list size.
        if (mCurDialogActionIndex >= mDialogActions.size) return
        val dialogAction = mDialogActions[mCurDialogActionIndex++]
        dialogAction.doAction(mChatContext.context, this)
    }

    override fun onDestroy(pContext: IChatContext?) {
        mPresenter.stop()
        mTitleSub?.unsubscribe()
    }

    override fun onActivityCreated(pContext: IChatContext?) {
        // Returns without doing anything unless the conversation id is non-empty and the activity
        // implements IFlowInteractSupporter with support turned on. In that case mChatContext is
        // never set, and the lateinit reads in other callbacks would throw.
        if (pContext == null) return

        val convId = pContext.conversationId
        if (TextUtils.isEmpty(convId)) return

        val activity = StyleUtils.contextWrapperToActivity(pContext.context)
        if (activity == null ) {
            return
        }

        if (activity !is IFlowInteractSupporter) return
        if (!activity.isSupportFlowInteract) return
        mChatContext = pContext

        val convrId = mChatContext.conversationId
        mPresenter.loadFlowInteracts(convrId)
        // Registers this object in the chat context under the window holder key.
        mChatContext.putExtra("FlowInteractWinHolder", this)

        // Uses the readCursor extra only when it is a Long, otherwise 0.
        val readCur: Long = mChatContext.getExtra("readCursor")
                .run { if (this is Long) this else 0 }
        // The first loaded action runs at once, and the rest wait for doDialogDimissAction; the
        // failure callback does nothing.
        mDiloagPresenter.loadDialogAction(convId, readCur, { lists ->
            if (!lists.isEmpty()) {
                mDialogActions.addAll(lists)
                mCurDialogActionIndex = 0
                val dialogAction = mDialogActions[mCurDialogActionIndex++]
                dialogAction.doAction(mChatContext.context, this)
            }
        }, {})
    }

    override fun onNewItemType(type: Int) {
        // Allows up to 10 recycled views for each new item type. This needs initView to have run,
        // because the RecyclerView is lateinit.
        mRvFlowInteract.recycledViewPool.setMaxRecycledViews(type, 10)
    }

    override fun getRvInteractFlow(): RecyclerView {
        return mRvFlowInteract
    }

    override fun onCreate(pContext: IChatContext?) {
    }
    
    override fun onPause(pContext: IChatContext?) {
    }

    override fun onResume(pContext: IChatContext?) {
    }

    override fun onStart(pContext: IChatContext?) {
    }

    override fun onStop(pContext: IChatContext?) {
    }

    override fun onFinish(pContext: IChatContext?) {
    }
}
