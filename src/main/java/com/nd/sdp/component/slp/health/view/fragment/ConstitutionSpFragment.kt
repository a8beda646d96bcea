/*
 * Shows a paged list of exams fetched from the health service, with pull-to-refresh, load-more at
 * the list end, and two chip rows that filter by exam type and by class. A tap on a filter chip
 * stores the choice in mSelectedFilterExamType or mSelectedFilterClass, resets pageNo to 1 and
 * reloads. loadData and loadConstitutionHealthExams share pageNo, totalPage and mIsRefreshing with
 * the scroll and refresh callbacks. setViewModel turns each response into rows in mData. The
 * teacher's class list is fetched once into mClassesNameIdInfos, where it feeds both the class
 * chips and the same-grade list handed to the detail screen; a RESULT_OK from the detail or create
 * screens reloads page 1.
 */
package com.nd.sdp.component.slp.health.view.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.app2m.widget.recyclerview.RecyclerViewExt
import com.nd.sdp.component.slp.health.R
import com.nd.sdp.component.slp.health.adapter.ConstitutionSpAdapter
import com.nd.sdp.component.slp.health.databinding.SlpHealthFragmentConstitutionSpBinding
import com.nd.sdp.component.slp.health.enums.ExamType
import com.nd.sdp.component.slp.health.network.HealthService
import com.nd.sdp.component.slp.health.network.UrlManager
import com.nd.sdp.component.slp.health.network.entity.SideReportReport
import com.nd.sdp.component.slp.health.network.entity.SpTeacherClassesNameIdInfo
import com.nd.sdp.component.slp.health.view.activity.CreateConstitutionSpActivity
import com.nd.sdp.component.slp.health.view.activity.SpExamDetailActivity
import com.nd.sdp.component.slp.health.view.vm.ConstitutionSpItemModel
import com.nd.sdp.slp.sdk.binding.BaseBindingFragment
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState
import com.nd.sdp.slp.sdk.view.FlowLayout
import com.nd.slp.sdk.networkx.schedule
import com.nd.slp.sdk.networkx.RequestClient
import com.nd.smartcan.accountclient.UCManager

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import java.util.ArrayList

/**
 * @ClassName: ConstitutionSpFragment
 * @Description: 体质测试
 */
class ConstitutionSpFragment : BaseBindingFragment() {

    companion object {
        private const val TAG = "ConstitutionSpFragment"
        /**
         * Page size sent with every request, and also the divisor used to turn the response total
         * into totalPage.
         */
        private const val ROWS_PER_LOADING = 10         //每次加载一共有多少条

        /**
         * Both request codes lead to the same page-1 reload in onActivityResult, which checks only
         * resultCode.
         */
        private const val REQUEST_CODE_EXAM_DETAIL = 1
        private const val REQUEST_CODE_CREATE_EXAM = 2
    }

    private var mBinding: SlpHealthFragmentConstitutionSpBinding? = null
    private var mAdapter: ConstitutionSpAdapter? = null
    /**
     * Rows handed to the adapter; page 1 replaces them and later pages append to them.
     */
    private val mData = ArrayList<ConstitutionSpItemModel>()
    private val mCommonLoadingState = CommonLoadingState()
    /**
     * True while a request started through loadData is in flight; both the error and success
     * callbacks reset it.
     */
    private var mIsRefreshing: Boolean = false

    /**
     * 1-based index of the last page requested; on failure it is rolled back so the same page can
     * be retried.
     */
    private var pageNo = 1   //默认第一页
    private var totalPage: Int = 0
    private val mHealthServiceApi = RequestClient.buildService(UrlManager.getSLPHealthApiHost(), HealthService::class.java)
    private var mCompositeDisposable = CompositeDisposable()

