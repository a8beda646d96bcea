/*
 * Shows a paged list of resources that teachers recommended, fetched through
 * ResRequestService.getRecommendStudent. The filters are course, no-course type, a time tab and an
 * optional custom date range. onCreateView reads the arguments once, builds the binding and
 * adapter, wires the listeners and loads from offset 0. Pull-to-refresh, filter changes, empty or
 * error clicks, a successful urge and date-range changes all reload from 0, while reaching the
 * last item loads from mData.size(). setViewModel flattens each recommendation into one row per
 * resource. Subscriptions go into a CompositeSubscription that onCreateView creates and
 * onDestroyView unsubscribes.
 */
package com.nd.slp.res.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.nd.sdp.slp.sdk.binding.BaseBindingFragment;
import com.nd.sdp.slp.sdk.binding.view.MultiDatePickerActivity;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.biz.ServerTimeUtils;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.slp.res.R;
import com.nd.slp.res.ResourceDetailActivity;
import com.nd.slp.res.adapter.ResCenterExtAdapter;
import com.nd.slp.res.databinding.SlpResFragmentTeacherRecommendBinding;
import com.nd.slp.res.listener.ResCenterListItemListener;
import com.nd.slp.res.listener.ResCenterListUrgedListener;
import com.nd.slp.res.model.RecommendDateModel;
import com.nd.slp.res.network.ResRequestService;
import com.nd.slp.res.network.bean.RecommendStudentBean;
import com.nd.slp.res.network.bean.ResourceItemBean;
import com.nd.slp.res.network.bean.ResourceTeacherRecommendVo;
import com.nd.slp.res.network.bean.favorite.ResourceUrgingBean;
import com.nd.slp.res.vm.ResourceItemModel;
import com.nd.slp.student.mediaplay.utils.SlpResDateUtil;
import com.nd.smartcan.commons.util.language.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class TeacherRecommendFragment extends BaseBindingFragment {
    private static final String TAG = "TeacherRecommendFragment";
    private static final String ARG_KEY_COURSE = "arg_key_course";
    private static final String ARG_KEY_URGE = "arg_key_urge";
    private static final String ARG_KEY_STUDENT = "arg_key_student";
    private static final String ARG_KEY_PERIOD = "arg_key_period";

    /**
     * Sent as recommendType in every urge request built by postUrged.
     */
    private static final String RECOMMEND_TYPE = "2";
    /**
     * Set once in onCreate to TEACHER or STUDENT from the current user's role, and passed as the
     * first argument of the recommendation query.
     */
    private String mRoleType;

    private SlpResFragmentTeacherRecommendBinding mBinding;
    private ResCenterExtAdapter mAdapter;
    /**
     * Bound to the layout and the state stub; the load callbacks move it to ERROR, FINISHED or
     * EMPTY.
     */
    private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();

    // 默认七天
    private String mSelectTime = "SEVEN";
    /**
     * Replaced by the tag of the checked type radio button or by changeData, and reset to NONE
     * only when the binding is first built.
     */
    private String mNoCourseType  = "NONE";
    /**
     * Read from ARG_KEY_URGE and 0 when that key is absent; a value of 1 shows the student
     * recommendation block, and every row model receives it.
     */
    private int mUrge;
    /**
     * When empty or null, loadData sends a null vid instead of the current user's uid.
     */
    private String mStudentId;
    private String mPeriod;
    private String mCourse;
    /**
     * The adapter is built on this same list, so every change here must be followed by the
     * matching notify call; its size is also the offset of the next page.
     */
    private final List<ResourceItemModel> mData = new ArrayList<>();
    private static final int ROWS_PER_LOADING = 10;

    private CompositeSubscription mCompositeSubscription;
    private ResRequestService mRequestService;
    private boolean mIsRefreshing;

    /**
     * Opens the resource detail page with the row's id, its origin and a fixed source label.
     */
    private ResCenterListItemListener mItemClickListener = (v, model) ->
            startActivity(ResourceDetailActivity.getIntent(getActivity()
                    , model.getItemBean().getId()
                    , model.getItemBean().getOrigin()
                    , "course_admin_recommend"));

    /**
     * Holds a custom date range from the picker; when it reports a range, loadData uses it instead
     * of the time tab's window.
     */
    private RecommendDateModel mRecommendDateModel;
    /**
     * Matched in onActivityResult to recognise results from MultiDatePickerActivity.
     */
    private static final int REQUEST_CODE_DATE_PICKER = 1;

    private ResCenterListUrgedListener mUrgedClickListener = (v, model) -> postUrged(model);

    /**
     * Stores all four values in the arguments; onCreateView copies them into fields the first time
     * the binding is built.
     */
    public static TeacherRecommendFragment newInstance(String course, int isUrge, String studentId, String periodId) {
        TeacherRecommendFragment fragment = new TeacherRecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_KEY_COURSE, course);
        bundle.putInt(ARG_KEY_URGE, isUrge);
        bundle.putString(ARG_KEY_STUDENT, studentId);
        bundle.putString(ARG_KEY_PERIOD, periodId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only the course is stored, so mUrge stays 0 and the student and period stay null.
     */
    public static TeacherRecommendFragment newInstance(String course) {
        TeacherRecommendFragment fragment = new TeacherRecommendFragment();
        Bundle args = new Bundle();
        args.putString(ARG_KEY_COURSE, course);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Empty arguments leave the course, student and period null and mUrge at 0.
     */
    public static TeacherRecommendFragment newInstance() {
        TeacherRecommendFragment fragment = new TeacherRecommendFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built with the application context here so it exists before onCreateView triggers the
        // first load.
        mRequestService = RequestClient.buildService(getContext().getApplicationContext(), ResRequestService.class);
        if (UserInfoBiz.getInstance().isMatchingRole("TEACHER")) {
            mRoleType = "TEACHER";
        }
        else {
            mRoleType = "STUDENT";
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mCompositeSubscription = new CompositeSubscription();
        // The binding survives view recreation, so arguments, adapter and scroll and refresh
        // listeners are set up only on the first call and later calls return the same root view.
        if (mBinding == null) {
            mNoCourseType = "NONE";

            // Each key is read only when present, so a missing key keeps the field's default.
            if(getArguments() != null){
                if(getArguments().containsKey(ARG_KEY_COURSE)) {
                    mCourse = getArguments().getString(ARG_KEY_COURSE);
                }
                if(getArguments().containsKey(ARG_KEY_URGE)) {
                    mUrge = getArguments().getInt(ARG_KEY_URGE);
                }
                if(getArguments().containsKey(ARG_KEY_STUDENT)) {
                    mStudentId = getArguments().getString(ARG_KEY_STUDENT);
                }
                if(getArguments().containsKey(ARG_KEY_PERIOD)) {
                    mPeriod = getArguments().getString(ARG_KEY_PERIOD);
                }
            }
            mBinding = DataBindingUtil.inflate(inflater, R.layout.slp_res_fragment_teacher_recommend, container, false);
            mBinding.setFragment(this);
            mBinding.setLoadingState(mCommonLoadingState);

            setState(mBinding.stateViewStub, mCommonLoadingState);

            mRecommendDateModel = new RecommendDateModel(getResources());
            mBinding.setRecommendDateModel(mRecommendDateModel);
            // The adapter shares mData rather than a copy, which is why setViewModel mutates mData
            // and then notifies the adapter.
            mAdapter = new ResCenterExtAdapter(mData);
            mAdapter.setOnItemClickListener(mItemClickListener);
            mAdapter.setOnUrgedClickListener(mUrgedClickListener);
            mBinding.myRecyclerViewExt.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            mBinding.myRecyclerViewExt.setAdapter(mAdapter);

            mBinding.myRecyclerViewExt.setOnExtScrollListener(new RecyclerViewExt.OnExtScrollListener() {
                @Override
                public void onScrollUp() {
                    // Scrolling up restores the adapter's default footer, which load completions
                    // remove again.
                    mAdapter.setDefaultFooterView();
                }

                @Override
                public void onLastItemVisible(int itemCount) {
                    // The next page starts at the current number of flattened rows in mData.
                    loadData(mData.size());
                }
            });

            mBinding.mySwipeRefreshLayout.setColorSchemeResources(R.color.slp_main_color);
            // Pull-to-refresh restarts paging at offset 0, which also clears the list on success.
            mBinding.mySwipeRefreshLayout.setOnRefreshListener(() -> {
                loadData(0);
            });
        }

        // This listener and the next are attached on every onCreateView, outside the first-time
        // block; buttons without a tag are ignored.
        mBinding.slpResRecommendRgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton radioButton = (RadioButton) radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
                if (radioButton.getTag() == null){
                    return;
                }
                else {
                    mNoCourseType = (String) radioButton.getTag();
                    loadData(0);
                }
            }
        });

        // Tags SEVEN, THIRTY and NINETY give a date window in loadData; any other tag makes
        // loadData send no dates unless a custom range is set.
        mBinding.slpResRecommendRgTime.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton radioButton = (RadioButton) radioGroup.findViewById(radioGroup.getCheckedRadioButtonId());
                if (radioButton.getTag() == null){
                    return;
                }
                else {
                    mSelectTime = (String) radioButton.getTag();
                    loadData(0);
                }
            }
        });

        // The student recommendation block is visible only when the urge argument equals 1.
        mBinding.slpResLlStudentRecommend.setVisibility(mUrge == 1 ? View.VISIBLE : View.GONE);

        // Runs on every view creation, so returning to this fragment reloads the first page.
        loadData(0);
        return mBinding.getRoot();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Replaces all three filters at once and reloads from the first page.
     */
    public void changeData(String course, String noCourseType, String selectTime){
        mCourse =  course;
        mNoCourseType = noCourseType;
        mSelectTime = selectTime;
        loadData(0);
    }

    /**
     * Changes only the time window; a custom range in mRecommendDateModel still takes priority in
     * loadData.
     */
    public void changeTimeData(String time){
        mSelectTime = time;
        loadData(0);
    }

    /**
     * Sends an urge for the row's recommendation; the toast and reload run in onNext, so they
     * happen only if the service emits an item.
     */
    public void postUrged(ResourceItemModel model) {
        ResourceUrgingBean urgingBean = new ResourceUrgingBean();
        urgingBean.studentId = mStudentId;
        // 我的推荐
        urgingBean.recommendType = RECOMMEND_TYPE;
        // 我的推荐需要传 recommendId
        urgingBean.teacherRecommendId = model.getRecommendId();
        urgingBean.eduPeriod = mPeriod;
        // Added to the composite so onDestroyView cancels a pending request.
        Subscription subscription = mRequestService.postUraged(urgingBean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure gets the same network-invalid toast and leaves the list
                        // unchanged.
                        showToast(com.nd.sdp.slp.sdk.view.R.string.slp_sdk_view_network_invalid);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        showToast(R.string.slp_res_center_urged_success);
                        loadData(0);
                    }
                });
        mCompositeSubscription.add(subscription);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * @param offset 列表起点
     */
    public void loadData(int offset) {

        // Only a first-page load shows the refresh spinner; later pages rely on the adapter
        // footer.
        if (offset == 0) {
            if (null != mBinding && !mBinding.mySwipeRefreshLayout.isRefreshing()) {
                mBinding.mySwipeRefreshLayout.setRefreshing(true);
            }
        }

        // The end date defaults to today from server time, and the start date is counted back from
        // it, so THIRTY gives a start 30 days before today.
        String startDate = null;
        String endDate = ServerTimeUtils.getTodayString(getActivity());

        switch (mSelectTime) {
            case "SEVEN":
                startDate = SlpResDateUtil.getOldDate(getActivity(), -7);
                break;

            case "THIRTY":
                startDate = SlpResDateUtil.getOldDate(getActivity(), -30);
                break;

            case "NINETY":
                startDate = SlpResDateUtil.getOldDate(getActivity(), -90);
                break;

            default:
                endDate = null;
                break;
        }
        // A range picked on the date page stands in for the time tab's window.
        if (mRecommendDateModel != null && mRecommendDateModel.isDateRangeValue()) {
            startDate = mRecommendDateModel.getStartDate();
            endDate = mRecommendDateModel.getEndDate();
        }
        UserInfoBiz.getInstance().getUserInfo().getRoles();
        // The current user's uid is sent as vid only when a student id was supplied; otherwise vid
        // is null.
        String vid = TextUtils.isEmpty(mStudentId) ? null : UserInfoBiz.getInstance().getUid();
        // Asks for ROWS_PER_LOADING (10) entries from the given offset, filtered by user period,
        // course, no-course type, the date window, edu period and student.
        Subscription subscription = mRequestService.getRecommendStudent(mRoleType,
                UserInfoBiz.getInstance().getPeriod(), mCourse, mNoCourseType, offset, ROWS_PER_LOADING, startDate, endDate, mPeriod, mStudentId, vid)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RecommendStudentBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        //noinspection WrongConstant
                        if (offset == 0) {
                            // A failed first page turns the whole view into the error state, whose
                            // click reloads via onClickErrorState; a failed later page only shows
                            // a toast and keeps the loaded rows.
                            mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                        } else {
                            showToast(com.nd.sdp.slp.sdk.view.R.string.slp_sdk_view_network_invalid);
                        }
                        // The loading footer is removed on failure as well as on success.
                        mAdapter.removeFooterView();
                    }

                    @Override
                    public void onNext(RecommendStudentBean recommendStudentBean) {
                        //noinspection WrongConstant
                        mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                        setViewModel(offset, recommendStudentBean);
                    }
                });

        mCompositeSubscription.add(subscription);
    }

    /**
     * On offset 0 it clears the list first, then appends one row per resource. For example,
     * recommendations with 3 and 2 resources add 5 rows, and only rows 1 and 4 carry header data.
     */
    private void setViewModel(int offset, RecommendStudentBean bean) {
        if(offset == 0){
            mData.clear();
            mAdapter.notifyDataSetChanged();
        }
        List<ResourceTeacherRecommendVo> items = null;
        // 是否为空
        if( CollectionUtils.isEmpty(bean.getItems())){
            items = new ArrayList<>();
        }else{
            items = bean.getItems();
        }
        // Counts recommendations, not rows, so a recommendation with no resources still counts
        // here while adding no rows.
        int addCount = items.size();
        int oldSize = mData.size();

        for(ResourceTeacherRecommendVo teacherBean : items){
            for(int i = 0 ; i < teacherBean.getResources().size(); i++){
                ResourceItemBean resource = teacherBean.getResources().get(i);
                ResourceItemModel model = null;
                // Only the first resource of a recommendation carries the recommendation id,
                // teacher, date, finish rate, urged flag and average progress; the other rows get
                // 0, null and false.
                if( 0 == i){
                    model= new ResourceItemModel(
                            resource,
                            true,
                            //下面这几个字段本来是用来算第一个公共头部。
                            teacherBean.getTeacher_recommend_id(),
                            teacherBean.getTeacher_id(),
                            teacherBean.getTeacher_name(),
                            teacherBean.getCreate_date(),
                            teacherBean.getFinishRate(),
                            teacherBean.getUrged(),
                            mUrge,
                            teacherBean.getAvgProgess()
                    );
                } else {
                    model= new ResourceItemModel(
                            resource,
                            true,
                            //下面这几个字段本来是用来算第一个公共头部。
                            0,
                            null,
                            null,
                            null,
                            null,
                            false,
                            mUrge,
                            0
                    );
                }
                mData.add(model);
            }

        }
        // oldSize is 0 after a first-page clear, so the inserted range covers the whole new list.
        mAdapter.notifyItemRangeInserted(oldSize, mData.size() - oldSize);
        mAdapter.removeFooterView();

        // No recommendations on the first page shows the empty state; none on a later page only
        // shows a no-more-data toast.
        if (addCount == 0) {
            if (offset == 0) {
                //noinspection WrongConstant
                mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
            } else {
                Toast.makeText(getActivity().getApplicationContext(), R.string.slp_sdk_common_loading_no_more_data, Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    public void onClickEmptyState(View view) {
        // The empty state's click retries the first page with the current filters.
        loadData(0);
    }

    @Override
    public void onClickErrorState(View view) {
        // The error state's click retries the first page with the current filters.
        loadData(0);
    }



    @Override
    public void onDestroyView() {
        // An unsubscribed CompositeSubscription also unsubscribes anything added later, which is
        // why onCreateView creates a new one each time.
        if (mCompositeSubscription != null && !mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignores other request codes, cancelled pickers and results without data.
        if (REQUEST_CODE_DATE_PICKER == requestCode && Activity.RESULT_OK == resultCode && null != data) {
            String startDate = data.getStringExtra("INTENT_KEY_START_DATE");
            String endDate = data.getStringExtra("INTENT_KEY_END_DATE");

            // The stored range overrides the time tab on this reload and on every later load until
            // it is cleared.
            mRecommendDateModel.setDateRange(startDate, endDate);
            loadData(0);
        }
    }

    /**
     * Opens the picker with the current range as its initial value; the result comes back to
     * onActivityResult under the same extra keys.
     */
    public void onClickDateLabel(View view) {
        Intent dataPickerIntent = new Intent(getContext(), MultiDatePickerActivity.class);
        dataPickerIntent.putExtra("INTENT_KEY_START_DATE", mRecommendDateModel.getStartDate());
        dataPickerIntent.putExtra("INTENT_KEY_END_DATE", mRecommendDateModel.getEndDate());
        startActivityForResult(dataPickerIntent, REQUEST_CODE_DATE_PICKER);
    }

    public void onClickClearDateRange(View view) {
        // Passes nulls to the date model and reloads from the first page; loadData uses the time
        // tab's window whenever isDateRangeValue() is false.
        mRecommendDateModel.setDateRange(null, null);
        loadData(0);
    }

}
