/*
 * Lists recommended teachers for one course, grouped by core-concept knowledge points and loaded
 * page by page. requestData asks UtsRateStore for the course's knowledge items. The store callback
 * keeps only core_concept items in rateCode and starts requestRecommendMaster at index 0. Each
 * page sends up to ten codes to batchGetRecommendMasterInfos. Codes that have teachers become
 * groups in mCacheGroup, which checkRefreshable copies into mGroup and hands to refreshData.
 * refreshData appends those groups to the parallel mTipList and mTeacherInfoList and rebuilds the
 * adapter model. Scrolling to the last item fetches the next page from mNextStartIndex, and a
 * swipe or an error-view click starts over through requestData.
 */
package com.nd.android.slp.doubleteacher.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.nd.android.slp.doubleteacher.R;
import com.nd.android.slp.doubleteacher.adapter.OnlineTeacherKnowPointAdapter;
import com.nd.android.slp.doubleteacher.databinding.SlpDoubleTeacherFragmentExpandableOnlineTeacherBinding;
import com.nd.android.slp.doubleteacher.network.OnlineTeacherService;
import com.nd.android.slp.doubleteacher.network.bean.IteacherInfo;
import com.nd.android.slp.doubleteacher.network.bean.OnlineTeacherGroup;
import com.nd.android.slp.doubleteacher.network.bean.OnlineTeacherInfoBean;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.datastore.IStoreLoadBack;
import com.nd.sdp.slp.datastore.UtsRateStore;
import com.nd.sdp.slp.datastore.bean.RateCodeItemBean;
import com.nd.sdp.slp.sdk.binding.BaseBindingFragment;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.network.url.UrlManager;
import com.nd.smartcan.commons.util.language.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 按知识点分组的推荐名师列表
 */
public class ExpandableTeacherInfoListTabFragment extends BaseBindingFragment {

    private static final String ARG_KEY_COURSE = "arg_key_course";
    private static final String TAG = ExpandableTeacherInfoListTabFragment.class.getName();
    private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();
    private final List<String> mTipList = new ArrayList<>();
    private final List<List<IteacherInfo>> mTeacherInfoList = new ArrayList<>();
    /**
     * The list handed to the adapter. It is cleared and rebuilt from all accumulated titles on
     * every refreshData call.
     */
    private List<OnlineTeacherKnowPointAdapter.Model> adapter_model = new ArrayList<>();
    /**
     * A copy of mCacheGroup passed to refreshData.
     */
    private final List<OnlineTeacherGroup> mGroup = new ArrayList<>();
    /**
     * Groups built from the latest page response only. Each response and each store callback
     * empties it first.
     */
    private final List<OnlineTeacherGroup> mCacheGroup = new ArrayList<>();
    private OnlineTeacherKnowPointAdapter mAdapter;
    private SlpDoubleTeacherFragmentExpandableOnlineTeacherBinding mBinding;
    private String mCourseCode;
    private CompositeSubscription mCompositeSubscription;

    private OnlineTeacherService teacherService;
    private UtsRateStore utsRateStore;
    /**
     * The filtered core_concept items set in loadBack. Pages are sub-lists of this list.
     */
    private List<RateCodeItemBean> rateCode;

    private boolean mIsFreshing;
    /**
     * Index in rateCode where the next page starts. It is reset to 0 by requestData and advanced
     * only after a successful response, so after an error the next scroll retries the same page.
     */
    private int mNextStartIndex;

    public ExpandableTeacherInfoListTabFragment() {
        // Required empty public constructor
    }

