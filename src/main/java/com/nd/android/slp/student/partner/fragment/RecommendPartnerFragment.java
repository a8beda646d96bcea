/*
 * Shows recommended partners with a course spinner, with a presenter deciding what to load; the
 * fragment only passes user events to it and renders what it returns. Pull-to-refresh, tapping the
 * empty view, choosing a spinner position and the click callbacks on partner items all go to
 * mPresenter. The presenter calls back through initCourseData, initData and onLoadData. initData
 * first asks for the school's config to get a permission status, then builds the list adapter with
 * it, and the search button also passes that status on.
 */
package com.nd.android.slp.student.partner.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.nd.android.slp.student.partner.adapter.PartnerAdapter;
import com.nd.android.slp.student.partner.biz.CommonBiz;
import com.nd.android.slp.student.partner.biz.PartnerIntentHelp;
import com.nd.android.slp.student.partner.biz.SlpStudentNetBiz;
import com.nd.android.slp.student.partner.constant.ELoadDataStatus;
import com.nd.android.slp.student.partner.entity.CoursePartnerFlatInfo;
import com.nd.android.slp.student.partner.net.IBizCallback;
import com.nd.android.slp.student.partner.net.response.SchoolConfigResponse;
import com.nd.android.slp.student.partner.presenter.RecommendPartnerPresenter;
import com.nd.android.slp.student.partner.presenter.viewintf.IRecommendPartnerView;
import com.nd.sdp.slp.sdk.teacer.util.LogUtil;
import com.nd.android.slp.student.partner.widget.recyclerview.SwipePullLayout;
import com.nd.android.slp.student.partner.widget.recyclerview.SwipePullLayoutWithEmpty;
import com.nd.sdp.android.cmp.slp.student.partner.R;
import com.nd.sdp.slp.datastore.realmdata.CommonCodeItemBean;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.view.SlpArrayAdapter;

import java.util.List;

public class RecommendPartnerFragment extends BaseFragment<IRecommendPartnerView, RecommendPartnerPresenter> implements IRecommendPartnerView {
    private SwipePullLayoutWithEmpty mSplPartner;
    private Spinner spnCourse;
    
    private PartnerAdapter mBaseAdapter;
    /**
     * Stays 0 until a school config request succeeds, and is also 0 when that request fails; the
     * adapter and the search screen both receive this value.
     */
    private int mStatus;   // 该学校的权限状态

    /**
     * Only refresh is handled here; onLoad is empty, so pulling up at the end of the list loads
     * nothing more.
     */
    private SwipePullLayout.OnSwipePullListener onSwipePullListener = new SwipePullLayout.OnSwipePullListener() {
        @Override
        public void onRefresh() {
            mPresenter.refresh();
        }

        @Override
        public void onLoad() {
        }
    };
    private AdapterView.OnItemSelectedListener onCourseSelectedListener = new AdapterView.OnItemSelectedListener() {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            LogUtil.e(TAG, "CourseSelected position=" + position);
            // The raw spinner position goes to the presenter, so it must match the order of the
            // names built in initCourseData.
            mPresenter.switchStatus(position);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    };
    /**
     * Each callback forwards only the adapter position, which the presenter resolves to its own
     * list; the ask-question click goes to onHisAskQuestion.
     */
    private PartnerAdapter.PartnerClickListener partnerClickListener = new PartnerAdapter.PartnerClickListener() {

        @Override
        public void onDynamicClick(int position) {
            mPresenter.onDynamicClick(position);
        }

        @Override
        public void onMicroCourseClick(int position) {
            mPresenter.onMicroCourseClick(position);
        }

        @Override
        public void onChat(int position) {
            mPresenter.onChat(position);
        }

        @Override
        public void onPersonInfo(int position) {
            mPresenter.onPersonInfo(position);
        }

        @Override
        public void onFaqAskQuestion(int position) {
            mPresenter.onHisAskQuestion(position);
        }
    };


    public static RecommendPartnerFragment newInstance() {
        RecommendPartnerFragment fragment = new RecommendPartnerFragment();
        return fragment;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.slp_stu_partner_fragment_recommend_partner;
    }
    
    @Override
    protected int getContentThemeResId() {
    	return R.style.SLP_Theme;
    }

    @Override
    protected void afterCreateView(View view) {
        super.afterCreateView(view);

        // Views are looked up and listeners attached before mPresenter.init, so mSplPartner and
        // spnCourse are set before the presenter starts driving the view.
        initComponent(view);
        mPresenter.init();
    }
    
    @Override
    public void onResume() {
    	LogUtil.d(TAG, "onResume");
    	super.onResume();
    }

    protected void initComponent(View view) {

        mSplPartner = (SwipePullLayoutWithEmpty) view.findViewById(R.id.spl_partner);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getViewActivity());
        mSplPartner.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        mSplPartner.setSwipePullListener(onSwipePullListener);
        mSplPartner.setNodataTipId(R.string.slp_prompt_no_data_recommend_partner);
        // Tapping the empty or no-data view reloads the same way a pull-to-refresh does.
        mSplPartner.setOnSwipeClickListener(()->{
            mPresenter.refresh();
        });

        spnCourse = (Spinner) view.findViewById(R.id.spn_course);
        spnCourse.setOnItemSelectedListener(onCourseSelectedListener);

        view.findViewById(R.id.slp_student_edit_course_seach_rl).setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                //跳转到搜索动态内容
                PartnerIntentHelp.toPartnerSeachDynacims(getActivity(), mStatus);
            }
        });
    }

    @Override
    protected RecommendPartnerPresenter createPresenter() {
        return new RecommendPartnerPresenter();
    }

    @Override
    public void initData(final List<CoursePartnerFlatInfo> datas) {
        // The school id comes from the current user's student info. The list stays without an
        // adapter until this request returns, and each initData call creates a new adapter for the
        // given data.
        SlpStudentNetBiz.getSchoolConfig(
                UserInfoBiz.getInstance().getUserInfo().getStudent_info().getSchool_id(),
                new IBizCallback<SchoolConfigResponse>(){

                    @Override
                    public void onSuccess(SchoolConfigResponse data) {
                        mStatus = data.getStatus();
                        mBaseAdapter = new PartnerAdapter(getViewActivity(), datas, partnerClickListener,mStatus);
                        mSplPartner.setAdapter(mBaseAdapter);
                    }

                    @Override
                    public void onFailure(int code, String reason, String stackTrace) {
                        // On failure, the adapter gets status 0, the same as mStatus before any
                        // config has loaded.
                        mBaseAdapter = new PartnerAdapter(getViewActivity(), datas, partnerClickListener,0);
                        mSplPartner.setAdapter(mBaseAdapter);
                    }
                    
                }
            );
        
    }

    @Override
    public void initCourseData(List<CommonCodeItemBean> courses) {
        // Positions in this names array become the spinner positions that onItemSelected sends to
        // the presenter.
        String[] coursesArray = CommonBiz.getCourseNames(courses);
        SlpArrayAdapter<String> courseAdapter = new SlpArrayAdapter<>(getViewActivity(), coursesArray);
        courseAdapter.setDropDownViewResource(R.layout.slp_stu_partner_item_spinner_drop_large);
        spnCourse.setAdapter(courseAdapter);
    }

    @Override
    public void onLoadData(ELoadDataStatus loadStatus, boolean isOutline) {
        // Passes the load status and flag to the list widget unchanged, and that widget decides
        // which state to show.
        mSplPartner.onLoadData(loadStatus, isOutline);
    }
}