    /**
     * Null means no exam-type filter; otherwise it holds the tag of the chosen exam-type chip,
     * sent as healthyExamTypeId.
     */
    private var mSelectedFilterExamType: Int? = null    //筛选的考试类型
    /**
     * Null means no class filter; otherwise it holds the classId tag of the chosen class chip,
     * sent as classId.
     */
    private var mSelectedFilterClass: String? = null      //筛选的年级
    private var mClassesNameIdInfos = mutableListOf<SpTeacherClassesNameIdInfo>()
    /**
     * Tells the next grade-row rebuild to expand (true) or collapse (false), and each rebuild
     * flips it.
     */
    private var isUp = false


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreate(savedInstanceState)
        // The binding is kept across calls, so views and listeners are set up only once, but page
        // 1 is reloaded every time this runs.
        if (mBinding == null) {
            mBinding = DataBindingUtil
                    .inflate(inflater, R.layout.slp_health_fragment_constitution_sp, container, false)
            mBinding?.fragment = this
            mBinding?.loadingState = mCommonLoadingState
            setState(mBinding?.stateViewStub, mCommonLoadingState)
            mBinding?.myRecyclerView?.layoutManager = LinearLayoutManager(container?.context, LinearLayoutManager.VERTICAL, false)
            mAdapter = ConstitutionSpAdapter(mData)
            mBinding?.filterGradeTitleUnfold?.setOnClickListener(mFilterClassUpClickListener)
            mBinding?.filterGradeTitlePackUnfold?.setOnClickListener(mFilterClassUpClickListener)

            mBinding?.myRecyclerView?.adapter = mAdapter
            mBinding?.swipeRefreshLayout?.setColorSchemeResources(R.color.slp_main_color)
            // Calls the loader directly rather than loadData, so pull-to-refresh neither checks
            // nor sets mIsRefreshing.
            mBinding?.swipeRefreshLayout?.setOnRefreshListener {
                pageNo = 1
                loadConstitutionHealthExams(pageNo)
            }
            mBinding?.myRecyclerView?.setOnExtScrollListener(object : RecyclerViewExt.OnExtScrollListener {
                override fun onScrollUp() {
                    mAdapter?.setDefaultFooterView()
                }

                // Moves to the next page only while pageNo <= totalPage; for example, with
                // totalPage 3 it requests pages 2, 3, 4 and then page 4 again, where an empty
                // later page only shows the no-more-data toast. This path also bypasses the
                // loadData guard.
                override fun onLastItemVisible(lastItemPosition: Int) {
                    if (pageNo <= totalPage) {
                        pageNo++
                    }
                    loadConstitutionHealthExams(pageNo)
                }
            })

            // Opens the detail screen with the tapped exam and every class whose grade matches
            // that of the class found by the exam's rangeId.
            mAdapter?.setOnItemClickListener { _, model, _ ->
                context?.let { context ->
                    startActivityForResult(SpExamDetailActivity.getIntent(context, model.itemBean,
                            getSameGradeSpTeacherClassesNameIdInfos(mClassesNameIdInfos, model.itemBean.rangeId))
                            , REQUEST_CODE_EXAM_DETAIL)
                }
            }
            initFilterExamTypeFlowLayout()
            initFilterClass()
        }
        pageNo = 1
        loadData(pageNo)

