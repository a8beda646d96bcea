/*
 * Shows a paged, filterable list of papers from a paper bank and lets the student receive one.
 * onCreate wires the search bar, list and swipe refresh, takes the grade filter from the student's
 * profile and calls loadData(0); refresh, search edits, state-view taps and onClickOk all call
 * loadData again. Each page first warms KnowledgeCache for its distinct course/period pairs before
 * setViewModel fills the shared data list on the UI thread. Grade and course filters are grids of
 * TextViews whose tags hold the codes; their click listeners copy the tapped tag into mGrade or
 * selectedCourse.
 */
package com.nd.slp.student.exam

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.app2m.widget.recyclerview.RecyclerViewExt
import com.nd.sdp.slp.common.SlpSdkConstant
import com.nd.sdp.slp.datastore.cache.KnowledgeCache
import com.nd.sdp.slp.datastore.knowledge.KnowledgeRealm
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean
import com.nd.sdp.slp.sdk.atlas.SlpAtlas
import com.nd.sdp.slp.sdk.binding.BaseBindingActivity
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState
import com.nd.sdp.slp.sdk.binding.vm.CommonSearchModel
import com.nd.sdp.slp.sdk.biz.ReceiveRecommendUnitExam
import com.nd.sdp.slp.sdk.biz.UserEventBiz
import com.nd.sdp.slp.sdk.biz.UserInfoBiz
import com.nd.sdp.slp.sdk.biz.UserInfoStudentUtil
import com.nd.slp.exam.base.bean.FilterConditions
import com.nd.slp.exam.base.util.ExamErrorMsgUtil
import com.nd.slp.exam.base.util.NumberUtils
import com.nd.slp.exam.teacher.activity.WrongCenterKnowledgeActivity
import com.nd.slp.sdk.networkx.NetworkUtil
import com.nd.slp.sdk.networkx.RequestClient
import com.nd.slp.sdk.networkx.schedule
import com.nd.slp.sdk.networkx.getSdpNativeCode
import com.nd.slp.student.exam.adapter.PaperBankAdapter
import com.nd.slp.student.exam.databinding.SlpExamActivityPaperBlankBinding
import com.nd.slp.student.exam.network.ExamNetworkServiceV1
import com.nd.slp.student.exam.network.data.PaperBankUnitExamData
import com.nd.slp.student.exam.vm.ExamPaperBankItemModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

/**
 * 试卷库
 */
class PaperBlankActivity : BaseBindingActivity() {
    /**
     * Ties onClickKnowledge's startActivityForResult to the check in onActivityResult; both must
     * use the same value.
     */
    private val REQUEST_CODE_KNOWLEDGE = 1000
    private val TAG = PaperBlankActivity::class.java.simpleName
    private lateinit var mBinding: SlpExamActivityPaperBlankBinding
    private lateinit var mAdapter: PaperBankAdapter
    /**
     * Course code sent to getPaperBanks; the empty string is also the tag of the "all" cell in the
     * course grid, so resetCourse highlights that cell when clearing this.
     */
    private var selectedCourse = ""
    /**
     * Grade code sent to getPaperBanks. It starts as the student's own grade, so initGrade's
     * highlight of currentGrade matches the filter actually in use.
     */
    private var mGrade = ""
    /**
     * Knowledge filter: knowledgeCode is sent with each list request, and quotaCode and
     * knowledgeCode are passed to the picker so it can open on the current choice.
     */
    private var mConditions = FilterConditions.KnowledgeCondition()
    /**
     * Holds every grade cell built by initGrade, so the grade click listener and resetGrade can
     * restyle the whole grid.
     */
    private var mGradeViewList: MutableList<TextView> = mutableListOf()
    /**
     * Holds the course cells; showFilterLayout builds the grid only while this is empty.
     */
    private var mCourseViewList: MutableList<TextView> = mutableListOf()
    private var mListener = OnKnowledgeLongClick()
    val mCommonLoadingState = CommonLoadingState()
    /**
     * Backing list shared with PaperBankAdapter; setViewModel mutates it in place and then
     * notifies the adapter.
     */
    private val data = mutableListOf<ExamPaperBankItemModel>()
    private var mCompositeDisposable = CompositeDisposable()

    private lateinit var searchModel: CommonSearchModel

    private var keyword: String? = null

    private val service = RequestClient.buildService(ExamNetworkServiceV1::class.java)

