/*
 * Hosts the exam-creation screen: it sets the title and status bar color, then places a
 * CreateConstitutionSpFragment in the container under a fixed tag.
 */
package com.nd.sdp.component.slp.health.view.activity

import android.os.Bundle
import com.nd.sdp.component.slp.health.R
import com.nd.sdp.component.slp.health.view.fragment.CreateConstitutionSpFragment
import com.nd.sdp.slp.sdk.view.TitleActivity
import com.nd.smartcan.appfactory.utils.StatusBarUtils

/**
 * 创建体测的界面
 */

class CreateConstitutionSpActivity : TitleActivity() {

    companion object {
        private val TAG = CreateConstitutionSpActivity::class.java.simpleName
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTitleText(R.string.slp_health_create_exam)

        setContentView(R.layout.slp_health_container_activity)

        StatusBarUtils.setDefaultWindowStatusBarColor(this)

        val fragmentManager = supportFragmentManager
        // After recreation the restored fragment is found by this tag, so a second copy is not
        // added.
        if (fragmentManager.findFragmentByTag("create_constitution_sp_fragment") == null) {
            val transition = fragmentManager.beginTransaction()
                    .add(R.id.container, CreateConstitutionSpFragment(),
                            "create_constitution_sp_fragment")
            transition.commit()
        }
    }
}
