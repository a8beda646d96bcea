/*
 * Hosts two pages in a ViewPager tied to a TabLayout: a general report fragment and a Term exam
 * list. Both pages are built once, on the first onCreateView, and later calls return the kept
 * binding root. After the pager and tabs are linked, one request asks the server for the newest
 * module, and a recognised answer switches pager and tab to the matching page.
 */
package com.nd.slp.student.exam.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.google.android.material.tabs.TabLayout;
import com.nd.sdp.slp.sdk.binding.BaseBindingFragment;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.slp.student.exam.ExamType;
import com.nd.slp.student.exam.R;
import com.nd.slp.student.exam.databinding.SlpFragmentTermWapperBinding;
import com.nd.slp.student.exam.network.ExamRequestService;
import com.nd.slp.student.exam.network.bean.ExamNewestModuleVO;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 测评模块的wapper，包含次级tab分类如下：学情概述、学期测评
 */
public class TermExamWapperFragment extends BaseBindingFragment {

    private SlpFragmentTermWapperBinding mBinding;
    /**
     * Order fixes the positions: 0 is the general report and 1 is the term list, the same order as
     * the titles in init.
     */
    private final List<Fragment> fragments = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Reusing the binding avoids adding the tabs and pages again and sending the newest-module
        // request again.
        if (mBinding != null) {
            return mBinding.getRoot();
        }

        mBinding = DataBindingUtil.inflate(inflater, R.layout.slp_fragment_term_wapper, container, false);

        mBinding.setFragment(this);

        init();

        return mBinding.getRoot();
    }


    private void init() {


        List<String> titles = new ArrayList<>();

        String generalReportTitle = getActivity().getString(R.string.slp_general_report);
        String termTabTitle = getString(R.string.slp_exam_term_test);
        // The titles are added in the same order as the fragments, so getPageTitle(i) matches page
        // i.
        titles.add(generalReportTitle);
        titles.add(termTabTitle);
        //创建设置TabLayout的Tab项
        for (String tab :
                titles) {
            mBinding.termWapperTab.addTab(mBinding.termWapperTab.newTab().setText(tab));
        }

        /**
         * 添加要展示的fragment
         * 其中 SlpGeneralReportFragment是封装好的学情概述的fragment，可以直接使用。
         * 直接添加fragment即可，Viewpager会自己保存fragment的状态生命周期。当有fragment被遮挡或者展示，viewpager会自己分发事件给fragment
         */
        fragments.add(new SlpGeneralReportFragment());
        fragments.add(TermExamListFragment.newInstance(ExamType.Term));

        // The child fragment manager makes both pages children of this fragment.
        TermExamWapperPagerAdapter termExamWapperPagerAdapter = new TermExamWapperPagerAdapter(getChildFragmentManager(), fragments, titles);

        // 为ViewPager添加适配器
        mBinding.termWapperViewpager.setAdapter(termExamWapperPagerAdapter);
        //将TabLayout与ViewPager关联上
        mBinding.termWapperTab.setupWithViewPager(mBinding.termWapperViewpager);
        //设置Tab模式
        mBinding.termWapperTab.setTabMode(TabLayout.MODE_FIXED);

        // Called only after setupWithViewPager, so getTabAt(0) and getTabAt(1) exist when the
        // reply arrives.
        loadDate();
    }

    /**
     * The subscription is not stored or cancelled, so its reply may arrive at any later time on
     * the main thread.
     */
    @SuppressLint("CheckResult")
    private void loadDate() {
        RequestClient.buildService(getContext(), ExamRequestService.class)
                .getNewestModule(UserInfoBiz.getInstance().getUid(), UserInfoBiz.getInstance().getPeriod())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ExamNewestModuleVO>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Errors are ignored, which leaves the page that was selected when the request
                    // was sent.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ExamNewestModuleVO vo) {
                        // Only "GENERAL_REPORT" and "TERMTEST" change the selection; any other
                        // module value leaves both views as they are.
                        if (vo.getModule().equals("GENERAL_REPORT")) {
                            mBinding.termWapperViewpager.setCurrentItem(0);//GENERAL_REPORT 代表学生概述
                            mBinding.termWapperTab.getTabAt(0).select();
                        } else if (vo.getModule().equals("TERMTEST")) {
                            mBinding.termWapperViewpager.setCurrentItem(1);//TERMTEST 代表学期测评
                            mBinding.termWapperTab.getTabAt(1).select();
                        }
                    }
                });

    }


    /**
     * Serves the prebuilt fragments by position; it shares the outer list, and its count comes
     * from that list.
     */
    class TermExamWapperPagerAdapter extends FragmentPagerAdapter {

        private List<Fragment> mFragments;
        private List<String> mTitles;


        public TermExamWapperPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
            super(fm);
            mFragments = fragments;
            mTitles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        //ViewPager与TabLayout绑定后，这里获取到PageTitle就是Tab的Text
        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }

    }

}
