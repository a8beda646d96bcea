/*
 * Shows a course's study resources in an expandable list, one group per leaf entry of the course's
 * rate tree. onCreateView builds the binding, adapter and service once. loadData then fetches the
 * tree and flattens its leaves into group titles. It then sends one recommendation request per
 * group, and each result fills that group's child list in place. mGroupTitleList and
 * mChildBeanList are the same objects the adapter reads, so each change is followed by
 * notifyDataSetChanged. Tapping a child opens the player and remembers the item, and onResume then
 * reloads that item's learning log.
 */
package com.nd.sdp.component.slp.student.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.android.slp.student.partner.biz.PartnerIntentHelp;
import com.nd.sdp.component.slp.student.R;
import com.nd.sdp.component.slp.student.adapter.ResourceCenterELAdapter;
import com.nd.sdp.component.slp.student.databinding.FragmentResourceCenterBinding;
import com.nd.sdp.component.slp.student.model.ItemsEntity;
import com.nd.sdp.component.slp.student.model.ResCatalogItem;
import com.nd.sdp.component.slp.student.model.ResourceCenterChildBean;
import com.nd.sdp.component.slp.student.model.StudyResBean;
import com.nd.sdp.component.slp.student.network.BaseSubscriber;
import com.nd.sdp.component.slp.student.network.SLPClientService;
import com.nd.sdp.slp.datastore.LearingLogStore;
import com.nd.sdp.slp.datastore.bean.CourseRatesBean;
import com.nd.sdp.slp.datastore.bean.LearningLogModel;
import com.nd.sdp.slp.datastore.bean.RateCodeItemBean;
import com.nd.sdp.slp.datastore.cache.KnowledgeCache;
import com.nd.sdp.slp.sdk.binding.BaseBindingFragment;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.network.SlpNetworkManager;
import com.nd.sdp.slp.sdk.network.utils.SdpErrorCodeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 资源中心
 */
public class ResourceCenterFragment extends BaseBindingFragment {
    private static final String ARG_KEY_COURSE_CODE = "course_code";
    private static final String TAG = "ResourceCenterFragment";

    /**
     * Created once and kept after the view is destroyed, so a recreated view reuses the same root,
     * adapter and loaded lists.
     */
    private FragmentResourceCenterBinding mBinding;
    /**
     * Bound to the layout and passed to setState; switching its state toggles the loading, empty
     * and error views.
     */
    private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();
    private SLPClientService mSLPClientService;
    private ResourceCenterELAdapter mAdapter;

    /**
     * 默认展开的第一个组
     */
    private int expandGroupIndex = 0;

    /**
     * 组群的标题
     */
    private List<ItemsEntity> mGroupTitleList = new ArrayList<>();
    private List<Integer> quotaIndexList = new ArrayList<>();
    /**
     * Parallel to mGroupTitleList: entry i holds the children of group i. The outer and inner
     * lists are the objects the adapter renders.
     */
    private ArrayList<ArrayList<ResourceCenterChildBean>> mChildBeanList = new ArrayList<>();
    /**
     * Collects every leaf bean that became a group, in the same order as mGroupTitleList.
     */
    private ArrayList<RateCodeItemBean> mData = new ArrayList<>();
    // 选择的课程
    private String mCourse;
    // 标识序号
    private String mIndexStr;

    // 此变量为了判断是否重新获取标签知识等目录数据，true为不需要重新获取
    private boolean mLoaded = false;

    /**
     * Set on each child tap and consumed once by onResume, which refreshes that item's learning
     * log.
     */
    private ResourceCenterChildBean mLastClickChildItem;

