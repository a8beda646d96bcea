/*
 * Shows the students of an exam, or of a compositive report, and opens a web report for the
 * student tapped. Every onResume and every pull-to-refresh runs loadData. loadData reads the
 * launching intent, requests either the exam student list or the compositive list from
 * SlpWrongQuestionService, and passes the result to showData or showDataCompositive on the main
 * thread. Those methods flatten the returned groups into one student list filtered by the ability
 * code, then install a fresh adapter whose item clicks build a report route. All requests go into
 * one CompositeDisposable that onDestroy disposes.
 */
package com.nd.slp.student.exam.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.nd.sdp.slp.common.utils.AppFactoryUtils
import com.nd.sdp.slp.common.utils.Log
import com.nd.sdp.slp.sdk.biz.teacher.UserInfoCacheBiz
import com.nd.sdp.slp.sdk.view.TitleActivity
import com.nd.slp.exam.teacher.adapter.SlpExamStudentListAdapter
import com.nd.slp.exam.teacher.entity.StudentsCompositiveInfo
import com.nd.slp.exam.teacher.entity.StudentsInfo
import com.nd.slp.exam.teacher.utils.UrlUtils
import com.nd.slp.sdk.networkx.RequestClient
import com.nd.slp.student.exam.R
import com.nd.slp.student.exam.network.SlpWrongQuestionService
import com.nd.smartcan.appfactory.AppFactory

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.text.MessageFormat

class SlpExamStudentActivity : TitleActivity() {

    /**
     * Holds every request's subscription so onDestroy can dispose them all, which stops callbacks
     * from touching views after the activity is destroyed.
     */
    private val mCompositeDisposable = CompositeDisposable()

    /**
     * Built in onCreate after initView; loadData needs it, and the first onResume runs only after
     * onCreate has finished.
     */
    private lateinit var slpWrongQuestionService: SlpWrongQuestionService

    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    /**
     * Replaced by a new adapter on every successful load rather than updated in place.
     */
    private var mSlpExamStudentListAdapter: SlpExamStudentListAdapter? = null

    //实体参数
    private var mClassId: String? = null
    private var mClassName: String? = null
    private var mCourse: String? = null
    private var mEduPeriod: String? = null
    private var mExamId: String? = null
    private var mGrade: String? = null
    private var mRangeId: String? = null
    private var mRangeType: String? = null
    private var mTestType: String? = null
    private var mGroupBy: String? = null
    private var mSubGroupName: String? = null
    private var mAbilityCode: String? = null
    private var mOnType: String? = null

    /**
     * Set only by the compositive branch of loadData.
     */
    private var mEntryYear: String? = null
    private var mGroupIds: String? = null

    companion object {

        const val TAG = "SlpExamStudentActivity"

        @JvmStatic
        fun start(context: Context){
            // The intent carries no extras, so the onType value that loadData checks is absent
            // when the screen is started this way.
            val intent = Intent(context, SlpExamStudentActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.slp_exam_activity_students_list)
        initView()
        slpWrongQuestionService = RequestClient.buildService(RequestClient.getDataStatisticsApi(), SlpWrongQuestionService::class.java)

    }

    private fun initView() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        setTitleText(R.string.slp_exam_alert_list)

        mRecyclerView = findViewById<RecyclerView>(R.id.rv_students)
        mRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mSwipeRefreshLayout = findViewById<SwipeRefreshLayout>(R.id.srl_search_result)
        mSwipeRefreshLayout.setColorSchemeResources(R.color.slp_main_color)
        mSwipeRefreshLayout.setSize(80)
        // A pull runs the same full reload as onResume.
        mSwipeRefreshLayout.setOnRefreshListener { loadData() }
    }

    override fun onResume() {
        super.onResume()
        // Reloads each time the screen comes back to the foreground, not only on first creation.
        loadData()
    }

    override fun onDestroy() {
        mCompositeDisposable.dispose()
        super.onDestroy()
    }

