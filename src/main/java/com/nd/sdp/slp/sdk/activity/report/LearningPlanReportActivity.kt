/*
 * Hosts a web learning plan report inside a CommonReportFragment and turns the page's JavaScript
 * callbacks into navigation. On first creation it builds the report address, adds the language
 * parameter and places the fragment in the report container. The fragment reports events to
 * onJsCallback as a type plus a JSON string. Each known type is parsed with Gson or JSONObject and
 * then opens a component page through AppFactory, QualityActivity or CommonWebActivity. Back and
 * close actions finish the activity once only the report fragment remains.
 */
package com.nd.sdp.slp.sdk.activity.report

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.databinding.DataBindingUtil
import com.google.gson.Gson
import com.nd.sdp.slp.common.model.QualityAssessmentBean
import com.nd.sdp.slp.common.model.WebExamBean
import com.nd.sdp.slp.common.model.WebExamReportBean
import com.nd.sdp.slp.common.model.WebLessonDetailBean
import com.nd.sdp.slp.common.model.WebResourceBean
import com.nd.sdp.slp.common.model.WebTeacherDetailBean
import com.nd.sdp.slp.common.utils.SlpUrlTransferUtils
import com.nd.sdp.slp.datastore.cache.ServiceConfigsSwitchesCache
import com.nd.sdp.slp.sdk.R
import com.nd.sdp.slp.sdk.activity.QualityActivity
import com.nd.sdp.slp.sdk.binding.BaseBindingActivity
import com.nd.sdp.slp.sdk.biz.UserInfoBiz
import com.nd.sdp.slp.sdk.databinding.SlpSdkActivityCommonReportBinding
import com.nd.sdp.slp.sdk.teacer.util.LogUtil
import com.nd.sdp.slp.sdk.view.SlpAlertDialog
import com.nd.sdp.slp.sdk.web.CommonWebActivity
import com.nd.slp.sdk.networkx.RequestClient
import com.nd.smartcan.appfactory.AppFactory
import com.nd.smartcan.appfactory.utils.StatusBarUtils
import org.json.JSONException
import org.json.JSONObject

class LearningPlanReportActivity : BaseBindingActivity(), CommonReportFragment.ReportInteractionListener {

    /**
     * The binding is lazy, so setContentView runs on first access, which is the setTitleBar call
     * in onCreate. That call must come before the transaction, so that report_container already
     * exists when the fragment is placed.
     */
    private val mBinding: SlpSdkActivityCommonReportBinding by lazy { DataBindingUtil.setContentView<SlpSdkActivityCommonReportBinding>(this, R.layout.slp_sdk_activity_common_report) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setDefaultWindowStatusBarColor(this)
        setTitleBar(mBinding.titleViewStub, R.string.slp_sdk_report_learning_plan_title)
        // On recreation the fragment manager restores the fragment by itself, so adding it again
        // would stack a second report.
        if (savedInstanceState == null) {
            val transaction = supportFragmentManager.beginTransaction()
            // The language parameter is appended to the report address before it is handed to the
            // fragment.
            val reportFragment = CommonReportFragment.newInstance(if (!TextUtils.isEmpty(LEARNING_PLAN_URL)) SlpUrlTransferUtils.appendLanguageParam(LEARNING_PLAN_URL) else "")
            transaction.replace(R.id.report_container, reportFragment, CommonReportFragment::class.java.name)
            // The report is the first back stack entry, which is why onBackPressed treats a count
            // of one as the last page.
            transaction.addToBackStack(CommonReportFragment::class.java.name)
            transaction.commitAllowingStateLoss()
        }
    }

    override fun onJsCallback(type: String, jsonString: String) {
        // Types are matched by exact string, and any type not listed here is ignored.
        when (type) {
            "openLearningResource"      -> {
                // 跳转课前预览
                gotoResPreview(jsonString)
            }
            "openAnswerExam"            -> {
                // 跳转考试
                gotoExam(jsonString)
            }
            "openExamReport"            -> {
                // 跳转考试报告
                gotoExamReport(jsonString)
            }
            "openTeacherInfo"           -> {
                // 教师信息跳转
                gotoTeacherDetail(jsonString)
            }
            "openLivelessonDetail"      -> {
                // 直播课详情跳转
                gotoLiveLessonDetail(jsonString)
            }
            "openQualityExam"           -> {
                // 素质测评詳情
                gotoQualityAssessment(jsonString)
            }
            "openNewTab"                -> {
                // 打开新页面
                toOpenNewTab(jsonString)
            }
        }
    }

    override fun onCloseWindow() {
        finish()
    }

    override fun onClickTitleLeft(v: View?) {
        finish()
    }

