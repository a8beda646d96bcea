/*
 * Shows one tab and one pager page for each course the current user may take. Each page is either
 * a find-problem detail page or a resource-center page, chosen by the type passed to newInstance.
 * That type travels in the arguments Bundle and is read back in onCreate. onViewCreated then
 * builds the tabs, the child fragments and a state-saving pager adapter. It also wires left and
 * right arrow images whose visibility follows the selected page. When the Enhancement variant
 * becomes menu-visible, a user event is posted.
 */
package com.nd.sdp.component.slp.student.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nd.sdp.component.slp.student.R;
import com.nd.sdp.component.slp.student.databinding.SlpStuFragmentFindProblemBinding;
import com.nd.sdp.component.slp.student.fragment.FindProblemDetailFragment;
import com.nd.sdp.component.slp.student.fragment.ResourceCenterFragment;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.sdk.binding.BaseBindingFragment;
import com.nd.sdp.slp.sdk.biz.UserEventBiz;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.biz.UserInfoStudentUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询问题及提升
 *
 */
public class FindProblemAndEnhancementFragment extends BaseBindingFragment {
    private final String TAG="FPAEFragment";
    private static final String ARG_FRAGMENT_TYPE = "fragment_type";
    /**
     * Null when the arguments lack the key. In that case onViewCreated adds tabs but no page
     * fragments, so the adapter reports zero pages.
     */
    private FragmentType fragmentType;
    /**
     * Kept across view recreation: onCreateView inflates only while this is null, so a later
     * onCreateView returns the same binding root.
     */
    private SlpStuFragmentFindProblemBinding mBinding;


    public enum FragmentType {
        FindProblem, Enhancement
    }

    /**
     * The type is stored as a Serializable in the arguments so it survives the framework
     * recreating the fragment through its no-argument constructor.
     */
    public static FindProblemAndEnhancementFragment newInstance(FragmentType fragmentType) {
        FindProblemAndEnhancementFragment fragment = new FindProblemAndEnhancementFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_FRAGMENT_TYPE, fragmentType);
        fragment.setArguments(args);
        return fragment;
    }

    
    @Override
    public void onAttach(Context context) {
        Log.d(TAG,this.toString()+"-------->onAttach");
        super.onAttach(context);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG,this.toString()+"-------->onCreate");
        super.onCreate(savedInstanceState);
        // Without this guard, a fragment built by the plain constructor would fail here; instead
        // fragmentType simply stays null.
        if (getArguments() != null && getArguments().containsKey(ARG_FRAGMENT_TYPE)) {
            fragmentType = (FragmentType) getArguments().getSerializable(ARG_FRAGMENT_TYPE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG,this.toString()+"-------->onCreateView");
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.slp_stu_fragment_find_problem, container, false);
        }
        return mBinding.getRoot();
    }

    
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        Log.d(TAG,this.toString()+"-------->setMenuVisibility:"+menuVisible);
        super.setMenuVisibility(menuVisible);
        //进入课程航道页面,统计进入查增强列表
        if(FragmentType.Enhancement.equals(fragmentType)&&menuVisible){
            UserEventBiz.userEventPost(getContext(),null,null,"ENTER_ADVANTAGE_ENHANCE_LIST");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        Log.d(TAG,this.toString()+"-------->isVisibleToUser:"+isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Log.d(TAG,this.toString()+"-------->onViewCreated");
        // Tabs and pages share indexes: course i gives tab i, titled by its name, and page i,
        // built from its code.
        List<CommonCodeItemBean> courseBeans = UserInfoStudentUtil.getAvailableCourses(UserInfoBiz.getInstance().getUserInfo());
        List<Fragment> fragments = new ArrayList<>(courseBeans.size());
        for (CommonCodeItemBean bean : courseBeans) {
            mBinding.tabs.addTab(mBinding.tabs.newTab().setText(bean.getName()) );
            if (FragmentType.FindProblem==fragmentType){
                fragments.add(FindProblemDetailFragment.getInstance(bean.getCode()));
            }else if (FragmentType.Enhancement==fragmentType){
                fragments.add(ResourceCenterFragment.newInstance(bean.getCode()));
            }
        }
        //默认隐藏左箭头，显示右箭头
        initLRArrow(View.GONE, View.VISIBLE);
        // With zero or one course there is no other page to reach, so the default of a visible
        // right arrow is overridden and both arrows are hidden.
        if (courseBeans == null || courseBeans.size() <= 1) {
            initLRArrow(View.GONE, View.GONE);
        }

        //设置适配器
        MyPagerAdapter adapter = new MyPagerAdapter(getChildFragmentManager(), fragments, courseBeans);
        // setupWithViewPager, called next, rebuilds the tabs from the adapter's getPageTitle, so
        // the visible tab titles come from courseBeans through the adapter.
        mBinding.viewpager.setAdapter(adapter);
        //关联viewPager
        mBinding.tabs.setupWithViewPager(mBinding.viewpager);

        //第一个和最后一个item适配
        mBinding.tabs.setTabMode(0);
        // setOnPageChangeListener replaces any earlier listener. Only page selection is handled,
        // which keeps the arrows in step with swipes and arrow taps alike.
        mBinding.viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (courseBeans != null && courseBeans.size() > 1) {
                    // The selected bean is compared with the first bean. With three courses:
                    // position 0 gives a hidden left and visible right arrow, position 2 gives
                    // visible left and hidden right, and position 1 shows both.
                    if (courseBeans.get(position).equals(courseBeans.get(0))) {
                        initLRArrow(View.GONE, View.VISIBLE);
                    } else if (courseBeans!=null&&position==(courseBeans.size()-1)) {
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
                if (mBinding.viewpager != null && mBinding.viewpager.getCurrentItem() <= (courseBeans.size() - 1)) {
                    // ViewPager clamps the requested item to the valid range, so tapping left on
                    // the first page stays on page 0.
                    mBinding.viewpager.setCurrentItem(mBinding.viewpager.getCurrentItem() - 1);
                }
            }
        });
        mBinding.ivRightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBinding.viewpager != null && mBinding.viewpager.getCurrentItem() <= (courseBeans.size() - 1)) {
                    mBinding.viewpager.setCurrentItem(mBinding.viewpager.getCurrentItem() + 1);
                }
            }
        });
    }

    /**
     * Takes View visibility constants (VISIBLE, GONE) and applies them to the left and right
     * arrows in that order.
     */
    private void initLRArrow(int leftV, int rightV) {
        mBinding.ivLeftArrow.setVisibility(leftV);
        mBinding.ivRightArrow.setVisibility(rightV);
    }


    /**
     * Holds two parallel lists. The page count comes from fragments, while titles come from
     * courseBeans at the same index, so courseBeans must be at least as long as fragments.
     */
    static class MyPagerAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> fragments;
        private List<CommonCodeItemBean> courseBeans;

        public MyPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<CommonCodeItemBean> courseBeans) {
            super(fm);
            this.courseBeans = courseBeans;
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return courseBeans.get(position).getName();
        }

        /**
         * The pager's saved state holds the page fragment states, so restored pages are reused.
         */
        @Override
        public Parcelable saveState() {
            return super.saveState();
        }
    }

}
