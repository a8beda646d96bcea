/*
 * Shows a paged list of exam papers from a paper bank, filtered by source, quiz type, study
 * period, grade and knowledge point, plus a search keyword. The filter choices live in fields that
 * the filter panel's click handlers set, and every request built by loadData reads them. Each
 * response becomes item models in `data`, the list the adapter shows. A load from offset 0 happens
 * on first resume or course change, on pull-to-refresh, on retry and on confirming the filter
 * panel; scrolling to the end loads the next page. Request subscriptions are collected in a
 * CompositeDisposable that is disposed in onDestroyView and replaced in onCreateView.
 */
package com.nd.slp.exam.teacher.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app2m.widget.recyclerview.RecyclerViewExt
import com.nd.sdp.slp.common.SlpSdkConstant
import com.nd.sdp.slp.sdk.binding.BaseBindingFragment
import com.nd.sdp.slp.sdk.binding.intf.IHandlerSearchStub
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState
import com.nd.sdp.slp.sdk.biz.UserInfoBiz
import com.nd.sdp.slp.sdk.biz.teacher.UserInfoCacheBiz
import com.nd.slp.exam.base.bean.FilterConditions
import com.nd.slp.exam.base.util.ExamErrorMsgUtil
import com.nd.slp.exam.base.util.NumberUtils
import com.nd.slp.exam.teacher.activity.WrongCenterKnowledgeActivity
import com.nd.slp.exam.teacher.adapter.CommonPaperBankAdapter
import com.nd.slp.exam.teacher.biz.ExamDataBiz
import com.nd.slp.exam.teacher.biz.IntentHelp
import com.nd.slp.exam.teacher.entity.PaperInfo
import com.nd.slp.exam.teacher.network.ExamNetworkServiceV1
import com.nd.slp.exam.teacher.network.data.PaperBankPapersData
import com.nd.slp.exam.teacher.utils.ShareUtils
import com.nd.slp.exam.teacher.vm.CommonPaperBankItemModel
import com.nd.slp.sdk.networkx.NetworkUtil
import com.nd.slp.sdk.networkx.RequestClient
import com.nd.slp.sdk.networkx.SdkRequestService
import com.nd.slp.sdk.networkx.data.UserEventBodyBean
import com.nd.slp.sdk.networkx.getSdpNativeCode
import com.nd.slp.sdk.networkx.schedule
import com.nd.slp.teacher.exam.R
import com.nd.slp.teacher.exam.databinding.SlpExamTeaCommonPaperBankListBinding
import com.nd.smartcan.frame.util.AppContextUtils

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class CommonPaperBankFragment : BaseBindingFragment(){
    /**
     * Kept across view re-creation: onCreateView inflates only while this is null, so a later call
     * reuses the same views and the filter choices already shown in them.
     */
    private var mBinding: SlpExamTeaCommonPaperBankListBinding? = null

    /**
     * An empty string stands for the "all" option. The values this class compares against are
     * "UNITTEST", "SIMULATIONTEST" and "DAILYTEST", and the value is sent to the list request as
     * it is.
     */
    private var quizType: String = ""  //当前选中的试卷类型
    /**
     * Set from the tag of the clicked source view. Only "common" keeps the quiz type, period,
     * grade and knowledge filters, and "personal" skips the watch event posted on item click.
     */
    private var paperBaseType: String = "common"  //当前选中的试卷来源
    /**
     * "P1", "P2" and "P3" choose which grade codes showGrade lists. An empty value means all
     * periods and hides the grade and knowledge rows.
     */
    private var mPeriod: String = ""    //当前选中的学段
    /**
     * Replaced as a whole by resetKnowledge and by the picker result in onActivityResult. Only
     * knowledgeCode goes into the list request, while quotaCode and knowledgeCode are passed to
     * the picker.
     */
    private var mConditions: FilterConditions.KnowledgeCondition = FilterConditions.KnowledgeCondition()   //当前选中的知识点

    /**
     * Holds the tag of the selected grade view; an empty string is the "all" entry that showGrade
     * puts first.
     */
    private var mGrade: String = ""     //当前选中的的年级

    /**
     * Search text sent with every list request. Nothing in this class assigns it, and it has
     * internal visibility.
     */
    internal var keyword: String? = null
    /**
     * Bound to the layout and the state stub. loadData and setViewModel move it between LOADING,
     * FINISHED, ERROR and EMPTY, and the retry clicks set it back to LOADING.
     */
    internal val mCommonLoadingState = CommonLoadingState()

    /**
     * Total row count from the latest response. Scroll handling compares it with data.size to
     * decide whether another page exists.
     */
    private var totalRows = 0
    /**
     * True while a list request is pending. It blocks paging calls (offset > 0) but not offset-0
     * reloads, so a scroll to the end cannot start a second page on top of a running request.
     */
    private var mIsRefreshing = false
    /**
     * Handed to CommonPaperBankAdapter in onCreateView; every change made here is followed by an
     * adapter notify call.
     */
    private val data: MutableList<CommonPaperBankItemModel> = ArrayList()

    private val mExamNetworkServiceV1 = RequestClient.buildService(ExamNetworkServiceV1::class.java)
    private val mSdkRequestService = RequestClient.buildService(SdkRequestService::class.java)
    private lateinit var mAdapter: CommonPaperBankAdapter

    private var currentCourse: String = ""
    /**
     * Matched in onActivityResult to pick out the result of the knowledge picker started by
     * onClickKnowledge.
     */
    val REQUEST_CODE_KNOWLEDGE = 1000
    /**
     * The four period views added once in onCreateView. Their tags hold period codes, with an
     * empty tag for "all", and are compared with mPeriod.
     */
    private var mSectionViewList = mutableListOf<TextView>()
    /**
     * Grade views created by showGrade, tagged with grade codes ("" for "all"). resetGrade,
     * setGrade and initFilterGrade highlight them by tag.
     */
    private var mGradeViewList = mutableListOf<TextView>()

    /**
     * Long-press handler put on the knowledge name once a knowledge point is chosen.
     */
    private var mListener:OnKnowledgeLongClick = OnKnowledgeLongClick()

    /**
     * A var because a disposed CompositeDisposable disposes anything added to it straight away;
     * onCreateView swaps in a new one after onDestroyView has disposed this one.
     */
    private var compositeDisposable = CompositeDisposable()

    /**
     * The list request now in flight, if any.
     */
    private var mListDisposable: Disposable? = null

    companion object {
        const val TAG = "CommonPaperBankFragment"
        /**
         * Page size of each list request. The next offset is the number of items already loaded,
         * so pages start at 0, 10, 20 and so on.
         */
        const val ROW_LIMIT = 10

        @JvmStatic
        fun newInstance() = CommonPaperBankFragment()

        /**
         * Each value is stored under the key that onCreateView reads back. A null value comes back
         * as null from getString, so that filter is left at its default.
         */
        @JvmStatic
        fun newInstance(eduPeriod: String?, grade: String?, testType: String?, knowledgeCode: String?, knowledgeName: String?) = CommonPaperBankFragment().apply {
            arguments = Bundle().apply {
                putString("edu_period", eduPeriod)
                putString("grade", grade)
                putString("test_type", testType)
                putString("knowledge_code", knowledgeCode)
                putString("knowledge_name", knowledgeName)
            }
        }
    }

    /**
     * Builds the views only on the first call, then applies the argument presets on every call.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // RxJava's CompositeDisposable refuses additions once disposed, so without this a
        // re-created view would have its requests cancelled as soon as they were added.
        if (compositeDisposable.isDisposed){
            compositeDisposable = CompositeDisposable()
        }
        if (mBinding == null) {
            val binding: SlpExamTeaCommonPaperBankListBinding = DataBindingUtil.inflate(inflater, R.layout.slp_exam_tea_common_paper_bank_list, container, false)
            mBinding = binding
            // The layout calls the public onClick* methods through this variable.
            binding.fragment = this
            // The search handler receives both the binding and this fragment.
            binding.searchView.setHandleListener(CommonPaperBankSearchHandler(binding, this))
            (binding.searchView.findViewById<View>(R.id.ll_search_container) as LinearLayout).setBackgroundResource(R.color.slp_white)
            (binding.searchView.findViewById<View>(R.id.ll_search_bar) as LinearLayout).setBackgroundResource(R.drawable.slp_te_mark_search_et_bg)

            // The filter panel starts hidden; showFilterLayout toggles it.
            binding.filterLayout.visibility = View.GONE
            binding.loadingState = mCommonLoadingState
            // Attaches the loading, error and empty views in the stub to mCommonLoadingState,
            // whose retry clicks come back through onClickErrorState and onClickEmptyState.
            setState(binding.stateViewStub, mCommonLoadingState)
            binding.recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            mAdapter = CommonPaperBankAdapter(data)
            mAdapter.setOnItemClickListener(object : CommonPaperBankAdapter.OnItemClickListener {
                override fun onItemClick(view: View, model: CommonPaperBankItemModel) {

                    // Builds a placeholder PaperInfo with fixed defaults around the clicked
                    // paper's id, type and title. It is stored in ExamDataBiz before the overview
                    // screen is opened.
                    val paperInfo = PaperInfo().apply {
                        course = currentCourse
                        paper_id = model.bean.paperId
                        is_all_reported = false
                        is_disabled = false
                        is_end = false
                        mark_count = 0
                        mark_mode = "fixed"
                        status = "waitting"
                        submit_count = 0
                        test_type = model.bean.testType
                        title = model.bean.title
                        top = false
                    }

                    ExamDataBiz.instance().setPaperInfo(paperInfo)
                    IntentHelp.toExamOverviewActivityForPaperBank(activity, paperBaseType)
                    // The watch event is posted for every source except "personal"; its result
                    // goes to callbacks built around the clicked model.
                    if (paperBaseType != "personal"){
                    // The event request runs on the io scheduler through the schedule extension.
                    val disposable = mSdkRequestService.postUserEvent(UserInfoBiz.getInstance().uid,
                            UserEventBodyBean("WATCH_PAPER",model.bean.paperId)
                    ).onBackpressureLatest()
                            .schedule(subscribeOn = Schedulers.io())
                            .subscribeBy(
                                    onError = PaperBankViewErrorCallback(model),
                                    onNext = PaperBankViewSuccessCallback(model)
                            )
                    // Added to the shared composite so a pending event request is cancelled with
                    // the view.
                    compositeDisposable.add(disposable)}
                }

                override fun onItemShare(view: View, model: CommonPaperBankItemModel) {
                    ShareUtils.sharePaperForTeacher(activity, model.bean.title, model.bean.paperId,model.bean.testType)
                }

            })
            binding.recyclerView.adapter = mAdapter

            // Pull-to-refresh reloads the first page. Offset 0 passes the mIsRefreshing guard and
            // cancels any pending list request.
            binding.swipeRefreshLayout.setOnRefreshListener {
                loadData(0)
            }
            binding.swipeRefreshLayout.setColorSchemeResources(R.color.slp_main_color)

            binding.recyclerView.setOnExtScrollListener(object : RecyclerViewExt.OnExtScrollListener {
                override fun onScrollUp() {
                    // Shows the loading footer only while fewer rows are loaded than the server
                    // total.
                    if (data.size < totalRows) {
                        mAdapter.setDefaultFooterView()
                    }
                }

                override fun onLastItemVisible(lastItemPosition: Int) {
                    // The next page starts at the adapter's real item count. For example, with 10
                    // of 25 rows loaded this calls loadData(10); after the second page it calls
                    // loadData(20), and after the third it shows the no-more-data toast.
                    if (data.size < totalRows) {
                        loadData(mAdapter.getRealItemCount())
                    } else {
                        showToast(R.string.sdk_common_no_more_data)
                    }
                }
            })

            // Filled only on first inflation. The order here is the order the highlight loops
            // walk.
            mSectionViewList.add(binding.filterSectionAll)
            mSectionViewList.add(binding.filterSectionSmall)
            mSectionViewList.add(binding.filterSectionMiddle)
            mSectionViewList.add(binding.filterSectionHigh)
        }

        // Simulates a tap so onClickQuizType sets quizType, shows the period row and runs
        // initFilterPeriod and initFilterGrade. That handler does nothing if the type is already
        // selected, so a repeated onCreateView has no effect here.
        arguments?.getString("test_type")?.run {
            when (this) {
                "UNITTEST" -> {
                    mBinding?.filterQuizTypeUnit?.performClick()
                }

                "SIMULATIONTEST" -> {
                    mBinding?.filterQuizTypeSim?.performClick()
                }
            }
        }

        // Runs after the quiz type preset so onClickSection sees a simulation type and hides the
        // knowledge row. Its showGrade call rebuilds the grade views, which the grade preset below
        // needs.
        arguments?.getString("edu_period")?.run {
            when (this) {
                "P1" -> {
                    mBinding?.filterSectionSmall?.performClick()
                }
                "P2" -> {
                    mBinding?.filterSectionMiddle?.performClick()
                }
                "P3" -> {
                    mBinding?.filterSectionHigh?.performClick()
                }
            }
        }

        // setGrade can only select a grade view that showGrade has already built; if none has this
        // tag, mGrade keeps its previous value.
        arguments?.getString("grade")?.run {
            setGrade(this)
        }

        // Presets the knowledge filter straight into mConditions and the label; a missing name
        // falls back to "".
        arguments?.getString("knowledge_code")?.run {
            mConditions.knowledgeCode = this
            mConditions.knowledgeName = this@CommonPaperBankFragment.arguments?.getString("knowledge_name") ?: ""
            mBinding?.run {
                filterCenterKnowledgeName.text = mConditions.knowledgeName
                filterCenterKnowledgeName.isLongClickable = true
                filterCenterKnowledgeName.setOnLongClickListener(mListener)
            }
        }

        // Not null here, because the block above inflates it whenever it was null.
        return mBinding!!.root
    }

    //课程切换的时候，重新加载数据
    override fun onResume() {
        super.onResume()
        // currentCourse starts empty, so the first resume always loads. Later resumes reload only
        // when the cached user course differs, and clicked items record this course in their
        // PaperInfo.
        if (currentCourse.isNullOrEmpty() || currentCourse != UserInfoCacheBiz.instance().userInfo.course) {
            currentCourse = UserInfoCacheBiz.instance().userInfo.course
            mCommonLoadingState.state = CommonLoadingState.State.LOADING
            loadData(0)
        }
    }

    private fun initFilterUnitTest() {
        mBinding?.run {
            quizType = "UNITTEST"
            //先重置掉“试卷类别”中的选项
            filterQuizTypeAll.setBackgroundResource(R.drawable.slp_te_shp_filter_class_normal)
            filterQuizTypeSim.setBackgroundResource(R.drawable.slp_te_shp_filter_class_normal)
            filterQuizTypeUnit.setBackgroundResource(R.drawable.slp_te_shp_filter_class_normal)
            filterQuizTypeDaily.setBackgroundResource(R.drawable.slp_te_shp_filter_class_normal)
            filterQuizTypeAll.setTextColor(resources.getColor(R.color.slp_color_333333))
            filterQuizTypeSim.setTextColor(resources.getColor(R.color.slp_color_333333))
            filterQuizTypeUnit.setTextColor(resources.getColor(R.color.slp_color_333333))
            filterQuizTypeDaily.setTextColor(resources.getColor(R.color.slp_color_333333))

            //先显示特定类别的学段
            llStudySection.visibility = View.VISIBLE

            //还原学段的选中状态
            for (indexSection in mSectionViewList){
                if (TextUtils.isEmpty(indexSection.tag.toString())) {
                    indexSection.setBackgroundResource(R.drawable.slp_exambase_shp_filter_class_checked)
                    indexSection.setTextColor(resources.getColor(R.color.slp_main_color))
                } else {
                    indexSection.setBackgroundResource(R.drawable.slp_te_shp_filter_class_normal)
                    indexSection.setTextColor(resources.getColor(R.color.slp_color_333333))
                }
            }

            //再选中对应的试卷类别对应的文本框
            filterQuizTypeUnit.setBackgroundResource(R.drawable.slp_exambase_shp_filter_class_checked)
            filterQuizTypeUnit.setTextColor(resources.getColor(R.color.slp_main_color))
        }
    }

    @SuppressLint("CheckResult")
    private fun initFilterPeriod(){
        mBinding?.run {
            //先填充当前老师的教授学段
            mPeriod = UserInfoBiz.getInstance().period
            if (!TextUtils.isEmpty(mPeriod)) {  //如果学段不为空则将“知识点筛选区域”以及“年级选择区域”显示出来
                if (quizType.equals("SIMULATIONTEST")) {  //试卷类别是模拟卷则不显示知识点
                    llCoreConcept.visibility = View.GONE
                } else {
                    llCoreConcept.visibility = View.VISIBLE
                }
                llGrade.visibility = View.VISIBLE

                //更新知识点
                resetKnowledge()
                //渲染年级模块
                showGrade(if (mPeriod.equals("P1")) SlpSdkConstant.GRADE_CODE_OF_PRIMARY
                else if (mPeriod.equals("P2")) SlpSdkConstant.GRADE_CODE_OF_JUNIOR
                else SlpSdkConstant.GRADE_CODE_OF_SENIOR)
            } else {        //如果学段为空，则将“知识点筛选区域”以及“年级选择区域”隐藏，并由于无年级设定，所以知识点为空字符串且年级为空字符串
                // With no period, both rows are hidden and the knowledge and grade filters return
                // to "all".
                llCoreConcept.visibility = View.GONE
                llGrade.visibility = View.GONE

                resetKnowledge()
                resetGrade()
            }

            //根据学段选中对应的标签
            for (index in mSectionViewList) {
                if (mPeriod.equals(index.tag)) {
                    index.setBackgroundResource(R.drawable.slp_exambase_shp_filter_class_checked)
                    index.setTextColor(resources.getColor(R.color.slp_main_color))
                } else {
                    index.setBackgroundResource(R.drawable.slp_te_shp_filter_class_normal)
                    index.setTextColor(resources.getColor(R.color.slp_color_333333))
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun initFilterGrade(){
        mBinding?.run {
            val isTeachExit = UserInfoBiz.getInstance()?.userInfo?.teacher_info?.teach_infos?.isNotEmpty()
                    ?: false
            val isClassExit = UserInfoBiz.getInstance()?.userInfo?.teacher_info?.teach_infos?.firstOrNull()?.classes?.isNotEmpty()
                    ?: false
            mGrade = if (isTeachExit && isClassExit) {
                UserInfoBiz.getInstance()?.userInfo?.teacher_info?.teach_infos?.get(0)?.classes?.get(0)?.grade
                        ?: ""
            } else {
                ""
            }
            // Highlights the grade view tagged with mGrade; with mGrade = "" the "all" view is the
            // one that matches.
            for (index in mGradeViewList) {
                if (index.tag == mGrade) {
                    index.setBackgroundResource(R.drawable.slp_exambase_shp_filter_class_checked)
                    index.setTextColor(resources.getColor(R.color.slp_main_color))
                } else {
                    index.setBackgroundResource(R.drawable.slp_te_shp_filter_class_normal)
                    index.setTextColor(resources.getColor(R.color.slp_color_333333))
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    fun loadData(offset: Int) {
        // Drops a paging request while another list request is pending. A reload at offset 0 is
        // never dropped.
        if (mIsRefreshing && offset > 0) {
            return
        }
        mIsRefreshing = true
        // Cancels the previous list request, so when reloads overlap only the latest response
        // reaches setViewModel.
        mListDisposable?.dispose()

        // Every filter field is read at call time, so a change made after this call has no effect
        // on this request.
        val disposable = mExamNetworkServiceV1.getPaperBankCommonPapersWithPaperBae(paperBaseType, keyword, UserInfoCacheBiz.instance().userInfo.course,
                mPeriod,mGrade,mConditions.knowledgeCode,quizType, offset, ROW_LIMIT)
                .onBackpressureLatest()
                .schedule()
                .subscribeBy(
                        onError = {
                            mIsRefreshing = false
                            if (offset == 0) {
                                // A failed first page switches to the error state view. A failed
                                // later page keeps the list and shows a toast: the network message
                                // when offline, otherwise the message mapped from the native error
                                // code.
                                mCommonLoadingState.state = CommonLoadingState.State.ERROR
                            } else {
                                if (!NetworkUtil.isNetwrokEnable(AppContextUtils.getContext())) {
                                    showToast(R.string.slp_sdk_view_network_invalid)
                                } else {
                                    showToast(ExamErrorMsgUtil.getMessageResId(it.getSdpNativeCode()))
                                }
                            }
                            mAdapter.removeFooterView()
                        },

                        onNext = {
                            mIsRefreshing = false
                            mCommonLoadingState.state = CommonLoadingState.State.FINISHED
                            totalRows = it.total
                            setViewModel(offset, it)
                        }
                )
        mListDisposable = disposable
        compositeDisposable.add(disposable)
    }


    /**
     * On offset 0 the list is cleared and fully redrawn first. New items are then appended and
     * announced as one inserted range; for example, 10 rows plus a 10-item page gives
     * notifyItemRangeInserted(10, 10).
     */
    private fun setViewModel(offset: Int, result: PaperBankPapersData) {
        if (offset == 0) {
            data.clear()
            mAdapter.notifyDataSetChanged()
        }
        val oldSize = data.size
        result.items.forEach {
            data.add(CommonPaperBankItemModel(it, paperBaseType,resources))
        }
        mAdapter.notifyItemRangeInserted(oldSize, result.items.size)

        mAdapter.removeFooterView()
        // An empty first page shows the empty state; an empty later page only shows the
        // no-more-data toast.
        if (result.items.isEmpty()) {
            if (offset == 0) {
                mCommonLoadingState.state = CommonLoadingState.State.EMPTY
            } else {
                showToast(R.string.sdk_common_no_more_data)
            }
        }
    }

    /**
     * Both state views retry the same way: back to LOADING and a reload from offset 0.
     */
    override fun onClickErrorState(view: View?) {
        mCommonLoadingState.state = CommonLoadingState.State.LOADING
        loadData(0)
    }

    override fun onClickEmptyState(view: View?) {
        mCommonLoadingState.state = CommonLoadingState.State.LOADING
        loadData(0)
    }

    //监听查询多选框的点击事件
    fun onClickFilter(view: View) {
        // The filter button and onClickOk both call the same toggle.
        showFilterLayout()
    }

    //监听查询框中关闭按钮的点击事件
    fun onClickClose() {
        activity?.finish()
    }

    //监听查询框中确定按钮的点击事件
    fun onClickOk() {
        // Called while the panel is open, so the toggle closes it, and the list then reloads with
        // the current filters.
        mCommonLoadingState.state = CommonLoadingState.State.LOADING
        showFilterLayout()
        loadData(0)
    }

    private fun showFilterLayout() {
        mBinding?.run {
            if (filterLayout.visibility != View.VISIBLE) {
                filterLayout.visibility = View.VISIBLE
            } else {
                filterLayout.visibility = View.GONE
            }
        }
    }

    //监听“条件查询”中,“试卷来源”的点击事件
    fun onClickPaperBaseType(view: View) {
        // The clicked view's tag must be a String holding the source value.
        paperBaseType = view.tag as String
        mBinding?.run {
            filterPaperTypeCommon.setBackgroundResource(R.drawable.slp_te_shp_filter_class_normal)
            filterPaperTypeArea.setBackgroundResource(R.drawable.slp_te_shp_filter_class_normal)
            filterPaperTypeSchool.setBackgroundResource(R.drawable.slp_te_shp_filter_class_normal)
            filterPaperTypePersonal.setBackgroundResource(R.drawable.slp_te_shp_filter_class_normal)

            filterPaperTypeCommon.setTextColor(resources.getColor(R.color.slp_color_333333))
            filterPaperTypeArea.setTextColor(resources.getColor(R.color.slp_color_333333))
            filterPaperTypeSchool.setTextColor(resources.getColor(R.color.slp_color_333333))
            filterPaperTypePersonal.setTextColor(resources.getColor(R.color.slp_color_333333))

            //如果选择“常用试卷”则隐藏“日常测试卷”并显示“试卷类别”，否则隐藏各项筛选并重置
            if ("common".equals(paperBaseType)) {
                filterQuizTypeDaily.visibility = View.GONE
                llQuizType.visibility = View.VISIBLE
                //如果已选中“日常测试卷”，则重置为“全部”
                if (quizType.equals("DAILYTEST")) {
                    quizType = ""
                    filterQuizTypeAll.setBackgroundResource(R.drawable.slp_exambase_shp_filter_class_checked)
                    filterQuizTypeAll.setTextColor(resources.getColor(R.color.slp_main_color))
                    filterQuizTypeDaily.setBackgroundResource(R.drawable.slp_te_shp_filter_class_normal)
                    filterQuizTypeDaily.setTextColor(resources.getColor(R.color.slp_color_333333))
                }
            } else {
                llQuizType.visibility = View.GONE
                llStudySection.visibility = View.GONE
                llCoreConcept.visibility = View.GONE
                llGrade.visibility = View.GONE
                resetQuizType()
                resetSection()
                resetKnowledge()
                resetGrade()
            }

            // Runs after the resets so the clicked view ends up as the only highlighted source.
            view.setBackgroundResource(R.drawable.slp_exambase_shp_filter_class_checked)
            if (view is TextView) {
                (view as TextView).setTextColor(resources.getColor(R.color.slp_main_color))
            }
        }
    }

    //监听“条件查询”中,“试卷类别”的点击事件
    fun onClickQuizType(view: View) {
        // Clicking the type that is already selected does nothing, not even re-highlighting.
        val lastQuizType = quizType
        if (lastQuizType != view.tag as String) {
            quizType = view.tag as String
            mBinding?.run {
                filterQuizTypeAll.setBackgroundResource(R.drawable.slp_te_shp_filter_class_normal)
                filterQuizTypeSim.setBackgroundResource(R.drawable.slp_te_shp_filter_class_normal)
                filterQuizTypeUnit.setBackgroundResource(R.drawable.slp_te_shp_filter_class_normal)
                filterQuizTypeDaily.setBackgroundResource(R.drawable.slp_te_shp_filter_class_normal)

                filterQuizTypeAll.setTextColor(resources.getColor(R.color.slp_color_333333))
                filterQuizTypeSim.setTextColor(resources.getColor(R.color.slp_color_333333))
                filterQuizTypeUnit.setTextColor(resources.getColor(R.color.slp_color_333333))
                filterQuizTypeDaily.setTextColor(resources.getColor(R.color.slp_color_333333))

                //如果用户选择“单元测试”或“模拟测试卷”则显示“学段筛选”,否则隐藏学段筛选、知识点筛选和年级筛选
                if (quizType.equals("UNITTEST") || quizType.equals("SIMULATIONTEST")) {
                    llStudySection.visibility = View.VISIBLE

                    //若之前选择的不是“单元测试”或“模拟测试卷”，需要将“学段”重置为TextView中的“全部”
                    if (lastQuizType != "UNITTEST" && lastQuizType != "SIMULATIONTEST") {
                        for (indexSection in mSectionViewList) {
                            if (TextUtils.isEmpty(indexSection.tag.toString())) {
                                indexSection.setBackgroundResource(R.drawable.slp_exambase_shp_filter_class_checked)
                                indexSection.setTextColor(resources.getColor(R.color.slp_main_color))
                            } else {
                                indexSection.setBackgroundResource(R.drawable.slp_te_shp_filter_class_normal)
                                indexSection.setTextColor(resources.getColor(R.color.slp_color_333333))
                            }
                        }
                    }

                    // Simulation papers have no knowledge filter, so the row is hidden and the
                    // choice cleared. initFilterPeriod below sets the final visibility again from
                    // the teacher's period.
                    if (quizType.equals("SIMULATIONTEST")) {  //试卷类别是模拟卷则不显示知识点
                        llCoreConcept.visibility = View.GONE
                        resetKnowledge()
                    }else if(llStudySection.visibility == View.VISIBLE && !TextUtils.isEmpty(mPeriod)){
                        llCoreConcept.visibility = View.VISIBLE
                    }

                    initFilterPeriod()

                    initFilterGrade()
                }else{
                    llStudySection.visibility = View.GONE
                    llCoreConcept.visibility = View.GONE
                    llGrade.visibility = View.GONE
                    resetSection()
                    resetKnowledge()
                    resetGrade()
                }

            }

            view.setBackgroundResource(R.drawable.slp_exambase_shp_filter_class_checked)
            if (view is TextView) {
                (view as TextView).setTextColor(resources.getColor(R.color.slp_main_color))
            }
        }
    }

    //监听“条件查询”中,“学段筛选”的点击事件
    @SuppressLint("CheckResult")
    fun onClickSection(view: View) {
        // Tapping the period already selected does nothing; the view's tag must be a String.
        if (mPeriod != view.tag as String) {
            mPeriod = view.tag as String
            if (!TextUtils.isEmpty(mPeriod)) {  //此时不是全部而是小初高中的其中一个
                mBinding?.run {
                    //根据选择的学段查询对应年级以及核心知识
                    if (quizType.equals("SIMULATIONTEST")) {
                        llCoreConcept.visibility = View.GONE
                        resetKnowledge()  //更新知识点
                    } else {
                        llCoreConcept.visibility = View.VISIBLE
                    }
                    llGrade.visibility = View.VISIBLE

                    //更新知识点
                    resetKnowledge()

                    //渲染年级模块
                    showGrade(if (mPeriod.equals("P1")) SlpSdkConstant.GRADE_CODE_OF_PRIMARY
                    else if (mPeriod.equals("P2")) SlpSdkConstant.GRADE_CODE_OF_JUNIOR
                    else SlpSdkConstant.GRADE_CODE_OF_SENIOR)
                }

            } else {    //此时的学段是学段中的TextView的“全部”选项，则需要知识点为空;年级为空;年级模块隐藏

                mBinding?.run {
                    //核心知识点隐藏
                    llCoreConcept.visibility = View.GONE
                    //年级模块隐藏
                    llGrade.visibility = View.GONE

                    //更新知识点
                    resetKnowledge()

                    //重置年级
                    resetGrade()
                }
            }

            // Highlights the period view whose tag equals the clicked view's tag.
            for (indexSection in mSectionViewList) {
                if (view.tag.equals(indexSection.tag)) {
                    indexSection.setBackgroundResource(R.drawable.slp_exambase_shp_filter_class_checked)
                    indexSection.setTextColor(resources.getColor(R.color.slp_main_color))
                } else {
                    indexSection.setBackgroundResource(R.drawable.slp_te_shp_filter_class_normal)
                    indexSection.setTextColor(resources.getColor(R.color.slp_color_333333))
                }
            }
        }
    }

    /**
     * Builds a grid of grade views, four per row, with an "all" entry tagged "" in front of the
     * given codes. Codes are parsed from their second character on; under "P3" the number is
     * reduced by 9 and shown with the high-grade prefix. For example, a number part of 10 shows
     * the prefix and the Chinese numeral for 1. Other periods show the numeral followed by the
     * grade label.
     */
    fun showGrade(grades: Array<String>) {
        mBinding?.run {
            llTemp.removeAllViews()
            val gradeArray = mutableListOf<String>()
            gradeArray.add("")
            grades.forEach {
                gradeArray.add(it)
            }
            var row: TableRow? = null
            var params: TableLayout.LayoutParams? = null
            for (index in gradeArray.indices) {
                // Column of this entry in its row, 0 to 3; column 0 starts a new TableRow with its
                // own layout params.
                val mod = index % 4
                if (mod == 0) {
                    row = TableRow(activity)
                    row.weightSum = 4f
                    params = TableLayout.LayoutParams(
                            TableLayout.LayoutParams.MATCH_PARENT,
                            TableLayout.LayoutParams.WRAP_CONTENT)
                    // Rows are spaced by a bottom margin on the row's own layout params.
                    params.bottomMargin = activity!!.resources.getDimensionPixelOffset(R.dimen.dp10)
                }
                val tv = activity!!.layoutInflater.inflate(R.layout.slp_exam_textview_style, null) as TextView
                tv.tag = gradeArray[index]
                if (TextUtils.isEmpty(gradeArray[index])) {
                    tv.text = activity!!.resources.getString(R.string.slp_exam_all_of_label)
                } else {
                    if (mPeriod.equals("P3")) {   //高中年级减去9后转化成汉字并加上前缀
                        tv.text = activity!!.resources.getString(R.string.slp_exam_high_grade_prefix) + NumberUtils.number2Chinese(gradeArray[index].substring(1).toInt() - 9)
                    } else {
                        tv.text = NumberUtils.number2Chinese(gradeArray[index].substring(1).toInt()) + activity!!.resources.getString(R.string.slp_exam_grade)
                    }
                }

                // Only the "all" entry is highlighted when the grid is built.
                if (index == 0) {
                    tv.setBackgroundResource(R.drawable.slp_exambase_shp_filter_class_checked)
                    tv.setTextColor(resources.getColor(R.color.slp_main_color))
                } else {
                    tv.setBackgroundResource(R.drawable.slp_te_shp_filter_class_normal)
                    tv.setTextColor(resources.getColor(R.color.slp_color_333333))
                }
                // Each grade view gets a listener that passes its tag to setGrade.
                tv.setOnClickListener(OnGradeClickListener())
                mGradeViewList.add(tv)
                val params1 = TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1F)
                // Every column except the fourth gets a right margin.
                if ((index + 1) % 4 != 0) {    //一行的末尾不需要边距
                    params1.rightMargin = activity!!.resources.getDimensionPixelOffset(R.dimen.activity_horizontal_margin)
                }
                row!!.addView(tv, params1)

                // A row is added once its fourth column is filled or the entries run out. A short
                // last row is padded with 3 − mod empty TextViews so the equal weights keep its
                // cells the same width. For example, 7 entries give a second row with indices 4 to
                // 6, mod 2 at the end, and one filler.
                if (4 - mod == 1 || index == gradeArray.size - 1) {
                    if (4 - mod != 1) {   // TableRow中不够分数的补空格
                        for (indexEmpty in 0 until 4 - mod - 1) {
                            row.addView(TextView(activity), params1)
                        }
                    }
                    llTemp.addView(row, params)
                }
            }
        }
    }

    /**
     * Opens the knowledge picker with the course, the period and the current quota and knowledge
     * codes; its answer arrives in onActivityResult under REQUEST_CODE_KNOWLEDGE.
     */
    fun onClickKnowledge(){

        val intent = Intent(activity, WrongCenterKnowledgeActivity::class.java)
        intent.putExtra("INTENT_KEY_COURSE_CODE", UserInfoCacheBiz.instance().lastStorageCourse)
        intent.putExtra("INTENT_KEY_EDU_PERIOD", mPeriod)
        intent.putExtra("INTENT_KEY_QUOTAS_CODE", mConditions.quotaCode)
        intent.putExtra("INTENT_KEY_KNOWLEDGE_CODE", mConditions.knowledgeCode)
        startActivityForResult(intent, REQUEST_CODE_KNOWLEDGE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_KNOWLEDGE) {
            // Only result code 1102 is acted on. The whole condition is then replaced by the
            // serializable extra, and the label and long-press are set the same way as the
            // argument preset in onCreateView.
            if (resultCode == 1102) {
                mConditions = data?.getSerializableExtra("INTENT_KEY_RESPONSE_KNOWLEDGE")
                        as FilterConditions.KnowledgeCondition
                mBinding?.run {
                    filterCenterKnowledgeName.text = mConditions.knowledgeName
                    filterCenterKnowledgeName.isLongClickable = true
                    filterCenterKnowledgeName.setOnLongClickListener(mListener)
                    // Hidden again after each pick; a long press on the name shows it.
                    ivKnowledge1.visibility = View.GONE
                }
            }
        }
    }

    //重置按钮的监听
    @SuppressLint("CheckResult")
    fun onClickReset() {
        mBinding?.run {
            paperBaseType = "common"
            filterPaperTypeCommon.setBackgroundResource(R.drawable.slp_exambase_shp_filter_class_checked)
            filterPaperTypeArea.setBackgroundResource(R.drawable.slp_te_shp_filter_class_normal)
            filterPaperTypeSchool.setBackgroundResource(R.drawable.slp_te_shp_filter_class_normal)
            filterPaperTypePersonal.setBackgroundResource(R.drawable.slp_te_shp_filter_class_normal)
            filterPaperTypeCommon.setTextColor(resources.getColor(R.color.slp_main_color))
            filterPaperTypeArea.setTextColor(resources.getColor(R.color.slp_color_333333))
            filterPaperTypeSchool.setTextColor(resources.getColor(R.color.slp_color_333333))
            filterPaperTypePersonal.setTextColor(resources.getColor(R.color.slp_color_333333))
            quizType = ""
            filterQuizTypeAll.setBackgroundResource(R.drawable.slp_exambase_shp_filter_class_checked)
            filterQuizTypeUnit.setBackgroundResource(R.drawable.slp_te_shp_filter_class_normal)
            filterQuizTypeDaily.setBackgroundResource(R.drawable.slp_te_shp_filter_class_normal)
            filterQuizTypeSim.setBackgroundResource(R.drawable.slp_te_shp_filter_class_normal)
            filterQuizTypeAll.setTextColor(resources.getColor(R.color.slp_main_color))
            filterQuizTypeUnit.setTextColor(resources.getColor(R.color.slp_color_333333))
            filterQuizTypeDaily.setTextColor(resources.getColor(R.color.slp_color_333333))
            filterQuizTypeSim.setTextColor(resources.getColor(R.color.slp_color_333333))
            llStudySection.visibility = View.GONE
            llCoreConcept.visibility = View.GONE
            llGrade.visibility = View.GONE
            resetSection()
            resetKnowledge()
            resetGrade()
        }
    }
    //将试卷类别重置为初始状态
    fun resetQuizType(){
        quizType = ""
        mBinding?.run {
            filterQuizTypeAll.setBackgroundResource(R.drawable.slp_exambase_shp_filter_class_checked)
            filterQuizTypeUnit.setBackgroundResource(R.drawable.slp_te_shp_filter_class_normal)
            filterQuizTypeDaily.setBackgroundResource(R.drawable.slp_te_shp_filter_class_normal)
            filterQuizTypeSim.setBackgroundResource(R.drawable.slp_te_shp_filter_class_normal)
            filterQuizTypeAll.setTextColor(resources.getColor(R.color.slp_main_color))
            filterQuizTypeUnit.setTextColor(resources.getColor(R.color.slp_color_333333))
            filterQuizTypeDaily.setTextColor(resources.getColor(R.color.slp_color_333333))
            filterQuizTypeSim.setTextColor(resources.getColor(R.color.slp_color_333333))
        }
    }

    //将学段重置为初始状态
    fun resetSection(){
        mPeriod = ""
        for (indexSection in mSectionViewList){
            if (TextUtils.isEmpty(indexSection.tag.toString())) {
                indexSection.setBackgroundResource(R.drawable.slp_exambase_shp_filter_class_checked)
                indexSection.setTextColor(resources.getColor(R.color.slp_main_color))
            } else {
                indexSection.setBackgroundResource(R.drawable.slp_te_shp_filter_class_normal)
                indexSection.setTextColor(resources.getColor(R.color.slp_color_333333))
            }
        }
    }

    //重置知识点为初始状态
    fun resetKnowledge(){
        mConditions  = FilterConditions.KnowledgeCondition()
        mBinding?.run {
            ivKnowledge1.visibility = View.GONE
            filterCenterKnowledgeName.isLongClickable = false
            filterCenterKnowledgeName.text = activity!!.resources.getText(R.string.slp_exam_all_of_label)
        }
    }

    //重置年级为初始状态
    fun resetGrade(){
        mGrade = ""
        for (index in mGradeViewList) {
            if (TextUtils.isEmpty(index.tag.toString())) {
                index.setBackgroundResource(R.drawable.slp_exambase_shp_filter_class_checked)
                index.setTextColor(resources.getColor(R.color.slp_main_color))
            } else {
                index.setBackgroundResource(R.drawable.slp_te_shp_filter_class_normal)
                index.setTextColor(resources.getColor(R.color.slp_color_333333))
            }
        }
    }
    /**
     * mGrade changes only when a view carries the given tag. For an unknown grade every view is
     * shown unselected while mGrade keeps its old value.
     */
    private fun setGrade(grade: String){
        for (index in mGradeViewList) {
            if (index.tag == grade) {
                mGrade = grade
                index.setBackgroundResource(R.drawable.slp_exambase_shp_filter_class_checked)
                index.setTextColor(resources.getColor(R.color.slp_main_color))
            } else {
                index.setBackgroundResource(R.drawable.slp_te_shp_filter_class_normal)
                index.setTextColor(resources.getColor(R.color.slp_color_333333))
            }
        }
    }

    /**
     * Views whose tag is not a String are ignored.
     */
    inner class OnGradeClickListener : View.OnClickListener {
        override fun onClick(p0: View?) {
            p0?.let {
                val grade: Any? = it.tag
                if (grade is String) {
                    setGrade(grade)
                }
            }
        }

    }

    /**
     * Returns true so the long press is consumed.
     */
    inner class OnKnowledgeLongClick : View.OnLongClickListener{
        override fun onLongClick(p0: View?): Boolean {
            mBinding?.run {
                ivKnowledge1.visibility = View.VISIBLE
            }
            return true
        }
    }

    /**
     * Cancels pending list and event requests before the view goes away. mBinding is kept, so the
     * next onCreateView reuses these views but must create a new composite.
     */
    override fun onDestroyView() {
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
        super.onDestroyView()
    }
}
