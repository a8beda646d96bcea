/*
 * An Android screen for entering one student's health-exam results. A caller builds it with
 * getIntent, which passes the exam and student as Gson JSON extras that onCreate decodes.
 * refreshData loads the exam projects, puts five header rows in front of them, then chains into
 * getExamDetails to merge in already saved results before the content view is shown. The save
 * button runs updateExamDetails, which posts only rows with an examProjectId and closes with
 * RESULT_OK on success. Every request is held in one CompositeDisposable that onDestroy disposes.
 */
package com.nd.sdp.component.slp.health.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.nd.sdp.component.slp.health.R
import com.nd.sdp.component.slp.health.network.HealthService
import com.nd.sdp.component.slp.health.network.UrlManager
import com.nd.sdp.component.slp.health.network.entity.ClassInfo
import com.nd.sdp.component.slp.health.network.entity.ExamProjectResult
import com.nd.sdp.component.slp.health.network.entity.SideReportReport
import com.nd.sdp.component.slp.health.network.entity.StuExamReqData
import com.nd.sdp.component.slp.health.util.ClickUtils
import com.nd.sdp.component.slp.health.view.adapter.SpInputExamRecyclerViewAdapter
import com.nd.sdp.slp.sdk.view.TitleActivity
import com.nd.slp.sdk.networkx.RequestClient
import com.nd.slp.sdk.networkx.getErrResponseBean
import com.nd.smartcan.commons.util.logger.Logger

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class SpInputExamActivity : TitleActivity() {

    companion object {

        private val TAG = "SpInputExamActivity"

        private val ARG_EXAM = "exam"
        private val ARG_STUDENT = "student"
        private val ARG_SCHOOL_NAME = "school_name"
        private val ARG_GRADE = "grade"

        /**
         * Exam and student are serialized to JSON here and parsed back with the same classes in
         * onCreate, so both sides must agree on those types. The grade may be null and is
         * forwarded as is to getExamProjects.
         */
        @JvmStatic
        fun getIntent(context: Context, exam: SideReportReport.Item, student: ClassInfo.Student, schoolName: String, grade: String?): Intent {
            return Intent(context, SpInputExamActivity::class.java)
                    .putExtra(ARG_EXAM, Gson().toJson(exam))
                    .putExtra(ARG_STUDENT, Gson().toJson(student))
                    .putExtra(ARG_SCHOOL_NAME, schoolName)
                    .putExtra(ARG_GRADE, grade)
        }
    }

    private lateinit var mExam: SideReportReport.Item
    private lateinit var mStudent: ClassInfo.Student
    private lateinit var mSchoolName: String
    private var mGrade: String? = null

    private val mHealthService: HealthService by lazy {
        RequestClient.buildService(UrlManager.getSLPHealthApiHost(), HealthService::class.java)
    }
    private val mCompositeDisposable = CompositeDisposable()

    /**
     * The adapter keeps this exact instance, so the list is only cleared and refilled in place,
     * never reassigned. Reassigning it would leave the adapter showing a stale list.
     */
    private var mDataList: MutableList<ExamProjectResult> = mutableListOf()

    private val mRecyclerView: RecyclerView by lazy { findViewById<RecyclerView>(R.id.list) }
    private val mTvSave: TextView by lazy { findViewById<TextView>(R.id.tv_save) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.slp_sp_activity_input_exam)

        mExam = Gson().fromJson(intent.getStringExtra(ARG_EXAM), SideReportReport.Item::class.java)
        mStudent = Gson().fromJson(intent.getStringExtra(ARG_STUDENT), ClassInfo.Student::class.java)
        // The non-null assertion throws if the extra is absent. getIntent always supplies it.
        mSchoolName = intent.getStringExtra(ARG_SCHOOL_NAME)!!
        mGrade = intent.getStringExtra(ARG_GRADE)

        setTitleText(R.string.slp_health_input_exam)

        mRecyclerView.adapter = SpInputExamRecyclerViewAdapter(mDataList)

        mTvSave.setOnClickListener {
            if (ClickUtils.isAllowClick) {
                updateExamDetails()
            }
        }
        // Retrying reruns the whole load. refreshData clears the list first, so rows are not
        // duplicated.
        setErrorClickListener {
            refreshData()
        }
        refreshData()
    }

    override fun onDestroy() {
        // Pending requests are disposed before teardown so their callbacks never touch a destroyed
        // activity.
        mCompositeDisposable.dispose()
        super.onDestroy()
    }

    private fun refreshData() {
        val disposable = mHealthService.getExamProjects(mExam.healthyExamTypeId, mStudent.sex, mGrade)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Header rows describing the student, followed by the exam projects
                    mDataList.clear()
                    // Header rows are built with null arguments, so they carry no examProjectId
                    // and the filter in updateExamDetails drops them from the save.
                    mDataList.add(ExamProjectResult(null, getString(R.string.slp_health_school_name, mSchoolName), null))
                    mDataList.add(ExamProjectResult(null, getString(R.string.slp_health_class_name, mExam.rangeName), null))
                    mDataList.add(ExamProjectResult(null, getString(R.string.slp_health_edu_id, mStudent.studentId), null))
                    mDataList.add(ExamProjectResult(null, getString(R.string.slp_health_stu_name, mStudent.studentRealName), null))
                    // Sex code 1 maps to male and 2 to female. Any other value, such as 0, shows
                    // as unknown.
                    val sexName = when (mStudent.sex) {
                        1 -> getString(R.string.slp_health_sex_male)
                        2 -> getString(R.string.slp_health_sex_female)
                        else -> getString(R.string.slp_health_sex_unknown)
                    }
                    mDataList.add(ExamProjectResult(null, getString(R.string.slp_health_sex_name, sexName), null))
                    mDataList.addAll(it)
                    // Saved details are requested only after the project rows exist, because the
                    // merge needs rows to match against. The content view appears only when this
                    // second request finishes.
                    getExamDetails()
                }, {
                    showErrorView()
                })
        mCompositeDisposable.add(disposable)
    }

    private fun getExamDetails() {
        val disposable = mHealthService.getExamDetails(mExam.healthyExamId, mStudent.studentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    for (examProjectResult in it.examProjectResults) {
                        // Saved results that are null or empty are skipped, so the row keeps
                        // whatever the project list returned.
                        if (!examProjectResult.originalResult.isNullOrEmpty()) {
                            // Every row with the same examProjectId gets the saved value. For
                            // example, a saved result with id 7 and value "120" sets
                            // originalResult to "120" on row 7. map is used only for this side
                            // effect.
                            mDataList.filter {
                                examProjectResult.examProjectId == it.examProjectId
                            }.map {
                                it.originalResult = examProjectResult.originalResult
                            }
                        }
                    }
                    // The list was changed in place, so the adapter must be told to redraw the
                    // whole list.
                    mRecyclerView.adapter?.notifyDataSetChanged()
                    showContentView()
                }, {
                    showErrorView()
                })
        mCompositeDisposable.add(disposable)
    }

    private fun updateExamDetails() {
        val examProjectResults: MutableList<ExamProjectResult> = mutableListOf()
        for (examProjectResult in mDataList) {
            if (examProjectResult.examProjectId != null) {
                examProjectResults.add(examProjectResult)
            }
        }
        // Ids arrive as strings and are parsed to Long. A non-numeric id such as "abc" becomes 0,
        // while "1024" becomes 1024.
        val stuExamReqData = StuExamReqData(mExam.rangeId.toLongOrNull() ?: 0, mStudent.studentId.toLongOrNull()
                ?: 0, examProjectResults)
        val disposable = mHealthService.updateExamDetails(mExam.healthyExamId, stuExamReqData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Toast.makeText(this, R.string.slp_sdk_save_success, Toast.LENGTH_SHORT).show()
                    setResult(Activity.RESULT_OK)
                    finish()
                }, {
                    // The server's error message is used when the response body has one; otherwise
                    // the generic save-failure text is shown. The screen stays open so the user
                    // can save again.
                    val errorMsg = it.getErrResponseBean()?.message ?: getString(R.string.slp_sdk_save_fail)
                    Logger.e(TAG, errorMsg)
                    Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show()
                })
        mCompositeDisposable.add(disposable)
    }
}
