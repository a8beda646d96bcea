/*
 * Teacher-side physical education screen with a fixed tab strip over a ViewPager. Its pages are
 * fragments taken from the health component through page URIs. initView collects whichever
 * fragments the component returns, keeps the tab titles in step with them, and gives both lists to
 * ExamCenterPagerAdapter. setupWithViewPager then builds the tabs from the adapter, so the
 * adapter's page count decides how many tabs appear. The back button in the title bar is hidden.
 */
package com.nd.slp.student.exam;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nd.sdp.slp.common.SlpComponent;
import com.nd.sdp.slp.sdk.view.TitleActivity;
import com.nd.slp.student.exam.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.ArrayList;
import java.util.List;

public class PhysicalEducationTeacherActivity extends TitleActivity {

    /**
     * Page names appended after the health component URI and a slash to build each fragment's
     * PageUri.
     */
    public static final String FRAGMENT_PE_MAIN_PAGE = "fragment_pe_main_page";
    public static final String FRAGMENT_PE_PHYSICAL_MODELING_PAGE = "fragment_pe_physical_modeling_page";
    // 视图主体的ViewPager
    private ViewPager mExamCenterViewpager;
    private TabLayout mExamCenterTab;

    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.slp_exam_activity_pe_teacher);
        setTitleText(R.string.slp_exam_center_title);
        hideLeftView();

        initView();
    }

    private void initView() {
        mExamCenterTab = (TabLayout) this.findViewById(R.id.exam_center_tab);
        mExamCenterViewpager = (ViewPager) this.findViewById(R.id.exam_center_viewpager);
        List<String> tabName = new ArrayList<>();
        tabName.add(getString(R.string.slp_exam_diagnostic_report));
        tabName.add(getString(R.string.slp_exam_physical_modeling));

        // These tabs are temporary, because setupWithViewPager below clears the tab list and
        // rebuilds it from the adapter's page titles.
        for (String tab : tabName) {
            mExamCenterTab.addTab(mExamCenterTab.newTab().setText(tab));
        }
        Fragment peMainPageFragment = AppFactory.instance().getIApfPage().getFragment
                (this, new PageUri(SlpComponent.HEALTH.getComponentUri() + "/" + FRAGMENT_PE_MAIN_PAGE));
        // If the report fragment is missing, its title is dropped so the title at index 0 matches
        // the first fragment that does exist.
        if (peMainPageFragment != null) {
            fragments.add(peMainPageFragment);
        } else {
            tabName.remove(0);
        }

        Fragment phyModelingFragment = AppFactory.instance().getIApfPage().getFragment
                (this, new PageUri(SlpComponent.HEALTH.getComponentUri() + "/" + FRAGMENT_PE_PHYSICAL_MODELING_PAGE));
        // A missing modeling fragment leaves its title in the list. getCount follows the fragment
        // list, so that extra title is never read.
        if (phyModelingFragment != null) {
            fragments.add(phyModelingFragment);
        }

        // The adapter holds these same lists, not copies made here, so fragments and titles must
        // stay index-aligned.
        ExamCenterPagerAdapter adapter = new ExamCenterPagerAdapter(getSupportFragmentManager(),fragments,tabName);

        mExamCenterViewpager.setAdapter(adapter);
        mExamCenterTab.setupWithViewPager(mExamCenterViewpager);
        // Fixed mode spreads the tabs across the full width instead of scrolling.
        mExamCenterTab.setTabMode(TabLayout.MODE_FIXED);
    }

    /**
     * Page count and items come from mFragments. getPageTitle reads mTitles at the same position,
     * so mTitles must have at least as many entries as mFragments.
     */
    class ExamCenterPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragments;//每个Fragment对应一个Page
        private List<String> mTitles;

        public ExamCenterPagerAdapter(FragmentManager fm, List<Fragment> fragments,
                                      List<String> titles) {
            super(fm);
            mFragments = fragments;
            mTitles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            //每个Fragment对应一个Page
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();//定义一共需要滑动的界面的个数
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }
    }

}