    public static ExpandableTeacherInfoListTabFragment newInstance(String courseCode) {
        ExpandableTeacherInfoListTabFragment fragment = new ExpandableTeacherInfoListTabFragment();
        Bundle args = new Bundle();
        args.putString(ARG_KEY_COURSE, courseCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created anew on each view creation, because onDestroyView unsubscribes the previous one.
        // In RxJava 1, a subscription added to an unsubscribed CompositeSubscription is
        // unsubscribed at once.
        mCompositeSubscription = new CompositeSubscription();
        // The binding survives view recreation. Inflation and listener wiring happen only the
        // first time, while initData and requestData run on every onCreateView.
        if (mBinding == null) {
            if (getArguments() != null && getArguments().containsKey(ARG_KEY_COURSE)) {
                mCourseCode = getArguments().getString(ARG_KEY_COURSE);
            }
            mBinding = DataBindingUtil.inflate(inflater, R.layout.slp_double_teacher_fragment_expandable_online_teacher, container, false);
            mBinding.setLoadingState(mCommonLoadingState);
            setState(mBinding.stateViewStub, mCommonLoadingState);
            mAdapter = new OnlineTeacherKnowPointAdapter(adapter_model);
            mBinding.myRecyclerViewExt.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            mBinding.myRecyclerViewExt.setAdapter(mAdapter);
            mBinding.myRecyclerViewExt.setOnExtScrollListener(new RecyclerViewExt.OnExtScrollListener() {
                @Override
                public void onScrollUp() {
                    // Scrolling up restores the adapter's default footer, which is removed once
                    // every code has been requested.
                    mAdapter.setDefaultFooterView();
                }

                @Override
                public void onLastItemVisible(int itemCount) {
                    // The end of the last loaded batch is the start index into rateCode for the
                    // next page.
                    requestRecommendMaster(mNextStartIndex);
                }
            });

            mBinding.swipeRefreshLayout.setColorSchemeResources(R.color.slp_main_color);
            mBinding.swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    requestData();
                }
            });
        }
        // Builds a fresh UtsRateStore and enters LOADING before requestData starts the load.
        initData();
        requestData();

        return mBinding.getRoot();
    }

    /**
     * Appends groups instead of replacing them. requestData clears the parallel lists before a new
     * load. FINISHED is set only when the input has at least one group. An empty input leaves the
     * state alone and simply rebuilds the model from what is already listed.
     */
    public void refreshData(List<OnlineTeacherGroup> list) {
        if (!CollectionUtils.isEmpty(list)) {
            for (OnlineTeacherGroup group : list) {
                mTipList.add(group.getRateCodeItemBean() == null ? "" : group.getRateCodeItemBean().getTitle());
                List<IteacherInfo> teacherInfos = new ArrayList<>();
                if (group.getTeacherInfoList() != null) {
                    teacherInfos.addAll(group.getTeacherInfoList());
                }
                mTeacherInfoList.add(teacherInfos);
            }
            mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
        }
        // Rebuilds the whole model from mTipList and mTeacherInfoList, pairing each title with the
        // teacher list at the same index.
        adapter_model.clear();
        for (int i = 0; i < mTipList.size(); i++) {
            OnlineTeacherKnowPointAdapter.Model item = new OnlineTeacherKnowPointAdapter.Model(mTipList.get(i));
            item.setTeacherInfoList(mTeacherInfoList.get(i));
            adapter_model.add(item);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClickErrorState(View view) {
        // Switches away from the error view before reloading.
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        requestData();
    }

    private void clearRequestTag() {
        mCacheGroup.clear();
    }

    /**
     * Requests one page of at most ten codes starting at startIndex. For example, with 25 codes
     * the pages cover 0 to 10, 10 to 20 and 20 to 25. A call with startIndex 25 then removes the
     * footer and sends nothing.
     */
    private void requestRecommendMaster(int startIndex) {
        if(startIndex == rateCode.size()){
            //已经取完，移除footerview
            mAdapter.removeFooterView();
            return;
        }
        int endIndex = rateCode.size();
        if(endIndex-startIndex>10){
            endIndex = startIndex+10;
        }
        // Reached only when startIndex is already past the end of rateCode. In that case no
        // request is made.
        if(startIndex>endIndex){
            return;
        }
        final int nextIndex = endIndex;
        // subList is a view of rateCode. The callback reuses it to look up each code's teachers in
        // page order.
        final List<RateCodeItemBean> tmpItem = rateCode.subList(startIndex,endIndex);
        List<String> codeList = getKnowledgeCodeList(tmpItem);
        // The page's codes and mCourseCode go to the batch endpoint. The response maps each
        // knowledge code to its teacher beans.
        Subscription subscription = RequestClient.buildService(getActivity(), OnlineTeacherService.class)
                .batchGetRecommendMasterInfos(null, mCourseCode, codeList, null, 3)
                .subscribeOn(Schedulers.io())        // 请求在io线程中执行
                .observeOn(AndroidSchedulers.mainThread())       // 请求完成后在主线程中执行
                .subscribe(new Subscriber<Map<String, List<OnlineTeacherInfoBean>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clearing the cache makes checkRefreshable add nothing. Earlier pages
                        // stay listed, but the state becomes ERROR.
                        clearRequestTag();
                        checkRefreshable();
                        mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                    }

                    @Override
                    public void onNext(Map<String, List<OnlineTeacherInfoBean>> maps) {
                        clearRequestTag();
                        // Moves the paging cursor to the end of this page only after a successful
                        // response.
                        mNextStartIndex = nextIndex;
                        if (tmpItem != null && tmpItem.size() > 0) {
                            for ( RateCodeItemBean item : tmpItem) {
                                List<OnlineTeacherInfoBean> beans = maps.get(item.getCode());
                                // Codes without teachers add no group and set EMPTY when nothing
                                // is listed yet. refreshData sets FINISHED again if any group in
                                // the batch was added.
                                if (beans != null && beans.size() > 0) {
                                    OnlineTeacherGroup group = new OnlineTeacherGroup(item, beans);
                                    // If the group ends up with no teacher list, it gets a single
                                    // bean flagged as special-empty, so the group still has a
                                    // child row.
                                    if (group.getTeacherInfoList() == null || group.getTeacherInfoList().isEmpty()) {
                                        List<OnlineTeacherInfoBean> cacheGroup = new ArrayList<>();
                                        OnlineTeacherInfoBean bean = new OnlineTeacherInfoBean();
                                        bean.setSpecialEmptyBean(true);
                                        cacheGroup.add(bean);
                                        group.setTeacherInfoList(cacheGroup);
                                    }

                                    mCacheGroup.add(group);
                                } else if (mTipList.isEmpty()) {
                                    mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
                                }
                            }
                        }
                        // Publishes this page's groups by appending them to the list.
                        checkRefreshable();
                    }
                });
        // Tracked so that onDestroyView can cancel the request if it is still pending.
        mCompositeSubscription.add(subscription);
    }

    /**
     * Sets the LOADING state and creates the rate store whose callback drives the paging. The
     * store is bound to the application context.
     */
    public void initData() {
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);

        teacherService = RequestClient.buildService(getActivity().getApplicationContext(), OnlineTeacherService.class);
        utsRateStore = new UtsRateStore(getActivity().getApplicationContext(), new IStoreLoadBack<List<RateCodeItemBean>>() {
            @Override
            public void loadBack(List<RateCodeItemBean> rateStr) {

                // Filters the delivered list in place. After a removal, i is decremented so the
                // element that moved into slot i is checked too. For example, in [core, other,
                // core] the second item is removed and the third is then checked at index 1.
                if (rateStr != null) {
                    for (int i = 0; i < rateStr.size(); i++) {
                        if (!"core_concept".equals(rateStr.get(i).getKnowledge_type())) {
                            rateStr.remove(i);
                            i--;
                        }
                    }
                }

                clearRequestTag();
                // With no core_concept items, the model is rebuilt from the current lists and the
                // EMPTY state is shown. No page request is sent.
                if (CollectionUtils.isEmpty(rateStr)) {
                    mGroup.clear();
                    refreshData(mGroup);
                    mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
                } else {
                    // The filtered list becomes the paging source, and loading restarts from the
                    // first page.
                    rateCode = rateStr;
                    requestRecommendMaster(0);
                }
            }

            @Override
            public void onError(String errorMessage) {
                Log.d("online","---server:knlodge request error: "+errorMessage);
                clearRequestTag();
                // Rebuilds the model from the current lists, then shows ERROR in place of the
                // loading state.
                mGroup.clear();
                refreshData(mGroup);
                mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
            }
        });
    }


    /**
     * Restarts the load from scratch. It clears the accumulated titles and teacher lists and
     * resets the cursor, then asks the store for the course's items for the user's period. The
     * result arrives in the store callback.
     */
    private void requestData() {
        // Ensures a store exists before loadCourseAllUts is called on it.
        if(utsRateStore == null){
            initData();
        }

        mTipList.clear();
        mTeacherInfoList.clear();
        mNextStartIndex = 0;
        utsRateStore.loadCourseAllUts(mCourseCode,"", UserInfoBiz.getInstance().getPeriod());
    }

    /**
     * Copies the latest page's groups into mGroup and appends them through refreshData.
     */
    private void checkRefreshable() {
        mGroup.clear();
        mGroup.addAll(mCacheGroup);
        refreshData(mGroup);
    }

    @Override
    public void onDestroyView() {
        // Unsubscribing stops delivery of pending responses, so their callbacks no longer update
        // the adapter or the state after the view is gone.
        if (mCompositeSubscription != null && !mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    private List<String> getUrls(List<RateCodeItemBean> bean) {
        String base = UrlManager.getBaseApi() + "v1/m/recommend_master_infos?limit=3&course=" + mCourseCode + "&code="; //knowledge_point_code
        List<String> urls = new ArrayList<>();
        for (RateCodeItemBean itemBean : bean) {
            urls.add(base + itemBean.getCode());
        }
        return urls;
    }

    /**
     * Returns the codes in item order. For null or empty input it returns an empty list.
     */
    private List<String> getKnowledgeCodeList(List<RateCodeItemBean> bean) {
        List<String> list = new ArrayList<>();
        if (bean != null && bean.size() > 0) {
            for (RateCodeItemBean itemBean : bean) {
                list.add(itemBean.getCode());
            }
        }
        return list;
    }

}