    /**
     * Set only by a successful takePaper; onBackPressed turns it into RESULT_OK.
     */
    private var isTakingPaper = false
    /**
     * Server-reported total, compared with data.size to decide whether another page exists.
     */
    var totalRows = 0

    companion object {
        /**
         * Page size: loadData asks for this many rows from the given offset.
         */
        const val ROW_LIMIT = 10
        /**
         * Column count for both filter grids; used as TableRow weightSum so each cell with weight
         * 1 gets a quarter of the width.
         */
        const val COURSE_COLS = 4
    }

    /**
     * True while a list request is in flight; it blocks further page loads but not a reload from
     * offset 0.
     */
    private var mIsRefreshing = false

    /**
     * Latest list request, kept so a new load can drop it from the composite.
     */
    private var mLoadDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = DataBindingUtil.setContentView(this, R.layout.slp_exam_activity_paper_blank)
        setTitleBar(mBinding.titleViewStub, R.string.slp_exam_paper_blank_title)

        searchModel = CommonSearchModel()
        searchModel.hintString = R.string.slp_exam_paper_blank_search_hint

        setSearchBar(mBinding.searchViewStub, searchModel)

        mBinding.activity = this
        mBinding.loadingState = mCommonLoadingState
        setState(mBinding.stateViewStub, this.mCommonLoadingState)

