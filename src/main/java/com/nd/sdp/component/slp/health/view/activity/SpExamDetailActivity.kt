/*
 * Shows one health exam passed in as JSON through intent extras, and lets the user view its
 * report, view test progress, enter results, add a range, create a report or delete the exam. The
 * exam in mExam drives which buttons are enabled or visible. A refresh from HealthService replaces
 * mExam after the screen opens and whenever a child screen returns RESULT_OK. Each network call
 * runs on the io scheduler and delivers its result on the main thread. Each subscription goes into
 * one CompositeDisposable, which is disposed in onDestroy.
 */
package com.nd.sdp.component.slp.health.view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nd.sdp.component.slp.health.R
import com.nd.sdp.component.slp.health.enums.ExamType
import com.nd.sdp.component.slp.health.network.HealthService
import com.nd.sdp.component.slp.health.network.UrlManager
import com.nd.sdp.component.slp.health.network.entity.SideReportReport
import com.nd.sdp.component.slp.health.network.entity.SimpleResp
import com.nd.sdp.component.slp.health.network.entity.SpTeacherClassesNameIdInfo
import com.nd.sdp.slp.sdk.view.BaseActivity
import com.nd.sdp.slp.sdk.view.SlpAlertDialog
import com.nd.slp.sdk.networkx.RequestClient
import com.nd.slp.sdk.networkx.getErrResponseBean
import com.nd.smartcan.commons.util.logger.Logger

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

