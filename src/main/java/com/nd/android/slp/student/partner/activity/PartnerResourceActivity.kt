/*
 * Shows a two-tab pager for one user: the first tab holds favorited resources and the second holds
 * that user's micro-course uploads. getIntent packs the user id and course code into extras, and
 * onCreate reads them back before building the tabs. The adapter then uses these values to create
 * each tab's fragment. Activity results are passed on to every tab fragment, because the fragments
 * sit inside the pager.
 */
package com.nd.android.slp.student.partner.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.nd.android.slp.student.partner.fragment.PartnerMicroCourseFragment
import com.nd.sdp.slp.sdk.teacer.util.LogUtil
import com.nd.slp.exam.teacher.widget.slidingtabs.SlidingTabLayout
import com.nd.sdp.android.cmp.slp.student.partner.R
import com.nd.sdp.slp.common.SlpComponent
import com.nd.sdp.slp.sdk.view.TitleActivity
import com.nd.smartcan.appfactory.AppFactory
import com.nd.smartcan.appfactory.utils.StatusBarUtils
import com.nd.smartcan.appfactory.vm.PageUri

/**
 * 查看收藏及上传的资源
 */
class PartnerResourceActivity : TitleActivity() {

    /**
     * Both values come from the launching intent and stay null when the extra is missing.
     */
    private var mUserId: String? = null
    private var mCourseCode: String? = null

    private lateinit var mStLayout: SlidingTabLayout
    private lateinit var mVpContent: ViewPager
    private lateinit var mVpAdapter: ViewPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setDefaultWindowStatusBarColor(this)
        setContentView(R.layout.slp_stu_partner_activity_partner_resource)
        // These keys must match the ones written by getIntent below.
        mUserId = intent.getStringExtra("user_id")
        mCourseCode = intent.getStringExtra("course_code")
        initComponent()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        LogUtil.d(TAG, "requestCode=" + requestCode)
        // instantiateItem returns the fragment the adapter already holds for a position, or
        // creates one. This lets every tab see the result, not only the one on screen.
        val count = mVpAdapter.count
        for (i in 0 until count) {
            (mVpAdapter.instantiateItem(mVpContent, i) as Fragment).onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun initComponent() {
        setTitleText(R.string.slp_stu_view_resource)
        mStLayout = findViewById<View>(R.id.st_layout) as SlidingTabLayout
        mVpContent = findViewById<View>(R.id.vp_content) as ViewPager
        // With two titles the limit is 1, so both pages stay alive while the user switches between
        // them.
        mVpContent.setOffscreenPageLimit(TAB_TITLES.size - 1)
        mVpAdapter = ViewPagerAdapter(supportFragmentManager)
        mVpContent.setAdapter(mVpAdapter)
        mStLayout.setDistributeEvenly(true)
        mStLayout.setCustomTabView(R.layout.slp_stu_partner_item_sliding_tab, R.id.tv_tab)
        mStLayout.setSelectedIndicatorColors(resources.getColor(R.color.slp_color_23aaa3))
        // The tab strip is bound last, after the adapter is set, so it can read the page count and
        // titles.
        mStLayout.setViewPager(mVpContent)

    }

    private inner class ViewPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            var fragment: Fragment
            when (position) {
                0 -> {
                    // Kotlin string concatenation turns a null mUserId into the text "null" inside
                    // the URI.
                    val pageUri = PageUri(SlpComponent.FAVORITE.componentUri + "/favorites_resource?user_id=" + mUserId)
                    fragment = AppFactory.instance().iApfPage.getFragment(this@PartnerResourceActivity, pageUri)
                }
                else -> fragment = PartnerMicroCourseFragment.newInstance(mUserId, mCourseCode)
            }
            return fragment
        }

        /**
         * This count must agree with the positions handled in getItem and with the TAB_TITLES
         * order.
         */
        override fun getCount() = TAB_TITLES.size

        override fun getPageTitle(position: Int): CharSequence {
            return getString(TAB_TITLES[position])
        }
    }

    companion object {
        private val TAG = PartnerResourceActivity::class.java.simpleName

        /**
         * Index 0 is the favorites tab and index 1 is the uploads tab, matching the branches in
         * getItem.
         */
        private val TAB_TITLES = intArrayOf(R.string.slp_stu_partner_favorite_res, R.string.slp_stu_partner_upload_res)

        /**
         * Pairs with onCreate, which reads the same two extra keys back out.
         */
        @JvmStatic
        fun getIntent(context: Context, userId: String?, courseCode: String?): Intent {
            val intent = Intent()
            intent.putExtra("user_id", userId)
            intent.putExtra("course_code", courseCode)
            intent.setClass(context, PartnerResourceActivity::class.java)
            return intent
        }
    }
}