    private fun loadData() {
        // The success and error callbacks both turn the spinner off.
        mSwipeRefreshLayout.isRefreshing = true
        // onType chooses the request: viewStudents asks for the exam student list and
        // viewCompositiveStudents for the compositive list; any other value sends no request.
        if(intent.getStringExtra("onType") == "viewStudents") {
            mAbilityCode = intent.getStringExtra("ability_code")
            // In this branch every missing extra except ability_code becomes an empty string, so
            // the request gets empty values instead of nulls.
            mClassId = if (intent.getStringExtra("class_id") == null) "" else intent.getStringExtra("class_id")

            mClassName = if (intent.getStringExtra("class_name") == null) "" else intent.getStringExtra("class_name")

            mCourse = if (intent.getStringExtra("course") == null) "" else intent.getStringExtra("course")

            mEduPeriod = if (intent.getStringExtra("edu_period") == null) "" else intent.getStringExtra("edu_period")

            mExamId = if (intent.getStringExtra("exam_id") == null) "" else intent.getStringExtra("exam_id")

            mGrade = if (intent.getStringExtra("grade") == null) "" else intent.getStringExtra("grade")

            mRangeId = if (intent.getStringExtra("range_id") == null) "" else intent.getStringExtra("range_id")

            mRangeType = if (intent.getStringExtra("range_type") == null) "" else intent.getStringExtra("range_type")

            mTestType = if (intent.getStringExtra("test_type") == null) "" else intent.getStringExtra("test_type")

            mGroupBy = if (intent.getStringExtra("group_by") == null) "" else intent.getStringExtra("group_by")

            mSubGroupName = if (intent.getStringExtra("subGroupName") != null) intent.getStringExtra("subGroupName") else ""

            val userInfoCacheBiz = UserInfoCacheBiz.instance()
            // The cached course goes first in the call, separately from the course extra held in
            // mCourse.
            val course = userInfoCacheBiz.lastStorageCourse

            // The request runs on the io scheduler, and its result is delivered on the main
            // thread, where the views are updated.
            val disposable = slpWrongQuestionService.getStudentTestList(course, mClassId, mClassName, mCourse, mEduPeriod, mExamId, mGrade, mRangeId,
                    mRangeType, mTestType, mGroupBy, mSubGroupName)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ studentsInfos ->
                        run {
                            mSwipeRefreshLayout.isRefreshing = false
                            showData(studentsInfos)
                        }
                    }, { throwable ->
                        mSwipeRefreshLayout.isRefreshing = false
                        // On failure the error view is shown instead of the list, and the message
                        // is logged under TAG.
                        showErrorView()
                        Log.e(TAG, throwable.message)
                    })