    /**
     * The course code travels in the arguments so it survives fragment recreation; onCreateView
     * reads it back into mCourse.
     */
    public static ResourceCenterFragment newInstance(String course) {
        ResourceCenterFragment instance = new ResourceCenterFragment();

        Bundle args = new Bundle();
        args.putString(ARG_KEY_COURSE_CODE, course);
        instance.setArguments(args);

        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Guard so that re-entering onCreateView after the view is destroyed reuses everything
        // instead of rebuilding and losing data.
        if (null == mBinding) {
            mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_resource_center, container, false);
            mBinding.swipeRefreshLayout.setColorSchemeResources(R.color.slp_main_color);
            mCommonLoadingState.setEmptyMessge(getString(R.string.slp_stu_empty_advance_resource));
            mBinding.setLoadingState(mCommonLoadingState);
            setState(mBinding.stateViewStub, mCommonLoadingState);
            mBinding.listview.setGroupIndicator(null);

            Bundle args = getArguments();
            if (null != args) {
                mCourse = args.getString(ARG_KEY_COURSE_CODE);
            }

            // The adapter is handed the list references themselves, so later in-place edits show
            // up after notifyDataSetChanged.
            mAdapter = new ResourceCenterELAdapter(getActivity(), mGroupTitleList, mChildBeanList);
            mBinding.listview.setAdapter(mAdapter);
            // Must run after mCourse is read from the arguments, since the code map lookup is
            // keyed by the course.
            getCodeMap();
            mIndexStr = getActivity().getResources().getString(
                    R.string.resource_center_index);
            // Built here because loadData, called from onViewCreated right after this method,
            // needs the service.
            mSLPClientService = RequestClient.buildService(getActivity(), SLPClientService.class);
            initEvent();
        }

        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // With refresh false nothing is fetched once mLoaded is true, so returning to a recreated
        // view keeps the existing list.
        loadData(false);
    }

    /**
     * 加载课程下的知识点标签以及知识点目录
     *
     * @param offset 偏移量
     */
    private void loadCourseUtsRates(final int offset) {
        // Without a course there is nothing to request, so the empty view is shown and no network
        // call is made.
        if (TextUtils.isEmpty(mCourse)) {
            mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
            return;
        }
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        RequestClient.ioToMainThread(mSLPClientService.getCourseRates(mCourse), new BaseSubscriber<CourseRatesBean>() {
            @Override
            public void onNext(CourseRatesBean webInteractions) {
                super.onNext(webInteractions);
                // Marked loaded on any successful response, including an empty one, so only an
                // explicit refresh fetches again.
                mLoaded = true;
                mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                // loadData always passes 0, so every load wipes the previous groups first;
                // otherwise new groups would be appended after the old ones.
                if (offset == 0) {
                    clearData();
                }
                CourseRatesBean webdata = webInteractions;
                List<RateCodeItemBean> quotaItems = null;
                // 这里填充标签 或知识点目录id用于请求数据
                if (null != webdata) {
                    quotaItems = webdata.getChildren();
                    if (quotaItems == null || quotaItems.isEmpty()) {
                        mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
                        return;
                    }
                    // Appends to mGroupTitleList; leaves without a uts status are dropped, so the
                    // list can still be empty afterwards.
                    recurseGetItem(quotaItems);
                    if (mGroupTitleList.isEmpty()) {
                        mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
                    } else {
                        getEdgeEnhancementRes();
                    }
                } else {
                    mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
            }
        });
    }

    /**
     * 递归获取知识点实体
     *
     * @param quotaList
     */
    private void recurseGetItem(final List<RateCodeItemBean> quotaList) {
        // Depth-first walk that keeps input order. Example: [A{A1 status "x", A2 status ""}, B
        // status "y"] yields groups A1 then B, while A2 is skipped. Only nodes with no children
        // can become groups.
        RateCodeItemBean tempItem;
        for (int i = 0; i < quotaList.size(); i++) {
            tempItem = quotaList.get(i);
            List<RateCodeItemBean> itemList = tempItem.getChildren();
            if (itemList != null && !itemList.isEmpty()) {
                recurseGetItem(itemList);
            } else {
                // 最底层每个组群标题的对应标签
                if (!android.text.TextUtils.isEmpty(tempItem.getUts_status())) {
                    mData.add(tempItem);
                    ItemsEntity itemsEntity = new ItemsEntity();
                    itemsEntity.setCode(tempItem.getCode());
                    itemsEntity.setUts_status(tempItem.getUts_status());
                    mGroupTitleList.add(itemsEntity);
                }
            }
        }
    }

    @Override
    public void onClickEmptyState(View view) {
        loadData(true);
    }

    @Override
    public void onClickErrorState(View view) {
        loadData(true);
    }

    /**
     * A refresh (pull-down, or tapping the empty or error view) clears mLoaded to force a reload;
     * otherwise the course is loaded only the first time.
     */
    private void loadData(boolean refresh) {
        if (refresh) {
            mLoaded = false;
        }
        if (mLoaded) {
            return;
        }

        loadCourseUtsRates(0);
    }

    /**
     * 清除数据
     */
    private void clearData() {
        mData.clear();
        mGroupTitleList.clear();
        mChildBeanList.clear();
        quotaIndexList.clear();
        // Notifying right away keeps the adapter from drawing groups whose backing entries were
        // just removed.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 通过知识点目录（utsStatus）+标签（code）获取对应的数据
     * 每个组群发起一个请求
     */
    private void getEdgeEnhancementRes() {
        // Each group's empty child list is added synchronously before its request, so index i in
        // mChildBeanList always matches group i. Responses may arrive in any order, but each one
        // fills only the list captured for its own group.
        for (int i = 0; i < mGroupTitleList.size(); i++) {
            final ItemsEntity item = mGroupTitleList.get(i);
            final ArrayList<ResourceCenterChildBean> childList = new ArrayList<>();
            mChildBeanList.add(childList);
            mAdapter.notifyDataSetChanged();
            RequestClient.ioToMainThread(mSLPClientService.getRecommendRes(mCourse, item.getCode(), item.getUts_status(), null, 15, null), new BaseSubscriber<List<StudyResBean>>() {
                @Override
                public void onNext(List<StudyResBean> studyResList) {
                    super.onNext(studyResList);
                    // A null or empty result leaves the group with no children.
                    if (studyResList == null || (studyResList.size() == 0)) {
                        return;
                    }
                    // quotaCode and quotaCodes are null here, so reSortList leaves the list
                    // unchanged.
                    updateChildrenData(studyResList, item, null, 0, childList, null, -1, null);
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // When offline only the network message is shown; otherwise two known server
                    // codes get their own message and all other errors are silent.
                    if (!SlpNetworkManager.isNetwrokEnable(getActivity())) {
                        Toast.makeText(getActivity(), R.string.slp_sdk_view_network_invalid, Toast.LENGTH_SHORT).show();
                    } else {
                        String errorCode = SdpErrorCodeUtil.getSdpNativeCode(e);
                        int resId = -1;
                        switch (errorCode) {
                            case "FEP/EXAM_NOT_EXIST":
                                resId = R.string.SLP_EXAM_ERR_EXAM_NOT_EXIST;
                                break;
                            case "FEP/EXAM_INVALID":
                                resId = R.string.SLP_EXAM_ERR_EXAM_INVALID;
                                break;
                            default:
                                break;
                        }
                        if (resId != -1) {
                            Toast.makeText(getActivity(), resId, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }
        // Matches the initial expandGroupIndex of 0; the caller only reaches this when at least
        // one group exists.
        mBinding.listview.expandGroup(0);
    }

    /**
     * 更新列表具体的子项数据
     *
     * @param studyResList study_resource资源包
     * @param item         知识点
     * @param quotaCode    关联的标签id
     * @param quotaRate    标签的占比比例
     * @param childList    存放数据的列表
     * @param defaultTitle 模块的默认名称
     * @param resId        类型id
     * @param quotaCodes   有关联的标签id
     */
    private void updateChildrenData(List<StudyResBean> studyResList, ItemsEntity item, String quotaCode, float quotaRate, ArrayList<ResourceCenterChildBean> childList, String defaultTitle, int resId, List<String> quotaCodes) {
        // Builds one child bean per resource, copying the group's id, title and status plus the
        // quota values, then re-sorts the list.
        int size = studyResList.size();
        // An empty result becomes a single placeholder marked empty, so the group still gets one
        // row.
        if (size == 0) {
            ResourceCenterChildBean resourceCenterChildBean = new ResourceCenterChildBean();
            resourceCenterChildBean.setEmpty(true);
            resourceCenterChildBean.setExamId(item.getId());
            resourceCenterChildBean.setExamTitle(item.getTitle());
            resourceCenterChildBean.setUtsStatus(item.getUts_status());
            // 标签比例
            resourceCenterChildBean.setQuotaRate(quotaRate);
            // 关联的标签id
            resourceCenterChildBean.setQuotaCode(quotaCode);
            childList.add(resourceCenterChildBean);
        } else {
            ResourceCenterChildBean resourceCenterChildBean;
            StudyResBean studyRes;
            List<ResCatalogItem> catalog;
            for (int j = 0; j < size; j++) {
                studyRes = studyResList.get(j);
                resourceCenterChildBean = new ResourceCenterChildBean();
                resourceCenterChildBean.setEmpty(false);
                resourceCenterChildBean.setExamId(item.getId());
                resourceCenterChildBean.setExamTitle(item.getTitle());
                resourceCenterChildBean.setUtsStatus(item.getUts_status());
                // 进度
                resourceCenterChildBean.setProgress(studyRes.getProgress());

                // 标签占比
                resourceCenterChildBean.setQuotaRate(quotaRate);
                // 关联的标签id
                resourceCenterChildBean.setQuotaCode(quotaCode);
                // 是否被删除
                resourceCenterChildBean.setIs_delete(!studyRes.is_valid());
                // 资源id
                resourceCenterChildBean.setResPkgId(studyRes.getId());
                // 资源名称
                resourceCenterChildBean.setResTitle(studyRes.getTitle());
                // 是否优质资源
                resourceCenterChildBean.setIs_excellent(studyRes.is_excellent());
                // 是否老师推荐
                resourceCenterChildBean.setTeacher_recommend(studyRes.isTeacher_recommend());
                // 老师名称
                resourceCenterChildBean.setTeacher_name(studyRes.getTeacher_name());
                // 老师id
                resourceCenterChildBean.setTeacher_id(studyRes.getTeacher_id());
                // Only the first catalog entry is used. Without one, resType stays unset, and the
                // click handler then ignores the row.
                catalog = studyRes.getCatalog();
                ResCatalogItem resCatalogItem;
                if (catalog != null && catalog.size() > 0) {
                    resCatalogItem = catalog.get(0);
                    // 资源类型（如：视频；文档等）
                    resourceCenterChildBean.setResType(resCatalogItem.getType());
                    // 资源id
                    resourceCenterChildBean.setAssetId(resCatalogItem.getAsset_id());
                    // 页数
                    resourceCenterChildBean.setPageCount(resCatalogItem.getPage_count());
                    // 视频时长
                    resourceCenterChildBean.setDuration(resCatalogItem.getDuration());
                    // 视频/文档预览图
                    resourceCenterChildBean.setPreview(resCatalogItem.getPreview());
                    // 视频封面
                    resourceCenterChildBean.setCover(resCatalogItem.getCover());
                    // 根据一个资源包为一个catalog的情况，catalog.getResource_id和资源包id一致
                    resCatalogItem.setResource_id(studyRes.getId());
                    // 绑定catalog
                    resourceCenterChildBean.setCatalog(resCatalogItem);
                    // 资源名称
                    resCatalogItem.setResTitle(studyRes.getTitle());
                    // 资源来源
                    resourceCenterChildBean.setOrigin(resCatalogItem.getOrigin());
                    // 资源链接
                    resourceCenterChildBean.setUrl(resCatalogItem.getUrl());
                }
                childList.add(resourceCenterChildBean);
            }
        }
        mAdapter.notifyDataSetChanged();
        reSortList(quotaCodes, childList, resId, defaultTitle);
    }

    /**
     * 重新对一个知识点目录下的list排序
     *
     * @param quotaCodes
     * @param childList
     * @param resId
     */
    private void reSortList(final List<String> quotaCodes, ArrayList<ResourceCenterChildBean> childList, int resId, String defaultTitle) {
        // Does nothing when quotaCodes is null. Otherwise it rebuilds childList in quotaCodes
        // order, drops children whose quota code is not listed and renumbers titles. Example with
        // codes [a, b], defaultTitle "D" and children b1 titled "t:foo", a1 untitled and a2
        // untitled: a1 gets index 1 with "D", a2 is left alone, and b1 gets index 2 with "foo".
        // The order becomes a1, a2, b1.
        ArrayList<ResourceCenterChildBean> sortChildList = new ArrayList<>();
        String quotaTittleStr;
        if (null != quotaCodes) {
            int textCount = 1;
            for (int h = 0; h < quotaCodes.size(); h++) {
                String quotaCodeStr = quotaCodes.get(h);
                boolean showDefaultTitle = false;
                for (int i = 0; i < childList.size(); i++) {
                    ResourceCenterChildBean item = childList.get(i);
                    if (quotaCodeStr.equals(item.getQuotaCode())) {
                        sortChildList.add(item);
                        quotaTittleStr = item.getQuotaTittle();
                        if (!TextUtils.isEmpty(quotaTittleStr)) {
                            // A non-empty title must contain a colon; the text between the first
                            // and any second colon is kept.
                            String[] temp = quotaTittleStr.split(":");
                            item.setQuotaTittle(mIndexStr + textCount + ":" + temp[1]);
                            textCount++;
                        } else if (!showDefaultTitle) {
                            item.setQuotaTittle(mIndexStr + textCount + ":" + defaultTitle);
                            textCount++;
                        }
                        showDefaultTitle = true;
                    }
                }
            }
            // Copied back into the same list instead of swapping in a new one, because the adapter
            // and mChildBeanList hold this reference.
            childList.clear();
            for (int j = 0; j < sortChildList.size(); j++) {
                childList.add(sortChildList.get(j));
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on returning from the player so the tapped item's progress reflects the latest
        // learning log.
        if (mLastClickChildItem != null) {
            getLearningLog(mLastClickChildItem.getCatalog());
            mLastClickChildItem = null;
        }
    }

    /**
     * Group clicks keep at most one group expanded; expandGroupIndex is -1 when none is. Returning
     * true consumes the click so the list's own toggle does not also run.
     */
    protected void initEvent() {
        // myRefreshListener is a field initialised at construction, so it is already set when this
        // runs.
        mBinding.swipeRefreshLayout.setOnRefreshListener(myRefreshListener);
        mBinding.listview.setOnGroupClickListener((parent, v, groupPosition, id) -> {
            if (expandGroupIndex == -1) {
                mBinding.listview.expandGroup(groupPosition);
                expandGroupIndex = groupPosition;
            } else if (expandGroupIndex == groupPosition) {
                mBinding.listview.collapseGroup(expandGroupIndex);
                expandGroupIndex = -1;
            } else {
                mBinding.listview.collapseGroup(expandGroupIndex);
                mBinding.listview.expandGroup(groupPosition);
                mBinding.listview.setSelectedGroup(groupPosition);
                expandGroupIndex = groupPosition;
            }
            return true;
        });
        mAdapter.setChildClickListener((groupPosition, childPosition) -> {
            ResourceCenterChildBean bean = mChildBeanList.get(groupPosition).get(childPosition);
            // Rows without a resource type, such as empty placeholders or resources without a
            // catalog, do nothing when tapped.
            if (bean == null || TextUtils.isEmpty(bean.getResType())) {
                return;
            }
            // Remembered before the deletion and network checks, so onResume refreshes the log
            // even when the player was not opened.
            mLastClickChildItem = bean;
            //是否被删除
            if (bean.is_delete()) {
                Toast.makeText(getActivity(), getResources().getString(R.string.slp_stu_resource_delete), Toast.LENGTH_SHORT)
                        .show();
                return;
            }
            // A network type of 0 is treated as no connection.
            if (SlpNetworkManager.getNetworkType(getActivity()) == 0) {
                Toast.makeText(getActivity(), getResources().getString(R.string.slp_sdk_view_network_invalid), Toast.LENGTH_SHORT).show();
                return;
            }
            PartnerIntentHelp.gotoResourcePlay(getActivity(), bean.getResPkgId(), bean.getOrigin(), "advantage_increase");
        });
    }

    /**
     * Attaches the log to the catalog object shared with the child bean, then redraws so the
     * adapter can show it.
     */
    private void getLearningLog(final ResCatalogItem catalog) {
        LearingLogStore store = new LearingLogStore(getActivity());
        store.getLearingLog(catalog.getResource_id(), catalog.getType(), catalog.getAsset_id(), new BaseSubscriber<LearningLogModel>() {
            @Override
            public void onNext(LearningLogModel learningLogModel) {
                super.onNext(learningLogModel);
                if (learningLogModel != null) {
                    catalog.setLearningLogModel(learningLogModel);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 获得年级学科对应的标签map
     */
    private void getCodeMap() {
        // The map arrives asynchronously; the null check covers a callback before the adapter
        // exists.
        String grade = UserInfoBiz.getInstance().getPeriod();
        KnowledgeCache.getCodeNameMap(mCourse, grade, "2011", true,
                map -> {
                    if (mAdapter != null) {
                        mAdapter.setCodeMap(map);
                    }
                });
    }

    /**
     * 下拉更新的回调事件
     */
    private SwipeRefreshLayout.OnRefreshListener myRefreshListener = () -> loadData(true);
}
