/*
 * Shows a paged list of recommendation records for one course, filtered by a subject-condition tag
 * and either a preset time window or a custom date range. onCreate reads the course id from the
 * intent and wires the list, pull-to-refresh and three radio groups. When the selector tag is
 * "teacher", filter changes go to the embedded TeacherRecommendFragment; otherwise the list here
 * reloads through loadData(0). loadData works out the dates, runs the request on the io scheduler
 * and delivers the result on the main thread, where setViewModel turns each item into a row in
 * mData, the list shared with the adapter. mIsRefreshing stops a second page request while one is
 * pending, and mCompositeSubscription holds every request so a refresh or onDestroy can drop them.
 */
package com.nd.slp.res;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.nd.sdp.slp.sdk.binding.BaseBindingActivity;
import com.nd.sdp.slp.sdk.binding.view.MultiDatePickerActivity;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.binding.vm.CommonTitleBar;
import com.nd.sdp.slp.sdk.biz.ServerTimeUtils;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.slp.res.adapter.ResRecommendRecordAdapter;
import com.nd.slp.res.databinding.SlpActivityResCenterResRecommendRecordBinding;
import com.nd.slp.res.fragment.TeacherRecommendFragment;
import com.nd.slp.res.model.RecommendDateModel;
import com.nd.slp.res.network.ResRequestService;
import com.nd.slp.res.network.bean.RecommendTeacherBean;
import com.nd.slp.res.network.bean.ResourceTeacherRecommendVo;
import com.nd.slp.res.vm.ResRecommendRecordItemModel;
import com.nd.slp.student.mediaplay.utils.SlpResDateUtil;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;
import com.nd.smartcan.commons.util.language.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 资源推荐记录界面
 */
public class ResRecommendRecordActivity extends BaseBindingActivity {

    /**
     * Request code for the date picker; onActivityResult acts only on a result carrying this code.
     */
    private static final int REQUEST_CODE_DATE_PICKER = 1;
    /**
     * Page size sent with every request; the next offset is the row count, so full pages give
     * offsets 0, 10, 20 and so on.
     */
    private static final int ROWS_PER_LOADING = 10;
    /**
     * Bound to the layout and the state view stub; the request callbacks switch it between ERROR,
     * FINISHED and EMPTY.
     */
    private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();
    private static final String EVALUATE_TYPE_RES_PKG = "resource_package";
    private static final String EVALUATE_TYPE_MICRO_COURSE = "micro_course";
    /**
     * Row models shared with mAdapter; cleared when offset is 0 and appended to for later pages,
     * so its size is always the next offset.
     */
    private final List<ResRecommendRecordItemModel> mData = new ArrayList<>();

    private static final String ARG_RESOURCE_ID = "resource_id";
    private static final String ARG_RES_ORIGIN = "res_origin";
    /**
     * Starts as "NONE" until a type button is checked; the selector listener treats the "TCHS" tag
     * specially.
     */
    private String mNoCourseType = "NONE";//用来记录选择推荐科目的条件
    /**
     * Only "SEVEN", "THIRTY" and "NINETY" match a case in loadData; any other tag sends null start
     * and end dates.
     */
    private String mSelectTime = "SEVEN";//用来记录选择推荐时长的条件

    private ResRecommendRecordAdapter mAdapter;
    //标题栏
    private CommonTitleBar mCommonTitleBar;
    private SlpActivityResCenterResRecommendRecordBinding mBinding;
    /**
     * Sent with each request: "TEACHER" when the user matches that role, otherwise "STUDENT".
     */
    private String mRoleType;
    /**
     * Holds the custom date range; while it reports a range value, that range replaces the time
     * tab's window in loadData.
     */
    private RecommendDateModel mRecommendDateModel;
    private String course_id;
    /**
     * Tag of the checked selector button; "teacher" routes filter changes to the fragment, and any
     * other value reloads the list here.
     */
    private String mSelectorType = "student";
    /**
     * Created in loadTeacherRecommendFragment during onCreate; the type and time listeners call it
     * whenever the selector tag is "teacher".
     */
    private TeacherRecommendFragment mTeacherRecommendFragment;

