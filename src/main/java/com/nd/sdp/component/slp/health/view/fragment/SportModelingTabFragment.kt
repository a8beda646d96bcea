/*
 * Builds a four-page screen in which a TabLayout is linked to a ViewPager. The first page is the
 * native SportsSituationFragment. The other three pages are CommonReportFragment instances that
 * load web reports, and each report URL comes from getUrl with a different exam type. The root
 * view is inflated once and cached, so initView and the fragments list are set up only once per
 * fragment instance. Pages are hosted through the child fragment manager, so they belong to this
 * fragment rather than to the activity.
 */
package com.nd.sdp.component.slp.health.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.nd.hy.android.commons.util.code.Base64Coder
import com.nd.sdp.component.slp.health.R
import com.nd.sdp.component.slp.health.enums.ExamType
import com.nd.sdp.component.slp.health.enums.Role
import com.nd.sdp.component.slp.health.network.UrlManager
import com.nd.sdp.slp.common.utils.SlpUrlTransferUtils
import com.nd.sdp.slp.sdk.activity.report.CommonReportFragment
import com.nd.slp.sdk.networkx.SdpAuthorization
import com.nd.smartcan.appfactory.AppFactory
import java.text.MessageFormat

class SportModelingTabFragment : Fragment() {
    private var mRootView: View? = null
    private val fragments: MutableList<Fragment> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // On later onCreateView calls the cached view is returned unchanged, so initView does not
        // run again and the fragments list is not filled a second time.
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.slp_health_fragment_sport_modeling_tab, null)
            mRootView?.let {
                initView(it)
            }
        }
        return mRootView
    }

    private fun initView(rootView: View) {
        var titles = mutableListOf<String>()
        titles.add(getString(R.string.slp_health_stu_sports_situation))
        titles.add(getString(R.string.slp_health_stu_state_the_cervix))
        titles.add(getString(R.string.slp_health_stu_sports_middle_examination))
        titles.add(getString(R.string.slp_health_stu_body_motor_function))

        val tabLayout = rootView.findViewById<TabLayout>(android.R.id.tabs)
        val viewPager = rootView.findViewById<ViewPager>(R.id.viewpager)
        // setupWithViewPager below takes its tab labels from the adapter's getPageTitle, so the
        // titles list drives the labels in both places.
        for (i in 0 until titles.size) {
            tabLayout.addTab(tabLayout.newTab().setText(titles[i]))
        }

        // The adapter looks up both lists by the same position, so this order must match the
        // titles order; a shorter titles list would throw in getPageTitle.
        fragments.add(SportsSituationFragment())
        fragments.add(CommonReportFragment.newInstance(getUrl(ExamType.NATION_FINACO.type), false))
        fragments.add(CommonReportFragment.newInstance(getUrl(ExamType.PHYSICAL_EXAM.type), false))
        fragments.add(CommonReportFragment.newInstance(getUrl(ExamType.SPORT_FUNC.type), false))
        viewPager.adapter = HealthModelingTabPagerAdapter(childFragmentManager, fragments, titles)
        tabLayout.setupWithViewPager(viewPager)
        tabLayout.tabMode = TabLayout.MODE_FIXED
    }

    /**
     * MessageFormat fills {0} with the app id, {1} with the student role and {2} with the exam
     * type; an Integer is formatted with grouping, so 1000 would become "1,000", and a null type
     * becomes "null".
     */
    private fun getUrl(type: Int?): String {
        var url = UrlManager.getSLPHealthWebHost() + "#/{0}?role={1}&type=sport_modeling&endpoint=mobile&exam_type={2}&client=phone&mode=debug&client_version=3&from_where=android"
        url = MessageFormat.format(url, AppFactory.instance().configManager.getEnvironment("appid"), Role.STUDENT.role, type)
        url = SlpUrlTransferUtils.appendCloudAtlasAppKeyParam(url)
        // The MAC is computed over the URL after the app key parameter has been added, and __mac
        // is appended last, so any parameter added afterwards would not be covered by the
        // signature.
        val macContent = SdpAuthorization.getMACContent(url, "GET")
        val mac = Base64Coder.encodeString(macContent)
        url += "&__mac=$mac"
        return url
    }

    class HealthModelingTabPagerAdapter(fm: FragmentManager, private val mFragments: List<Fragment>, private val mTitles: List<String>) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment = mFragments[position]

        override fun getCount(): Int = mFragments.size

        override fun getPageTitle(position: Int): CharSequence = mTitles[position]

    }
}
