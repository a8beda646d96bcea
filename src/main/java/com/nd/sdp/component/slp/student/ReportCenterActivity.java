/*
 * Shows one web report per tab in a ViewPager linked to a TabLayout. The first tab uses an empty
 * course code and the others cover each course available to the current user. The adapter builds
 * each page's URL from the base web address, the user id kept in a static field and the tab's
 * course code, then passes it to a new ReportCenterDetailFragment. A page-change listener and the
 * two arrow buttons keep the left and right arrows in step with the current page.
 */
package com.nd.sdp.component.slp.student;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.nd.sdp.component.slp.student.databinding.SlpStuActivityCommonCoursesTabBinding;
import com.nd.sdp.component.slp.student.fragment.ReportCenterDetailFragment;
import com.nd.sdp.slp.common.utils.SlpUrlTransferUtils;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.sdk.binding.BaseBindingActivity;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.biz.UserInfoStudentUtil;
import com.nd.sdp.slp.sdk.network.url.UrlManager;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 分科报告中心页面
 */
public class ReportCenterActivity extends BaseBindingActivity{

    /**
     * Static so the static adapter can read it while building URLs; it is set in onCreate before
     * the adapter exists and is shared by every instance.
     */
    private static long mUid;
    SlpStuActivityCommonCoursesTabBinding mBinding;

    public static Intent getIntent(Context context) {
        Intent intent = new Intent(context, ReportCenterActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this,R.layout.slp_stu_activity_common_courses_tab);

        StatusBarUtils.setDefaultWindowStatusBarColor(this);

        //设置标题栏
        setTitleBar(mBinding.titleViewStub, R.string.title_report_center);

        // The id string must parse as a long; a non-numeric id throws NumberFormatException here.
        mUid = Long.parseLong(UserInfoBiz.getInstance().getUserInfo().getId());
        //获取可用的科目
        final List<CommonCodeItemBean> courseBeans = new ArrayList<>();
        // Extra first tab with an empty code, so its URL ends with course= and no value.
        courseBeans.add(new CommonCodeItemBean(getResources().getString(R.string.slp_student_ability_about_course), ""));
        courseBeans.addAll(UserInfoStudentUtil.getAvailableCourses(UserInfoBiz.getInstance().getUserInfo()));

        ArrayList<String> items = new ArrayList<>(courseBeans.size());
        //创建TabLayout
        for (CommonCodeItemBean course : courseBeans) {
            mBinding.tabs.addTab(mBinding.tabs.newTab().setText(course.getName()));
        }

        // The pager starts at position 0, so only the right arrow shows when there is more than
        // one tab; with a single tab, both arrows are hidden.
        if (courseBeans.size() > 1) {
            initLRArrow(View.GONE, View.VISIBLE);
        } else {
            initLRArrow(View.GONE, View.GONE);
        }
        //FragmentStatePagerAdapter
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), courseBeans);
        mBinding.viewpager.setAdapter(myPagerAdapter);
        //让两者联动
        mBinding.tabs.setupWithViewPager(mBinding.viewpager);
        // 0: scrollable tab mode
        mBinding.tabs.setTabMode(0);
        mBinding.viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The first page hides the left arrow, the last page hides the right one, and any
                // middle page shows both; with three tabs, page 1 shows both and page 2 only the
                // left. The first-page test compares beans with equals rather than comparing
                // positions.
                if (courseBeans != null && courseBeans.size() > 1) {
                    if (courseBeans.get(position).equals(courseBeans.get(0))) {
                        initLRArrow(View.GONE, View.VISIBLE);
                    } else if (courseBeans != null && position == courseBeans.size() - 1) {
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

        //切换到左侧科目
        mBinding.ivLeftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mBinding.viewpager != null && mBinding.viewpager.getCurrentItem() <= courseBeans.size() - 1) {
                    // ViewPager clamps the requested item into 0..count-1, so stepping past either
                    // end leaves the page where it is.
                    mBinding.viewpager.setCurrentItem(mBinding.viewpager.getCurrentItem() - 1);
                }
            }
        });

        //切换到右侧科目
        mBinding.ivRightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mBinding.viewpager != null && mBinding.viewpager.getCurrentItem() <= courseBeans.size() - 1) {
                    mBinding.viewpager.setCurrentItem(mBinding.viewpager.getCurrentItem() + 1);
                }
            }
        });
    }

    private void initLRArrow(int lvis, int rvis) {
        mBinding.ivLeftArrow.setVisibility(lvis);
        mBinding.ivRightArrow.setVisibility(rvis);
    }

    /**
     * Builds a new ReportCenterDetailFragment each time the pager asks for a page; the page count
     * and titles come from the same course list that fills the tabs.
     */
    static class MyPagerAdapter extends FragmentStatePagerAdapter {
        private List<CommonCodeItemBean> courseBeans;

        public MyPagerAdapter(FragmentManager fragmentManager, List<CommonCodeItemBean> list) {
            super(fragmentManager);
            this.courseBeans = list;
        }

        @Override//这里返回的应该是Fragment
        public Fragment getItem(int position) {
            ReportCenterDetailFragment fragment = new ReportCenterDetailFragment();
            String node = UrlManager.getBaseWeb() + "#!/report/common/index?role=STUDENT&report_type=compositive&client=phone&from_where=android&" +
                    "mode=debug&user_id={0}&course={1}&client_version=3";
            // Long.toString stops MessageFormat from adding grouping separators to the id; for
            // example, uid 1234567 with code "" gives user_id=1234567&course=.
            String url = MessageFormat.format(node, Long.toString(mUid), courseBeans.get(position).getCode());
            if(!TextUtils.isEmpty(url)){
                fragment.setReportUrl(SlpUrlTransferUtils.appendLanguageParam(url));
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return courseBeans.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return courseBeans.get(position).getName();
        }
    }
}