        return mBinding?.root
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            pageNo = 1
            loadData(pageNo)
        }
    }

    private fun loadData(pageNo: Int) {
        // Only load-more requests are dropped while another request is in flight; a page-1 load
        // always goes through.
        if (mIsRefreshing && pageNo > 1) {
            return
        }
        mIsRefreshing = true
        loadConstitutionHealthExams(pageNo)

    }


    private fun loadConstitutionHealthExams(pageNo: Int) {
        // Anything added to a disposed CompositeDisposable is disposed at once, so a fresh one is
        // made first.
        if (mCompositeDisposable.isDisposed) {
            mCompositeDisposable = CompositeDisposable()
        }
        mHealthServiceApi.getSideReportExams(pageSize = ROWS_PER_LOADING, page = pageNo, healthyExamTypeId = mSelectedFilterExamType, classId = mSelectedFilterClass)
                .onBackpressureLatest()
                .schedule()
                .subscribeBy(onError = {
                    if (pageNo > 1) {
                        // The lambda parameter shadows the field. The field is rolled back only if
                        // no later request has changed it yet; for example, if page 3 fails,
                        // pageNo returns to 2 and the next scroll retries page 3.
                        if (this@ConstitutionSpFragment.pageNo == pageNo) this@ConstitutionSpFragment.pageNo = pageNo - 1
                        showToast(R.string.slp_sdk_view_network_invalid)

                    } else {
                        // A failed first page clears the list and switches to the error view
                        // instead of showing a toast.
                        mCommonLoadingState.setState(CommonLoadingState.State.ERROR)
                        mData.clear()
                    }
                    mAdapter?.removeFooterView()
                    mAdapter?.notifyDataSetChanged()
                    mIsRefreshing = false
                }, onNext = {
                    it?.let {
                        // Ceiling of total / ROWS_PER_LOADING; for example, total 23 gives 2 + 1 =
                        // 3 pages, and total 20 gives exactly 2.
                        totalPage = if (it.total.rem(ROWS_PER_LOADING) == 0) it.total.div(ROWS_PER_LOADING) else it.total.div(ROWS_PER_LOADING) + 1

                        // A null response is skipped, but mIsRefreshing is still cleared below.
                        setViewModel(pageNo, it)
                        mAdapter?.removeFooterView()
                    }
                    mIsRefreshing = false
                }).addTo(mCompositeDisposable)
    }

    private fun initFilterClass() {
        // An empty class list leaves the grade row untouched, while an error passes null, which
        // hides the row.
        mHealthServiceApi.getSpTeachersClassesFlowable(teacherId = UCManager.getInstance().currentUserId)
                .onBackpressureLatest()
                .schedule()
                .subscribeBy(
                        onError = {
                            initFilterGradeFlowLayout(null)
                        },
                        onNext = {
                            if (it.isNotEmpty()) {
                                // The same list object is passed on, so the "all" entry inserted
                                // at index 0 by initFilterGradeFlowLayout also ends up in
                                // mClassesNameIdInfos.
                                mClassesNameIdInfos = it
                                initFilterGradeFlowLayout(it)
                            }
                        }).addTo(mCompositeDisposable)
    }

    /**
     * 初始化考试类型筛选流式布局
     */
    private fun initFilterExamTypeFlowLayout() {
        mBinding?.filterExamTypeFlowLayout?.removeAllViews()
        // Each chip's tag is the type's value, which the click listener reads back as Int? for the
        // request filter.
        val types: ArrayList<ExamType> = arrayListOf(ExamType.ALL, ExamType.NATION_FINACO, ExamType.SPORT_FUNC, ExamType.PHYSICAL_EXAM, ExamType.SPORT_SKILL)
        for (type in types) {
            val textView = LayoutInflater.from(context).inflate(R.layout.slp_sp_health_item_quality_module, mBinding?.filterExamTypeFlowLayout, false) as TextView
            textView.setOnClickListener(mFilterExamTypeClickListener)
            textView.setText(type.stringId)
            textView.tag = type.type
            mBinding?.filterExamTypeFlowLayout?.addView(textView)
        }

        // The first chip is highlighted at start to match mSelectedFilterExamType, which starts as
        // null.
        val rootChild = mBinding?.filterExamTypeFlowLayout?.getChildAt(0)
        selectFilterExamType(rootChild)
    }

    /**
     * 初始化年级筛选流式布局
     */
    private fun initFilterGradeFlowLayout(eduPeriods: MutableList<SpTeacherClassesNameIdInfo>?) {
        // Inserts an "all" entry at the head of the given list itself, so callers reusing that
        // list must remove it before the next call.
        eduPeriods?.add(0, SpTeacherClassesNameIdInfo(null, null, resources.getString(R.string.slp_sdk_common_all), null))

        if (eduPeriods != null) {
            mBinding?.filterGradeTitle?.visibility = FlowLayout.VISIBLE
            mBinding?.filterGradeFlowLayout?.visibility = FlowLayout.VISIBLE
            mBinding?.filterGradeFlowLayout?.removeAllViews()
            // Longer lists toggle between a collapsed row of 5 chips and an expanded row of at
            // most 8; for example, 10 classes plus "all" make 11 entries, shown as 5 and then 8.
            if (eduPeriods.size > 5) {
                if (isUp) {
                    val size = if (eduPeriods.size < 8) eduPeriods.size else 8 //展开时最多显示8个
                    for (i in 0 until size) {
                        val textView = LayoutInflater.from(context).inflate(R.layout.slp_sp_health_item_quality_module, mBinding?.filterGradeFlowLayout, false) as TextView
                        textView.setOnClickListener(mFilterGradeClickListener)
                        textView.setText(eduPeriods[i].className)
                        textView.tag = eduPeriods[i].classId
                        mBinding?.filterGradeFlowLayout?.addView(textView)
                    }
                    isUp = false
                    mBinding?.filterGradeTitleUnfold?.visibility = View.GONE
                    mBinding?.filterGradeTitlePackUnfold?.visibility = View.VISIBLE
                } else {
                    for (i in 0 until 5) {
                        val textView = LayoutInflater.from(context).inflate(R.layout.slp_sp_health_item_quality_module, mBinding?.filterGradeFlowLayout, false) as TextView
                        textView.setOnClickListener(mFilterGradeClickListener)
                        textView.setText(eduPeriods[i].className)
                        textView.tag = eduPeriods[i].classId
                        mBinding?.filterGradeFlowLayout?.addView(textView)
                    }
                    isUp = true
                    mBinding?.filterGradeTitleUnfold?.visibility = View.VISIBLE
                    mBinding?.filterGradeTitlePackUnfold?.visibility = View.GONE
                }
                // After a rebuild the highlight moves to the selected class, or to the first entry,
                // the "all" one, when no class is selected.
                val rootChild = if (mSelectedFilterClass == null) mBinding?.filterGradeFlowLayout?.getChildAt(0) else mBinding?.filterGradeFlowLayout?.findViewWithTag<View>(mSelectedFilterClass)
                selectFilterGrade(rootChild)
                mBinding?.filterGradeFlowLayout?.requestLayout()
            } else {
                for (eduPeriod in eduPeriods) {
                    val textView = LayoutInflater.from(context).inflate(R.layout.slp_sp_health_item_quality_module, mBinding?.filterGradeFlowLayout, false) as TextView
                    textView.setOnClickListener(mFilterGradeClickListener)
                    textView.setText(eduPeriod.className)
                    textView.tag = eduPeriod.classId
                    mBinding?.filterGradeFlowLayout?.addView(textView)
                }
                // In this short-list branch the first chip is highlighted even when a class filter
                // is set.
                val rootChild = mBinding?.filterGradeFlowLayout?.getChildAt(0)
                selectFilterGrade(rootChild)
                mBinding?.filterGradeFlowLayout?.requestLayout()
            }
            if (mBinding?.filterGradeFlowLayout != null) {
                return
            }
        }

        // Reached when the class list is null. The grade row is hidden, any exam-type filter is
        // reset to the first chip with a page-1 reload, and the class filter is cleared.
        mBinding?.filterGradeTitle?.visibility = FlowLayout.GONE
        mBinding?.filterGradeFlowLayout?.visibility = FlowLayout.GONE
        if (mSelectedFilterExamType != null) {
            mSelectedFilterExamType = null
            selectFilterExamType(mBinding?.filterExamTypeFlowLayout?.getChildAt(0))
            pageNo = 1
            loadData(pageNo)
        }
        mSelectedFilterClass = null
    }

    private val mFilterExamTypeClickListener = View.OnClickListener {
        // The tag set in initFilterExamTypeFlowLayout becomes the new filter, and the list
        // restarts from page 1.
        mSelectedFilterExamType = it.tag as Int?
        selectFilterExamType(it)
        pageNo = 1
        loadData(pageNo)
    }

    /**
     * 年级筛选
     */
    private val mFilterGradeClickListener = View.OnClickListener {
        // The chip's classId tag becomes the class filter, and the list restarts from page 1.
        mSelectedFilterClass = it.tag as String?
        selectFilterGrade(it)
        pageNo = 1
        loadData(pageNo)
    }

    /**
     * Drops the "all" entry added by the previous build before rebuilding, so the head never holds
     * two of them; the rebuild then expands or collapses according to isUp.
     */
    private val mFilterClassUpClickListener = View.OnClickListener {
        if (mClassesNameIdInfos.isNotEmpty()) {
            mClassesNameIdInfos.removeAt(0)
        }
        initFilterGradeFlowLayout(mClassesNameIdInfos)
    }

    private fun selectFilterExamType(view: View?) {
        // Every child is cast to TextView, clearing all highlights before the given chip is
        // marked; a null view leaves none selected.
        val childCount = mBinding?.filterExamTypeFlowLayout?.childCount ?: 0
        for (i in 0 until childCount) {
            (mBinding?.filterExamTypeFlowLayout?.getChildAt(i) as TextView).isSelected = false
        }
        view?.isSelected = true
    }

    private fun selectFilterGrade(view: View?) {
        // Same pattern as selectFilterExamType, applied to the class chips.
        val childCount = mBinding?.filterGradeFlowLayout?.childCount ?: 0
        for (i in 0 until childCount) {
            (mBinding?.filterGradeFlowLayout?.getChildAt(i) as TextView).isSelected = false
        }
        view?.isSelected = true
    }

    private fun setViewModel(pageIdx: Int, viewModel: SideReportReport) {
        // Page 1 replaces the list; any other page appends to it.
        if (pageIdx == 1) {
            mData.clear()
        }
        //第一页数据就为空
        if (pageIdx == 1 && viewModel.items.isEmpty()) {
            mCommonLoadingState.setState(CommonLoadingState.State.EMPTY)
            mAdapter?.notifyDataSetChanged()
        } else if (pageIdx > 1 && viewModel.items.isEmpty()) {
            // An empty later page keeps the rows already shown and skips the adapter refresh.
            Toast.makeText(activity, R.string.slp_health_no_more_data, Toast.LENGTH_SHORT).show()
            mCommonLoadingState.setState(CommonLoadingState.State.FINISHED)
        } else {
            for (itemInfo in viewModel.items) {
                // Each response item is wrapped in a ConstitutionSpItemModel built with the
                // fragment's resources before it is appended.
                val model = ConstitutionSpItemModel(resources, itemInfo)
                mData.add(model)
            }
            mCommonLoadingState.setState(CommonLoadingState.State.FINISHED)
            mAdapter?.notifyDataSetChanged()
        }

    }

    override fun onDestroy() {
        // Disposing here cancels both the exam and class-list requests still in flight.
        mCompositeDisposable.dispose()
        super.onDestroy()
    }

    override fun onClickErrorState(v: View?) {
        // Retries the current pageNo through loadData, so the in-flight guard applies.
        loadData(pageNo)
    }


    override fun onClickEmptyState(v: View?) {
        loadData(pageNo)
    }

    /**
     * 创建体测，跳转创建体测界面
     */
    fun createConstitutionSp() {
        if (activity != null) {
            // Its result arrives in onActivityResult, where RESULT_OK reloads page 1.
            startActivityForResult(Intent(activity, CreateConstitutionSpActivity::class.java), REQUEST_CODE_CREATE_EXAM)
        }
    }

    /**
     * Linear search that returns the first entry whose classId equals the given one, where null
     * matches a null classId, or null when none match.
     */
    private fun getSpTeacherClassesNameIdInfo(classesNameIdInfos: List<SpTeacherClassesNameIdInfo>, classId: String?): SpTeacherClassesNameIdInfo? {
        for (classesNameIdInfo in classesNameIdInfos) {
            if (classId == classesNameIdInfo.classId) {
                return classesNameIdInfo
            }
        }
        return null
    }

    /**
     * The result includes the matched class itself, keeps list order, and returns entries whose
     * grade is null when no class matches.
     */
    private fun getSameGradeSpTeacherClassesNameIdInfos(classesNameIdInfos: List<SpTeacherClassesNameIdInfo>, classId: String?): List<SpTeacherClassesNameIdInfo> {
        val result = ArrayList<SpTeacherClassesNameIdInfo>()
        val teacherClassesNameIdInfo = getSpTeacherClassesNameIdInfo(classesNameIdInfos, classId)
        val grade = teacherClassesNameIdInfo?.grade
        for (classesNameIdInfo in classesNameIdInfos) {
            if (classesNameIdInfo.grade == grade) {
                result.add(classesNameIdInfo)
            }
        }
        return result
    }

}
