/*
 * Lets the user choose a start and end time and a set of students, then publishes the paper whose
 * id, title and type arrive as intent extras. Students are loaded either per class or per student
 * group, depending on `model.selectClass`. Both loaders fill the shared `data` list, which the
 * adapter shows and which later supplies the chosen class and student ids. Date picker results
 * update `startCalendar`, `endCalendar` and the bound `model`. `onClickPublish` validates those
 * values; class mode then runs a server range check and a confirmation dialog before `doPublish`,
 * while group mode calls `doPublish` directly.
 */
package com.nd.slp.exam.teacher.activity

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.nd.sdp.slp.sdk.binding.BaseBindingActivity
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState
import com.nd.sdp.slp.sdk.biz.UserInfoBiz
import com.nd.sdp.slp.sdk.biz.teacher.UserInfoCacheBiz
import com.nd.sdp.slp.sdk.biz.teacher.entity.ClassStudentsResponse
import com.nd.sdp.slp.sdk.biz.teacher.entity.SimpleClassInfo
import com.nd.sdp.slp.sdk.view.SlpAlertDialog
import com.nd.slp.exam.base.DateTimePickerActivity
import com.nd.slp.exam.base.util.ExamErrorMsgUtil
import com.nd.slp.exam.teacher.adapter.PublishPaperClassAdapter
import com.nd.slp.exam.teacher.network.ExamNetworkServiceV1
import com.nd.slp.exam.teacher.network.data.ClassStudentData
import com.nd.slp.exam.teacher.network.data.PaperPublishCheckRangePostData
import com.nd.slp.exam.teacher.network.data.PaperPublishPostData
import com.nd.slp.exam.teacher.vm.PublishPaperClassItemModel
import com.nd.slp.sdk.networkx.NetworkUtil
import com.nd.slp.sdk.networkx.getSdpNativeCode
import com.nd.slp.sdk.networkx.schedule
import com.nd.slp.sdk.networkx.RequestClient
import com.nd.slp.teacher.exam.R
import com.nd.slp.teacher.exam.databinding.SlpExamActivityPublishPaperSelectStuBinding
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.subscribeBy
import java.text.SimpleDateFormat
import java.util.Calendar

class PublishPaperSelectStuActivity : BaseBindingActivity() {
    companion object {
        /**
         * Extra keys written by `getIntent` and read back in `onCreate`; both sides must use the
         * same constants.
         */
        private const val KEY_PAPER_ID = "PAPER_ID"
        private const val KEY_PAPER_TYPE = "PAPER_TYPE"
        private const val KEY_PAPER_TITLE = "PAPER_TITLE"

        /**
         * Request codes for the two date picker launches, which `onActivityResult` uses to tell
         * which calendar came back.
         */
        private const val REQUEST_CODE_START_DATETIME = 10
        private const val REQUEST_CODE_END_DATETIME = 11

        @JvmStatic
        fun getIntent(context: Context, paperId: String, paperTitle: String, paperType: String): Intent {
            val intent = Intent(context, PublishPaperSelectStuActivity::class.java)
            intent.putExtra(KEY_PAPER_ID, paperId)
            intent.putExtra(KEY_PAPER_TYPE, paperType)
            intent.putExtra(KEY_PAPER_TITLE, paperTitle)
            return intent
        }
    }

