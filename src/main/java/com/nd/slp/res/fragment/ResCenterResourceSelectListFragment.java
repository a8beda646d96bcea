/*
 * Fetches a paged list of resources through ResRequestService and shows it in one of two ways: as
 * a fixed block of inflated item views for the home page, or as a selectable RecyclerView list
 * with pull-to-refresh and load-more. The factory methods pack the container, filters, sort,
 * keywords, origin and preselected ids into the arguments, and onCreate unpacks them into fields.
 * onCreateView builds the views once and then calls loadData(0). loadData picks one of two request
 * shapes from the no-course type and subscribes on an io thread. The result goes to
 * setViewModelOfHomePage or setViewModel, while mIsRefreshing and mCompositeSubscription decide
 * which requests may run or get cancelled.
 */
package com.nd.slp.res.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.nd.sdp.slp.sdk.binding.BaseBindingFragment;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.biz.teacher.UserInfoCacheBiz;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.slp.res.BR;
import com.nd.slp.res.FilterConditions;
import com.nd.slp.res.R;
import com.nd.slp.res.ResourceDetailActivity;
import com.nd.slp.res.SlpResSelectRecommendActivity;
import com.nd.slp.res.adapter.ResCenterExtSelectAdapter;
import com.nd.slp.res.databinding.SlpFragmentResCenterSelectListBinding;
import com.nd.slp.res.listener.ResCenterSelectListItemListener;
import com.nd.slp.res.network.ResRequestService;
import com.nd.slp.res.network.bean.ResourceItemBean;
import com.nd.slp.res.network.bean.ResourceListBean;
import com.nd.slp.res.vm.ResourceSelectItemModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ResCenterResourceSelectListFragment extends BaseBindingFragment {

    /**
     * Argument keys: newInstance writes them into the bundle and onCreate reads them back.
     */
    private static final String ARG_LIST_CONTAINER = "list_container";
    private static final String ARG_FILTER_CONDITIONS = "filter_conditions";
    private static final String ARG_SEARCH_KEYWORDS = "search_keywords";
    private static final String ARG_SORT_TYPE = "sort_type";
    private static final String ARG_IS_EXCELLENT = "is_excellent";
    private static final String ARG_FROM = "from";
    private static final String ARG_SELECT_RESOURCE_IDS = "select_resources_ids";
    private static final String ARG_SELECT_MAX = "select_max";
    /**
     * When the from argument equals this value, setViewModel preselects the items whose ids were
     * passed in.
     */
    private static final String FROM_FAQ_ADD_RESOURCE = "from_faq_add_resource";
    private static final String TAG = ResCenterResourceSelectListFragment.class.getSimpleName();

    private CompositeSubscription mCompositeSubscription;
    private SlpFragmentResCenterSelectListBinding mBinding;

    private EnumResListContainer mEnumContainer;

    private FilterConditions mFilterConditions;

    private String mSearchKeywords;

    private String mSortType;

    private String mStrExcellent;

    private String mFrom;

    /**
     * Ids split from the comma-separated argument; this stays null when that argument is null or
     * empty.
     */
    private String[] mResIds;

    private ResCenterExtSelectAdapter mAdapter;

    /**
     * The home-page block currently attached to resourceListRoot, kept so the next result can
     * remove it before adding its replacement.
     */
    private LinearLayout mHomePageBlock;

    /**
     * Opens the resource detail page; when the model holds no bean, it passes empty strings for
     * both id and origin.
     */
    private ResCenterSelectListItemListener mItemClickListener = (itemView, itemBean) -> {
        startActivity(ResourceDetailActivity.getIntent(getActivity(),
                itemBean.getItemBean() != null ? itemBean.getItemBean().getId() : "",
                itemBean.getItemBean() != null ? itemBean.getItemBean().getOrigin() : "", "resource_center"));
    };

    /**
     * Set when a request starts and cleared in onNext or onError; while it is set, loadData drops
     * load-more calls.
     */
    private boolean mIsRefreshing;

    private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();

    /**
     * Backing list shared with the adapter; notifications must follow every change so the
     * adapter's positions stay in step.
     */
    public final List<ResourceSelectItemModel> mData = new ArrayList<>();

    /**
     * Stays -1 when no limit is given, and is handed to the adapter on each non-empty page.
     */
    private int mSelectMax = -1;

    /**
     * The course code is set only when non-empty, and the edu period only for the student role.
     * Origin "master" and no-course type "NONE" send loadData down its first, full-filter request
     * shape. The list sorts by "most_play", is not limited to excellent items, and uses empty
     * keywords, from and ids with no select limit.
     */
    public static ResCenterResourceSelectListFragment newInstanceOfHomePage(String courseCode) {
        FilterConditions conditions = new FilterConditions();
        if (!TextUtils.isEmpty(courseCode)) {
            conditions.setCourseCode(courseCode);
        }

        if (UserInfoBiz.getInstance().isMatchingRole("STUDENT")) {
            conditions.setEduPeriod(UserInfoBiz.getInstance().getUserInfo().getStudent_info().getEdu_period());
        }

        conditions.setResOrigin("master");
        conditions.setNoCourseType("NONE");

        return newInstance(EnumResListContainer.HOME_PAGE, conditions, "most_play",
                false, "", "", "", -1);
    }

    /**
     * Everything goes into the arguments bundle, so onCreate can restore the same state when the
     * system recreates the fragment.
     */
    public static ResCenterResourceSelectListFragment newInstance(EnumResListContainer container,
                                                                  FilterConditions conditions, String sortType,
                                                                  boolean isExcellent, String searchKeywords,
                                                                  String from, String selectResourcesIds,
                                                                  int selectMax) {
        ResCenterResourceSelectListFragment fragment = new ResCenterResourceSelectListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_LIST_CONTAINER, container);
        bundle.putSerializable(ARG_FILTER_CONDITIONS, conditions);
        bundle.putString(ARG_SEARCH_KEYWORDS, searchKeywords);
        bundle.putString(ARG_SORT_TYPE, sortType);
        bundle.putBoolean(ARG_IS_EXCELLENT, isExcellent);
        bundle.putString(ARG_FROM, from);
        bundle.putString(ARG_SELECT_RESOURCE_IDS, selectResourcesIds);
        bundle.putInt(ARG_SELECT_MAX, selectMax);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            mEnumContainer = (EnumResListContainer) getArguments().getSerializable(ARG_LIST_CONTAINER);
            mFilterConditions = (FilterConditions) getArguments().getSerializable(ARG_FILTER_CONDITIONS);
            mSearchKeywords = getArguments().getString(ARG_SEARCH_KEYWORDS);
            mSortType = getArguments().getString(ARG_SORT_TYPE);
            boolean isExcellent = getArguments().getBoolean(ARG_IS_EXCELLENT);
            // The flag becomes the string "true", or an empty string when false, which is the form
            // passed to the request.
            mStrExcellent = isExcellent ? String.valueOf(true) : "";
            mFrom = getArguments().getString(ARG_FROM);
            String selectResourcesIds = getArguments().getString(ARG_SELECT_RESOURCE_IDS);
            // For example "a,b" gives ["a", "b"]; a single id gives a one-element array.
            if (selectResourcesIds != null && selectResourcesIds.length() > 0) {
                mResIds = selectResourcesIds.split(",");
            }
            // Falls back to -1 when the key is absent.
            mSelectMax = getArguments().getInt(ARG_SELECT_MAX, -1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fresh composite is needed after onDestroyView has unsubscribed the old one, because an
        // unsubscribed composite cancels anything added later.
        if (mCompositeSubscription == null || mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription = new CompositeSubscription();
        }

        // The binding survives view recreation, so this setup runs once, while loadData(0) below
        // runs on every onCreateView.
        if (mBinding == null) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.slp_fragment_res_center_select_list,
                    container, false);
            mBinding.setFragment(this);

            // mEnumContainer must be non-null here, so the fragment needs its arguments. For the
            // home page the refresh layout is hidden and no adapter is created, leaving mAdapter
            // null.
            if (mEnumContainer.equals(EnumResListContainer.HOME_PAGE)) {
                mBinding.swipeRefreshLayout.setVisibility(View.GONE);
            } else {
                mBinding.setLoadingState(mCommonLoadingState);
                setState(mBinding.stateViewStub, mCommonLoadingState);

                mAdapter = new ResCenterExtSelectAdapter(mData, getContext());
                mAdapter.setOnItemClickListener(mItemClickListener);

                mBinding.myRecyclerViewExt.setLayoutManager(new LinearLayoutManager(getActivity(),
                        LinearLayoutManager.VERTICAL, false));
                mBinding.myRecyclerViewExt.setAdapter(mAdapter);

                mBinding.myRecyclerViewExt.setOnExtScrollListener(new RecyclerViewExt.OnExtScrollListener() {
                    @Override
                    public void onScrollUp() {
                        mAdapter.setDefaultFooterView();
                    }

                    @Override
                    public void onLastItemVisible(int totalItemCount) {
                        // The offset is the number of rows already held, so the next page starts
                        // right after them; after one page of 10, offset is 10.
                        loadData(mData.size());
                    }
                });

                mBinding.swipeRefreshLayout.setColorSchemeResources(R.color.slp_main_color);
                // Pull-to-refresh reloads from the first page.
                mBinding.swipeRefreshLayout.setOnRefreshListener(() -> loadData(0));
            }
        }

        loadData(0);

        return mBinding.getRoot();
    }

    /**
     * 加载资源数据
     * @param offset 加载数据偏移量。0为首次加载；非0为再次加载
     */
    private void loadData(int offset) {
        // While a request is in flight, a load-more call is dropped, but a reload at offset 0
        // clears the pending subscriptions. clear() cancels them without unsubscribing the
        // composite, so the new request can still be added.
        if (mIsRefreshing) {
            // 如果是上拉加载，并且正在刷新，直接返回
            if (offset > 0) {
                return;
            }
            mCompositeSubscription.clear();
        }

        mIsRefreshing = true;

        // Only first-page loads show the refresh spinner.
        if (offset == 0) {
            if (!mBinding.swipeRefreshLayout.isRefreshing()) {
                mBinding.swipeRefreshLayout.setRefreshing(true);
            }
        }

        ResRequestService service = RequestClient.buildService(getActivity(), ResRequestService.class);
        Observable<ResourceListBean> resources;
        // With no-course type "NONE", the full filter is sent, including edu period, origin and
        // knowledge codes; getKnowledge() must be non-null on this path.
        if ("NONE".equals(mFilterConditions.getNoCourseType())) {
            resources = service.getResources(mSearchKeywords, mFilterConditions.getCourseCode(),
                    mFilterConditions.getNoCourseType(), mFilterConditions.getEduPeriod(),
                    mFilterConditions.getResOrigin(), mFilterConditions.getAssetType(),
                    mFilterConditions.getKnowledge().getKnowledgeCode(),
                    mFilterConditions.getKnowledge().getQuotaCode(),
                    mSortType, mStrExcellent,
                    mEnumContainer.getRowsLimit(), offset, mFilterConditions.getResource(), null, null,null,null,null,null);
        }else {
            // Otherwise the course code defaults to "NONE". Theme "course_guide" or
            // "lession_share" switches it to the last stored course. For types "MIDE", "HIGE" or
            // "SPECIS" with a course code set, the filter's own code wins, so theme "course_guide"
            // with type "HIGE" and code set sends the filter's code.
            String courseCode = "NONE";
            if(mFilterConditions.getOneTheme() != null) {
                if(mFilterConditions.getOneTheme().equals("course_guide") || mFilterConditions.getOneTheme().equals("lession_share")) {
                    courseCode = UserInfoCacheBiz.instance().getLastStorageCourse();
                }
            }
            if(mFilterConditions.getCourseCode() != null) {
                if ("MIDE".equals(mFilterConditions.getNoCourseType()) || "HIGE".equals(mFilterConditions.getNoCourseType())  || "SPECIS".equals(mFilterConditions.getNoCourseType())) {
                    courseCode = mFilterConditions.getCourseCode();
                }
            }
            // This shape sends edu period, origin and knowledge codes as null, and sends the one
            // and two themes instead.
            resources = service.getResources(mSearchKeywords, courseCode,
                    mFilterConditions.getNoCourseType(), null, null,
                    mFilterConditions.getAssetType(), null,
                    null,
                    mSortType, mStrExcellent,
                    mEnumContainer.getRowsLimit(), offset, mFilterConditions.getResource(), mFilterConditions.getOneTheme(), mFilterConditions.getTwoTheme(),null,null,null,null);
        }
        // The request runs on the io scheduler and results arrive on the main thread, so the
        // callbacks can update views and mData directly.
        Subscription subscription = resources.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ResourceListBean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The flag must be reset here too, or every later load-more would be
                        // dropped.
                        mIsRefreshing = false;

                        // mAdapter is null for the home page.
                        if (mAdapter != null)
                            mAdapter.removeFooterView();

                        // A failed first page shows the error state, whose click retries through
                        // onClickErrorState. A failed later page only shows a toast and keeps the
                        // rows already loaded.
                        if (offset == 0) {
                            mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                        } else {
                            Toast.makeText(getActivity(), R.string.slp_sdk_view_network_invalid, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onNext(ResourceListBean bean) {
                        // The home page rebuilds its whole block, while the list containers merge
                        // the page into mData at the given offset.
                        if (EnumResListContainer.HOME_PAGE.equals(mEnumContainer)) {
                            ResCenterResourceSelectListFragment.this.setViewModelOfHomePage(bean);
                            mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                        } else {
                            setViewModel(offset, bean);
                            mAdapter.removeFooterView();
                        }
                        mIsRefreshing = false;
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * Builds a vertical layout with one inflated item per result and a divider between neighbours,
     * so 3 items give 3 rows and 2 dividers. It then swaps this layout in for the previous block
     * under resourceListRoot.
     */
    private void setViewModelOfHomePage(ResourceListBean bean) {
        LinearLayout linearLayout = new LinearLayout(getActivity());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < bean.getItems().size(); i++) {
            ResourceItemBean item = bean.getItems().get(i);
            ResourceSelectItemModel model = new ResourceSelectItemModel(item);

            LinearLayout.LayoutParams contentLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);

            ViewDataBinding itemBinding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()),
                    R.layout.slp_res_center_list_item, null, false);
            itemBinding.setVariable(BR.itemListener, mItemClickListener);
            itemBinding.setVariable(BR.model, model);

            linearLayout.addView(itemBinding.getRoot(), contentLp);

            if (i + 1 < bean.getItems().size()) {
                View divider = new View(getActivity());
                divider.setBackgroundResource(R.drawable.slp_res_center_item_divider);
                linearLayout.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }

        if (mHomePageBlock != null) {
            mBinding.resourceListRoot.removeView(mHomePageBlock);
        }
        mHomePageBlock = linearLayout;
        mBinding.resourceListRoot.addView(linearLayout, layoutParams);
    }

    private void setViewModel(int offset, ResourceListBean bean) {

        // On the first page the host is cast to SlpResSelectRecommendActivity, so this list
        // requires that activity. Its button is reset before the list is cleared, and preselection
        // may enable it again below.
        if (offset == 0) {
            ((SlpResSelectRecommendActivity) getContext()).setButton(false);
            mData.clear();
            mAdapter.notifyDataSetChanged();
        }

        // An empty first page shows the empty state, whose click reloads. An empty later page only
        // shows a "no more data" toast, and any non-empty page is appended.
        if (offset == 0 && bean.getItems().isEmpty()) {
            mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
        } else if (offset > 0 && bean.getItems().isEmpty()) {
            showToast(R.string.slp_sdk_common_loading_no_more_data);
        } else {

            for (ResourceItemBean item : bean.getItems()) {
                ResourceSelectItemModel model = new ResourceSelectItemModel(item);

                // Preselection applies only when opened from the FAQ add-resource flow. An item
                // whose id matches any passed id is marked selected and enables the activity's
                // button, and the inner loop stops at the first match.
                if (!TextUtils.isEmpty(mFrom)) {
                    if (TextUtils.equals(mFrom, FROM_FAQ_ADD_RESOURCE)) {
                        // 资源区
                        if (mResIds != null && mResIds.length > 0) {
                            for (String mResId : mResIds) {
                                if (TextUtils.equals(item.getId(), mResId)) {
                                    model.setSelected(true);
                                    ((SlpResSelectRecommendActivity) Objects.requireNonNull(getActivity())).setButton(true);
                                    break;
                                }
                            }
                        }
                    }
                }
                mData.add(model);
            }
            mAdapter.setSelectMax(mSelectMax);
            // Items were appended at the end and offset equals the earlier mData.size(), so offset
            // 10 with 10 new items notifies positions 10 to 19.
            mAdapter.notifyItemRangeInserted(offset, bean.getItems().size());
            mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
        }
    }

    // 出错的时候，点击后重新加载数据
    @Override
    public void onClickErrorState(View view) {
        loadData(0);
    }

    // 当加载数据为空时，点击后重新加载数据
    @Override
    public void onClickEmptyState(View view) {
        loadData(0);
    }

    /**
     * Replaces the filters, sort and keyword state, empties the list, and reloads the first page.
     * It uses mAdapter, so it is only for list containers, after onCreateView.
     */
    public void loadData(FilterConditions filterConditions, String searchKeywords, String sortType, boolean isExcellent) {
        mFilterConditions = filterConditions;
        mSearchKeywords = searchKeywords;
        mSortType = sortType;
        String excellent = isExcellent ? String.valueOf(true) : "";
        mStrExcellent = excellent;

        mData.clear();
        mAdapter.notifyDataSetChanged();

        loadData(0);
    }

    @Override
    public void onDestroyView() {
        // Cancels pending requests so no callback touches the destroyed view; onCreateView creates
        // a new composite if the view is built again.
        if (mCompositeSubscription != null && !mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }

        super.onDestroyView();
    }

    /**
     * Each container carries its key, its page size (6 for the home page, 10 otherwise) and
     * whether it can be refreshed (false only for the home page).
     */
    public enum EnumResListContainer {
        HOME_PAGE("home_page") {
            @Override
            public int getRowsLimit() {
                return 6;
            }

            @Override
            public boolean refreshable() {
                return false;
            }
        },
        /**
         * These two keep the default page size of 10 and are refreshable.
         */
        RES_CENTER("res_center"),
        RES_HISTORY("res_history");

        private String container;

        EnumResListContainer(String container) {
            this.container = container;
        }

        public String getContainer() {
            return container;
        }

        public int getRowsLimit() {
            return 10;
        }

        public boolean refreshable() {
            return true;
        }
    }
}