class SpExamDetailActivity: BaseActivity() {
    private val mTvViewReport by lazy { findViewById<TextView>(R.id.tv_view_report)  }
    private val mTvCreateReport by lazy { findViewById<TextView>(R.id.tv_create_report) }
    private val mTvViewTestProcess by lazy { findViewById<TextView>(R.id.tv_view_test_progress) }
    private val mTvInputResult by lazy { findViewById<TextView>(R.id.tv_input_result) }
    private val mIvBack by lazy { findViewById<ImageView>(R.id.iv_left) }
    private val mTvDelete by lazy { findViewById<TextView>(R.id.tv_right)}
    private val mTvRange by lazy { findViewById<TextView>(R.id.tv_range) }
    private val mTvAddRange by lazy { findViewById<TextView>(R.id.tv_add_range) }
    private val mTvHealthyExamName by lazy { findViewById<TextView>(R.id.tv_healthy_exam_name)  }
    private val mTvHealthyExamTypeName by lazy { findViewById<TextView>(R.id.tv_healthy_exam_type_name)  }
    private val mTvRangeName by lazy { findViewById<TextView>(R.id.tv_range_name)  }
    private val mTvTestProgress  by lazy { findViewById<TextView>(R.id.tv_test_progress)  }
    /**
     * Built on first access, so the service client is only created once a network action actually
     * runs.
     */
    private val mHealthService by lazy { RequestClient.buildService(UrlManager.getSLPHealthApiHost(), HealthService::class.java) }
    /**
     * Stays null if the exam extra parses to nothing; every click handler and network method
     * checks it with let, so they then do nothing.
     */
    private var mExam: SideReportReport.Item? = null
    /**
     * Assigned in onCreate before any listener can fire, and only read when opening the add-range
     * screen.
     */
    private lateinit var mClasses:List<SpTeacherClassesNameIdInfo>
    private val mCompositeDisposable = CompositeDisposable()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.slp_sp_acitivity_exam_detail)
        mExam = Gson().fromJson(intent.getStringExtra(ARG_EXAM), SideReportReport.Item::class.java)
        // Needs a TypeToken because a generic List type cannot be given to Gson as a plain class.
        mClasses = Gson().fromJson(intent.getStringExtra(ARG_CLASSES), object : TypeToken<List<SpTeacherClassesNameIdInfo>>(){}.type)
        mExam?.let {
            updateExamView(it)
        }

        mTvViewReport.setOnClickListener {
            mExam?.let {

                val intent = Intent(this, SpExamStudentActivity::class.java)
                intent.putExtra("exam_id", it.healthyExamId)
                intent.putExtra("class_name", it.rangeName)
                intent.putExtra("physical_report_type", "physical")
                intent.putExtra("physical_report", mExam)
                startActivity(intent)
            }
        }
        mTvCreateReport.setOnClickListener {
            createReport()
        }
        mTvViewTestProcess.setOnClickListener {
            mExam?.let {

                val intent = Intent(this, SpFiancoViewProgressActivity::class.java)
                intent.putExtra("exam_id", it.healthyExamId)
                intent.putExtra("range_type", "class")
                intent.putExtra("class_id", it.rangeId)
                startActivity(intent)

            }

        }
        mTvInputResult.setOnClickListener {
            mExam?.let {
                // Uses the same REQUEST_CODE as the add-range screen, so onActivityResult handles
                // both returns the same way.
                startActivityForResult(SpInputStudentActivity.getIntent(this, it), REQUEST_CODE)
            }
        }
        mIvBack.setOnClickListener {
            finish()
        }

        mTvDelete.setOnClickListener {
            // Deletion only happens from the positive button; the negative button just closes the
            // dialog.
            SlpAlertDialog.Builder(this)
                .setTitle(R.string.slp_health_delete_healthy_exam)
                .setMessage(R.string.slp_health_delete_healthy_exam_message)
                .setPositiveButton(R.string.slp_sdk_view_confirm){ _,_ ->
                    deleteExam()
                }.setNegativeButton(R.string.slp_sdk_view_cancel){ _,_ ->
                }.create().show()

        }

        mTvAddRange.setOnClickListener {
            mExam?.let {

                startActivityForResult(AddRangeConstitutionSpActivity.getIntent(this, it, mClasses), REQUEST_CODE)
            }
        }
        // For type id 3 the exam from the intent is shown as is, with no refresh; updateExamView
        // hides most controls for that type.
        if(mExam?.healthyExamTypeId != 3)
            refreshExam()

    }

    private fun updateExamView(exam: SideReportReport.Item) {
        mTvHealthyExamName.text = getString(R.string.slp_health_healthy_exam_name_value, exam.healthyExamName)
        mTvHealthyExamTypeName.text = getString(R.string.slp_health_healthy_exam_type_name_value, exam.healthyExamTypeName)
        mTvRangeName.text = getString(R.string.slp_health_range_name, exam.rangeName)
        mTvTestProgress.text = getString(R.string.slp_health_test_progress, exam.unJoinNum, exam.joinNum)
        // Viewing the report needs status 4.
        mTvViewReport.isEnabled = exam.status == 4
        // Creating is enabled only when status is 2, joinNum is above 0 and unJoinNum is 0. For
        // example, status 2 with joinNum 30 and unJoinNum 0 enables it, while unJoinNum 1 or
        // joinNum 0 disables it.
        mTvCreateReport.isEnabled = !(exam.status != 2 || exam.joinNum <= 0 || exam.unJoinNum != 0)

        // status 3: report being created, status 4: report created
        when(exam.status){
            3 -> {
                mTvCreateReport.setText(R.string.slp_health_creating_report)
            }

            4 -> {
                mTvCreateReport.setText(R.string.slp_health_created_report)
            }
            else -> {
                mTvCreateReport.setText(R.string.slp_health_create_report)
            }
        }

        // Result input is hidden for type id 3, for any status above 2, or when both counts are 0.
        // For example, status 2 with counts 0 and 0 gives GONE, and status 2 with unJoinNum 5
        // gives VISIBLE.
        mTvInputResult.visibility = if(exam.healthyExamTypeId == 3 || (exam.status > 2 || (exam.unJoinNum == 0 && 0 == exam.joinNum)))
         View.GONE else  View.VISIBLE

        mTvRange.visibility = if(exam.healthyExamTypeId == 3) View.GONE else View.VISIBLE
        mTvAddRange.visibility =  if(exam.healthyExamTypeId == 3) View.GONE else View.VISIBLE
        mTvViewTestProcess.visibility = if(exam.healthyExamTypeId == 3) View.GONE else View.VISIBLE
        mTvTestProgress.visibility =  if(exam.healthyExamTypeId == 3) View.GONE else View.VISIBLE
        mTvCreateReport.visibility = if(exam.healthyExamTypeId == 3) View.GONE else View.VISIBLE
        // INVISIBLE rather than GONE keeps the delete button's space in the layout.
        mTvDelete.visibility = if(exam.healthyExamTypeId == 3) View.INVISIBLE else View.VISIBLE

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from a screen started here triggers a refresh; cancelled
        // returns leave the view unchanged.
        if(requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK){
            refreshExam()
            // Passes the change on, so the screen that opened this one also sees RESULT_OK when it
            // finishes.
            setResult(Activity.RESULT_OK)
        }
    }


    override fun onDestroy() {
        // Disposing before super.onDestroy stops pending callbacks from touching views or calling
        // finish on a destroyed activity.
        mCompositeDisposable.dispose()

        super.onDestroy()
    }

    companion object {
        private const val TAG = "SpExamDetailActivity"
        private const val ARG_EXAM = "exam"
        private const val ARG_CLASSES = "classes"
        /**
         * Shared by the result-input and add-range launches.
         */
        private const val REQUEST_CODE = 0x1
        @JvmStatic
        fun getIntent(context: Context, exam: SideReportReport.Item, classes: List<SpTeacherClassesNameIdInfo>): Intent {
            // Both values travel as JSON strings under ARG_EXAM and ARG_CLASSES, and onCreate
            // parses them back with the same keys and types.
            return Intent(context, SpExamDetailActivity::class.java)
                .putExtra(ARG_EXAM, Gson().toJson(exam))
                .putExtra(ARG_CLASSES, Gson().toJson(classes))
        }

    }

    /**
     * Called from the delete dialog's confirm button. On success it reports RESULT_OK and closes
     * this screen.
     */
    internal fun deleteExam(){
        mExam?.let {
            mCompositeDisposable.add(mHealthService.deleteExam(it.healthyExamId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Toast.makeText(this, R.string.slp_health_delete_healthy_exam_success, Toast.LENGTH_SHORT).show()
                    setResult(Activity.RESULT_OK)
                    finish()
                },  {
                    // An error is shown only when it yields an error bean with a non-null message;
                    // any other failure is silently dropped.
                    it.getErrResponseBean()?.let { errResponseBean ->
                        errResponseBean.message?.let { message ->
                            Logger.e(TAG, message)
                            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                        }
                    }
                })
            )
        }
    }

    private fun refreshExam(){
        // The exam id and range id come from the current mExam, so each refresh queries the values
        // from the last successful refresh.
        mExam?.let { exam ->

            mCompositeDisposable.add(mHealthService.getSideReportExam(exam.healthyExamId, exam.rangeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The view is drawn from the response first, and then mExam is replaced, so
                    // later clicks use the refreshed status and counts.
                    updateExamView(it)
                    mExam = it
                },  {
                    // Same error handling as deleteExam: a toast and a log only when a message is
                    // present.
                    it.getErrResponseBean()?.let { errResponseBean ->
                        errResponseBean.message?.let { message ->
                            Logger.e(TAG, message)
                            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                        }
                    }
                })
            )
        }

    }

    private fun createReport(){
        mExam?.let { exam ->

            val flowable: Flowable<SimpleResp>? =
                when (exam.healthyExamTypeId) {
                    ExamType.NATION_FINACO.type -> {
                        mHealthService.createReportCountryHealthyExam(exam.healthyExamId)
                    }

                    ExamType.SPORT_FUNC.type -> {
                        mHealthService.createReportSportAbilityExam(exam.healthyExamId)
                    }
                    ExamType.PHYSICAL_EXAM.type -> {
                        mHealthService.createReportSportSkillExam(exam.healthyExamId)
                    }
                    ExamType.SPORT_SKILL.type -> {
                        mHealthService.createReportSportTechniqueExam(exam.healthyExamId)
                    }
                    else -> null

                }
            flowable?.let {

                mCompositeDisposable.add(it.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Comparing with true treats a null result the same as false.
                        if (it.result == true) {
                            // Shows the creating state locally instead of refetching, matching
                            // what updateExamView shows for status 3; the input button becomes
                            // INVISIBLE, not GONE.
                            mTvCreateReport.isEnabled = false
                            mTvCreateReport.setText(R.string.slp_health_creating_report)
                            mTvInputResult.visibility = View.INVISIBLE
                            // Tells the caller that something changed even though this screen
                            // stays open.
                            setResult(Activity.RESULT_OK)
                        } else {
                            // A request that completes but reports failure shows the server's
                            // message.
                            Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                        }

                    }, {
                        // Transport or HTTP errors follow the same message-only handling as the
                        // other calls.
                        it.getErrResponseBean()?.let { errResponseBean ->
                            errResponseBean.message?.let { message ->
                                Logger.e(TAG, message)
                                Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                            }
                        }
                    })
                )
            }

        }

    }
}