            mCompositeDisposable.add(disposable)
        } else if(intent.getStringExtra("onType") == "viewCompositiveStudents") {
            // Unlike the first branch, missing extras stay null here.
            mAbilityCode = intent.getStringExtra("ability_code")
            mCourse = intent.getStringExtra("course")

            mEduPeriod = intent.getStringExtra("edu_period")

            mEntryYear = intent.getStringExtra("entry_year")

            mClassId = intent.getStringExtra("class_id")

            mGrade = intent.getStringExtra("grade")

            mRangeId = intent.getStringExtra("range_id")

            mRangeType = intent.getStringExtra("range_type")

            mGroupBy = intent.getStringExtra("group_by")

            mGroupIds = intent.getStringExtra("group_ids")

            val userInfoCacheBiz = UserInfoCacheBiz.instance()
            val course = userInfoCacheBiz.lastStorageCourse

            // The compositive request sends the entry year but no exam id, test type or sub group
            // name.
            val disposable = slpWrongQuestionService.getStudentSynthesizeList(course, mClassId, mCourse, mEduPeriod, mEntryYear, mGrade, mGroupBy, mRangeId,
                    mRangeType)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ studentsCompositiveInfos ->
                        run {
                            mSwipeRefreshLayout.isRefreshing = false
                            showDataCompositive(studentsCompositiveInfos)
                        }
                    }, { throwable ->
                        mSwipeRefreshLayout.isRefreshing = false
                        showErrorView()
                        Log.e(TAG, throwable.message)
                    })

            mCompositeDisposable.add(disposable)
        }
    }

    /**
     * syn 数据展示
     */
    private fun showDataCompositive(studentsCompositiveInfos: List<StudentsCompositiveInfo>) {
        val students = ArrayList<StudentsInfo.Data.Student>()
        // Reads only data1 of the first datas entry of the first returned item; the ?. and ?: fall
        // back to an empty list when datas, its first entry or data1 is null.
        for (data1: StudentsCompositiveInfo.Data.Data1 in studentsCompositiveInfos[0].datas?.get(0)?.data1 ?: emptyList()) {
            // With a non-empty ability code, only groups whose uts_status equals it are kept; a
            // null or empty code keeps every group. Example: code A with group A holding 2
            // students and group B holding 3 gives a list of 2.
            if(!TextUtils.isEmpty(mAbilityCode) && data1.uts_status != mAbilityCode)
                continue
            for(student: StudentsInfo.Data.Student in data1.students ?: emptyList())
               // Copies only the name and the user id into new Student objects; a student listed
               // in two kept groups appears twice.
               students.add(StudentsInfo.Data.Student(realName = student.realName, userId = student.userId))
        }
        mSlpExamStudentListAdapter = SlpExamStudentListAdapter(students)
        mRecyclerView.adapter = mSlpExamStudentListAdapter
        mSlpExamStudentListAdapter?.setOnItemClickListener(object : SlpExamStudentListAdapter.OnItemClickListener {
            override fun onItemClick(view: View, item: StudentsInfo.Data.Student) {

                // MessageFormat fills {0} to {6} in order, and the result is a hash route appended
                // to the web head URL; a null argument is written as the text null.
                var url = MessageFormat.format("#!/report/common/index?report_type={0}" +
                        "&course={1}&title={2}&student_id={3}&edu_period={4}&class_id={5}&sdp-app-id={6}&mode=debug&client=phone" +
                        "&from_where=android", "compositive_student", mCourse, item?.realName, item?.userId, mEduPeriod,
                        mClassId, AppFactory.instance().getEnvironment("appid"))
                        AppFactoryUtils.goCommonWebActivity(this@SlpExamStudentActivity, UrlUtils.getWebHeadUrl() + url, resources.getString(R.string.slp_term_quality_report))
            }
        })

        // Switches the screen from the loading or error view to the list.
        showContentView()
    }

    /**
     * 数据展示
     *
     * @param studentsInfos List<StudentsInfo>
     */
    private fun showData(studentsInfos: List<StudentsInfo>) {
        val students = ArrayList<StudentsInfo.Data.Student>()
        // Same flattening as showDataCompositive, but over every datas entry of the first item,
        // filtered by utsStatus.
        for (data: StudentsInfo.Data in studentsInfos[0].datas ?: emptyList()) {
            if(!TextUtils.isEmpty(mAbilityCode) && data.utsStatus != mAbilityCode)
                continue
            for(student: StudentsInfo.Data.Student in data.students ?: emptyList()) {
                students.add(StudentsInfo.Data.Student(realName = student.realName, userId = student.userId))
            }
        }
        mSlpExamStudentListAdapter = SlpExamStudentListAdapter(students)
        mRecyclerView.adapter = mSlpExamStudentListAdapter
        mSlpExamStudentListAdapter?.setOnItemClickListener(object : SlpExamStudentListAdapter.OnItemClickListener {
            override fun onItemClick(view: View, item: StudentsInfo.Data.Student) {
                // Builds a main_student report route for the tapped student; exam_name is always
                // sent empty, and user_id comes from the clicked item.
                var url = MessageFormat.format("#!/report/common/index?report_type={0}" +
                        "&exam_id={1}&exam_name={2}&test_type={3}&user_id={4}&course={5}" +
                        "&edu_period={6}&sdp-app-id={7}&mode=debug&client=phone" +
                        "&from_where=android", "main_student", mExamId, "", mTestType, item?.userId, mCourse,
                        mEduPeriod, AppFactory.instance().getEnvironment("appid"))
                AppFactoryUtils.goCommonWebActivity(this@SlpExamStudentActivity, UrlUtils.getWebHeadUrl() + url, resources.getString(R.string.slp_term_quality_report))
            }
        })

        showContentView()
    }
}
