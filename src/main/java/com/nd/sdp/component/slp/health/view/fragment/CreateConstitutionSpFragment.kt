/*
 * Builds the screen where a teacher creates a health exam by choosing an exam type, filtering
 * their classes by grade, ticking classes and publishing. When the view is first created, the
 * exam-type chips are built and the first one is selected, which also fills the exam-name field.
 * The teacher's classes are then fetched, and their distinct grades become a second row of chips.
 * Clicking a grade chip stores that grade and filters the class adapter. publish() sends the
 * adapter's selected classes, the typed name, the selected type and the mapped grade id, and on
 * success finishes the host activity with RESULT_OK. Every network subscription goes into one
 * CompositeDisposable that is released in onDestroy, and one CommonLoadingState drives the
 * loading, error and empty views.
 */
package com.nd.sdp.component.slp.health.view.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.nd.sdp.component.slp.health.R
import com.nd.sdp.component.slp.health.adapter.SpClassAdapter
import com.nd.sdp.component.slp.health.databinding.SlpHealthFragmentCreateConstitutionSpBinding
import com.nd.sdp.component.slp.health.enums.ExamType
import com.nd.sdp.component.slp.health.network.HealthService
import com.nd.sdp.component.slp.health.network.UrlManager
import com.nd.sdp.component.slp.health.network.entity.SpExamInfoData
import com.nd.sdp.component.slp.health.network.entity.SpExamRangeData
import com.nd.sdp.component.slp.health.network.entity.SpTeacherClassesNameIdInfo
import com.nd.sdp.slp.datastore.CodeTable
import com.nd.sdp.slp.datastore.SlpDataStoreFactory
import com.nd.sdp.slp.sdk.binding.BaseBindingFragment
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState
import com.nd.slp.sdk.networkx.RequestClient
import com.nd.slp.sdk.networkx.getErrResponseBean
import com.nd.slp.sdk.networkx.schedule
import com.nd.smartcan.accountclient.UCManager
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.Calendar

class CreateConstitutionSpFragment : BaseBindingFragment() {
    /**
     * Shared by the binding and setState, so each state change here switches the loading, error,
     * empty or content view.
     */
    private val mCommonLoadingState: CommonLoadingState = CommonLoadingState()
    private var mCompositeDisposable: CompositeDisposable
    private val mHealthServiceApi: HealthService = RequestClient.buildService(UrlManager.getSLPHealthApiHost(), HealthService::class.java)
    /**
     * Holds the teacher's classes, and the same list object is handed to SpClassAdapter; the class
     * load clears and refills it, and a successful publish clears it.
     */
    private var mClassesNameIdInfos: MutableList<SpTeacherClassesNameIdInfo> = mutableListOf()
    private var mBinding: SlpHealthFragmentCreateConstitutionSpBinding? = null
    /**
     * Tag of the chosen exam-type chip; it is sent in publish() and is reset to null whenever the
     * grade row gets hidden.
     */
    private var mSelectedFilterExamType: Int? = null
    /**
     * Grade tag of the chosen grade chip; getGradeId turns it into the numeric id that publish()
     * sends.
     */
    private var mSelectedFilterGrade: String? = null
    private var mAdapter: SpClassAdapter? = null

    private val mFilterExamTypeClickListener: View.OnClickListener = View.OnClickListener { v ->
        selectFilterExamType(v)
    }

    /**
     * Highlights the tapped grade chip, then runs the adapter's filter with that grade tag so only
     * matching classes are listed.
     */
    private val mFilterGradeClickListener: View.OnClickListener = View.OnClickListener { v ->
        selectFilterGrade(v)

        this.mSelectedFilterGrade = v.tag as String
        this.mAdapter?.filter?.filter(mSelectedFilterGrade)
        this.mAdapter?.notifyDataSetChanged()
    }

    /**
     * Shared by both grade-title views; it drops the first class entry, if there is one, and
     * rebuilds the grade chips from what remains.
     */
    private val mFilterClassUpClickListener: View.OnClickListener = View.OnClickListener {
        if (mClassesNameIdInfos.isNotEmpty()) {
            mClassesNameIdInfos.removeAt(0)
        }
        initFilterGradeFlowLayout(mClassesNameIdInfos)
    }