    private lateinit var paperId: String
    private lateinit var paperType: String
    private lateinit var mAdapter: PublishPaperClassAdapter
    /**
     * Shared with the adapter by reference, so it must be mutated in place and followed by a
     * notify. Each loader clears and refills it, and `publishCheck` and `doPublish` read the
     * selection flags from it.
     */
    private val data = mutableListOf<PublishPaperClassItemModel>()
    private lateinit var model: Model
    private val mCommonLoadingState = CommonLoadingState()
    private var mCompositeDisposable = CompositeDisposable()
    /**
     * Tracks the load in flight so that `loadStudents` can pull it out of the composite;
     * `CompositeDisposable.remove` also disposes it, cancelling the old mode's request.
     */
    private var mLoadDisposable: Disposable? = null
    /**
     * Minute-precision text shown in the start and end fields.
     */
    private val sdfForUi = SimpleDateFormat("yyyy-MM-dd HH:mm")
    /**
     * Request format with milliseconds and a numeric zone offset, used for the publish post data.
     */
    private val sdfForData = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
    private val service = RequestClient.buildService(ExamNetworkServiceV1::class.java)
    /**
     * Lazy, so the layout is inflated and set as the content view on first access, which happens
     * in `onCreate`.
     */
    private val mBinding by lazy { DataBindingUtil.setContentView<SlpExamActivityPublishPaperSelectStuBinding>(this, R.layout.slp_exam_activity_publish_paper_select_stu) }
    /**
     * Stay null until a picker returns `RESULT_OK`; `onClickPublish` refuses to publish while
     * either one is null.
     */
    private var startCalendar: Calendar? = null
    private var endCalendar: Calendar? = null

    /**
     * Bindable state for the layout and the adapter. Every setter calls `notifyChange`, which
     * refreshes all bound fields rather than only the changed one.
     */
    class Model : BaseObservable() {

        @get:Bindable
        var examStartTime: String = ""
            set(value) {
                field = value
                notifyChange()
            }

        @get:Bindable
        var examEndTime: String = ""
            set(value) {
                field = value
                notifyChange()
            }

        /**
         * True means students are listed by class; false means by student group. Changing it
         * through `onSelectClass` reloads the list.
         */
        @get:Bindable
        var selectClass = true
            set(value) {
                field = value
                notifyChange()
            }

        /**
         * Not bindable and never notified; `onSelectClass` resets it, and `onClickPublish`
         * requires it to be true before publishing.
         */
        var selected = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both extras are assigned to non-null properties, so starting this screen without them
        // fails here; use `getIntent` to build the launch intent.
        paperId = intent.getStringExtra(KEY_PAPER_ID)
        paperType = intent.getStringExtra(KEY_PAPER_TYPE)
        mBinding.paperTitle.text = intent.getStringExtra(KEY_PAPER_TITLE)
        mBinding.activity = this
        model = Model()
        mBinding.model = model

        setTitleBar(mBinding.titleViewStub, R.string.slp_exam_tea_publish_paper)
        setState(mBinding.stateViewStub, mCommonLoadingState)

        // The adapter receives the same list and model instances, so selection changes it makes
        // are visible to the publish methods.
        mAdapter = PublishPaperClassAdapter(data, model)
        mBinding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mBinding.recyclerView.adapter = mAdapter

        loadStudents()
    }

    private fun loadStudents() {
        // Cancels the previous mode's load before starting a new one, so late results cannot be
        // appended to the freshly cleared `data`.
        mLoadDisposable?.let { mCompositeDisposable.remove(it) }
        if (model.selectClass)
            loadClassStudents()
        else
            loadGroupStudents()
    }

    private fun loadClassStudents() {
        mCommonLoadingState.state = CommonLoadingState.State.LOADING
        // Clears and redraws before the request, so the old mode's rows are not shown while
        // loading.
        data.clear()
        mAdapter.notifyDataSetChanged()
        val classes = UserInfoCacheBiz.instance().getClassListForCurCourse()
        val schoolId = UserInfoCacheBiz.instance().userInfo.teacher_info.school_id
        // Response maps are keyed by class id.
        val disposable = getClassStudentsRequest(schoolId, classes)
                .onBackpressureLatest()
                .schedule()
                .subscribeBy(onError = {

                    mCommonLoadingState.state = CommonLoadingState.State.ERROR
                }, onNext = { result ->
                    if (result != null) {
                        // Keeps only the classes of the current course that the response contains;
                        // a class missing from the response gets no row. A null result shows the
                        // empty state with no custom message.
                        val studentsMap = HashMap<String, List<com.nd.sdp.slp.sdk.biz.teacher.entity.UserInfo>>()
                        classes.forEach {
                            val students = result[it.class_id]?.items
                            if (students != null)
                                studentsMap[it.class_id] = students
                        }
                        setClassStudent(studentsMap)
                        mCommonLoadingState.state = CommonLoadingState.State.FINISHED
                    } else {
                        mCommonLoadingState.emptyMessge = null
                        mCommonLoadingState.state = CommonLoadingState.State.EMPTY
                    }
                })
        mLoadDisposable = disposable
        mCompositeDisposable.add(disposable)
    }

