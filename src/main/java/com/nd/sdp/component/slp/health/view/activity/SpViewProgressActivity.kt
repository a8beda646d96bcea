/*
 * Shows an exam's progress for one class as three grids of schedule items: not yet tested, in
 * progress and tested. onCreate reads the exam and class from the launching intent, binds the
 * title bar and loading state, and attaches a three-column grid adapter over each of three backing
 * lists before calling loadData. loadData fetches the class schedule and sorts each item into a
 * list by its status. It then refreshes the grids that got items, hides the sections that got
 * none, and sets the loading state to FINISHED, EMPTY or ERROR. The subscription is held in a
 * CompositeDisposable that onDestroy clears.
 */
package com.nd.sdp.component.slp.health.view.activity

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nd.sdp.component.slp.health.R
import com.nd.sdp.component.slp.health.databinding.SlpHealthActivitySportViewProgressBinding
import com.nd.sdp.component.slp.health.network.HealthService
import com.nd.sdp.component.slp.health.network.SlpService
import com.nd.sdp.component.slp.health.network.UrlManager
import com.nd.sdp.component.slp.health.network.entity.ViewProgressReport
import com.nd.sdp.component.slp.health.view.adapter.ViewProgressAdapter
import com.nd.sdp.component.slp.health.view.vm.ViewProgressItemModel
import com.nd.sdp.slp.sdk.binding.BaseBindingActivity
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState
import com.nd.sdp.slp.sdk.binding.vm.CommonTitleBar
import com.nd.slp.sdk.networkx.RequestClient
import com.nd.slp.sdk.networkx.schedule
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

class SpViewProgressActivity : BaseBindingActivity() {
    private var service: HealthService
    private val mSlpService: SlpService
    private var mBinding: SlpHealthActivitySportViewProgressBinding? = null
    /**
     * Shared by the binding and the state view stub; only loadData changes its state after setup.
     */
    private val mCommonLoadingState = CommonLoadingState()
    private var mCompositeDisposable: CompositeDisposable = CompositeDisposable()

    private var mExamId: String = ""
    private var mClassId: String = ""
    private var mClassName: String = ""

    /**
     * Each list is the same instance its adapter holds, so appending here and then notifying
     * updates that grid; items are only ever appended, never removed.
     */
    private val mDataNotTest: MutableList<ViewProgressItemModel> = mutableListOf()
    private val mDataUnderway: MutableList<ViewProgressItemModel> = mutableListOf()
    private val mDataHadTested: MutableList<ViewProgressItemModel> = mutableListOf()