    init {
        this.mCompositeDisposable = CompositeDisposable()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreate(savedInstanceState)
        // The binding is inflated only once, so a recreated view gets the cached root back and the
        // chips and the class request are not repeated.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.slp_health_fragment_create_constitution_sp, container, false)

            mBinding?.fragment = this

            mBinding?.loadingState = mCommonLoadingState

            setState(mBinding?.stateViewStub, mCommonLoadingState)

            mBinding?.myRecyclerView?.layoutManager = LinearLayoutManager(container?.context, LinearLayoutManager.VERTICAL, false)
            mAdapter = SpClassAdapter(mClassesNameIdInfos)

            mBinding?.filterGradeTitleUnfold?.setOnClickListener(mFilterClassUpClickListener)
            mBinding?.filterGradeTitlePackUnfold?.setOnClickListener(mFilterClassUpClickListener)

            mBinding?.myRecyclerView?.adapter = mAdapter

            // Exam-type chips are built before the class request starts, so the exam name is
            // already filled in while the classes load.
            initFilterExamTypeFlowLayout()
            initFilterClass()
        }

        return mBinding?.root
    }


    /**
     * 加载教师的班级并生成年级过滤
     */
    private fun initFilterClass() {
        // Shows the loading view; the callbacks below replace it with ERROR, FINISHED or EMPTY.
        mCommonLoadingState.state = CommonLoadingState.State.LOADING

        val disposable = mHealthServiceApi.getSpTeachersClassesFlowable(UCManager.getInstance().currentUserId)
            .onBackpressureLatest()
            .schedule()
            .subscribeBy(onError = {
                initFilterGradeFlowLayout(null)

                mCommonLoadingState.state = CommonLoadingState.State.ERROR
            }, onNext = { it ->

                mClassesNameIdInfos.clear()
                if (it.isNotEmpty()) {
                    // Refills the list the adapter was built with, then builds grade chips from
                    // the same data.
                    this.mClassesNameIdInfos.addAll(it)
                    initFilterGradeFlowLayout(it)
                    mCommonLoadingState.state = CommonLoadingState.State.FINISHED
                } else {
                    // On an empty result the grade row is not rebuilt, and tapping the empty view
                    // calls initFilterClass again.
                    mCommonLoadingState.state = CommonLoadingState.State.EMPTY
                }
            })

        // Tracked so onDestroy can dispose it and no callback touches the views after the fragment
        // is gone.
        mCompositeDisposable.add(disposable)
    }

    private fun initFilterExamTypeFlowLayout() {
        mBinding?.filterExamTypeFlowLayout?.removeAllViews()

        // Fixed order of the four chips; the first one, NATION_FINACO, becomes the default
        // selection below.
        val examTypeList = arrayListOf(ExamType.NATION_FINACO, ExamType.SPORT_FUNC, ExamType.PHYSICAL_EXAM, ExamType.SPORT_SKILL)

        for (examType in examTypeList) {
            val textView = LayoutInflater.from(context).inflate(R.layout.slp_sp_health_item_quality_module, mBinding?.filterExamTypeFlowLayout, false) as TextView
            textView.setOnClickListener(mFilterExamTypeClickListener)
            textView.setText(examType.stringId)
            // The tag carries the type's Int code, which selectFilterExamType reads back as the
            // selected type.
            textView.tag = examType.type
            mBinding?.filterExamTypeFlowLayout?.addView(textView)
        }

        // Child 0 exists because four chips were just added, so a default type and exam name are
        // always set here.
        val tempView = mBinding?.filterExamTypeFlowLayout?.getChildAt(0)
        selectFilterExamType(tempView)
    }

    /**
     * 集合Grade
     */
    private fun initFilterGradeFlowLayout(spTeacherClassesNameIdInfos: List<SpTeacherClassesNameIdInfo>?) {
        // A null list comes from a failed class load and goes straight to the hiding branch below.
        if (spTeacherClassesNameIdInfos != null) {
            // 集合Grade
            val gradeSet = linkedSetOf<String>()
            // A linked set keeps first-seen order and removes duplicates, so classes with grades
            // K7, K7 and K8 give two chips, K7 then K8.
            spTeacherClassesNameIdInfos.forEach {
                it.grade?.let { it1 -> gradeSet.add(it1) }
            }

            mBinding?.filterGradeTitle?.visibility = View.VISIBLE
            mBinding?.filterGradeFlowLayout?.visibility = View.VISIBLE
            mBinding?.filterGradeFlowLayout?.removeAllViews()

            gradeSet.forEach {
                val textView = LayoutInflater.from(context).inflate(R.layout.slp_sp_health_item_quality_module, mBinding?.filterGradeFlowLayout, false) as TextView
                textView.setOnClickListener(mFilterGradeClickListener)
                // The chip shows the grade's display name from the GRADE code table, while its tag
                // keeps the raw grade code for filtering.
                textView.text = SlpDataStoreFactory.getItemName(CodeTable.GRADE, it)
                textView.tag = it
                mBinding?.filterGradeFlowLayout?.addView(textView)
            }
            val tempView = mBinding?.filterGradeFlowLayout?.getChildAt(0)
            selectFilterGrade(tempView)
            mBinding?.filterGradeFlowLayout?.requestLayout()

            // 没有年级时继续执行下面的隐藏逻辑
            if (mBinding?.filterGradeFlowLayout?.getChildAt(0)?.performClick() != null) {
                // performClick on an existing chip returns a non-null Boolean, so when there is at
                // least one grade the first chip is clicked and the listener stores and filters
                // that grade; only with no chips does the code fall through.
                return
            }
        }

        // Reached on a failed load or when no class has a grade: the grade row is hidden and both
        // selected filters are cleared, so publish would send a null type and grade id.
        mBinding?.filterGradeTitle?.visibility = View.GONE
        mBinding?.filterGradeFlowLayout?.visibility = View.GONE
        mSelectedFilterExamType = null
        mSelectedFilterGrade = null
    }

    private fun selectFilterExamType(v: View?) {
        // Radio-style selection: every chip is cleared first, then only the given view is marked,
        // so exactly one stays highlighted.
        val childCount = mBinding?.filterExamTypeFlowLayout?.childCount ?: 0
        for (i in 0 until childCount) {
            val tempView = mBinding?.filterExamTypeFlowLayout?.getChildAt(i)
            (tempView as TextView).isSelected = false
        }
        v?.isSelected = true
        // A null view leaves the type null, and generateExamName then uses an empty type text.
        mSelectedFilterExamType = v?.tag as Int?
        mBinding?.edtHealthyExamName?.setText(generateExamName(mSelectedFilterExamType))
    }

    /**
     * Only changes the highlight; the stored grade and the adapter filter are updated by
     * mFilterGradeClickListener.
     */
    private fun selectFilterGrade(v: View?) {
        val childCount = mBinding?.filterGradeFlowLayout?.childCount ?: 0
        for (i in 0 until childCount) {
            val tempView = mBinding?.filterGradeFlowLayout?.getChildAt(i)
            (tempView as TextView).isSelected = false
        }
        v?.isSelected = true
    }

    /**
     * 生成体检标题
     */
    private fun generateExamName(examType: Int?): String {
        // HAND_FINACO has a branch here but no chip above, so it can only match if that type code
        // is set some other way.
        val typeText = when (examType) {
            ExamType.NATION_FINACO.type -> {
                getString(ExamType.NATION_FINACO.stringId)
            }
            ExamType.SPORT_FUNC.type -> {
                getString(ExamType.SPORT_FUNC.stringId)
            }
            ExamType.HAND_FINACO.type -> {
                getString(ExamType.HAND_FINACO.stringId)
            }
            ExamType.PHYSICAL_EXAM.type -> {
                getString(ExamType.PHYSICAL_EXAM.stringId)
            }
            ExamType.SPORT_SKILL.type -> {
                getString(ExamType.SPORT_SKILL.stringId)
            }
            else -> ""
        }
        // The current calendar year and the type text fill the two arguments of the name format
        // string.
        val Year = Calendar.getInstance().get(Calendar.YEAR)
        return getString(R.string.slp_health_new_healthy_exam_name, Year, typeText)
    }

    override fun onDestroy() {
        // Disposing before super stops pending class-load or publish callbacks from running on a
        // destroyed fragment.
        mCompositeDisposable.dispose()
        super.onDestroy()
    }

    /**
     * Error and empty states both retry by reloading the teacher's classes.
     */
    override fun onClickErrorState(v: View?) {
        initFilterClass()
    }

    override fun onClickEmptyState(v: View?) {
        initFilterClass()
    }

    /**
     * Called from the layout through the binding's fragment variable; it validates in order: at
     * least one class selected, then a non-blank name.
     */
    fun publish() {
        val examRangeRequestData = mutableListOf<SpExamRangeData>()
        val selectedClasses = mAdapter?.getSelected()
        selectedClasses?.forEach {
            val classId = it.classId
            val className = it.className
            examRangeRequestData.add(SpExamRangeData(classId = classId, className = className))
        }

        // An adapter with nothing selected, or no adapter yet, leaves the range empty and stops
        // here with a toast.
        if (examRangeRequestData.isEmpty()) {
            Toast.makeText(context, R.string.slp_health_healthy_exam_range_can_not_be_none, Toast.LENGTH_SHORT).show()
            return
        }

        val examName = mBinding?.edtHealthyExamName?.text?.toString()
        if (examName.isNullOrBlank()) {
            Toast.makeText(context, R.string.slp_health_healthy_exam_name_can_not_be_none, Toast.LENGTH_SHORT).show()
            return
        }

        // The name is read again from the field, so any edit the teacher made after the default
        // was generated is sent.
        val examInfoData = SpExamInfoData(mBinding?.edtHealthyExamName?.text?.toString(), mSelectedFilterExamType, getGradeId(mSelectedFilterGrade), examRangeRequestData)

        mCommonLoadingState.state = CommonLoadingState.State.LOADING
        val disposable = mHealthServiceApi.postExam(examInfoData)
            .onBackpressureLatest()
            .schedule()
            .subscribeBy(onError = { it ->
                when {
                    // One specific server error code gets a localized grade-not-supported toast;
                    // any other error shows the server message, if there is one.
                    it.getErrResponseBean()?.code == "MCC/SPORT_SKILL_EXAM_GRADE_NOT_SUPPORT" -> {
                        // 所选年级不支持该测试类型
                        Toast.makeText(context, R.string.slp_health_healthy_exam_grade_not_support, Toast.LENGTH_SHORT).show()
                    }
                    else -> {
                        it.getErrResponseBean()?.message?.let { msg ->
                            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
                mCommonLoadingState.state = CommonLoadingState.State.FINISHED
            }, onNext = { it ->
                if (it.result == true) {
                    // Success needs result == true; a false or null result shows the returned
                    // message and keeps the screen open.
                    mClassesNameIdInfos.clear()
                    Toast.makeText(context, R.string.slp_health_publish_success, Toast.LENGTH_SHORT).show()
                    mCommonLoadingState.state = CommonLoadingState.State.FINISHED

                    // RESULT_OK tells the caller that an exam was created.
                    activity?.apply {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                } else {
                    Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show()
                    mCommonLoadingState.state = CommonLoadingState.State.FINISHED
                }
            })

        mCompositeDisposable.add(disposable)
    }

    private fun getGradeId(grade: String?): Int? {
        // Maps the grade codes K7 to K12 onto ids 1 to 6, so K9 gives 3; any other code or null
        // gives null.
        return when (grade) {
            "K7" -> 1
            "K8" -> 2
            "K9" -> 3
            "K10" -> 4
            "K11" -> 5
            "K12" -> 6
            else -> null
        }
    }
}
