/*
 * Hosts a tabbed ViewPager of five study pages: two FindProblemAndEnhancementFragment pages and
 * three TriggerContainerFragment pages, each opened with an event name. An optional PAGE_ID
 * argument, read in onCreateView, chooses the page shown first. onViewCreated then builds titles
 * and fragments in matching order, wires the TabLayout to the pager, and keeps the left and right
 * arrow images in step with the selected page. Tapping an arrow moves the pager one page back or
 * forward.
 */
package com.nd.sdp.component.slp.student.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nd.sdp.component.slp.student.R;
import com.nd.sdp.component.slp.student.databinding.SlpStuFragmentChaYouJianDuanBinding;
import com.nd.sdp.component.slp.student.fragment.TriggerContainerFragment;
import com.nd.sdp.slp.sdk.binding.BaseBindingFragment;
import com.nd.sdp.slp.sdk.biz.UserEventBiz;

import java.util.ArrayList;
import java.util.List;

import utils.StringUtils;

public class ChaYouJianDuanFragment extends BaseBindingFragment {

    public final static String PAGE_ID = "page_id";
    /*触发获取周报详情(学期评估)*/
    private static final String TRIGGER_EVENT_SHOW_EXAM_TERM_EVALUATION = "slp_exam_show_term_evaluation";
    /*触发获取知识点练习和知识点讲解*/
    private static final String TRIGGER_EVENT_SHOW_EXAM_WRONG_CENTER = "slp_exam_show_wrong_center";
    /*触发学习周报*/
    private static final String TRIGGER_EVENT_SHOW_STUDY_WEEKLY_REPORT = "slp_exam_show_study_weekly_reprot";

    private SlpStuFragmentChaYouJianDuanBinding mBinding;

    /**
     * Ids matched against the PAGE_ID argument; a match at index i selects the i-th page of the
     * pager.
     */
    private String[] pageIds = {"question_find", "advantage_enhancement", "incorrect_center", "semester_evaluation"};

    private int defPageIndex;//默认选中的tab位置，如果没有传入则显示发现问题

    public static ChaYouJianDuanFragment newInstance() {
        return new ChaYouJianDuanFragment();
    }

