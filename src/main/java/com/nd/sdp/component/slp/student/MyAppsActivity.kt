/*
 * Shows a screen titled with the score-store string that offers two buttons, each opening another
 * component's page through AppFactory by a cmp URI.
 */
package com.nd.sdp.component.slp.student

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.nd.sdp.component.slp.student.databinding.SlpStuActivityMyAppsBinding
import com.nd.sdp.slp.sdk.binding.BaseBindingActivity
import com.nd.smartcan.appfactory.AppFactory

class MyAppsActivity : BaseBindingActivity() {

    /**
     * The lazy delegate calls setContentView on first read, so the layout is inflated when
     * onCreate first touches mBinding.
     */
    private val mBinding: SlpStuActivityMyAppsBinding by lazy {
        DataBindingUtil.setContentView<SlpStuActivityMyAppsBinding>(this, R.layout.slp_stu_activity_my_apps)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Handing the activity to the binding is what lets the layout reach the click handlers
        // below.
        mBinding.activity = this
        setTitleBar(mBinding.titleViewStub, R.string.title_score_store)
    }

    /**
     * The view argument is unused; each handler only routes to a fixed URI.
     */
    fun onClickMall(view: View) {
        val appFactory = AppFactory.instance()
        appFactory.iApfPage.goPage(this, "cmp://com.nd.social.socialshop/goodsList")
    }

    fun onClickBackpack(view: View) {
        val appFactory = AppFactory.instance()
        appFactory.iApfPage.goPage(this, "cmp://com.nd.social.backpack/backpackMain")
    }
}
