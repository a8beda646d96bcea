/*
 * Shows a paged list of per-person test progress for one exam, which can be filtered by tested or
 * not-tested status. onCreate reads the exam and range ids from the intent, sets up the
 * RecyclerView and the filter chips, then loads page 0. Scrolling to the last item and clicking a
 * chip call loadData again. Each response either clears the shared mDataNotTest list or passes to
 * setViewModel, which appends rows and notifies the adapter. mPage, mSelectedFilterStatus and
 * mDataNotTest are shared by all of these paths, and a chip click resets mPage to 0 so the list is
 * rebuilt rather than appended.
 */
package com.nd.sdp.component.slp.health.view.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.app2m.widget.recyclerview.RecyclerViewExt
import com.nd.sdp.component.slp.health.R
import com.nd.sdp.component.slp.health.databinding.SlpHealthFragmentFiancoProgressSpBinding
import com.nd.sdp.component.slp.health.network.HealthService
import com.nd.sdp.component.slp.health.network.UrlManager
import com.nd.sdp.component.slp.health.network.entity.FiancoPagerFitResult
import com.nd.sdp.component.slp.health.network.entity.FiancoPagerResult
import com.nd.sdp.component.slp.health.view.adapter.ViewFiancoProgressAdapter
import com.nd.sdp.component.slp.health.view.vm.ViewFiancoProgressItemModel
import com.nd.sdp.slp.sdk.binding.BaseBindingActivity
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState
import com.nd.sdp.slp.sdk.binding.vm.CommonTitleBar
import com.nd.slp.sdk.networkx.RequestClient
import com.nd.slp.sdk.networkx.schedule
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

/**
 * 查看答题进度
 */
class SpFiancoViewProgressActivity: BaseBindingActivity(){
    private var mBinding: SlpHealthFragmentFiancoProgressSpBinding? = null
    private val mCommonLoadingState = CommonLoadingState()

    private val service: HealthService =
        RequestClient.buildService(UrlManager.getSLPHealthApiHost(), HealthService::class.java)
    private val mCompositeDisposable = CompositeDisposable()
    private lateinit var mAdapterNotTest: ViewFiancoProgressAdapter
    private var mExamId = ""
    private var mRangeType = ""
    private var mRangeId = ""
    private val mDataNotTest = mutableListOf<ViewFiancoProgressItemModel>()
    private var mSelectedFilterStatus: Int? = null  //筛选状态(1:已测试，0:未测试，null:全部状态)
    /**
     * Page counter passed as the offset argument of each request. It starts at 0 and grows by one
     * for each extra page.
     */
    private var mPage = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = DataBindingUtil.setContentView<SlpHealthFragmentFiancoProgressSpBinding>(this, R.layout.slp_health_fragment_fianco_progress_sp)
        val bar = CommonTitleBar(resources, R.string.slp_health_sp_review_progress)
        setTitleBar(mBinding?.titleViewStub, bar)
        mBinding?.loadingState = mCommonLoadingState
        setState(mBinding?.stateViewStub, mCommonLoadingState)

        // The !! throws if the launching intent lacks any of these three extras, so the caller
        // must supply all of them.
        mExamId = intent.getStringExtra("exam_id")!!
        mRangeType = intent.getStringExtra("range_type")!!
        mRangeId = intent.getStringExtra("class_id")!!

        mBinding?.myRecyclerView?.layoutManager = LinearLayoutManager(this@SpFiancoViewProgressActivity, LinearLayoutManager.VERTICAL, false)
        mAdapterNotTest = ViewFiancoProgressAdapter(mDataNotTest)
        mBinding?.myRecyclerView?.run {
            adapter = mAdapterNotTest
            setOnExtScrollListener(object : RecyclerViewExt.OnExtScrollListener {
                override fun onScrollUp() {
                    // Scrolling back up restores the adapter's default footer.
                    mAdapterNotTest.setDefaultFooterView()
                }

                override fun onLastItemVisible(lastItemPosition: Int) {
                    // A next page is requested only once at least one full page of 20 rows is
                    // held. For example, a first page of 12 rows never leads to further loads.
                    if (mDataNotTest.size >= 20) {
                        mPage += 1
                        loadData(mPage)
                    }
                }
            })
        }

        initFilterGradeFlowLayout()

