/*
 * Hosts SportModelingTabFragment in a titled container and acts as the ReportInteractionListener
 * for report fragments. An "openNewTab" callback carries JSON with an href and an optional title,
 * which is opened in CommonWebActivity. A close-window callback finishes this activity.
 */
package com.nd.sdp.component.slp.health.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.nd.sdp.component.slp.health.R
import com.nd.sdp.component.slp.health.view.fragment.SportModelingTabFragment
import com.nd.sdp.slp.sdk.activity.report.CommonReportFragment
import com.nd.sdp.slp.sdk.teacer.util.LogUtil
import com.nd.sdp.slp.sdk.view.TitleActivity
import com.nd.sdp.slp.sdk.web.CommonWebActivity
import com.nd.smartcan.appfactory.utils.StatusBarUtils
import org.json.JSONException
import org.json.JSONObject

class SportModelingActivity : TitleActivity(), CommonReportFragment.ReportInteractionListener {

    companion object {
        @JvmStatic
        fun getIntent(context: Context): Intent {
            val intent = Intent(context, SportModelingActivity::class.java)
            return intent
        }

        private const val TAG = "SportModelingActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitleText(R.string.slp_health_sport_modeling)
        setContentView(R.layout.slp_health_container_activity)
        StatusBarUtils.setDefaultWindowStatusBarColor(this)
        val transaction = supportFragmentManager.beginTransaction()
        // The tab fragment is added under a fixed tag in R.id.container on every onCreate call.
        transaction.add(R.id.container, SportModelingTabFragment(), "sport_modeling_tab_fragment")
        transaction.commit()
    }

    override fun onJsCallback(type: String, jsonString: String) {
        // Only "openNewTab" is handled; any other callback type is ignored.
        when (type) {
            "openNewTab" -> {
                toOpenNewTab(jsonString)
            }
        }
    }

    override fun onCloseWindow() {
        finish()
    }

    private fun toOpenNewTab(json: String) {
        try {
            val jsonObject = JSONObject(json)
            var title = ""
            // The title is optional, but a missing href makes getString throw JSONException, which
            // is logged and opens nothing.
            if (jsonObject.has("title")) {
                title = jsonObject.getString("title")
            }
            val href = jsonObject.getString("href")
            // runOnUiThread runs the start at once when already on the main thread, and otherwise
            // posts it there.
            runOnUiThread {
                CommonWebActivity.start(this, title, href)
            }
        } catch (e: JSONException) {
            LogUtil.e(TAG, e.message)
        }

    }
}
