/*
 * Opens a health exam web page in CommonReportFragment only after the server confirms the exam
 * status. getIntent packs title, status, exam id, paper id and session id into extras, and
 * onCreate requires all five keys. onCreate then asks HealthService for the exam's current status
 * and continues only when it equals the passed status. A marked exam gets the report URL and a
 * title bar, while a ready or joining exam gets the answer URL; the chosen URL gets a language
 * parameter before the fragment goes into report_container and onto the back stack. The request
 * lives in a CompositeDisposable that onDestroy disposes.
 */
package com.nd.sdp.component.slp.health.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.databinding.DataBindingUtil
import com.nd.sdp.component.slp.health.R
import com.nd.sdp.component.slp.health.databinding.SlpHealthActivityCommonReportBinding
import com.nd.sdp.component.slp.health.enums.QomPhysicalStatus
import com.nd.sdp.component.slp.health.network.HealthService
import com.nd.sdp.slp.common.utils.SlpUrlTransferUtils
import com.nd.sdp.slp.sdk.activity.report.CommonReportFragment
import com.nd.sdp.slp.sdk.binding.BaseBindingActivity
import com.nd.slp.sdk.networkx.RequestClient
import com.nd.slp.sdk.networkx.schedule
import com.nd.smartcan.accountclient.UCManager
import com.nd.smartcan.appfactory.utils.StatusBarUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import java.text.MessageFormat

/**
 * Qom体检功能，包括查看报告，参与考试
 */
class QomPhysicalExamActivity : BaseBindingActivity(), CommonReportFragment.ReportInteractionListener {

    private lateinit var mBinding: SlpHealthActivityCommonReportBinding

    /**
     * Holds the status request so onDestroy can dispose it; it is created in onCreate before the
     * request is added to it.
     */
    private lateinit var mCompositeDisposable: CompositeDisposable

    private val mHealthServiceApi = RequestClient.buildService(HealthService::class.java)

    /**
     * Stays null when the fetched status is neither marked, ready nor joining, and in that case no
     * fragment is loaded.
     */
    private var url: String? = null

    /**
     * Nullable, unlike the other extras, because getIntent accepts a null session id.
     */
    private var sessionId: String? = null
    private lateinit var title: String
    private lateinit var status: String
    private lateinit var examId: String
    private lateinit var paperId: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StatusBarUtils.setDefaultWindowStatusBarColor(this)
        mCompositeDisposable = CompositeDisposable()

        mBinding = DataBindingUtil.setContentView(this, R.layout.slp_health_activity_common_report)

        // getIntent always writes all five keys, including a null session id, so this check fails
        // only for intents built some other way.
        if (!intent.hasExtra(EXTRA_KEY_TITLE)
                || !intent.hasExtra(EXTRA_KEY_STATUS)
                || !intent.hasExtra(EXTRA_KEY_EXAM_ID)
                || !intent.hasExtra(EXTRA_KEY_PAPER_ID)
                || !intent.hasExtra(EXTRA_KEY_SESSION_ID)) {
            throw IllegalArgumentException("参数不完整，请调用方法: getIntent(ctx, status, examId, paperId, sessionId)")
        }

        title = intent.getStringExtra(EXTRA_KEY_TITLE) as String
        status = intent.getStringExtra(EXTRA_KEY_STATUS) as String
        examId = intent.getStringExtra(EXTRA_KEY_EXAM_ID) as String
        paperId = intent.getStringExtra(EXTRA_KEY_PAPER_ID) as String
        sessionId = intent.getStringExtra(EXTRA_KEY_SESSION_ID)