    /**
     * The id goes into the fragment arguments, so it is kept when the fragment is recreated and is
     * matched case-insensitively in onCreateView.
     */
    public static ChaYouJianDuanFragment newInstance(String pageId) {
        ChaYouJianDuanFragment fragment = new ChaYouJianDuanFragment();
        Bundle bundle = new Bundle();
        bundle.putString(PAGE_ID, pageId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is created only once and is reused each later time the view is created.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.slp_stu_fragment_cha_you_jian_duan, container, false);
        }
        Bundle arguments = getArguments();
        if (arguments != null) {
            String pageId = arguments.getString(PAGE_ID);
            if (!StringUtils.isEmpty(pageId)) {
                // An empty or unknown id leaves defPageIndex at 0, while "INCORRECT_CENTER" gives
                // 2.
                for (int i = 0; i < pageIds.length; i++) {
                    if (pageId.equalsIgnoreCase(pageIds[i])) {
                        defPageIndex = i;
                    }
                }
            }
        }
        return mBinding.getRoot();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Titles and fragments are added in the same order, so position i in both lists is the
        // same page.
        final List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.issue_discover));
        titles.add(getString(R.string.slp_title_advance_res));
        titles.add(getString(R.string.slp_title_wrong_center));
        titles.add(getString(R.string.slp_title_term_evaluation));
        titles.add(getString(R.string.slp_title_study_weed_report));
        //tabs
        for (String title : titles) {
            mBinding.tabs.addTab(mBinding.tabs.newTab().setText(title));
        }
        //content
        List<Fragment> fragments = new ArrayList<>();
        //找问题
        Fragment findProblemFragment = FindProblemAndEnhancementFragment.newInstance(FindProblemAndEnhancementFragment.FragmentType.FindProblem);
        fragments.add(findProblemFragment);
        //优势提升
        Fragment enhancementFragment = FindProblemAndEnhancementFragment.newInstance(FindProblemAndEnhancementFragment.FragmentType.Enhancement);
        fragments.add(enhancementFragment);
        //订正中心——错题集-知识点练习、知识点讲解、易错知识点
        Fragment incorrectFragment = TriggerContainerFragment.newInstance(TRIGGER_EVENT_SHOW_EXAM_WRONG_CENTER);
        fragments.add(incorrectFragment);
        //学期评估
        Fragment termEvaluation = TriggerContainerFragment.newInstance(TRIGGER_EVENT_SHOW_EXAM_TERM_EVALUATION);
        fragments.add(termEvaluation);
        //学习周报
        Fragment studyWeedReport = TriggerContainerFragment.newInstance(TRIGGER_EVENT_SHOW_STUDY_WEEKLY_REPORT);
        fragments.add(studyWeedReport);
        // This is the starting arrow state for the preselected page.
        if (titles.size() > 0) {
            // With five titles, index 0 hides the left arrow, index 4 hides the right one, and any
            // index in between shows both.
            initLRArrow(defPageIndex == 0 ? View.GONE : View.VISIBLE,
                    defPageIndex == titles.size() - 1 ? View.GONE : View.VISIBLE);
        }
        ChaYouJianDuanPagerAdapter adapter = new ChaYouJianDuanPagerAdapter(
                getChildFragmentManager(), fragments, titles);
        //ViewPager
        mBinding.viewpager.setAdapter(adapter);
        //设置一个Tab与ViewPager的关联
        mBinding.tabs.setupWithViewPager(mBinding.viewpager);
        //设置模式
        mBinding.tabs.setTabMode(TabLayout.MODE_SCROLLABLE);

        // The index is applied after the adapter is set, so the pager has pages to select from.
        mBinding.viewpager.setCurrentItem(defPageIndex);
        //埋点
        if (defPageIndex == 1) {
            // The enter event is posted only when the advantage page is the first page shown, not
            // when the user swipes to it later.
            UserEventBiz.userEventPost(getActivity(), null, null, "ENTER_ADVANTAGE_ENHANCE_LIST");
        }


        mBinding.viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Same rule as the initial arrow state: the first page hides the left arrow, the
                // last hides the right one, and fewer than two titles hide both.
                if (titles != null && titles.size() > 1) {
                    if (titles.get(position).equals(titles.get(0))) {
                        initLRArrow(View.GONE, View.VISIBLE);
                    } else if (titles != null && position == titles.size() - 1) {
                        initLRArrow(View.VISIBLE, View.GONE);
                    } else {
                        initLRArrow(View.VISIBLE, View.VISIBLE);
                    }
                } else {
                    initLRArrow(View.GONE, View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mBinding.ivLeftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBinding.viewpager != null && mBinding.viewpager.getCurrentItem() <= titles.size() - 1) {
                    // ViewPager clamps a target of -1 to page 0, so a tap while on the first page
                    // stays there.
                    mBinding.viewpager.setCurrentItem(mBinding.viewpager.getCurrentItem() - 1);
                }
            }
        });
        mBinding.ivRightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBinding.viewpager != null && mBinding.viewpager.getCurrentItem() <= titles.size() - 1) {
                    // On the last page the target is one past the end, and ViewPager clamps it
                    // back to the last index.
                    mBinding.viewpager.setCurrentItem(mBinding.viewpager.getCurrentItem() + 1);
                }
            }
        });
    }

    /**
     * Takes View visibility constants for the left and right arrow images, in that order.
     */
    private void initLRArrow(int left, int right) {
        mBinding.ivLeftArrow.setVisibility(left);
        mBinding.ivRightArrow.setVisibility(right);
    }


    /**
     * FragmentPagerAdapter keeps every created page in the child FragmentManager. The fragment and
     * title lists are read by the same position, so they must be the same length.
     */
    static class ChaYouJianDuanPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragments;
        private List<String> mTitles;

        public ChaYouJianDuanPagerAdapter(FragmentManager fm,
                                          List<Fragment> fragments, List<String> titles) {
            super(fm);
            mFragments = fragments;
            mTitles = titles;
        }

        @Override
        public Fragment getItem(int i) {
            return mFragments.get(i);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }
    }

}
