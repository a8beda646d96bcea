/*
 * Shows a caller-supplied web page in CommonReportFragment under a title bar. getIntent puts the
 * URL and title into extras. onCreate reads them, sets the title bar and, only on a fresh start,
 * puts the fragment into report_container and onto the back stack. The activity finishes when the
 * page asks to close, when the title bar's left button is pressed, or when back is pressed at the
 * last entry.
 */
package com.nd.sdp.component.slp.health.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.nd.sdp.component.slp.health.R
import com.nd.sdp.component.slp.health.databinding.SlpscH5HealthActivityCommonReportBinding
import com.nd.sdp.slp.sdk.activity.report.CommonReportFragment
import com.nd.sdp.slp.sdk.binding.BaseBindingActivity
import com.nd.smartcan.appfactory.utils.StatusBarUtils

/**
 * H5体检功能，加载传入地址的报告页面
 */
class ScH5PhysicalExamActivity : BaseBindingActivity(), CommonReportFragment.ReportInteractionListener {

    private var title: String? = null

    /**
     * Overwritten from the URL extra in onCreate before the fragment is created.
     */
    private var url: String = ""

    private lateinit var mBinding: SlpscH5HealthActivityCommonReportBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        StatusBarUtils.setDefaultWindowStatusBarColor(this)

        mBinding = DataBindingUtil.setContentView(this, R.layout.slpsc_h5_health_activity_common_report)

        // The URL extra is required and the cast fails without it. A missing title is allowed and
        // reaches setTitleBar as null.
        url = intent.getStringExtra(EXTRA_KEY_URL) as String
        title = intent.getStringExtra(EXTRA_KEY_TITLE)
        setTitleBar(mBinding.titleViewStub, title)
        // After recreation the FragmentManager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState != null) return

        // 加载新的报告
        val fragment = CommonReportFragment.newInstance(url)
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        transaction.replace(R.id.report_container, fragment, CommonReportFragment::class.java.name)
        transaction.addToBackStack(CommonReportFragment::class.java.name)
        transaction.commitAllowingStateLoss()
    }

    override fun onClickTitleLeft(view: View) {
        finish()
    }

    override fun onCloseWindow() {
        finish()
    }

    override fun onJsCallback(type: String, jsonString: String) {
        // Shows the callback type as a toast and ignores the JSON payload.
        showToast(type)
    }

    override fun onBackPressed() {
        val fm = supportFragmentManager
        // The loaded page is the first back stack entry, so at a count of 1 back closes the
        // activity rather than leaving an empty container.
        if (fm.backStackEntryCount > 1) {
            super.onBackPressed()
        } else {
            finish()
        }
    }

    companion object {

        private const val EXTRA_KEY_URL = "key_url"
        private const val EXTRA_KEY_TITLE = "key_title"

        @JvmStatic
        fun getIntent(ctx: Context, url: String, title: String): Intent {
            val intent = Intent(ctx, ScH5PhysicalExamActivity::class.java)
            intent.putExtra(EXTRA_KEY_URL, url)
            intent.putExtra(EXTRA_KEY_TITLE, title)
            return intent
        }
    }
}