    private fun loadGroupStudents() {
        mCommonLoadingState.state = CommonLoadingState.State.LOADING
        data.clear()
        // Fetches up to 1000 groups of the stored course, then requests each group's details. Each
        // group with a non-null student list becomes one row, and `onComplete` decides between the
        // empty and finished states. `flatMap` merges the inner requests, so rows may appear in
        // any order.
        val disposable = service.getStudentsGroups(UserInfoCacheBiz.instance().lastStorageCourse, 1000, 0)
                .flatMap { Flowable.fromIterable(it.items) }
                .flatMap { service.getStudentsGroupInfo(it.id) }
                .onBackpressureLatest()
                .schedule()
                .subscribeBy(onError = {

                    mCommonLoadingState.state = CommonLoadingState.State.ERROR
                }, onComplete = {

                    if (data.isEmpty()){
                        mCommonLoadingState.emptyMessge = resources.getString(R.string.slp_exam_student_group_empty_message)
                        mCommonLoadingState.state = CommonLoadingState.State.EMPTY
                    }else {
                        mAdapter.notifyDataSetChanged()
                        mCommonLoadingState.state = CommonLoadingState.State.FINISHED
                    }
                }, onNext = {
                    if (it.studentList != null) {
                        val students = ArrayList<ClassStudentData.StudentData>()
                        it.studentList.forEach { student ->
                            students.add(ClassStudentData.StudentData(student.studentId, student.realName, student.realName, ""))
                        }
                        // No class id is set for group rows, which is why group mode publishes
                        // with an empty class id list.
                        val item = ClassStudentData(className = it.name, eduPeriod = null, grade = null, students = students)

                        data.add(PublishPaperClassItemModel(item, resources))
                    }
                })
        mLoadDisposable = disposable
        mCompositeDisposable.add(disposable)
    }

    // Requests at most 10 classes at a time and merges the results.
    private fun getClassStudentsRequest(schoolId: String, classes: List<SimpleClassInfo>): Flowable<Map<String, ClassStudentsResponse>> {
        return if (classes.size > 10) {
            service.getClassStudentsRequest(schoolId, getClassIdStr(classes.subList(0, 10)), 1000, 0)
                    .zipWith(getClassStudentsRequest(schoolId, classes.subList(10, classes.size)), BiFunction { map, map2 -> map + map2 })
        } else {
            service.getClassStudentsRequest(schoolId, getClassIdStr(classes), 1000, 0)
        }
    }

    /**
     * Joins class ids with commas and no trailing separator, so ids a, b, c give "a,b,c"; an empty
     * list gives an empty string.
     */
    private fun getClassIdStr(classes: List<SimpleClassInfo>): String {
        var classIdStr = ""
        for (i in 0 until classes.size) {
            if (i == 0)
                classIdStr = classes[i].class_id
            else
                classIdStr += "," + classes[i].class_id
        }
        return classIdStr
    }

