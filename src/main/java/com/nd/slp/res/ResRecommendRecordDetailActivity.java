/*
 * Shows one recommendation as one row per recommended resource, each row listing every student's
 * progress on it, with sorting per resource. onCreate reads the recommend id, title, a serialized
 * resource list under "resInfos" and the finish rate from the intent, then binds the title and
 * rate and sets up the list and pull-to-refresh. Both sort clicks from the adapter and refresh go
 * through loadSortData, which stores the resource id, sort value and status map and then calls
 * loadData(0). loadData sends the role, recommend id, resource id and sort value, and setViewModel
 * turns the per-student response into per-resource rows. Each row is matched by id to a bean from
 * the intent list.
 */
package com.nd.slp.res;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.nd.sdp.slp.sdk.binding.BaseBindingActivity;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.binding.vm.CommonTitleBar;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.slp.res.adapter.ResRecommendRecordDetailAdapter;
import com.nd.slp.res.databinding.SlpActivityResCenterResRecommendRecordDetailBinding;
import com.nd.slp.res.listener.OnSlpResRecommendSortClickListener;
import com.nd.slp.res.network.ResRequestService;
import com.nd.slp.res.network.bean.RecommendProgressBean;
import com.nd.slp.res.network.bean.ResProgressBean;
import com.nd.slp.res.network.bean.ResProgressUserBean;
import com.nd.slp.res.network.bean.ResourceItemBean;
import com.nd.slp.res.vm.ResRecommendRecordDetailItemModel;
import com.nd.slp.res.vm.UserProgressModel;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 资源推荐界面
 */
public class ResRecommendRecordDetailActivity extends BaseBindingActivity {
    private static final String ARG_RECOMMEND_ID = "recommend_id";
    private static final String ARG_RECOMMEND_TITLE = "recommend_title";
    private static final String ARG_RES_LIST = "res_id_list";
    /**
     * Public extra key for the finish-rate text that onCreate shows.
     */
    public static final String FINSHRATE = "finshRate";

    private static final int ROWS_PER_LOADING = 10;
    private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();
    private static final String EVALUATE_TYPE_RES_PKG = "resource_package";
    private static final String EVALUATE_TYPE_MICRO_COURSE = "micro_course";
    private final List<ResRecommendRecordDetailItemModel> mData = new ArrayList<>();
    private String mTitle;
    private String mRecommendID;
    private String mFinshRate;
    /**
     * Resource id to sort by; null until the first sort click or refresh, and an empty string
     * after a refresh.
     */
    private String mResId;
    private String mSort;
    /**
     * Resource beans from the "resInfos" extra; setViewModel attaches the one whose id matches
     * each row.
     */
    private List<ResourceItemBean> resources;
    private ResRecommendRecordDetailAdapter mAdapter;
    //标题栏
    private CommonTitleBar mCommonTitleBar;
    private SlpActivityResCenterResRecommendRecordDetailBinding mBinding;
    private String mRoleType;

    private boolean mIsRefreshing;
    /**
     * Passed to the adapter; a row's display flag is true when this map holds that row's resource
     * id.
     */
    private Map<String, Integer> slpResRecommendRecordSortStatusMap;
    /**
     * Puts only the id and title; onCreate also reads "resInfos" and FINSHRATE, which a caller
     * adds separately.
     */
    public static Intent getIntent(Context context, String recommend_id, String title) {
        Intent intent = new Intent(context, ResRecommendRecordDetailActivity.class);
        intent.putExtra(ARG_RECOMMEND_ID, recommend_id);
        intent.putExtra(ARG_RECOMMEND_TITLE, title);
        return intent;
    }

