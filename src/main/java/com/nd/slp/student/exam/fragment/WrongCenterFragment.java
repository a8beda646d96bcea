/*
 * Shows one pager page per available course, but only after a server check reports that this
 * term's wrong questions have all been imported. onViewCreated wires the adapter, tabs, page
 * listener and arrow buttons, then calls checkWrongQuestionsRecover. On success that method calls
 * initTabs, which refills the mFragments and mCommonCodeItemBeans lists the adapter holds by
 * reference. mCommonLoadingState drives the state stub: LOADING during the request, ERROR when the
 * import is unfinished or the request fails, and FINISHED before tabs are built. Tapping the error
 * state repeats the check, and onDestroyView drops the pending subscription.
 */
package com.nd.slp.student.exam.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.sdk.binding.BaseBindingFragment;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.biz.UserInfoStudentUtil;
import com.nd.slp.sdk.networkx.RequestClient;
import com.nd.slp.sdk.networkx.SdkRequestService;
import com.nd.slp.student.exam.R;
import com.nd.slp.student.exam.databinding.SlpExamFragmentWrongCenterBinding;
import com.nd.smartcan.accountclient.UCManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 错题中心
 */
public class WrongCenterFragment extends BaseBindingFragment {

    /**
     * Any non-null status other than this value keeps the pages hidden behind the error state.
     */
    private static final int WRONG_QUESTIONS_RECOVER_STATUS_FINISH = 2;  // 本学期错题全部导入完成

    private SlpExamFragmentWrongCenterBinding mBinding;
    /**
     * Lives as long as the fragment instance, like mBinding, so the same state object is rebound
     * whenever the view is created again.
     */
    private CommonLoadingState mCommonLoadingState = new CommonLoadingState();

    /**
     * Pages and their course beans, kept index-aligned by initTabs; the adapter holds these same
     * list objects, so they are cleared and refilled in place, never replaced.
     */
    List<Fragment> mFragments = new ArrayList<>();
    List<CommonCodeItemBean> mCommonCodeItemBeans = new ArrayList<>();

