/*
 * Lists resources fetched through ResRequestService, in a layout that depends on the container
 * type. The home page container asks for a fixed number of recommended items and draws them as
 * inflated rows in a LinearLayout block, with no paging. The other containers use a RecyclerView
 * with pull-to-refresh and load more pages by offset, which is the current row count. The filter,
 * sort, keyword and origin fields are set from the arguments and can be replaced through the
 * public loadData, and every request reads them when it is built. Requests run on the io scheduler
 * and deliver on the main thread. They are held in a CompositeSubscription that is cleared on each
 * fresh load and unsubscribed in onDestroyView. Tapping a row opens ResourceDetailActivity.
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
import androidx.recyclerview.widget.RecyclerView;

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
import com.nd.slp.res.SlpResourceCenterActivity;
import com.nd.slp.res.adapter.ResCenterExtAdapter;
import com.nd.slp.res.databinding.SlpFragmentResCenterListBinding;
import com.nd.slp.res.listener.ResCenterListItemListener;
import com.nd.slp.res.network.ResRequestService;
import com.nd.slp.res.network.bean.ResourceItemBean;
import com.nd.slp.res.network.bean.ResourceListBean;
import com.nd.slp.res.vm.ResourceItemModel;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ResCenterResourceListFragment extends BaseBindingFragment {
    private static final String ARG_LIST_CONTAINER = "list_container";
    private static final String ARG_FILTER_CONDITIONS = "filter_conditions";
    private static final String ARG_SORT_TYPE = "sort_type";
    private static final String ARG_SEARCH_KEYWORDS = "search_keywords";
    private static final String ARG_IS_EXCELLENT = "is_excellent";
    /**
     * Page size for the home page, also used as the HOME_PAGE enum's RECOMMEND_LIMIT.
     */
    private static final int HOME_LIMIT_NUM = 10;
    private static final String TAG = ResCenterResourceListFragment.class.getSimpleName();
    private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();
    /**
     * Backing list that the adapter shares. Its size is the offset of the next page.
     */
    private final List<ResourceItemModel> mData = new ArrayList<>();
    private SlpFragmentResCenterListBinding mBinding;
    private ResCenterExtAdapter mAdapter;
    private FilterConditions mFilterConditions;
    private CompositeSubscription mCompositeSubscription;
    private EnumResListContainer mEnumContainer;
    private String mSearchKeywords;
    private String mSortType;
    private String mStrExcellent;
    private String mStrDoubleTeacher;
    /**
     * Page size sent with each request, chosen in onCreateView from the container.
     */
    private int limit;
    /**
     * True while a request is in flight. It blocks paging requests but not fresh loads from offset
     * 0.
     */
    private boolean mIsRefreshing;
    /**
     * Keeps a value given by setPlayOrigin before the view exists, and otherwise gets a default in
     * onCreateView. "home" selects the recommend endpoint, and the value is also passed to the
     * detail screen.
     */
    private String mResFrom;
    private String mSkillsType;
    /**
     * The block last added to resourceListRoot, kept so the next home result can remove it.
     */
    private LinearLayout mHomeBlock;

    /**
     * Builds home page filters. The course code is set only when non-empty, and the edu period
     * only for students. The no-course type is "NONE". The resource filter is "" when the slp-sdk
     * component config has isSlp true, and "0" otherwise. Sorting is "newest", with no excellence
     * filter and no keywords.
     */
    public static ResCenterResourceListFragment newInstanceOfHomePage(String courseCode) {
        FilterConditions filterCondition = new FilterConditions();
        if (!TextUtils.isEmpty(courseCode)) {
            filterCondition.setCourseCode(courseCode);
        }
        if (UserInfoBiz.getInstance().isMatchingRole("STUDENT")) {
            filterCondition.setEduPeriod(UserInfoBiz.getInstance().getUserInfo().getStudent_info().getEdu_period());
        }
        filterCondition.setNoCourseType("NONE");
        filterCondition.setResource(AppFactory.instance().getConfigManager().getComponentConfigBean
                ("com.nd.sdp.component.slp-sdk").getPropertyBool("isSlp", false) ? "" : "0");
        return newInstance(EnumResListContainer.HOME_PAGE, filterCondition, "newest", false, "");
    }

    public static ResCenterResourceListFragment newInstance(EnumResListContainer container, FilterConditions conditions, String sortType, boolean isGood, String keywords) {
        ResCenterResourceListFragment fragment = new ResCenterResourceListFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_LIST_CONTAINER, container);
        args.putSerializable(ARG_FILTER_CONDITIONS, conditions);
        args.putString(ARG_SEARCH_KEYWORDS, keywords);
        args.putString(ARG_SORT_TYPE, sortType);
        args.putBoolean(ARG_IS_EXCELLENT, isGood);
        fragment.setArguments(args);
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
            // Maps the flag to the string sent to the server: "true" when set, or "" when not
            // filtering.
            mStrExcellent = getArguments().getBoolean(ARG_IS_EXCELLENT) == true ? String.valueOf(true) : "";
        }
    }

    /**
     * Changes the shared conditions object in place, so the change shows up only on the next load.
     * It needs onCreate to have filled mFilterConditions.
     */
    public void setClassification(String classfication) {
        mFilterConditions.setClassification(classfication);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Recreated when onDestroyView has unsubscribed it, because an unsubscribed
        // CompositeSubscription cancels anything added later.
        if (mCompositeSubscription == null || mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription = new CompositeSubscription();
        }
        // Container-specific setup runs only on the first inflate, since the binding survives view
        // recreation.
        if (mBinding == null) {
            mBinding = (SlpFragmentResCenterListBinding) DataBindingUtil.inflate(inflater,
                    R.layout.slp_fragment_res_center_list, container, false);
            mBinding.setFragment(this);
            // The home page hides the swipe layout and creates no adapter, so its results go only
            // through setViewModelOfHomePage.
            if (mEnumContainer.equals(EnumResListContainer.HOME_PAGE)) {
                mBinding.swipeRefreshLayout.setVisibility(View.GONE);
                limit = HOME_LIMIT_NUM;
                if (TextUtils.isEmpty(mResFrom)) {
                    mResFrom = "home";
                }
            } else {
                if (TextUtils.isEmpty(mResFrom)) {
                    mResFrom = "resource_center";
                }
                // Both RES_CENTER and RES_HISTORY use the enum default of 10.
                limit = mEnumContainer.getRowsLimit();
                mBinding.setLoadingState(mCommonLoadingState);
                setState(mBinding.stateViewStub, mCommonLoadingState);
                mAdapter = new ResCenterExtAdapter(mData);
                mAdapter.setOnItemClickListener(mItemClickListener);
                mBinding.myRecyclerViewExt.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
                mBinding.myRecyclerViewExt.setAdapter(mAdapter);
                // Paging starts when the last row becomes visible, asking from the current count.
                // For example, after 10 rows it loads offset 10. Scrolling up resets the footer.
                mBinding.myRecyclerViewExt.setOnExtScrollListener(new RecyclerViewExt.OnExtScrollListener() {
                    @Override
                    public void onScrollUp() {
                        mAdapter.setDefaultFooterView();
                    }

                    @Override
                    public void onLastItemVisible(int itemCount) {
                        loadData(mData.size());
                    }
                });
                mBinding.swipeRefreshLayout.setColorSchemeResources(R.color.slp_main_color);
                mBinding.swipeRefreshLayout.setOnRefreshListener(() -> loadData(0));
            }
        }
        // This runs every time the view is created, including a reused binding, so coming back to
        // the fragment fetches the first page again.
        loadData(0);
        return mBinding.getRoot();
    }

    private void loadData(final int offset) {
        if (!isAdded()) {
            return;
        }
        // Paging requests are dropped while any load is in flight, so the same offset is not
        // fetched twice.
        if (mIsRefreshing && offset > 0) {
            return;
        }
        // A fresh load cancels pending requests, so a stale page cannot be applied after the
        // reset. For example, a pull-to-refresh during a page-2 request cancels page 2.
        if (offset == 0) {
            mCompositeSubscription.clear();
        }
        mIsRefreshing = true;
        // The pull gesture already shows the spinner, so it is only turned on for loads that start
        // in code.
        if (offset == 0 && !mBinding.swipeRefreshLayout.isRefreshing()) {
            mBinding.swipeRefreshLayout.setRefreshing(true);
        }
        Observable<ResourceListBean> obs = null;
        String courseCode = mFilterConditions.getCourseCode();
        String bookCode = "";
        String chapterCode = "";

        //课本版本，学科参数有一个 有值 则另一个 置为空
        if (mFilterConditions.getBookChapter() != null && !TextUtils.isEmpty(mFilterConditions.getClassification()) && mFilterConditions.getClassification().equals("book_version")) {
            // For example, if chapterId is "c1" and textbook_id is empty, then chapterCode is
            // "c1", bookCode stays "", and courseCode becomes "". If either id is set, the course
            // code is blanked.
            if (!TextUtils.isEmpty(mFilterConditions.getBookChapter().getChapterId())) {
                chapterCode = mFilterConditions.getBookChapter().getChapterId();
                courseCode = "";
            }

            if (!TextUtils.isEmpty(mFilterConditions.getBookChapter().getTextbook_id())) {
                bookCode = mFilterConditions.getBookChapter().getTextbook_id();
                courseCode = "";
            }
        }

        // This runs on every load, paging included. For teachers inside SlpResourceCenterActivity,
        // the recommend area is hidden for the "TCHS" type and shown for any other type.
        if (UserInfoBiz.getInstance().isMatchingRole("TEACHER") && getActivity() instanceof SlpResourceCenterActivity) {
            if (mFilterConditions.getNoCourseType().equals("TCHS")) {
                ((SlpResourceCenterActivity) getActivity()).setRecommendGone(View.GONE);
            } else {
                ((SlpResourceCenterActivity) getActivity()).setRecommendGone(View.VISIBLE);
            }
        }

        // The service is built again for each request from the application context.
        ResRequestService service = RequestClient.buildService(getActivity().getApplicationContext(), ResRequestService.class);
        // The "home" origin uses the recommend endpoint with no offset. It sends the unmodified
        // course code, not the book-adjusted one.
        if (TextUtils.equals(mResFrom, "home")) {
            obs = service.getResourcesRecommend(mFilterConditions.getEduPeriod(), mFilterConditions.getCourseCode(), limit);
        } else {
            //获取数据项
            if ("NONE".equals(mFilterConditions.getNoCourseType())) {
                // The "NONE" type sends the knowledge quota code and the competence code, with
                // both theme fields null. Its course code may already have been blanked by the
                // book or chapter scope.
                obs = service.getResources(mSearchKeywords,
                        courseCode,
                        mFilterConditions.getNoCourseType(),
                        mFilterConditions.getEduPeriod(),
                        mStrDoubleTeacher,
                        mFilterConditions.getAssetType(),
                        mFilterConditions.getKnowledge().getKnowledgeCode(),
                        mFilterConditions.getKnowledge().getQuotaCode(),
                        mSortType,
                        mStrExcellent,
                        limit, offset,
                        mFilterConditions.getResource(), null,
                        null,
                        mFilterConditions.getCompetence().getKnowledgeCode(),
                        bookCode,
                        chapterCode,
                        mSkillsType);

            } else {
                // Works out the course parameter for the other types. "PHYSICAL" and "PSYCHOLOGY"
                // are sent as they are, and any other type falls back to "NONE". For "MIDE",
                // "HIGE" or "SPECIS", a non-null course code is used instead. For example, "TCHS"
                // gives "NONE", and "HIGE" with course "c" gives "c".
                String type;
                if ("PHYSICAL".equals(mFilterConditions.getNoCourseType())) {
                    type = mFilterConditions.getNoCourseType();
                } else {
                    type = "NONE";
                }
                String psychology;
                if ("PSYCHOLOGY".equals(mFilterConditions.getNoCourseType())) {
                    psychology = mFilterConditions.getNoCourseType();
                } else {
                    psychology = type;
                }

                if (mFilterConditions.getCourseCode() != null
                        && ("MIDE".equals(mFilterConditions.getNoCourseType())
                        || "HIGE".equals(mFilterConditions.getNoCourseType())
                        || "SPECIS".equals(mFilterConditions.getNoCourseType()))) {
                    psychology = mFilterConditions.getCourseCode();
                }

                // The course_guide theme overrides the course with the last course stored in the
                // user cache.
                if (mFilterConditions.getOneTheme() != null && mFilterConditions.getOneTheme().equals("course_guide")) {
                    courseCode = UserInfoCacheBiz.instance().getLastStorageCourse();
                } else {
                    courseCode = psychology;
                }
                // A book or chapter scope still wins, matching the rule above.
                if (!TextUtils.isEmpty(bookCode) || !TextUtils.isEmpty(chapterCode)) {
                    courseCode = "";
                }
                // Unlike the "NONE" branch, this sends the two theme fields and sets the quota and
                // competence codes to null.
                obs = service.getResources(mSearchKeywords,
                        courseCode,
                        mFilterConditions.getNoCourseType(),
                        mFilterConditions.getEduPeriod(),
                        mStrDoubleTeacher,
                        mFilterConditions.getAssetType(),
                        mFilterConditions.getKnowledge().getKnowledgeCode(),
                        null,
                        mSortType,
                        mStrExcellent, limit,
                        offset,
                        mFilterConditions.getResource(),
                        mFilterConditions.getOneTheme(),
                        mFilterConditions.getTwoTheme(),
                        null,
                        bookCode,
                        chapterCode,
                        mSkillsType);
            }
        }

        // The network call runs on the io scheduler, and the callbacks run on the main thread so
        // they can touch views.
        Subscription subscription = obs.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResourceListBean>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clears the in-flight flag so later paging can retry. A failed first page
                        // shows the ERROR state, where a tap reloads, while a failed later page
                        // keeps the rows already loaded and only shows a toast.
                        mIsRefreshing = false;
                        mBinding.swipeRefreshLayout.setRefreshing(false);
                        if (mAdapter != null) {
                            mAdapter.removeFooterView();
                        }
                        if (offset == 0) {
                            mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                        } else {
                            Toast.makeText(getActivity(), com.nd.sdp.slp.sdk.view.R.string.slp_sdk_view_network_invalid,
                                    Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onNext(ResourceListBean bean) {
                        // The home page replaces its whole block, while the list containers reset
                        // or append rows depending on offset.
                        if (EnumResListContainer.HOME_PAGE.equals(mEnumContainer)) {
                            setViewModelOfHomePage(bean);
                            mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                        } else {
                            setViewModel(offset, bean);
                            mAdapter.removeFooterView();
                        }
                        mIsRefreshing = false;
                        mBinding.swipeRefreshLayout.setRefreshing(false);
                    }
                });
        // Added to the container so that clear() and unsubscribe() can cancel it.
        mCompositeSubscription.add(subscription);
    }

    /**
     * Inflates one bound row per item, with a divider only between rows, so 3 items give row,
     * divider, row, divider, row. The items list must be non-null.
     */
    private void setViewModelOfHomePage(ResourceListBean resourceListBean) {
        LinearLayout linearLayout = new LinearLayout(getActivity());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < resourceListBean.getItems().size(); i++) {
            ResourceItemBean itemBean = resourceListBean.getItems().get(i);
            ResourceItemModel itemModel = new ResourceItemModel(itemBean);
            LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            LayoutInflater inflater = LayoutInflater.from(getActivity());
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.slp_res_center_list_item, null, false);
            binding.setVariable(BR.itemListener, mItemClickListener);
            binding.setVariable(BR.model, itemModel);
            linearLayout.addView(binding.getRoot(), itemParams);
            if (i + 1 < resourceListBean.getItems().size()) {
                View view = new View(getActivity());
                view.setBackgroundResource(R.drawable.slp_res_center_item_divider);
                linearLayout.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        // Each call replaces the previous block in resourceListRoot.
        if (mHomeBlock != null) {
            mBinding.resourceListRoot.removeView(mHomeBlock);
        }
        mHomeBlock = linearLayout;
        mBinding.resourceListRoot.addView(linearLayout, params);
    }

    /**
     * Offset 0 first empties the rows. An empty first page shows EMPTY, and an empty later page
     * shows a "no more data" toast. Otherwise the items are appended and announced from offset,
     * which equals the old row count. For example, offset 10 with 5 items inserts positions 10 to
     * 14.
     */
    private void setViewModel(int offset, ResourceListBean resourceListBean) {
        if (offset == 0) {
            mData.clear();
            mAdapter.notifyDataSetChanged();
        }
        if (offset == 0 && (null == resourceListBean || null == resourceListBean.getItems() || resourceListBean.getItems().size() <= 0)) {
            mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
        } else {
            if (offset > 0 && resourceListBean.getItems().isEmpty()) {
                showToast(R.string.slp_sdk_common_loading_no_more_data);
            } else {
                for (ResourceItemBean itemBean : resourceListBean.getItems()) {
                    ResourceItemModel itemModel = new ResourceItemModel(itemBean);
                    mData.add(itemModel);
                }
                mAdapter.notifyItemRangeInserted(offset, resourceListBean.getItems().size());
                mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
            }
        }
    }

    /**
     * Error and empty states both retry from the first page.
     */
    @Override
    public void onClickErrorState(View v) {
        loadData(0);
    }

    @Override
    public void onClickEmptyState(View v) {
        loadData(0);
    }

    /**
     * Opens the detail screen with the item's id and origin, or "" for each when the model has no
     * bean. mResFrom is passed so the detail screen knows where the user came from.
     */
    private ResCenterListItemListener mItemClickListener = (view, viewModel) -> startActivity(ResourceDetailActivity.getIntent(getActivity(),
            viewModel.getItemBean() != null ? viewModel.getItemBean().getId() : "",
            viewModel.getItemBean() != null ? viewModel.getItemBean().getOrigin() : "", mResFrom));

    /**
     * Tags each host context with a string. HOME_PAGE overrides the row limit with HOME_LIMIT_NUM
     * and reports itself as not refreshable, while the other values use the defaults of 10 and
     * true.
     */
    public enum EnumResListContainer {
        HOME_PAGE("home_page") {
            private static final int RECOMMEND_LIMIT = HOME_LIMIT_NUM;

            @Override
            public int getRowsLimit() {
                if (UserInfoBiz.getInstance().isMatchingRole("STUDENT")) {

                }
                return RECOMMEND_LIMIT;
            }

            @Override
            public boolean refreshable() {
                return false;
            }
        },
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

    /**
     * Replaces all filter state and maps the flags to request strings: "true" or "" for excellent,
     * and "master" or "" for double teacher. It then clears the rows and reloads from offset 0. It
     * needs mAdapter, which only non-home containers create in onCreateView.
     */
    public void loadData(FilterConditions filterCondition, String searchKeywords, String
            sortType, boolean isGood, boolean isDoubleTeacher, String skillsType) {
        mFilterConditions = filterCondition;
        mSearchKeywords = searchKeywords;
        mSortType = sortType;
        mStrExcellent = isGood == true ? "true" : "";
        mStrDoubleTeacher = isDoubleTeacher == true ? "master" : "";
        mSkillsType = skillsType;
        mData.clear();
        mAdapter.notifyDataSetChanged();
        loadData(0);
    }

    /**
     * Set before the view is created to override the default origin. Later calls change the
     * endpoint choice and the detail origin for later loads.
     */
    public void setPlayOrigin(String from) {
        mResFrom = from;
    }

    /**
     * Cancels in-flight requests so their callbacks cannot touch a destroyed view. onCreateView
     * then builds a new container.
     */
    @Override
    public void onDestroyView() {
        if (mCompositeSubscription != null && !mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

}