        // The status from the caller must match the server's current status before any page is
        // shown.
        val disposable = mHealthServiceApi
                .getQomExamStatus(examId)
                .onBackpressureLatest()
                .schedule()
                .subscribeBy(onError = {
                    showToast(R.string.slp_sdk_view_network_invalid)
                    finish()
                }, onNext = {
                    if (status != it.status) {
                        // On a mismatch the activity closes without loading a page.
                        showToast(R.string.slp_health_invalid_exam_status)
                        finish()
                        return@subscribeBy
                    }

                    // 打开体检报告
                    if (QomPhysicalStatus.MARKED.value == status) {
                        // Only the report gets a title bar; the exam page is shown without one.
                        setTitleBar(mBinding.titleViewStub, title)
                        // Example: exam id e1 and user id 42 fill {0} and {1}, giving
                        // ...&exam_id=e1&user_id=42. The id is converted to a string first, so
                        // MessageFormat does not apply number grouping to it as it would to a
                        // numeric argument.
                        url = MessageFormat.format(QOM_REPORT_TEMPLATE_URL,
                                examId,
                                UCManager.getInstance().currentUserId.toString())
                    }
                    // 参与考试
                    else if (QomPhysicalStatus.READY.value == status || QomPhysicalStatus.JOINING.value == status) {
                        // Placeholders {0} to {3} take the status, exam id, paper id and session
                        // id, in that order.
                        url = MessageFormat.format(QOM_EXAM_TEMPLATE_URL,
                                status,
                                examId,
                                paperId,
                                sessionId)
                    }

                    if (!TextUtils.isEmpty(url)) {
                        // Runs only for a non-empty URL, so a null url stays null and the load
                        // below is skipped.
                        url = url?.let { SlpUrlTransferUtils.appendLanguageParam(it) }
                    }

                    if (null != url) {
                        // 加载新的报告
                        val fragment = CommonReportFragment.newInstance(url!!)
                        val fm = supportFragmentManager
                        val transaction = fm.beginTransaction()
                        // The fragment is tagged and stacked under its class name, and
                        // onBackPressed counts this back stack entry.
                        transaction.replace(R.id.report_container, fragment, CommonReportFragment::class.java.name)
                        transaction.addToBackStack(CommonReportFragment::class.java.name)
                        // Allowing state loss lets the commit go through even when the network
                        // reply arrives after the activity's state has been saved.
                        transaction.commitAllowingStateLoss()
                    }
                })

        mCompositeDisposable.add(disposable)

    }

    override fun onClickTitleLeft(view: View) {
        finish()
    }

    override fun onBackPressed() {
        val fm = supportFragmentManager
        // The first report fragment is itself a back stack entry, so popping at a count of 1 would
        // leave the container empty; the activity finishes instead.
        if (fm.backStackEntryCount > 1) {
            super.onBackPressed()
        } else {
            finish()
        }
    }

    override fun onCloseWindow() {
        finish()
    }

    override fun onJsCallback(type: String, jsonString: String) {
        // Shows the callback type as a toast; the JSON payload is not used.
        showToast(type)
    }

    override fun onDestroy() {
        // Disposing keeps a late network reply from reaching the activity after it is destroyed.
        if (!mCompositeDisposable.isDisposed) {
            mCompositeDisposable.dispose()
        }
        super.onDestroy()
    }

    companion object {

        private const val EXTRA_KEY_TITLE = "key_title"
        private const val EXTRA_KEY_STATUS = "key_status"
        private const val EXTRA_KEY_EXAM_ID = "key_exam_id"
        private const val EXTRA_KEY_PAPER_ID = "key_paper_id"
        private const val EXTRA_KEY_SESSION_ID = "key_session_id"

        /**
         * These query parameters are shared by both URL templates.
         */
        private const val COMMON_PARAMS = "client_version=3&mode=debug&client=phone&from_where=android"

        /**
         * The templates use MessageFormat placeholders. The base web address is read once, when
         * the companion object is initialized.
         */
        private val QOM_EXAM_TEMPLATE_URL = RequestClient.getBaseWeb() +
                "#!/qomtest/student/answer?$COMMON_PARAMS&exam_status={0}&exam_id={1}&paper_id={2}&session_id={3}"
        private val QOM_REPORT_TEMPLATE_URL = RequestClient.getBaseWeb() +
                "#!/report/common/index?$COMMON_PARAMS&report_type=main&test_type=HEALTHTEST&exam_id={0}&user_id={1}"

        /**
         * JvmStatic lets Java callers reach getIntent directly on the class.
         */
        @JvmStatic
        fun getIntent(ctx: Context, title: String, status: String, examId: String, paperId: String, sessionId: String?): Intent {

            val intent = Intent(ctx, QomPhysicalExamActivity::class.java)
            intent.putExtra(EXTRA_KEY_TITLE, title)
            intent.putExtra(EXTRA_KEY_STATUS, status)
            intent.putExtra(EXTRA_KEY_EXAM_ID, examId)
            intent.putExtra(EXTRA_KEY_PAPER_ID, paperId)
            intent.putExtra(EXTRA_KEY_SESSION_ID, sessionId)

            return intent
        }
    }
}