    /**
     * Collects the request subscription so onDestroyView can drop it and its callbacks stop
     * touching the views.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public WrongCenterFragment() {
        // Required empty public constructor
    }

    public static WrongCenterFragment newInstance() {
        return new WrongCenterFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,   ViewGroup container,
                             Bundle savedInstanceState) {
        // The binding is kept after onDestroyView, so inflation and this first setState run once
        // per fragment instance and later calls return the same root.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater,
                    R.layout.slp_exam_fragment_wrong_center, container, false);
            setState(mBinding.stateViewStub, mCommonLoadingState);
        }
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // The child fragment manager is used because the pages are nested in this fragment; the
        // lists start empty until initTabs fills them.
        WrongCenterPagerAdapter mAdapter = new WrongCenterPagerAdapter( getChildFragmentManager() , mFragments ,mCommonCodeItemBeans);
        mBinding.viewpager.setAdapter(mAdapter);
        // setupWithViewPager makes the tab layout take its tabs and titles from the adapter.
        mBinding.wrongCenterTab.setupWithViewPager(mBinding.viewpager);
        // Mode 0 is TabLayout's scrollable mode, so many courses can overflow sideways.
        mBinding.wrongCenterTab.setTabMode(0);
        mBinding.viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With zero or one course there is nowhere to page, so both arrows hide.
                if (mCommonCodeItemBeans == null || mCommonCodeItemBeans.size() <= 1) {
                    changeLRArrow(View.GONE, View.GONE);
                    return;
                }
                // 第一页只显示右箭头，最后一页只显示左箭头
                if (mCommonCodeItemBeans != null && mCommonCodeItemBeans.get(position).getName().equals
                        (mCommonCodeItemBeans.get(0).getName())){
                    // The first page is found by comparing names, not the index: position 0 always
                    // matches, and so does any page whose course name equals the first one's.
                    changeLRArrow(View.GONE, View.VISIBLE);
                } else if (mCommonCodeItemBeans != null && position == mCommonCodeItemBeans.size() -1) {
                    // For example, position 2 of 3 courses shows only the left arrow.
                    changeLRArrow(View.VISIBLE, View.GONE);
                } else {
                    changeLRArrow(View.VISIBLE, View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mBinding.ivLeftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bound check holds for every valid page; on page 0 the arrow is hidden, and a
                // move to -1 is clamped by ViewPager to page 0.
                if (mBinding.viewpager != null && mBinding.viewpager.getCurrentItem() <= mCommonCodeItemBeans.size() - 1) {
                    mBinding.viewpager.setCurrentItem(mBinding.viewpager.getCurrentItem() - 1);
                }
            }
        });

        mBinding.ivRightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Past the last page, ViewPager clamps the index to the last page.
                if (mBinding.viewpager != null && mBinding.viewpager.getCurrentItem() <= mCommonCodeItemBeans.size() - 1) {
                    mBinding.viewpager.setCurrentItem(mBinding.viewpager.getCurrentItem() + 1);
                }
            }
        });

        // Binds the stub again on every view creation, including when the binding was reused from
        // an earlier view.
        setState(mBinding.stateViewStub, mCommonLoadingState);

        //检测本学期错题是否全部导入完成
        checkWrongQuestionsRecover();
    }

    /**
     * Runs only after a finished check; clearing first stops repeated checks from adding duplicate
     * pages.
     */
    private void initTabs() {
        mFragments.clear();
        mCommonCodeItemBeans.clear();
        mBinding.wrongCenterTab.removeAllTabs();

        List<CommonCodeItemBean> itemBeans = UserInfoStudentUtil.getAvailableCourses(UserInfoBiz.getInstance()
                .getUserInfo());
        // With no courses the lists stay empty, the pager shows nothing, and the arrows keep
        // whatever visibility they had.
        if (!itemBeans.isEmpty()) {
            mCommonCodeItemBeans.addAll(itemBeans);
            for (CommonCodeItemBean itemBean : itemBeans) {
                mBinding.wrongCenterTab.addTab(mBinding.wrongCenterTab.newTab().setText(itemBean.getName()));
                // Page i gets course i's code, matching index i in mCommonCodeItemBeans, which
                // getPageTitle relies on.
                mFragments.add(WrongCenterDetailFragment.newInstance(itemBean.getCode()));
            }
            // The pager starts on page 0, so only the right arrow shows, and only if there is another page.
            changeLRArrow(View.GONE, itemBeans.size() > 1 ? View.VISIBLE : View.GONE);
        }


        // Tells the pager, and through setupWithViewPager the tabs, that the shared lists changed.
        if (mBinding.viewpager.getAdapter() != null) {
            mBinding.viewpager.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * 本学期错题列表是否全部导入完成
     */
    private void checkWrongQuestionsRecover() {
        // Loading shows before the request starts.
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        // Uses the current user id and the student's education period; IO-thread work with
        // main-thread results, so state and views change on the UI thread.
        Disposable disposable = RequestClient.buildService(SdkRequestService.class)
                .getWrongQuestionsRecover(String.valueOf(UCManager.getInstance().getCurrentUserId()),
                        UserInfoBiz.getInstance().getUserInfo().getStudent_info().getEdu_period())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(vo -> {
                    // Only a non-null status other than 2 blocks the tabs: status 1 shows the
                    // import message, while a null response or null status counts as finished.
                    if (vo != null && vo.getStatus() != null && vo.getStatus() != WRONG_QUESTIONS_RECOVER_STATUS_FINISH) {
                        mCommonLoadingState.setState(CommonLoadingState.State.ERROR, R.string.slp_exam_wrong_questions_recover_message);
                    } else {
                        mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                        initTabs();
                    }

                }, (e) -> {
                    // Any request or parse failure shows the generic error state, from which
                    // onClickErrorState retries.
                    mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                });
        mCompositeDisposable.add(disposable);
    }


    /**
     * Takes View visibility constants for the left and right arrows.
     */
    private void changeLRArrow(int left, int right) {
        mBinding.ivLeftArrow.setVisibility(left);
        mBinding.ivRightArrow.setVisibility(right);
    }

    @Override
    public void onClickErrorState(View view) {
        // Retries the whole check; on success initTabs clears before refilling.
        checkWrongQuestionsRecover();
    }

    @Override
    public void onDestroyView() {
        // clear() disposes the pending request but keeps the container usable, so a later
        // onViewCreated can add a new subscription.
        mCompositeDisposable.clear();
        super.onDestroyView();
    }

    /**
     * getCount comes from the fragment list and titles from the bean list, so both must have the
     * same size.
     */
    static class WrongCenterPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> mFragments;
        private List<CommonCodeItemBean> itemBeans;

        public WrongCenterPagerAdapter(FragmentManager fm , List<Fragment> fragments ,List<CommonCodeItemBean> itemBeans) {
            super(fm);
            this.mFragments = fragments;
            this.itemBeans = itemBeans;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return itemBeans.get(position).getName();
        }
    }

}