    /**
     * Rows follow `HashMap` key order, not the order of the class list. Only the first teach info
     * with non-null classes and the current course is searched, because of the outer break. A
     * class id not found there produces no row.
     */
    private fun setClassStudent(studentsMap: Map<String, List<com.nd.sdp.slp.sdk.biz.teacher.entity.UserInfo>>) {
        for (classId in studentsMap.keys) {
            if (studentsMap[classId] != null) {
                val students = ArrayList<ClassStudentData.StudentData>()
                studentsMap[classId]!!.forEach { student ->
                    students.add(ClassStudentData.StudentData(student.id, student.nick_name, student.real_name, student.student_status))
                }
                val userInfo = UserInfoBiz.getInstance().userInfo
                for (teachInfo in userInfo.teacher_info!!.teach_infos) {
                    if (teachInfo.classes != null && teachInfo.course == UserInfoCacheBiz.instance().userInfo.course) {
                        for (classInfo in teachInfo.classes) {
                            if (classId == classInfo.class_id) {
                                val item = ClassStudentData(classId = classId, className = classInfo.class_name, eduPeriod = classInfo.edu_period, grade = classInfo.grade, isGraduate = classInfo.is_graduate, students = students)
                                data.add(PublishPaperClassItemModel(item, resources))
                                break
                            }
                        }
                        break
                    }
                }
            }
        }
        this.mAdapter.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_CODE_START_DATETIME -> {
                    // Seconds and milliseconds are zeroed, so the start/end check below compares
                    // whole minutes.
                    startCalendar = data?.getSerializableExtra("key_calendar") as Calendar
                    startCalendar!!.set(Calendar.SECOND, 0)
                    startCalendar!!.set(Calendar.MILLISECOND, 0)
                    model.examStartTime = sdfForUi.format(startCalendar!!.time)
                    // If no end time has been chosen, the end defaults to the same time one day
                    // after the chosen start.
                    if (model.examEndTime.isNullOrEmpty() || endCalendar == null) {
                        endCalendar = Calendar.getInstance()
                        endCalendar!!.time = startCalendar!!.time
                        endCalendar!!.add(Calendar.DATE, 1)
                        model.examEndTime = sdfForUi.format(endCalendar!!.time)
                    }
                }
                REQUEST_CODE_END_DATETIME -> {
                    endCalendar = data?.getSerializableExtra("key_calendar") as Calendar
                    endCalendar!!.set(Calendar.SECOND, 0)
                    endCalendar!!.set(Calendar.MILLISECOND, 0)
                    model.examEndTime = sdfForUi.format(endCalendar!!.time)
                }
            }