    override fun onBackPressed() {
        // 只剩一个页面时直接关闭
        if (supportFragmentManager.backStackEntryCount <= 1) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    /*
     * 跳转考试系统
     * @param jsonString 考试系统jsonString
     */
    private fun gotoExam(jsonString: String?) {

        // 判断开关
        val message: String? = ServiceConfigsSwitchesCache.getExamTurnOffMessage()
        // A non-null message means exams are switched off. The dialog shows that message on the
        // main thread through runOnUiThread, and the method returns without navigating.
        if (message != null) {
            runOnUiThread { SlpAlertDialog.Builder(this).setMessage(message).setPositiveButton(R.string.slp_sdk_common_i_see, null).create().show() }
            return
        }

        val bean: WebExamBean = Gson().fromJson(jsonString, WebExamBean::class.java)
        // A blank edu_period from the page falls back to the logged-in student's period. The !!
        // throws if the user info has no student_info.
        val eduPeriod = if (bean.edu_period.isBlank()) {
            UserInfoBiz.getInstance().getUserInfo().student_info!!.edu_period
        } else {
            bean.edu_period
        }
        // The positional placeholders %1$s and %2$s take the period and the exam id, in that
        // order.
        AppFactory.instance().iApfPage.goPage(this, String.format("cmp://com.nd.sdp.component.slp.slp-student-exam/exam_dispatcher?edu_period=%1\$s&exam_id=%2\$s", eduPeriod, bean.exam_id))
    }

    /*
     * 跳转老师详情
     */
    private fun gotoTeacherDetail(jsonString: String?) {
        val bean: WebTeacherDetailBean = Gson().fromJson(jsonString, WebTeacherDetailBean::class.java)
        AppFactory.instance().iApfPage.goPage(this, String.format("cmp://com.nd.sdp.component.slp.slp-student/detail_teacher?user_id=%1\$s", bean.teacher_id))
    }

    /*
     * 跳转直播课详情
     */
    private fun gotoLiveLessonDetail(jsonString: String?) {
        val bean = Gson().fromJson(jsonString, WebLessonDetailBean::class.java)
        // %2$b renders is_history as true or false in the query.
        AppFactory.instance().iApfPage.goPage(this, String.format("cmp://com.nd.sdp.component.slp.slp-activroom-biz/lesson_detail?lesson_id=%1\$s&is_from_history=%2\$b", bean.course_id, bean.is_history))
    }

    /*
     * 跳转资源预览页面
     */
    private fun gotoResPreview(jsonString: String?) {
        val bean = Gson().fromJson(jsonString, WebResourceBean::class.java)
        AppFactory.instance().iApfPage.goPage(this, String.format("cmp://com.nd.sdp.component.slp-res-center/res_preview?res_id=%1\$s&res_origin=%2\$s", bean.id, bean.origin))
    }

    /*
     * 跳转考试报告
     * @param jsonString 考试报告jsonString
     */
    private fun gotoExamReport(jsonString: String?) {
        val bean: WebExamReportBean = Gson().fromJson(jsonString, WebExamReportBean::class.java)
        // Only exam_name is URI-encoded, because free text may hold spaces or & that would split
        // the query. The other values go in as they are.
        val url = String.format(
                "cmp://com.nd.sdp.component.slp.slp-student/report?test_type=%1\$s&examId=%2\$s&course=%3\$s&examName=%4\$s",
                bean.test_type, bean.exam_id, bean.course, Uri.encode(bean.exam_name)
        )
        AppFactory.instance().iApfPage.goPage(this, url)
    }

    /**
     * 跳转到素质测评详情页
     *
     * @param jsonString javascript传过来的json参数
     */
    private fun gotoQualityAssessment(jsonString: String?) {
        val bean: QualityAssessmentBean = Gson().fromJson(jsonString, QualityAssessmentBean::class.java)
        // There are ten positional arguments, so %10$s is favorite_id. Only the title is encoded.
        val url = String.format(
                "cmp://com.nd.sdp.component.slp-qom-exam-biz/exam_quality_exam?id=%1\$s&title=%2\$s&grade=%3\$s&start_date=%4\$s" +
                        "&end_date=%5\$s&status=%6\$s&session_id=%7\$s&paper_id=%8\$s&is_collection=%9\$s&favorite_id=%10\$s",
                bean.id, Uri.encode(bean.title), bean.grade, bean.start_date,
                bean.end_date, bean.status, bean.session_id, bean.paper_id, bean.is_collection, bean.favorite_id
        )
        // This address is not opened through goPage. It is handed to QualityActivity under the
        // "quality_activity" extra instead.
        val intent = Intent(this, QualityActivity::class.java)
        intent.putExtra("quality_activity", url)
        startActivity(intent)
    }

    /**
     * 打开新页面跳转
     *
     * @param json 接口回调
     */
    private fun toOpenNewTab(json: String) {
        var title = ""
        var redirect: String
        try {
            val obj = JSONObject(json)
            // The title is optional and stays empty when absent. If href is missing, getString
            // throws JSONException, which is caught below, so the error is logged and nothing
            // opens.
            if (obj.has("title")) {
                title = obj.getString("title")
            }
            redirect = obj.getString("href")
            runOnUiThread { CommonWebActivity.start(this@LearningPlanReportActivity, title, redirect) }
        } catch (e: JSONException) {
            LogUtil.e(TAG, e.message)
        }
    }

    companion object {
        private const val TAG = "LearningPlanReportActivity"
        /**
         * The address is built once, when the companion object initialises, so the base web
         * address is read only at that first use.
         */
        private val LEARNING_PLAN_URL = RequestClient.getBaseWeb() + "#!/home/common/learningplan?client_version=3&mode=debug&client=phone&from_where=android"
    }
}