        // The layout manager must be set before the adapter so the list can lay out its first
        // page.
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)

        mAdapter = PaperBankAdapter(data)
        mAdapter.setOnItemClickListener(object : PaperBankAdapter.OnItemClickListener {
            override fun onItemClick(view: View, model: ExamPaperBankItemModel) {
                validPaper(model.bean)
            }
        })
        mBinding.recyclerView.adapter = mAdapter

        // Pull-to-refresh always reloads from the first page.
        mBinding.swipeRefreshLayout.setOnRefreshListener { this.loadData(0) }
        mBinding.swipeRefreshLayout.setColorSchemeResources(R.color.slp_main_color)

        mBinding.recyclerView.setOnExtScrollListener(object : RecyclerViewExt.OnExtScrollListener {
            override fun onScrollUp() {
                // Shows the loading footer only while the server still has rows not yet fetched.
                if (data.size < totalRows) {
                    mAdapter.setDefaultFooterView()
                }
            }

            override fun onLastItemVisible(lastItemPosition: Int) {
                if (data.size < totalRows) {
                    // The adapter's real item count is the next offset, e.g. 20 rows shown asks
                    // for rows 20 to 29.
                    loadData(mAdapter.realItemCount)
                } else {
                    showToast(R.string.sdk_common_no_more_data)
                }

            }
        })
        // LOADING is set before the first request so the state view covers the list until onNext
        // or onError replaces it.
        mCommonLoadingState.state = CommonLoadingState.State.LOADING
        mGrade = UserInfoBiz.getInstance().userInfo?.student_info?.grade ?: ""
        this.loadData(0)
        // Builds the grade grid right away, unlike the course grid, which waits until the filter
        // panel is first shown.
        loadGrade()
    }

    private fun loadGrade() {
        // The period string picks the grade-code array: "P1" and "P2" map to the primary and
        // junior constants, any other value to the senior one.
        initGrade(when {
            UserInfoBiz.getInstance().period.equals("P1") -> SlpSdkConstant.GRADE_CODE_OF_PRIMARY
            UserInfoBiz.getInstance().period.equals("P2") -> SlpSdkConstant.GRADE_CODE_OF_JUNIOR
            else -> SlpSdkConstant.GRADE_CODE_OF_SENIOR
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only this request code together with result code 1102 is handled; other results leave
        // the filter unchanged.
        if (requestCode == REQUEST_CODE_KNOWLEDGE && resultCode == 1102) {
            (data?.getSerializableExtra("INTENT_KEY_RESPONSE_KNOWLEDGE") as FilterConditions.KnowledgeCondition).apply {
                mConditions = this
                mBinding.filterCenterKnowledgeName.text = mConditions.knowledgeName
                // Long-press on the name is enabled only once a knowledge point is chosen;
                // resetKnowledge turns it off again.
                mBinding.filterCenterKnowledgeName.isLongClickable = true
                mBinding.filterCenterKnowledgeName.setOnLongClickListener(mListener)
                // The icon stays hidden until a long-press on the name shows it.
                mBinding.ivKnowledge1.visibility = View.GONE
            }
        }
    }

    private fun loadData(offset: Int) {
        // A page load is dropped while another request runs, but a reload from offset 0 always
        // goes through and replaces the earlier one.
        if (mIsRefreshing && offset > 0) {
            return
        }
        mIsRefreshing = true
        // CompositeDisposable.remove also disposes what it removes, so a pending earlier list
        // request is cancelled and cannot deliver an old page after a new one.
        mLoadDisposable?.let { mCompositeDisposable.remove(it) }
        val disposable = service.getPaperBanks(selectedCourse, UserInfoBiz.getInstance().period, offset, ROW_LIMIT, mGrade, mConditions.knowledgeCode, keyword)
                .onBackpressureLatest()
                .schedule()
                .subscribeBy(onNext = {
                    mIsRefreshing = false
                    mCommonLoadingState.state = CommonLoadingState.State.FINISHED
                    totalRows = it.total
                    checkKnowledge(getKnowledgeItems(it)) {
                        // The knowledge-cache callback can fire on another thread, so the list
                        // update is posted to the UI thread.
                        runOnUiThread {
                            setViewModel(offset, it)
                        }
                    }
                }, onError = {
                    mIsRefreshing = false
                    when {
                        // On the first page the whole screen shows the error state; on later pages
                        // the loaded rows stay and only a toast appears.
                        offset == 0 -> {
                            mCommonLoadingState.state = CommonLoadingState.State.ERROR
                        }
                        !NetworkUtil.isNetwrokEnable(this) -> showToast(R.string.slp_sdk_view_network_invalid)
                        else -> showToast(ExamErrorMsgUtil.getMessageResId(it.getSdpNativeCode()))
                    }
                    mAdapter.removeFooterView()
                })
        // Stored before adding to the composite so the next loadData can cancel this request.
        mLoadDisposable = disposable
        mCompositeDisposable.add(disposable)
    }

    /**
     * Collects one KnowledgeItem per distinct course and period in the page, all with the same
     * fixed curriculum value.
     */
    internal fun getKnowledgeItems(paperBankUnitExamData: PaperBankUnitExamData): MutableSet<KnowledgeCache.Companion.KnowledgeItem> {
        val result: MutableSet<KnowledgeCache.Companion.KnowledgeItem> = mutableSetOf()
        paperBankUnitExamData.items.forEach {
            val item = KnowledgeCache.Companion.KnowledgeItem(it.course, it.eduPeriod, "2011")
            // Duplicates are detected field by field with knowledgeItemsContains rather than by
            // the set's own equality, so a page of many papers from one course yields one item.
            if (!knowledgeItemsContains(result, item)) {
                result.add(item)
            }
        }
        return result
    }

    /**
     * Linear scan: returns true when any item matches on course, eduPeriod and curriculumCriteria;
     * an empty set always gives false.
     */
    private fun knowledgeItemsContains(knowledgeItemSet: Set<KnowledgeCache.Companion.KnowledgeItem>, knowledgeItem: KnowledgeCache.Companion.KnowledgeItem): Boolean {
        knowledgeItemSet.forEach {
            if (knowledgeItem.course == it.course && knowledgeItem.eduPeriod == it.eduPeriod && knowledgeItem.curriculumCriteria == it.curriculumCriteria) {
                return true
            }
        }
        return false
    }

    /**
     * Loads knowledge for the items one at a time: each call removes the first item, asks
     * KnowledgeCache for it and recurses from its result listener. Only when the set is empty does
     * callback run, e.g. two items mean two cache calls in sequence, then the callback. The set
     * passed in is emptied.
     */
    internal fun checkKnowledge(knowledgeItems: MutableSet<KnowledgeCache.Companion.KnowledgeItem>, callback: () -> Unit) {
        if (knowledgeItems.isEmpty()) {
            callback()
        } else {
            knowledgeItems.first().apply {
                knowledgeItems.remove(this)
                KnowledgeCache.getKnowledge(course, eduPeriod, curriculumCriteria, true, object : KnowledgeCache.OnKnowledgeResultListener {
                    override fun onResult(r: KnowledgeRealm?) {
                        // The result is ignored and failures still continue, so the list is shown
                        // whether or not each cache load succeeded.
                        checkKnowledge(knowledgeItems, callback)
                    }
                })
            }
        }
    }

    internal fun setViewModel(offset: Int, result: PaperBankUnitExamData) {
        // Offset 0 means a fresh query, so old rows are cleared before the new page is appended.
        if (offset == 0) {
            this.data.clear()
            mAdapter.notifyDataSetChanged()
        }
        // Insert position for the new rows: 0 after a clear, otherwise the previous size, e.g. 10
        // rows plus a page of 10 notifies range 10..19.
        val nPos = this.data.size
        result.items.forEach {
            this.data.add(ExamPaperBankItemModel(it, resources))
        }
        mAdapter.notifyItemRangeInserted(nPos, result.items.size)
        mAdapter.removeFooterView()
        // An empty first page switches to the empty state; an empty later page only reports that
        // no more data exists.
        if (result.items.isEmpty()) {
            if (offset == 0) {
                mCommonLoadingState.state = CommonLoadingState.State.EMPTY
            } else {
                showToast(R.string.sdk_common_no_more_data)
            }
        }
    }

    //region 筛选相关

    fun onClickOk() {
        // Applies the chosen filters: hides the panel and reloads from the first page.
        mCommonLoadingState.state = CommonLoadingState.State.LOADING
        showFilterLayout()
        this.loadData(0)
    }

    /**
     * Clears filter values and highlights but does not reload; onClickOk must run for the list to
     * change.
     */
    fun onClickReset() {
        // Hides the knowledge row, since the course goes back to "all" and the row is shown only
        // for a specific course.
        mBinding.llCoreConcept.visibility = View.GONE
        resetCourse()
        resetGrade()
        resetKnowledge()
    }

    fun resetCourse() {
        selectedCourse = ""
        mCourseViewList.forEach {
            // Only the "all" cell has an empty tag, so it alone is drawn as checked.
            if (it.tag?.toString().isNullOrEmpty()) {
                it.setBackgroundResource(R.drawable.slp_exambase_shp_filter_class_checked)
                it.setTextColor(resources.getColor(R.color.slp_main_color))
            } else {
                it.setBackgroundResource(R.drawable.slp_te_shp_filter_class_normal)
                it.setTextColor(resources.getColor(R.color.slp_color_333333))
            }
        }
    }

    /**
     * Sets the grade to "all" rather than back to the student's own grade, and highlights the
     * empty-tag cell.
     */
    fun resetGrade() {
        mGrade = ""
        mGradeViewList.forEach {
            if (it.tag?.toString().isNullOrEmpty()) {
                it.setBackgroundResource(R.drawable.slp_exambase_shp_filter_class_checked)
                it.setTextColor(resources.getColor(R.color.slp_main_color))
            } else {
                it.setBackgroundResource(R.drawable.slp_te_shp_filter_class_normal)
                it.setTextColor(resources.getColor(R.color.slp_color_333333))
            }
        }
    }

    /**
     * Replaces the condition with a fresh instance, so the knowledge and quota codes sent next are
     * those of a new KnowledgeCondition.
     */
    fun resetKnowledge() {
        mConditions = FilterConditions.KnowledgeCondition()
        mBinding.ivKnowledge1.visibility = View.GONE
        mBinding.filterCenterKnowledgeName.isLongClickable = false
        mBinding.filterCenterKnowledgeName.text = resources.getText(R.string.slp_exam_all_of_label)
    }

    /**
     * Opens the knowledge picker scoped to the current course and period; its choice returns
     * through onActivityResult.
     */
    fun onClickKnowledge() {
        Intent(this, WrongCenterKnowledgeActivity::class.java).apply {
            putExtra("INTENT_KEY_COURSE_CODE", selectedCourse)
            putExtra("INTENT_KEY_EDU_PERIOD", UserInfoBiz.getInstance().period)
            putExtra("INTENT_KEY_QUOTAS_CODE", mConditions.quotaCode)
            putExtra("INTENT_KEY_KNOWLEDGE_CODE", mConditions.knowledgeCode)
        }.apply {
            startActivityForResult(this, REQUEST_CODE_KNOWLEDGE)
        }
    }

    /**
     * Retry from the error view reloads the first page.
     */
    override fun onClickErrorState(view: View?) {
        mCommonLoadingState.state = CommonLoadingState.State.LOADING
        this.loadData(0)
    }

    override fun onClickEmptyState(view: View?) {
        mCommonLoadingState.state = CommonLoadingState.State.LOADING
        this.loadData(0)
    }

    /**
     * Long-press only reveals the knowledge icon; it does not change the filter.
     */
    inner class OnKnowledgeLongClick : View.OnLongClickListener {
        override fun onLongClick(v: View?): Boolean {
            mBinding.ivKnowledge1.visibility = View.VISIBLE
            return true
        }
    }

    /**
     * Builds the grade grid in llTemp: an "all" cell with an empty tag first, then one cell per
     * grade code, in rows of COURSE_COLS. The short last row is padded with blank TextViews so its
     * cells keep the same width. Every cell is added to mGradeViewList.
     */
    fun initGrade(grades: Array<String>) {
        mBinding.apply {

            val currentGrade = UserInfoBiz.getInstance().userInfo?.student_info?.grade

            //region 去除原来的textview
            this.llTemp.removeAllViews()
            //endregion
            val list = mutableListOf<String>()
            // The empty first entry becomes the "all" cell, e.g. 6 grades give 7 cells: a full row
            // of 4 and a row of 3 plus one blank.
            list.add("")
            grades.forEach { list += it }

            var tableRow: TableRow? = null
            var rowParams: TableLayout.LayoutParams? = null
            list.forEachIndexed { index, item ->
                if (index % COURSE_COLS == 0) {
                    //region 创建新的表格
                    tableRow = TableRow(this@PaperBlankActivity)
                    tableRow!!.weightSum = COURSE_COLS.toFloat()
                    rowParams = TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT)
                    rowParams!!.bottomMargin = resources.getDimensionPixelOffset(R.dimen.dp10)
                    //endregion
                }

                val textView = layoutInflater.inflate(R.layout.slp_exam_textview_style, null) as TextView
                textView.tag = list[index]
                if (list[index].isNullOrEmpty()) {
                    //region 处理全部
                    textView.text = resources.getString(R.string.slp_exam_all_of_label)
                    //endregion

                } else {
                    //region 初始化年级
                    textView.text = when {
                        // For period "P3" the code after its first character minus 9 is shown
                        // after a prefix, e.g. 10 gives 1; in other periods the number is used
                        // directly before the grade suffix.
                        UserInfoBiz.getInstance().period.equals("P3") -> resources.getString(R.string.slp_exam_high_grade_prefix) + NumberUtils.number2Chinese(list[index].substring(1).toInt() - 9)
                        else -> NumberUtils.number2Chinese(list[index].substring(1).toInt()) + resources.getString(R.string.slp_exam_grade)
                    }
                    //endregion

                }
                when {
                    // With no grade in the profile the "all" cell is checked; otherwise the cell
                    // whose tag equals the profile grade is.
                    TextUtils.isEmpty(currentGrade) -> when {
                        index == 0 -> {
                            //region 初始化选择第一个
                            textView.setBackgroundResource(R.drawable.slp_exambase_shp_filter_class_checked)
                            textView.setTextColor(resources.getColor(R.color.slp_main_color))
                            //endregion
                        }
                        else -> {
                            //region 初始化未选择
                            textView.setBackgroundResource(R.drawable.slp_te_shp_filter_class_normal)
                            textView.setTextColor(resources.getColor(R.color.slp_color_333333))
                            //endregion
                        }
                    }
                    currentGrade.equals(list[index]) -> {
                        //region 选择当前年级
                        textView.setBackgroundResource(R.drawable.slp_exambase_shp_filter_class_checked)
                        textView.setTextColor(resources.getColor(R.color.slp_main_color))
                        //endregion
                    }
                    else -> {
                        //region 初始化未选择
                        textView.setBackgroundResource(R.drawable.slp_te_shp_filter_class_normal)
                        textView.setTextColor(resources.getColor(R.color.slp_color_333333))
                        //endregion
                    }
                }
                // A new listener per cell; all of them share mGradeViewList and mGrade.
                textView.setOnClickListener(OnGradeClickListener())
                mGradeViewList.add(textView)
                //region 分配长度
                val cellParam = TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1f)
                // Only the last column gets no right margin, so rows line up with the edge.
                if ((index + 1) % COURSE_COLS != 0) {
                    cellParam.rightMargin = resources.getDimensionPixelOffset(R.dimen.activity_horizontal_margin)
                }
                tableRow!!.addView(textView, cellParam)
                //endregion

                val remain = COURSE_COLS - index % COURSE_COLS
                // A row is attached when its last column is filled (remain 1) or the list ends. At
                // the end, remain - 1 blanks fill it, e.g. index 6 gives remain 2 and adds one
                // blank.
                if (remain == 1 || index == list.size - 1) {
                    if (remain != 1 && index == list.size - 1) {
                        for (i in 0..(remain - 1 - 1)) {
                            val emptyTextView = TextView(this@PaperBlankActivity)
                            tableRow!!.addView(emptyTextView, cellParam)
                        }
                    }

                    this.llTemp.addView(tableRow, rowParams)
                }
            }
        }
    }

    /**
     * Checks the cell whose tag matches the tapped one, stores that tag as mGrade and clears the
     * rest; the list reloads only on onClickOk.
     */
    inner class OnGradeClickListener : View.OnClickListener {
        override fun onClick(v: View?) {

            mGradeViewList.forEach {
                if (it.tag.equals(v!!.tag)) {
                    mGrade = it.tag as String

                    it.setBackgroundResource(R.drawable.slp_exambase_shp_filter_class_checked)
                    it.setTextColor(resources.getColor(R.color.slp_main_color))
                } else {
                    it.setBackgroundResource(R.drawable.slp_te_shp_filter_class_normal)
                    it.setTextColor(resources.getColor(R.color.slp_color_333333))
                }
            }
        }
    }

    /**
     * Selects a course by tag, restyles the course grid and shows the knowledge row only for a
     * specific course.
     */
    inner class OnCourseClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            // Tapping the selected course does nothing, so its knowledge choice is kept.
            if (selectedCourse.equals(v!!.tag)) {
                return
            }
            //region 点击课程时先重置知识点
            this@PaperBlankActivity.resetKnowledge()
            //endregion

            mCourseViewList.forEach {
                if (it.tag.equals(v.tag)) {
                    selectedCourse = it.tag as String

                    it.setBackgroundResource(R.drawable.slp_exambase_shp_filter_class_checked)
                    it.setTextColor(resources.getColor(R.color.slp_main_color))
                } else {
                    it.setBackgroundResource(R.drawable.slp_te_shp_filter_class_normal)
                    it.setTextColor(resources.getColor(R.color.slp_color_333333))
                }
            }

            mBinding.apply {
                if (selectedCourse.isNullOrEmpty()) {
                    //region 隐藏知识点
                    this.llCoreConcept.visibility = View.GONE
                    //endregion
                } else {
                    //region 显示知识点
                    this.llCoreConcept.visibility = View.VISIBLE
                    //endregion
                }
            }
        }
    }

    //endregion

    //region 领取组卷
    fun validPaper(paperBean: PaperBankUnitExamData.Item) {
        // On success, receiving records a user event and an analytics event; a failure is only
        // logged.
        ReceiveRecommendUnitExam(this@PaperBlankActivity, paperBean.paperId, "test", object : ReceiveRecommendUnitExam.OnReceiveListener {
            override fun onReceive(isSuccess: Boolean) {
                Log.d(TAG, "ReceiveRecommendUnitExam:$isSuccess")
                if (isSuccess) {
                    UserEventBiz.userEventPost(this@PaperBlankActivity, paperBean.paperId, null, "RECEIVE_FROM_PAPER_BANK")
                    SlpAtlas.platformFunctionEvent(applicationContext, "slp_app_student_unitTestPaperBank_receiveUnitTest_click",
                            "prop_menu",
                            "\u5fae\u6d4b\u9886\u53d6-\u8bd5\u5377\u5e93")
                }
            }
        })
    }
    //endregion

    private fun goExam(examId: String) {
        // Opens the dispatcher screen for the given exam id.
        ExamDispatcherActivity.getIntent(this, examId).apply {
            startActivity(this)
        }
    }

    //region 领取试卷库
    private fun takePaper(paperId: String) {
        // Covers the screen while the draw request runs; both outcomes set FINISHED again.
        mCommonLoadingState.state = CommonLoadingState.State.LOADING
        val disposable = service.postPaperDraw(paperId).onBackpressureLatest()
                .schedule()
                .subscribeBy(onNext = {
                    isTakingPaper = true
                    mCommonLoadingState.state = CommonLoadingState.State.FINISHED
                    showToast(R.string.slp_exam_paper_bank_draw_successful)
                }, onError = {
                    mCommonLoadingState.state = CommonLoadingState.State.FINISHED
                    if (!NetworkUtil.isNetwrokEnable(this)) {
                        showToast(R.string.slp_sdk_view_network_invalid)
                    } else {
                        showToast(ExamErrorMsgUtil.getMessageResId(it.getSdpNativeCode()))
                    }
                })
        // Added to the composite so onDestroy cancels it if the screen closes first.
        mCompositeDisposable.add(disposable)

    }
    //endregion

    /**
     *   获取搜索框变更事件
     */
    override fun onSearchTextChanged(s: Editable?) {
        // Every text change resets the keyword and reloads the first page.
        keyword = s.toString().trim()
        mCommonLoadingState.state = CommonLoadingState.State.LOADING
        this.loadData(0)
    }

    fun onClickFilter(view: View) {
        showFilterLayout()
    }

    private fun showFilterLayout() {
        // Toggles the filter panel.
        if (mBinding.paperBankFilterLayout.visibility == View.VISIBLE) {
            mBinding.paperBankFilterLayout.visibility = View.GONE
        } else {
            mBinding.paperBankFilterLayout.visibility = View.VISIBLE
            if (mCourseViewList.isEmpty()) {
                // The course grid is built once, the first time the panel opens; after that its
                // cells keep their state.
                initCourses()
            }
        }
    }

    private fun initCourses() {
        // Puts an "all" entry with an empty code at the front, so index 0 is the unfiltered
        // course.
        var courses = UserInfoStudentUtil.getAvailableCourses(UserInfoBiz.getInstance().userInfo)
        courses.add(0, CommonCodeItemBean(getString(R.string.slp_exam_all_of_label), ""))
        mBinding.apply {
            //region 去除原来的textview
            this.filterCourseLayout.removeAllViews()
            //endregion
            var tableRow: TableRow? = null
            var rowParams: TableLayout.LayoutParams? = null
            courses.forEachIndexed { index, item ->
                if (index % COURSE_COLS == 0) {
                    //region 创建新的表格
                    tableRow = TableRow(this@PaperBlankActivity)
                    tableRow!!.weightSum = COURSE_COLS.toFloat()
                    rowParams = TableLayout.LayoutParams(TableLayout.LayoutParams.MATCH_PARENT, TableLayout.LayoutParams.WRAP_CONTENT)
                    rowParams!!.bottomMargin = resources.getDimensionPixelOffset(R.dimen.dp10)
                    //endregion
                }

                val textView = layoutInflater.inflate(R.layout.slp_exam_textview_style, null) as TextView
                // The tag holds the course code that OnCourseClickListener copies into
                // selectedCourse.
                textView.tag = courses[index].code
                textView.text = courses[index].name
                if (index == 0) {
                    //region 初始化选择第一个
                    textView.setBackgroundResource(R.drawable.slp_exambase_shp_filter_class_checked)
                    textView.setTextColor(resources.getColor(R.color.slp_color_3fd1ad))
                    //endregion

                } else {
                    //region 初始化未选择
                    textView.setBackgroundResource(R.drawable.slp_te_shp_filter_class_normal)
                    textView.setTextColor(resources.getColor(R.color.slp_color_333333))
                    //endregion

                }

                textView.setOnClickListener(OnCourseClickListener())
                mCourseViewList.add(textView)
                //region 分配长度
                val cellParam = TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1f)
                // Unlike the grade grid, every course cell, including the last column, gets a
                // right margin.
                cellParam.rightMargin = resources.getDimensionPixelOffset(R.dimen.activity_horizontal_margin)
                tableRow!!.addView(textView, cellParam)
                //endregion

                val remain = COURSE_COLS - index % COURSE_COLS
                // Same row close and padding rule as in initGrade, e.g. 6 courses give rows of 4
                // and 2 plus two blanks.
                if (remain == 1 || index == courses.size - 1) {
                    if (remain != 1 && index == courses.size - 1) {
                        for (i in 0..(remain - 1 - 1)) {
                            val emptyTextView = TextView(this@PaperBlankActivity)
                            tableRow!!.addView(emptyTextView, cellParam)
                        }
                    }

                    this.filterCourseLayout.addView(tableRow, rowParams)
                }
            }
        }
    }

    override fun onBackPressed() {
        // Tells the caller whether a paper was drawn on this screen.
        if (isTakingPaper) {
            setResult(Activity.RESULT_OK)
        } else {
            setResult(Activity.RESULT_CANCELED)
        }
        finish()
    }

    override fun onDestroy() {
        // Disposes all list and draw subscriptions so none can update views after the activity is
        // gone.
        if (!mCompositeDisposable.isDisposed) {
            mCompositeDisposable.dispose()
        }
        super.onDestroy()
    }
}