            // Only warns here; the picked values are kept, and `onClickPublish` repeats the check
            // and blocks publishing.
            if (startCalendar != null && endCalendar != null && startCalendar!!.timeInMillis >= endCalendar!!.timeInMillis)
                showToast(R.string.slp_exam_tea_publish_start_end_datetime_valid_error_tip)
        }
    }

    fun onClickSetStartTime(view: View) {
        // Passes the current choice, which is null if nothing has been picked yet.
        val intent = DateTimePickerActivity.getIntent(this, startCalendar, R.string.slp_exam_base_set_start_time)
        startActivityForResult(intent, REQUEST_CODE_START_DATETIME)
    }


    fun onClickSetEndTime(view: View) {
        val intent = DateTimePickerActivity.getIntent(this, endCalendar, R.string.slp_exam_base_set_end_time)
        startActivityForResult(intent, REQUEST_CODE_END_DATETIME)
    }

    fun onClickCancel(view: View) {
        onBackPressed()
    }

    /**
     * Cancel and back both report `RESULT_CANCELED`, so the caller only sees `RESULT_OK` after a
     * successful publish.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so the user sees one toast at a
     * time.
     */
    fun onClickPublish(view: View) {
        when {
            startCalendar == null -> showToast(R.string.slp_exam_tea_publish_start_datetime_empty_tip)
            endCalendar == null -> showToast(R.string.slp_exam_tea_publish_end_datetime_empty_tip)
            startCalendar!!.timeInMillis >= endCalendar!!.timeInMillis -> {
                showToast(R.string.slp_exam_tea_publish_start_end_datetime_valid_error_tip)
            }
            !model.selected -> showToast(R.string.slp_exam_tea_publish_no_student_tip)
            else ->
                if (model.selectClass)
                    publishCheck()
                else
                    doPublish(ArrayList())
        }
    }

    /**
     * Adds a class id when the whole class is selected or at least one of its students is, and
     * each class is added at most once. The server check decides the confirmation text, and
     * confirming publishes the same id list.
     */
    private fun publishCheck() {
        mCommonLoadingState.state = CommonLoadingState.State.LOADING

        val classesId = ArrayList<String>()
        data.forEach { item ->
            if (item.selected)
                classesId.add(item.bean.classId)
            else {
                for (student in item.students) {
                    if (student.selected) {
                        classesId.add(item.bean.classId)
                        break
                    }
                }
            }
        }

        val disposable = service.postPaperPublishCheck(paperId, PaperPublishCheckRangePostData(rangeIds = classesId))
                .onBackpressureLatest()
                .schedule()
                .subscribeBy(onError = {
                    mCommonLoadingState.state = CommonLoadingState.State.FINISHED
                    if (!NetworkUtil.isNetwrokEnable(this))
                        showToast(R.string.slp_sdk_view_network_invalid)
                    else {
                        val errorCode = it.getSdpNativeCode()
                        val messageResId = ExamErrorMsgUtil.getMessageResId(errorCode)
                        showToast(messageResId)
                    }
                }, onNext = {
                    mCommonLoadingState.state = CommonLoadingState.State.FINISHED
                    val builder = SlpAlertDialog.Builder(this)
                            .setTitle(R.string.slp_exam_common_dialog_title)
                            .setAutoDismiss(true)
                            .setCanceledOnTouchOutside(true)
                            .setNegativeButton(R.string.slp_student_cancel, null)
                            .setPositiveButton(R.string.slp_ok, DialogInterface.OnClickListener { _, _ ->
                                doPublish(classesId)
                            })
                    if (it.isSameRange) builder.setMessage(R.string.slp_exam_tea_publish_paper_repeat_range_confirm)
                    else builder.setMessage(R.string.slp_exam_tea_publish_paper_confirm)

                    builder.create().show()
                })
        mCompositeDisposable.add(disposable)
    }

    /**
     * Student ids are gathered from every row, whatever its class-level flag. The paper type
     * selects the endpoint, and any other type sends no request.
     */
    private fun doPublish(classesId: List<String>) {
        mCommonLoadingState.state = CommonLoadingState.State.LOADING

        val studentsId = ArrayList<String>()
        data.forEach {
            it.students.forEach { model ->
                if (model.selected)
                    studentsId.add(model.bean.id)
            }
        }

        val role = UserInfoCacheBiz.instance().userInfo.role
        // Both calendars were checked for null in `onClickPublish` before this method can be
        // reached.
        val publishPostData = PaperPublishPostData(paperId, classesId, studentsId,
                sdfForData.format(startCalendar?.time), sdfForData.format(endCalendar?.time))
        val dt = when (paperType) {
            "UNITTEST" -> {
                service.postPublishUnitTest(paperPublishData = publishPostData)
            }
            "DAILYTEST" -> {
                service.postPublishDailyTest(paper_Id = paperId, paperPublishData = publishPostData)
            }
            "SIMULATIONTEST" -> {
                service.postPublishSimTest(roleType = role, paperPublishData = publishPostData)
            }
            else -> null
        }
        // A successful response finishes the screen with `RESULT_OK`, which tells the caller the
        // paper was published.
        val disposable = dt?.onBackpressureLatest()
                ?.schedule()
                ?.subscribeBy(onError = {
                    mCommonLoadingState.state = CommonLoadingState.State.FINISHED
                    if (!NetworkUtil.isNetwrokEnable(this))
                        showToast(R.string.slp_sdk_view_network_invalid)
                    else {
                        val errorCode = it.getSdpNativeCode()
                        val messageResId = ExamErrorMsgUtil.getMessageResId(errorCode)
                        showToast(messageResId)
                    }
                }, onNext = {
                    mCommonLoadingState.state = CommonLoadingState.State.FINISHED
                    showToast(R.string.slp_exam_tea_publish_successful)
                    setResult(Activity.RESULT_OK)
                    finish()
                })
        if (disposable != null)
            mCompositeDisposable.add(disposable)
    }

    /**
     * Switching mode clears the selection gate and reloads the list for the new mode.
     */
    fun onSelectClass(value: Boolean) {
        model.selectClass = value
        model.selected = false
        loadStudents()
    }

    override fun onDestroy() {
        // Cancels every pending load, check and publish request, so their callbacks never run
        // against a destroyed activity.
        if (!mCompositeDisposable.isDisposed)
            mCompositeDisposable.dispose()
        super.onDestroy()
    }
}