    /**
     * Set at the start of loadData and cleared in either callback; onLastItemVisible checks it so
     * that scrolling cannot start overlapping page requests.
     */
    private boolean mIsRefreshing;
    private ResRequestService mRequestService;
    /**
     * Created before super.onCreate; clearing it cancels pending requests on a refresh, and
     * unsubscribing it in onDestroy ends them all.
     */
    private CompositeSubscription mCompositeSubscription;
    /**
     * Builds the launch intent; the course id goes under "courseid", the same key onCreate reads.
     */
    public static Intent getIntent(Context context, String course_id ) {
        Intent intent = new Intent(context, ResRecommendRecordActivity.class);
        intent.putExtra("courseid", course_id);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        course_id = getIntent().getStringExtra("courseid");
        mCompositeSubscription = new CompositeSubscription();
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.slp_activity_res_center_res_recommend_record);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);
        mCommonTitleBar = new CommonTitleBar(getResources(), R.string.slp_res_recommend_record_title);
        this.setTitleBar(mBinding.titleViewStub, mCommonTitleBar);
        mBinding.setActivity(this);
        mBinding.setLoadingState(mCommonLoadingState);
        this.setState(mBinding.stateViewStub, mCommonLoadingState);
        mRecommendDateModel = new RecommendDateModel(getResources());
        mBinding.setRecommendDateModel(mRecommendDateModel);

        mAdapter = new ResRecommendRecordAdapter(mData);
        mBinding.myRecyclerViewExt.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mBinding.myRecyclerViewExt.setAdapter(mAdapter);
        // Infinite scroll: when the last row shows and no request is pending, the next page is
        // requested at mData.size(). For example, after two full pages mData holds 20 rows, so the
        // offset is 20.
        mBinding.myRecyclerViewExt.setOnExtScrollListener(new RecyclerViewExt.OnExtScrollListener() {
            @Override
            public void onScrollUp() {
                // Puts back the adapter's default footer, which setViewModel and onError remove
                // after each request.
                mAdapter.setDefaultFooterView();
            }

            @Override
            public void onLastItemVisible(int lastVisibleIndex) {
                if (mIsRefreshing) {
                    return;
                }
                loadData(mData.size());

            }
        });

        mRequestService = RequestClient.buildService(this, ResRequestService.class);
        //设置角色
        if (UserInfoBiz.getInstance().isMatchingRole("TEACHER")){
            mRoleType = "TEACHER";
        }else{
            mRoleType = "STUDENT";
        }

        mBinding.swipeRefreshLayout.setColorSchemeResources(
                R.color.slp_main_color);
        // Pull-to-refresh reloads from offset 0, which replaces the whole list.
        mBinding.swipeRefreshLayout.setOnRefreshListener(() -> loadData(0));

        mBinding.slpResRecommendRgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked button's tag is the condition value, so every button in this group
                // needs a String tag.
                RadioButton radioButton = (RadioButton) group.findViewById(group.getCheckedRadioButtonId());
                mNoCourseType = (String) radioButton.getTag();
                // In teacher mode the list here is hidden, so all three filters go to the fragment
                // instead of reloading.
                if(mSelectorType.equals("teacher")){
                    mTeacherRecommendFragment.changeData(course_id, mNoCourseType, mSelectTime);
                }else{
                    loadData(0);
                }
            }
        });

        mBinding.slpResRecommendRgTime.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton = (RadioButton)group.findViewById(group.getCheckedRadioButtonId());
                mSelectTime = (String) radioButton.getTag();
                if(mSelectorType.equals("teacher")){
                    mTeacherRecommendFragment.changeData(course_id, mNoCourseType, mSelectTime);
                }else{
                    loadData(0);
                }
            }
        });

        mBinding.slpResRecommendRgSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                RadioButton radioButton2 = (RadioButton)group.findViewById(group.getCheckedRadioButtonId());
                mSelectorType = (String) radioButton2.getTag();
                // Text colours and visibility follow the selector: "teacher" shows the fragment
                // and hides the list, and any other tag does the reverse.
                mBinding.slpResRbTeacher.setTextColor(getResources().getColor(mSelectorType.equals("teacher")? R.color.slp_theme_color : R.color.slp_black_text));
                mBinding.slpResRbStudent.setTextColor(getResources().getColor(mSelectorType.equals("teacher")? R.color.slp_black_text : R.color.slp_theme_color));
                mBinding.slpResRecommendRecyclerLayout.setVisibility(mSelectorType.equals("teacher")? View.GONE : View.VISIBLE);
                mBinding.slpResTeacherRecommendFragment.setVisibility(mSelectorType.equals("teacher")? View.VISIBLE : View.GONE);
                mRecommendDateModel.setSelectorType(mSelectorType);
                if(mSelectorType.equals("teacher")){
                    mTeacherRecommendFragment.changeData(course_id, mNoCourseType, mSelectTime);
                }else{
                    // With "TCHS" stored, this checks the subject button instead of calling
                    // loadData; any reload is left to the group listener that the check change
                    // fires.
                    if(mNoCourseType.equals("TCHS")){
                        mBinding.slpResRecommendRbSubject.setChecked(true);
                    }else{
                        loadData(0);
                    }
                }
            }
        });


        // First page load; the fragment is then added, and checking the student button can fire
        // the selector listener, which may call loadData(0) again. That second call clears the
        // subscription set, so the earlier pending request is dropped.
        loadData(0);
        loadTeacherRecommendFragment();
        mBinding.slpResRbStudent.setChecked(true);
    }

    /**
     * Adds the fragment into its container; commit is asynchronous, so the fragment attaches after
     * onCreate returns.
     */
    private void loadTeacherRecommendFragment() {
        mTeacherRecommendFragment = TeacherRecommendFragment.newInstance(course_id);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.slp_res_teacher_recommend_fragment, mTeacherRecommendFragment).commit();
    }

    /**
     * 载入数据
     */
    private void loadData(final int offset) {
        // 未发生下拉刷新时直接显示进度条
        if (offset == 0 && !mBinding.swipeRefreshLayout.isRefreshing()) {
            mBinding.swipeRefreshLayout.setRefreshing(true);
        }
        // A new first page cancels pending requests, so an older response cannot append rows to
        // the fresh list.
        if (offset == 0) {
            mCompositeSubscription.clear();
        }
        mIsRefreshing = true;

        // End date is today; a preset tab gives a start date that many days back. For example,
        // "THIRTY" passes -30 to getOldDate, and the range runs from there to today.
        String endDate = ServerTimeUtils.getTodayString(this);
        String startDate = null;
        switch (mSelectTime){
            case "SEVEN":
                startDate = SlpResDateUtil.getOldDate(this, -7);
                break;
            case "THIRTY":
                startDate = SlpResDateUtil.getOldDate(this, -30);
                break;
            case "NINETY":
                startDate = SlpResDateUtil.getOldDate(this, -90);
                break;
            // Any other time tag leaves both dates null.
            default:
                startDate = null;
                endDate = null;
                break;
        }
        // A range picked on the date page stands in for the time tab's window.
        if (mRecommendDateModel.isDateRangeValue()) {
            startDate = mRecommendDateModel.getStartDate();
            endDate = mRecommendDateModel.getEndDate();
        }
        Subscription subscription = mRequestService.getRecommendTeacher(mRoleType, course_id, mNoCourseType, offset, ROWS_PER_LOADING,
                startDate, endDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RecommendTeacherBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clears the flag so that scrolling can retry; the footer is removed
                        // whichever branch runs.
                        mIsRefreshing = false;
                        mBinding.swipeRefreshLayout.setRefreshing(false);
                        // 加载至首页时，显示的是错误页面，否则显示吐司
                        if (offset == 0) {
                            mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                        } else {
                            showToast(com.nd.sdp.slp.sdk.view.R.string.slp_sdk_view_network_invalid);
                        }
                        mAdapter.removeFooterView();
                    }

                    @Override
                    public void onNext(RecommendTeacherBean recommendTeacherBean) {
                        mIsRefreshing = false;
                        mBinding.swipeRefreshLayout.setRefreshing(false);
                        // FINISHED is set first; setViewModel may then change the state to EMPTY
                        // when no items come back.
                        mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                        setViewModel(offset, recommendTeacherBean);

                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Offset 0 replaces the rows and later offsets append to them; a null or empty item list
     * becomes an empty list, so nothing is added.
     */
    private void setViewModel(int offset, RecommendTeacherBean recommendTeacherBean) {
        // 加载至首页时，先清空界面数据
        if (offset == 0) {
            mData.clear();
            mAdapter.notifyDataSetChanged();
        }

        List<ResourceTeacherRecommendVo> items;
        if (CollectionUtils.isEmpty(recommendTeacherBean.getItems())) {
            items = new ArrayList<>();
        } else {
            items = recommendTeacherBean.getItems();
        }

        int itemNum = items.size();
        int currentItemNum = mData.size();
        for (ResourceTeacherRecommendVo recommend : items) {
            final ResRecommendRecordItemModel itemModel = new ResRecommendRecordItemModel();
            // Count is the number of resources in the record; the other fields are copied from the
            // response item.
            itemModel.setCount(Integer.toString(recommend.getResources().size()));
            itemModel.setStuCount(Integer.toString(recommend.getStudent_count()));
            itemModel.setDate(recommend.getCreate_date());
            itemModel.setResources(recommend.getResources());
            itemModel.setRecommendId(recommend.getTeacher_recommend_id());
            itemModel.setFinshRate(recommend.getFinishRate());
            mData.add(itemModel);
        }

        mAdapter.notifyDataSetChanged();
        mAdapter.removeFooterView();
        // 显示空状态或加载完毕
        if (itemNum == 0) {
            // An empty first page shows the empty state, while an empty later page only shows a
            // toast saying there is no more data.
            if (offset == 0) {
                mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
            } else {
                Toast.makeText(this, R.string.slp_sdk_common_loading_no_more_data, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Ends every pending request before the base class tears down, so no callback touches the
        // views afterwards.
        mCompositeSubscription.unsubscribe();
        super.onDestroy();
    }

    public void onClickDateLabel(View view)
    {
        // Opens the picker with the current range so it can show that range as its starting
        // selection.
        Intent intent = new Intent(this, MultiDatePickerActivity.class);
        // 传入选择的开始日期和结束日期
        intent.putExtra("INTENT_KEY_START_DATE", mRecommendDateModel.getStartDate());
        intent.putExtra("INTENT_KEY_END_DATE", mRecommendDateModel.getEndDate());
        startActivityForResult(intent, REQUEST_CODE_DATE_PICKER);
    }

    public void onClickClearDateRange(View view)
    {
        // With the range cleared, the time tab's window applies again on the reload.
        mRecommendDateModel.setDateRange(null, null);
        loadData(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only an OK result with data changes the range; a cancelled picker leaves the range and
        // the list as they were.
        if (REQUEST_CODE_DATE_PICKER == requestCode && Activity.RESULT_OK == resultCode) {
            if (data != null) {
                // 得到从日期选择器返回的日期范围
                String startDate = data.getStringExtra("INTENT_KEY_START_DATE");
                String endDate = data.getStringExtra("INTENT_KEY_END_DATE");
                mRecommendDateModel.setDateRange(startDate, endDate);
                loadData(0);
            }
        }
    }
}
