/*
 * Lets the user pick a study partner and returns that user's id and name to the caller as the
 * activity result. The screen has two lists. The recommended list is built from the partners
 * recommended for the course. The paged select list shows either the user's followed friends, when
 * there are no search keywords, or student search results. Each list is filled in two steps: a
 * first request yields only user ids, then initStudentInfoData fetches full user info for them and
 * appends rows. The shared mIsRefreshing flag blocks further page loads while one is running,
 * though offset-0 loads still proceed. All requests are released in onDestroy.
 */
package com.nd.sdp.component.slp.student;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.nd.android.slp.student.partner.biz.ConvertHelp;
import com.nd.android.slp.student.partner.biz.SlpStudentNetBiz;
import com.nd.android.slp.student.partner.entity.CoursePartnerFlatInfo;
import com.nd.android.slp.student.partner.entity.CoursePartnerInfo;
import com.nd.android.slp.student.partner.net.IBizCallback;
import com.nd.sdp.component.slp.student.adapter.SlpStuSelectRecommendAdapter;
import com.nd.sdp.component.slp.student.databinding.SlpStudentActivitySelectStudyBinding;
import com.nd.sdp.component.slp.student.model.PersonInfoBean;
import com.nd.sdp.component.slp.student.model.RecommendStudyItemModel;
import com.nd.sdp.component.slp.student.network.SLPClientService;
import com.nd.sdp.component.slp.student.network.SdpFriendService;
import com.nd.sdp.component.slp.student.network.entity.RecommendStudyBean;
import com.nd.sdp.component.slp.student.network.entity.SdpFriendBean;
import com.nd.sdp.component.slp.student.network.entity.StudentsBean;
import com.nd.sdp.component.slp.student.util.SdpHostUtil;
import com.nd.sdp.slp.sdk.binding.BaseBindingActivity;
import com.nd.sdp.slp.sdk.binding.vm.CommonSearchModel;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.network.bean.UserInfo;
import com.nd.sdp.slp.sdk.view.DividerGridItemDecoration;
import com.nd.slp.sdk.networkx.NetworkExtFunKt;
import com.nd.smartcan.frame.util.AppContextUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SlpStudentSelectStudyActivity extends BaseBindingActivity {

    private SlpStudentActivitySelectStudyBinding mBinding;
    private SlpStuSelectRecommendAdapter mRecommendAdapter;
    private SlpStuSelectRecommendAdapter mSelectAdapter;
    /**
     * Rows of the recommended list, given to mRecommendAdapter, filled by setRecommendViewModel
     * and cleared in loadRecommendData's callbacks.
     */
    private final List<RecommendStudyItemModel> mRecommendData = new ArrayList<>();
    /**
     * Rows of the paged select list: an offset-0 response clears it, and each later page is
     * appended by setSelectViewModel.
     */
    private final List<RecommendStudyItemModel> mSelectData = new ArrayList<>();
    /**
     * Holds the RxJava 2 disposables from loadSelectStudyData; mCompositeSubscription holds the
     * RxJava 1 subscriptions from searches and user-info lookups, and both are released in
     * onDestroy.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    /**
     * Page size for the friend-follows request; the student search sends only an offset.
     */
    private static final int ROWS_PER_LOADING = 20;
    private String mCourse;
    private CompositeSubscription mCompositeSubscription;
    /**
     * Set while a select-list page is in flight. Loads with offset > 0 return early while it is
     * set, but offset-0 loads (refresh, search, clear) still proceed.
     */
    private boolean mIsRefreshing;
    /**
     * COURSE is the input extra; USER_ID and REAL_NAME are the result extras set in
     * selectedStudyForResult.
     */
    public static final String COURSE = "course";
    public static final String USER_ID = "userId";
    public static final String REAL_NAME = "userName";
    /**
     * Built at field initialisation from the application context, so it is ready before onCreate
     * runs.
     */
    private SLPClientService mSlpClientService = RequestClient.buildService(AppContextUtils.getContext(),
            SLPClientService.class);
    /**
     * Empty means the select list shows followed friends; non-empty means it shows search results,
     * and this decides which loader paging and refresh call.
     */
    private String mSearchKeywords = "";
    private CommonSearchModel mSearchModel;

    /**
     * Builds the launch intent; the course is read back in onCreate and sent with the
     * recommended-partner request.
     */
    public static Intent getIntent(Context context, String course) {
        Intent intent = new Intent(context, SlpStudentSelectStudyActivity.class);
        intent.putExtra(COURSE, course);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.slp_student_activity_select_study);
        // Must exist before initView, whose first loads add subscriptions to it.
        mCompositeSubscription = new CompositeSubscription();
        mBinding.setActivity(this);
        setTitleBar(mBinding.titleViewStub, R.string.slp_student_select_study);
        // Null if launched without the extra; it is passed on unchanged.
        mCourse = getIntent().getStringExtra(COURSE);
        mSearchModel = new CommonSearchModel();
        mSearchModel.setHintString(R.string.slp_search);
        setSearchBar(mBinding.slpStuSearchViewStub, mSearchModel);
        // Runs last because it uses mBinding and the adapters' data and immediately starts both
        // loads.
        initView();
    }

    @Override
    public void onSearchTextChanged(Editable s) {
        if (!TextUtils.isEmpty(s.toString().trim())) {
            mSearchKeywords = s.toString().trim();
            seachStudyData(0);
        }
    }

    @Override
    public void onClickSearchClear(View v) {
        mSearchKeywords = "";
        mSearchModel.setSearchText("");
        loadSelectStudyData(0);
    }

    private void initView() {
        // Both lists use the same vertical layout and divider, and clicking a row in either
        // finishes the activity with that row's user.
        mBinding.slpStudentRecommendStudy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mBinding.slpStudentRecommendStudy.addItemDecoration(
                new DividerGridItemDecoration(this, R.drawable.slp_student_divider_item));
        mRecommendAdapter = new SlpStuSelectRecommendAdapter(mRecommendData);
        mBinding.slpStudentRecommendStudy.setAdapter(mRecommendAdapter);
        mRecommendAdapter.setOnItemClickListener(new SlpStuSelectRecommendAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, RecommendStudyItemModel recommendStudyItemModel) {
                selectedStudyForResult(recommendStudyItemModel.getUserId(), recommendStudyItemModel.getName());
            }
        });
        mBinding.slpStudentSelectStudy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mBinding.slpStudentSelectStudy.addItemDecoration(
                new DividerGridItemDecoration(this, R.drawable.slp_student_divider_item));
        mSelectAdapter = new SlpStuSelectRecommendAdapter(mSelectData);
        mBinding.slpStudentSelectStudy.setAdapter(mSelectAdapter);
        mSelectAdapter.setOnItemClickListener(new SlpStuSelectRecommendAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, RecommendStudyItemModel recommendStudyItemModel) {
                selectedStudyForResult(recommendStudyItemModel.getUserId(), recommendStudyItemModel.getName());
            }
        });
        // Paging is wired only to the select list; the recommended list loads once.
        mBinding.slpStudentSelectStudy.setOnExtScrollListener(new RecyclerViewExt.OnExtScrollListener() {
            @Override
            public void onScrollUp() {
                mSelectAdapter.setDefaultFooterView();
            }

            @Override
            public void onLastItemVisible(int delta) {
                // The next offset is the adapter's real item count, and the branch uses the same
                // source that produced the rows already shown.
                if (TextUtils.isEmpty(mSearchKeywords)) {
                    loadSelectStudyData(mSelectAdapter.getRealItemCount());
                } else {
                    seachStudyData(mSelectAdapter.getRealItemCount());
                }
            }
        });
        // 下拉刷新
        mBinding.swipeRefreshLayout.setOnRefreshListener(() -> {
            // Pull-to-refresh reloads only the select list from offset 0; recommendations are not
            // fetched again.
            if (TextUtils.isEmpty(mSearchKeywords)) {
                loadSelectStudyData(0);
            } else {
                seachStudyData(0);
            }
        });
        // The recommended and select loads start together and run independently; each one turns
        // off the refresh spinner when it settles.
        loadRecommendData();
        this.loadSelectStudyData(0);
    }

    /**
     * Returns the chosen id and name with RESULT_OK and closes, so the caller gets them in
     * onActivityResult.
     */
    private void selectedStudyForResult(String userId, String userName) {
        Intent intent = new Intent();
        intent.putExtra(USER_ID, userId);
        intent.putExtra(REAL_NAME, userName);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void seachStudyData(final int offset) {
        // A page request while another is running is dropped; offset 0 bypasses the guard so a new
        // search can replace an older one.
        if (mIsRefreshing && offset > 0) {
            return;
        }
        mIsRefreshing = true;
        // RxJava 1: the request runs on the io scheduler and callbacks on the main thread, where
        // views may be touched.
        Subscription subscription = mSlpClientService.getStudents(mSearchKeywords, offset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<StudentsBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // If the first page fails, the list is emptied; if a later page fails, the
                        // rows already loaded stay and a toast appears. Either way the empty view
                        // is shown and paging is unlocked.
                        if (offset > 0) {
                            showToast(R.string.slp_sdk_view_network_invalid);
                        } else {
                            mSelectData.clear();
                            mSelectAdapter.notifyDataSetChanged();
                        }
                        mBinding.swipeRefreshLayout.setRefreshing(false);
                        mBinding.slpStudentSelectStydyEmpty.setVisibility(View.VISIBLE);
                        mSelectAdapter.removeFooterView();
                        mSelectAdapter.notifyDataSetChanged();
                        mIsRefreshing = false;
                    }

                    @Override
                    public void onNext(StudentsBean studentsBean) {

                        // An offset-0 result replaces the list, so rows are cleared before the
                        // second request adds the new ones.
                        if (offset == 0) {
                            mSelectData.clear();
                            mSelectAdapter.notifyDataSetChanged();
                        }

                        // A first page with no items shows the empty view. A later page with no
                        // items shows a no-more-data toast and unlocks paging. Otherwise the ids
                        // go to initStudentInfoData with tag 1, which clears mIsRefreshing when it
                        // finishes.
                        if (offset == 0 && studentsBean.getItems().isEmpty()) {
                            mBinding.slpStudentSelectStydyEmpty.setVisibility(View.VISIBLE);
                            mSelectAdapter.notifyDataSetChanged();
                        } else if (offset > 0 && studentsBean.getItems().isEmpty()) {
                            showToast(R.string.sdk_common_no_more_data);
                            mIsRefreshing = false;
                            mSelectAdapter.removeFooterView();
                        } else {
                            mBinding.slpStudentSelectStydyEmpty.setVisibility(View.GONE);
                            List<String> recommendUserIds = new ArrayList();
                            for(PersonInfoBean bean : studentsBean.getItems()) {
                                recommendUserIds.add(bean.getUser_id());
                            }
                            initStudentInfoData(recommendUserIds, 1);
                        }
                        // The spinner stops once the ids arrive, before the user info has loaded.
                        mBinding.swipeRefreshLayout.setRefreshing(false);
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * 获取学生信息
     *
     * @param tag      0 推荐学生 1选择列表学生
     */
    private void initStudentInfoData(List<String> recommendUserIds, final int tag) {
        // Second step of both loaders. With a null or empty id list, tag 0 does nothing, while tag
        // 1 still unlocks paging and removes the footer.
        if (recommendUserIds != null && recommendUserIds.size() > 0) {
            RecommendStudyBean bean = new RecommendStudyBean();
            bean.setUserIds(recommendUserIds);
            // All ids go in one request body, and one response carries every user's info.
            Subscription subscription = mSlpClientService.getUserInfos(bean)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<RecommendStudyBean>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // For tag 0 only a toast is shown, so the recommended list stays as
                            // loadRecommendData left it after clearing.
                            showToast(R.string.slp_sdk_view_network_invalid);
                            if (tag == 1) {
                                mIsRefreshing = false;
                                mSelectAdapter.removeFooterView();
                            }
                        }

                        @Override
                        public void onNext(RecommendStudyBean recommendStudyBean) {
                            // Both branches append. Tag 0 relies on loadRecommendData having
                            // cleared the list, and tag 1 on the offset-0 clear in the loaders.
                            if (tag == 0) {
                                setRecommendViewModel(recommendStudyBean.getItems());
                            } else {
                                setSelectViewModel(recommendStudyBean.getItems());
                                mIsRefreshing = false;
                                mSelectAdapter.removeFooterView();
                            }
                        }
                    });
            mCompositeSubscription.add(subscription);
        } else if (tag == 1) {
            mIsRefreshing = false;
            mSelectAdapter.removeFooterView();
        }
    }

    private void loadRecommendData() {
        // Asks SlpStudentNetBiz for the partners recommended for mCourse; results arrive through
        // IBizCallback.
        SlpStudentNetBiz.getRecommendPartners(mCourse, new IBizCallback<List<CoursePartnerInfo>>() {
            @Override
            public void onSuccess(List<CoursePartnerInfo> courseInfos) {
                if (courseInfos != null && courseInfos.size() > 0) {
                    mRecommendData.clear();
                    mSelectAdapter.notifyDataSetChanged();
                    List<String> recommendUserIds = new ArrayList();
                    // Flattens the partner groups. Entries without partner info or with user id 0
                    // are skipped, and numeric ids become strings, e.g. 12345 becomes "12345".
                    List<CoursePartnerFlatInfo> partners = ConvertHelp.toCoursePartnerFlatList(courseInfos);
                    for (int i = 0; i < partners.size(); i++) {
                        CoursePartnerFlatInfo flatInfo = partners.get(i);
                        if(flatInfo != null && flatInfo.getPartnerInfo() != null && flatInfo.getPartnerInfo().getUser_id() != 0){
                            recommendUserIds.add(flatInfo.getPartnerInfo().getUser_id() + "");
                        }
                    }
                    initStudentInfoData(recommendUserIds, 0);
                    // The empty view is hidden as soon as partners exist, before their user info
                    // has loaded.
                    mBinding.slpStudentRecommendStydyEmpty.setVisibility(View.GONE);
                } else {
                    mBinding.slpStudentRecommendStydyEmpty.setVisibility(View.VISIBLE);
                }
                mBinding.swipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void onFailure(int errorCode, String errorHints, String errorExtras) {
                // On failure the recommended list is emptied and its empty view is shown.
                mBinding.swipeRefreshLayout.setRefreshing(false);
                mRecommendData.clear();
                mRecommendAdapter.notifyDataSetChanged();
                mBinding.slpStudentRecommendStydyEmpty.setVisibility(View.VISIBLE);
            }
        });
    }

    private void loadSelectStudyData(final int offset) {
        // Unlike the search guard, this one also removes the footer before it returns.
        if (mIsRefreshing && offset > 0) {
            mSelectAdapter.removeFooterView();
            return;
        }
        mIsRefreshing = true;
        // A new SdpFriendService is built on each call, using the networkx RequestClient and the
        // friend server host rather than mSlpClientService.
        SdpFriendService service = com.nd.slp.sdk.networkx.RequestClient.buildService(SdpHostUtil.getSdpFriendServerHost(), SdpFriendService.class);
        // Requests followed friends from the given offset with a page size of ROWS_PER_LOADING;
        // onBackpressureLatest keeps only the newest item if the subscriber falls behind.
        Disposable disposable = NetworkExtFunKt.schedule(service.getFriendFollows("", false, offset, ROWS_PER_LOADING, null)
                .onBackpressureLatest())
                .subscribe(friendFollowResp -> {
                    if (offset == 0) {
                        mSelectData.clear();
                        mSelectAdapter.notifyDataSetChanged();
                    }
                    if (offset == 0 && friendFollowResp.getItems().isEmpty()) {
                        mBinding.slpStudentSelectStydyEmpty.setVisibility(View.VISIBLE);
                        mSelectAdapter.notifyDataSetChanged();
                    } else if (offset > 0 && friendFollowResp.getItems().isEmpty()) {
                        Toast.makeText(this, R.string.sdk_common_no_more_data, Toast.LENGTH_SHORT).show();
                    } else {
                        mBinding.slpStudentSelectStydyEmpty.setVisibility(View.GONE);
                        List<String> selectUserIds = new ArrayList();
                        for (SdpFriendBean bean : friendFollowResp.getItems()) {
                            // Each friend's uri is used as the user id for the info lookup.
                            selectUserIds.add(bean.getUri());
                        }
                        initStudentInfoData(selectUserIds, 1);
                    }
                    mBinding.swipeRefreshLayout.setRefreshing(false);
                }, throwable -> {
                    // The error path mirrors seachStudyData: later pages keep their rows and show
                    // a toast, while a failed first page empties the list.
                    if (offset > 0) {
                        showToast(R.string.slp_sdk_view_network_invalid);
                    } else {
                        mSelectData.clear();
                    }
                    mBinding.swipeRefreshLayout.setRefreshing(false);
                    mBinding.slpStudentSelectStydyEmpty.setVisibility(View.VISIBLE);
                    mSelectAdapter.removeFooterView();
                    mSelectAdapter.notifyDataSetChanged();
                    mIsRefreshing = false;
                });

        mCompositeDisposable.add(disposable);
    }


    /**
     * Adds one row per user, using the real name and the school and class from student_info; an
     * empty list only triggers a redraw.
     */
    private void setRecommendViewModel(List<UserInfo> userInfos) {
        if (userInfos.isEmpty()) {
            mRecommendAdapter.notifyDataSetChanged();
        } else {
            for(UserInfo userInfo : userInfos){
                RecommendStudyItemModel recommendStudyItemModel = new RecommendStudyItemModel(getResources(),
                        userInfo.getId(), userInfo.getReal_name(),
                        userInfo.getStudent_info().getSchool_name(), userInfo.getStudent_info().getClass_name());
                mRecommendData.add(recommendStudyItemModel);
            }
            mRecommendAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Appends one page of rows to the select list; for offset-0 loads the loader has already
     * cleared it.
     */
    private void setSelectViewModel(List<UserInfo> userInfos) {
        if (userInfos.isEmpty()) {
            mSelectAdapter.notifyDataSetChanged();
        } else {
            for (UserInfo userInfo : userInfos) {
                RecommendStudyItemModel recommendStudyItemModel = new RecommendStudyItemModel(getResources(),
                        userInfo.getId(), userInfo.getReal_name(),
                        userInfo.getStudent_info().getSchool_name(), userInfo.getStudent_info().getClass_name());
                mSelectData.add(recommendStudyItemModel);
            }
            mSelectAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        if (mCompositeSubscription != null && !mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
        mCompositeDisposable.dispose();
        super.onDestroy();
    }

    @Override
    public void onClickErrorState(View v) {
        this.loadSelectStudyData(0);
    }


    @Override
    public void onClickEmptyState(View v) {
        this.loadSelectStudyData(0);
    }

}