        loadData(mPage)
    }

    private fun loadData(offset: Int) {
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING)
        // Asks for 20 rows at the given offset with the current status filter. The disposable is
        // kept so that onDestroy can cancel a request still in flight.
        val disposable = service.getExamsFianco(mExamId, "SP_TEACHER", mRangeId, mSelectedFilterStatus, 20, offset)
                .onBackpressureLatest().schedule().subscribeBy(
                        onError = {
                            when (it) {
                                is IndexOutOfBoundsException -> mCommonLoadingState.setState(CommonLoadingState.State.EMPTY)
                                else -> mCommonLoadingState.setState(CommonLoadingState.State.ERROR)
                            }
                        },
                        onNext = {
                            when (it) {
                                // A null result drops the held rows, hides llAll and shows the
                                // empty state.
                                null -> {
                                    if (mDataNotTest.isNotEmpty()) mDataNotTest.clear()
                                    mBinding?.llAll?.visibility = View.GONE
                                    mCommonLoadingState.setState(CommonLoadingState.State.EMPTY)
                                }
                                else -> {
                                        when {
                                            // A later page still goes to setViewModel when it has
                                            // no items, so that it ends in FINISHED rather than
                                            // EMPTY. This check reads mPage at response time.
                                            it.items.isNotEmpty() || mPage > 0 -> {
                                                setViewModel(mPage, it)
                                            }
                                            else -> {
                                                // An empty first page drops any held rows and
                                                // shows the empty state.
                                                if (mDataNotTest.isNotEmpty())mDataNotTest.clear()
                                                mAdapterNotTest.setUpdate(mDataNotTest)
                                                mCommonLoadingState.setState(CommonLoadingState.State.EMPTY)
                                            }

                                        }
                                }
                            }
                        }
                )
        mCompositeDisposable.add(disposable)
    }



    /**
     * Offset 0 replaces the list and any other offset appends to it. For example, with 40 rows
     * held, offset 0 with 20 items clears the list and inserts positions 0 to 19, while offset 2
     * with 5 items grows the list to 45 and calls notifyItemRangeInserted(40, 5).
     */
    fun setViewModel(offset: Int, fiancoPagerResult: FiancoPagerResult) {
        if (offset == 0){
            mDataNotTest.clear()
            mAdapterNotTest.notifyDataSetChanged()
        }
        // An empty first page returns early in the EMPTY state, and an empty later page adds
        // nothing but still ends loading.
        if (offset==0&&fiancoPagerResult.items.isEmpty()){
            mCommonLoadingState.setState(CommonLoadingState.State.EMPTY)
            return
        }else if(offset>0&&fiancoPagerResult.items.isEmpty()){
            mCommonLoadingState.setState(CommonLoadingState.State.FINISHED)
        }else{
            for (findItem in fiancoPagerResult.items) {
                mDataNotTest.add(ViewFiancoProgressItemModel(findItem,resources))
            }
            // The start index is computed after appending, as the new size minus the number of
            // items added.
            mAdapterNotTest.notifyItemRangeInserted(mDataNotTest.size - fiancoPagerResult.items.size,fiancoPagerResult.items.size)
            mCommonLoadingState.setState(CommonLoadingState.State.FINISHED)
        }
    }

    private fun initFilterGradeFlowLayout() {
        // 过滤测试状态
        val filterStatusList = mutableListOf<FiancoPagerFitResult>()

        // Each chip's status value becomes its view tag, which the click listener copies into
        // mSelectedFilterStatus.
        filterStatusList.add(FiancoPagerFitResult(null, "全部状态"))
        filterStatusList.add(FiancoPagerFitResult(1, "已测试"))
        filterStatusList.add(FiancoPagerFitResult(0, "未测试"))

        mBinding?.filterGradeFlowLayout?.removeAllViews()
        filterStatusList.forEach {
            // The chip is inflated against the flow layout so that it gets that layout's params,
            // and it is added explicitly below.
            val view = LayoutInflater.from(this@SpFiancoViewProgressActivity).inflate(R.layout.slp_sp_health_item_quality_module, mBinding?.filterGradeFlowLayout, false) as TextView
            view.run {
                setOnClickListener(mFilterGradeClickListener)
                text = it.statusName
                tag = it.status
            }
            mBinding?.filterGradeFlowLayout?.addView(view)
        }

        // Marks the first chip, the unfiltered one, as selected. mSelectedFilterStatus is not
        // changed here, so it stays at its initial null.
        selectFilterGrade(mBinding?.filterGradeFlowLayout?.getChildAt(0))
        // 没有筛选布局时隐藏并清除筛选状态
        mBinding?.filterGradeFlowLayout?.requestLayout() ?: run {
            mBinding?.filterGradeFlowLayout?.visibility = View.GONE
            mSelectedFilterStatus = null
        }
    }

    override fun onClickErrorState(view: View?) {
        // Retrying from the error state reloads the current page.
        loadData(mPage)
    }

    override fun onClickEmptyState(view: View?) {
        // Retrying from the empty state reloads the current page.
        loadData(mPage)
    }

    override fun onDestroy() {
        // Disposing the pending subscriptions keeps callbacks from touching the views after the
        // activity is destroyed.
        mCompositeDisposable.clear()
        super.onDestroy()
    }

    private val mFilterGradeClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            // The tag holds the chip's Int? status, and null means no status filter.
            mSelectedFilterStatus = v!!.tag as Int?
            selectFilterGrade(v)
            // Resetting to page 0 makes setViewModel replace the rows instead of appending to
            // them.
            mPage = 0
            loadData(mPage)
        }
    }

    private fun selectFilterGrade(view: View?) {
        // Clears the selection on every chip first, so that only the given view ends up selected.
        // The cast holds because initFilterGradeFlowLayout adds only TextViews after removing all
        // views.
        for (i in 0 until (mBinding?.filterGradeFlowLayout?.childCount ?: 0)) {
            val childAt = mBinding?.filterGradeFlowLayout?.getChildAt(i)
            (childAt as TextView).isSelected = false
        }
        // A null view leaves no chip selected.
        view?.isSelected = true

    }
}
