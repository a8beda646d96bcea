/*
 * Opens the class-selection screen for adding classes to a range exam. getIntent serializes the
 * exam and the teacher's classes into JSON string extras. onCreate parses them back and places
 * AddRangeConstitutionSpFragment in the container.
 */
package com.nd.sdp.component.slp.health.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.nd.sdp.component.slp.health.R
import com.nd.sdp.component.slp.health.network.entity.SideReportReport
import com.nd.sdp.component.slp.health.network.entity.SpTeacherClassesNameIdInfo
import com.nd.sdp.component.slp.health.view.fragment.AddRangeConstitutionSpFragment
import com.nd.sdp.slp.sdk.view.TitleActivity
import com.nd.smartcan.appfactory.utils.StatusBarUtils

/**
 * 添加范围体测的activity
 */
class AddRangeConstitutionSpActivity : TitleActivity() {

    companion object {
        private val TAG = AddRangeConstitutionSpActivity::class.java.simpleName

        private const val ARG_CLASSES = "classes"
        private const val ARG_EXAM = "exam"

        @JvmStatic
        fun getIntent(context: Context,
                      exam: SideReportReport.Item,
                      classes: List<SpTeacherClassesNameIdInfo>): Intent {
            return Intent(context, AddRangeConstitutionSpActivity::class.java)
                    .putExtra(ARG_EXAM, Gson().toJson(exam))
                    .putExtra(ARG_CLASSES, Gson().toJson(classes))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTitleText(R.string.slp_health_select_class)

        setContentView(R.layout.slp_health_container_activity)

        StatusBarUtils.setDefaultWindowStatusBarColor(this)

        val mExam: SideReportReport.Item = Gson().fromJson(intent.getStringExtra(ARG_EXAM),
                SideReportReport.Item::class.java)

        // The TypeToken keeps the generic element type, so Gson builds SpTeacherClassesNameIdInfo
        // objects rather than untyped maps.
        val mClasses: List<SpTeacherClassesNameIdInfo> = Gson().fromJson(
                intent.getStringExtra(ARG_CLASSES),
                object : TypeToken<List<SpTeacherClassesNameIdInfo>>() {}.type)

        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.add(R.id.container,
                AddRangeConstitutionSpFragment.newInstance(mExam, mClasses),
                "add_range_constitution_sp_fragment")
        // On recreation the fragment manager restores the earlier fragment. The new transaction is
        // therefore committed only on a fresh start, which avoids stacking a second copy.
        if (savedInstanceState == null) fragmentTransaction.commit()
    }
}