    /**
     * Runs at construction, before onCreate, so both service clients exist by the time loadData
     * calls mSlpService.
     */
    init {
        service = RequestClient.buildService(UrlManager.getSLPHealthApiHost(), HealthService::class.java)

        mSlpService = RequestClient.buildService(UrlManager.getSlpBaseHost(), SlpService::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = DataBindingUtil.setContentView<SlpHealthActivitySportViewProgressBinding>(this
                , R.layout.slp_health_activity_sport_view_progress)
        val titleBar = CommonTitleBar(resources, R.string.slp_health_sp_review_progress)
        setTitleBar(mBinding?.titleViewStub, titleBar)
        mBinding?.loadingState = mCommonLoadingState
        setState(mBinding?.stateViewStub, mCommonLoadingState)

        // These three extras are expected from the launching intent; exam_id and class_id select
        // the schedule and class_name is only shown as the header text.
        mExamId = intent.getStringExtra("exam_id")
        mClassId = intent.getStringExtra("class_id")
        mClassName = intent.getStringExtra("class_name")

        // Each section lays out its items three per row and scrolls vertically.
        mBinding?.recyclerViewHadTested?.layoutManager = GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
        mBinding?.recyclerViewUnderway?.layoutManager = GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
        mBinding?.recyclerViewNotTest?.layoutManager = GridLayoutManager(this, 3, RecyclerView.VERTICAL, false)

        // Adapters wrap the still-empty lists here, so the grids start blank until loadData
        // appends items and notifies them.
        mAdapterNotTest = ViewProgressAdapter(mDataNotTest)
        mAdapterUnderway = ViewProgressAdapter(mDataUnderway)
        mAdapterHadTested = ViewProgressAdapter(mDataHadTested)

        mBinding?.recyclerViewHadTested?.adapter = mAdapterHadTested
        mBinding?.recyclerViewUnderway?.adapter = mAdapterUnderway
        mBinding?.recyclerViewNotTest?.adapter = mAdapterNotTest

        mBinding?.tvTitleClass?.text = mClassName

        loadData()
    }

    /**
     * Assigned in onCreate before loadData runs, and loadData's callback is the only other place
     * that reads them.
     */
    private lateinit var mAdapterNotTest: ViewProgressAdapter
    private lateinit var mAdapterUnderway: ViewProgressAdapter
    private lateinit var mAdapterHadTested: ViewProgressAdapter

    private fun loadData() {
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING)

        // Each flag records whether this emission put at least one item into the matching list,
        // which decides whether that section is refreshed or hidden.
        var isDataNotTest = false
        var isDataUnderway = false
        var isDataHadTested = false

        // onBackpressureLatest keeps only the newest schedule when emissions arrive faster than
        // they are handled.
        val disposable = mSlpService.getClassSchedule(mExamId, mClassId)
                .onBackpressureLatest()
                .schedule()
                .subscribeBy(
                        onError = {
                            if (it is IndexOutOfBoundsException) {
                                mCommonLoadingState.setState(CommonLoadingState.State.EMPTY)
                            } else {
                                mCommonLoadingState.setState(CommonLoadingState.State.ERROR)
                            }
                        },
                        onNext = {
                            if (it != null) {
                                for (item in it!!.items) {
                                    // Worked example: statuses ready, marked, marked give one item
                                    // under not tested and two under tested, and the in-progress
                                    // section is hidden; any status other than these three is
                                    // skipped and sets no flag.
                                    when (item.status) {
                                        "ready" -> {
                                            val viewProgressItemModel = ViewProgressItemModel(item, resources)
                                            mDataNotTest.add(viewProgressItemModel)
                                            isDataNotTest = true
                                        }
                                        "joining" -> {
                                            val viewProgressItemModel = ViewProgressItemModel(item, resources)
                                            mDataUnderway.add(viewProgressItemModel)
                                            isDataUnderway = true
                                        }
                                        "marked" -> {
                                            val viewProgressItemModel = ViewProgressItemModel(item, resources)
                                            mDataHadTested.add(viewProgressItemModel)
                                            isDataHadTested = true
                                        }
                                    }
                                }
                            } else {
                                // A null schedule hides all three sections and shows the empty
                                // state, returning before the adapters are touched.
                                mBinding?.llNotTest?.visibility = View.GONE
                                mBinding?.llUnderway?.visibility = View.GONE
                                mBinding?.llHadTested?.visibility = View.GONE
                                mCommonLoadingState.setState(CommonLoadingState.State.EMPTY)
                                return@subscribeBy
                            }

                            if (isDataNotTest) {
                                // The whole list is refreshed, since its items were just added.
                                mAdapterNotTest.notifyDataSetChanged()
                            } else {
                                // Hidden when no item in this emission had the "ready" status.
                                mBinding?.llNotTest?.visibility = View.GONE
                            }
                            if (isDataUnderway) {
                                mAdapterUnderway.notifyDataSetChanged()
                            } else {
                                mBinding?.llUnderway?.visibility = View.GONE
                            }
                            if (isDataHadTested) {
                                mAdapterHadTested.notifyDataSetChanged()
                            } else {
                                // If every item had an unknown status, all three sections are
                                // hidden but the state still becomes FINISHED rather than EMPTY.
                                mBinding?.llHadTested?.visibility = View.GONE
                            }

                            mCommonLoadingState.setState(CommonLoadingState.State.FINISHED)
                        }
                )

        // Registering the subscription lets onDestroy dispose of it, so no callback touches the
        // views after the activity is destroyed.
        mCompositeDisposable.add(disposable)
    }

    override fun onDestroy() {
        // clear disposes of every held subscription while leaving the container usable.
        mCompositeDisposable.clear()
        super.onDestroy()
    }

}