    private ResRequestService mRequestService;
    private CompositeSubscription mCompositeSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Each extra is read only if present, so a missing one leaves its field null.
        if (getIntent().hasExtra(ARG_RECOMMEND_ID)) {
            mRecommendID = getIntent().getStringExtra(ARG_RECOMMEND_ID);
        }
        if (getIntent().hasExtra(ARG_RECOMMEND_TITLE)) {
            mTitle = getIntent().getStringExtra(ARG_RECOMMEND_TITLE);
        }
        if (getIntent().hasExtra("resInfos")) {
            resources = (List<ResourceItemBean>) getIntent().getSerializableExtra("resInfos");
        }
        if (getIntent().hasExtra(FINSHRATE)) {
            mFinshRate = getIntent().getStringExtra(FINSHRATE);
        }
        slpResRecommendRecordSortStatusMap = new HashMap<>();
        mCompositeSubscription = new CompositeSubscription();
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.slp_activity_res_center_res_recommend_record_detail);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);
        mCommonTitleBar = new CommonTitleBar(getResources(), R.string.slp_res_recommend_record_title);
        this.setTitleBar(mBinding.titleViewStub, mCommonTitleBar);
        mBinding.setActivity(this);
        mBinding.setLoadingState(mCommonLoadingState);
        this.setState(mBinding.stateViewStub, mCommonLoadingState);
        mBinding.title.setText(mTitle);
        mBinding.slpResTvFinshRate.setText(mFinshRate);
        mAdapter = new ResRecommendRecordDetailAdapter(mData, slpResRecommendRecordSortStatusMap );
        mBinding.myRecyclerViewExt.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mBinding.myRecyclerViewExt.setAdapter(mAdapter);
        mRequestService = RequestClient.buildService(this, ResRequestService.class);
        //设置角色
        if (UserInfoBiz.getInstance().isMatchingRole("TEACHER")){
            mRoleType = "TEACHER";
        }else{
            mRoleType = "STUDENT";
        }

        mBinding.swipeRefreshLayout.setColorSchemeResources(
                R.color.slp_main_color);
        // Refresh drops the sort: an empty id and sort value plus a new empty map, so no row gets
        // the display flag.
        mBinding.swipeRefreshLayout.setOnRefreshListener(() -> loadSortData("", "", new HashMap<>()));
        mAdapter.setOnSortClickListener(new OnSlpResRecommendSortClickListener() {
            @Override
            public void onClick(String resId, String sort, Map<String, Integer> sortStatusMap) {
                // Keeps the map the adapter hands back, so the display flags in the next rows
                // reflect the clicked sort.
                slpResRecommendRecordSortStatusMap = sortStatusMap;
                loadSortData(resId, sort, slpResRecommendRecordSortStatusMap);
            }
        });
        loadData(0);
    }

    /**
     * Stores the sort inputs before loading, because loadData reads the fields rather than taking
     * parameters.
     */
    private void loadSortData(String resId, String sort, Map<String, Integer> sortStatusMap) {
        slpResRecommendRecordSortStatusMap = sortStatusMap;
        mResId = resId;
        mSort = sort;
        loadData(0);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mCompositeSubscription.unsubscribe();
        slpResRecommendRecordSortStatusMap = null;
    }

    /**
     * No paging values are sent, and every caller passes 0, so each response rebuilds the whole
     * list.
     */
    private void loadData(final int offset) {
        // 未发生下拉刷新时直接显示进度条
        if (offset == 0 && !mBinding.swipeRefreshLayout.isRefreshing()) {
            mBinding.swipeRefreshLayout.setRefreshing(true);
        }

        Subscription subscription = mRequestService.getRecommendProgress(mRoleType, mRecommendID, mResId, mSort)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RecommendProgressBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        mBinding.swipeRefreshLayout.setRefreshing(false);
                        // 加载至首页时，显示的是错误页面，否则显示吐司
                        if (offset == 0) {
                            mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                        } else {
                            showToast(com.nd.sdp.slp.sdk.view.R.string.slp_sdk_view_network_invalid);
                        }

                    }

                    @Override
                    public void onNext(RecommendProgressBean recommendTeacherBean) {
                        mBinding.swipeRefreshLayout.setRefreshing(false);
                        mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                        setViewModel(offset, recommendTeacherBean);

                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Clears and rebuilds the rows, then shows the empty state when no resource rows result.
     */
    private void setViewModel(int offset, RecommendProgressBean recommendTeacherBean) {
        // 加载至首页时，先清空界面数据
        if (offset == 0) {
            mData.clear();
            mAdapter.notifyDataSetChanged();
        }

        List<ResProgressUserBean> items = new ArrayList<>();

        // When getItems() holds no student, there is nothing to take the resource order from and
        // no rows are built.
        List<ResProgressBean> progress = recommendTeacherBean.getItems().isEmpty()
                ? new ArrayList<ResProgressBean>() : recommendTeacherBean.getItems().get(0).getResources();
        // Resource order comes from the first student; row i is that student's i-th resource.
        int itemNum1 = progress.size();
        for (int i = 0; i < itemNum1; i++) {
            final ResRecommendRecordDetailItemModel itemModel = new ResRecommendRecordDetailItemModel();
            itemModel.setResID(progress.get(i).getId());
            // The display flag marks the row whose resource id was the key of the sort click.
            itemModel.setDisplay(slpResRecommendRecordSortStatusMap.containsKey(itemModel.getResID()));
            // Links the intent bean with the same id; if several match, the last wins, and if none
            // match, no bean is set.
            for (int j = 0; j < resources.size(); j++) {
                if (progress.get(i).getId().equals(resources.get(j).getId())) {
                    itemModel.setItemBean(resources.get(j));
                }
            }
            List<UserProgressModel> progressBeanlist = new ArrayList<>();
            // One progress entry per student, taken from that student's i-th resource. For
            // example, 2 resources and 3 students give 2 rows with 3 entries each.
            for (int j = 0; j < recommendTeacherBean.getItems().size(); j++) {
                UserProgressModel userProgressModel = new UserProgressModel();
                userProgressModel.setId(recommendTeacherBean.getItems().get(j).getStudent_id());
                userProgressModel.setName(recommendTeacherBean.getItems().get(j).getStudent_name());
                userProgressModel.setProgress((recommendTeacherBean.getItems().get(j).getResources().get(i)).getProgress());
                userProgressModel.setClassName(recommendTeacherBean.getItems().get(j).getClassName());
                progressBeanlist.add(userProgressModel);
            }
            itemModel.setUserProgressModel(progressBeanlist);
            mData.add(itemModel);
        }

        int itemNum = itemNum1;

        mAdapter.notifyDataSetChanged();
        // 显示空状态或加载完毕
        if (itemNum == 0) {
            if (offset == 0) {
                mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
            } else {
                Toast.makeText(this, R.string.slp_sdk_common_loading_no_more_data, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void loadResources()
    {
    }

}
