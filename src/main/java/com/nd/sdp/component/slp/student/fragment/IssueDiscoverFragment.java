/*
 * Shows a student's unit tests for one course as groups in an expandable list, with recommended
 * study resources as each group's children, and opens a tapped resource in a player. A refresh
 * requests the unit tests, replaces the group list, then fills each group's children by one of two
 * paths chosen by the type argument: per-group study resources, or per-quota error resources whose
 * titles come from a quota code map. The fragment and its adapter share the group and child lists
 * by reference, so every change is followed by notifyDataSetChanged. After a resource is opened,
 * onResume reloads that resource's learning log so the list can show it.
 */
package com.nd.sdp.component.slp.student.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.Toast;

import com.nd.sdp.component.slp.student.ResourceIds;
import com.nd.sdp.component.slp.student.adapter.ResourceCenterAdapter;
import com.nd.sdp.component.slp.student.api.ResourceCenterApi;
import com.nd.sdp.component.slp.student.api.ResponseSubscriber;
import com.nd.sdp.component.slp.student.model.ItemsEntity;
import com.nd.sdp.component.slp.student.model.QueryUnitTestsBean;
import com.nd.sdp.component.slp.student.model.QuotaDatasEntity;
import com.nd.sdp.component.slp.student.model.ResourceCenterChildBean;
import com.nd.sdp.component.slp.student.model.StudyResBean;
import com.nd.sdp.component.slp.student.model.UnitTestQuotaDatas;
import com.nd.slp.student.baselibrary.BaseFragment;
import com.nd.slp.student.baselibrary.network.NetworkHelper;
import com.nd.slp.student.baselibrary.utils.CustomAlertDialog;
import com.nd.slp.student.baselibrary.utils.DialogUtils;
import com.nd.slp.student.mediaplay.MediaPptPlayingActivity;
import com.nd.slp.student.mediaplay.VideoPlayActivity;
import com.nd.slp.student.network.RequestClient;
import com.nd.slp.student.network.StudyResDataStore;
import com.nd.slp.student.network.bean.LearningLogModel;
import com.nd.slp.student.network.bean.ResCatalogItem;
import com.nd.slp.student.network.datastore.ActionCodeStore;
import com.nd.slp.student.network.datastore.IStoreLoadBack;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class IssueDiscoverFragment extends BaseFragment {

    /**
     * Colours cycled by the pull-to-refresh spinner; applied in initView.
     */
    public static final int[] colorSchemeResIds = {android.R.color.holo_blue_light,
            android.R.color.holo_red_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_green_light};

    private long userId;
    private String courseId;

    /**
     * type: 1-考点推荐，2-题目推荐
     */
    private int type;
    private SwipeRefreshLayout refreshLayout;
    private ImageView tipsImageView;
    private Dialog loadingDialog;
    private ExpandableListView resourceListView;
    private ResourceCenterAdapter resourceAdapter;

    /**
     * Position of the one group kept open, or -1 when all are collapsed; the group click handler
     * and the post-load expansion keep it in step with the list.
     */
    private int expandedGroup = -1;
    /**
     * The adapter receives groupItems and childLists themselves, so these lists must be changed in
     * place, never reassigned. childLists.get(i) belongs to group i only because the loaders add
     * one child list per group, in group order.
     */
    private List<ItemsEntity> groupItems = new ArrayList<>();
    /**
     * Receives a 1 for each loaded group and is cleared together with the other lists.
     */
    private List<Integer> groupFlags = new ArrayList<>();
    private ArrayList<ArrayList<ResourceCenterChildBean>> childLists = new ArrayList<>();

    private ResourceCenterApi resourceApi;
    /**
     * Becomes true after the first unit-test response, success or error, so that
     * refreshData(false) then reuses what is held instead of requesting again.
     */
    private boolean dataLoaded = false;
    /**
     * Together with lastTipsEmpty, remembers which tip image was last shown so refreshData(false)
     * can restore it.
     */
    private boolean tipsShowing = false;
    private boolean lastTipsEmpty;

    private String indexPrefix;
    /**
     * Child tapped most recently; onResume reloads its learning log once and then clears it.
     */
    private ResourceCenterChildBean pendingClickChild;
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Pull-to-refresh always forces a new request.
            refreshData(true);
        }
    };

    @Override
    protected int getLayoutId() {
        return ResourceIds.LayoutRes2.fragment_resource_center;
    }

    @Override
    protected void initData() {
        super.initData();
        // Without arguments, userId and type stay 0 and courseId stays null, so neither
        // recommendation path runs after load.
        Bundle arguments = getArguments();
        if (arguments != null) {
            userId = arguments.getLong("key_uid");
            type = arguments.getInt("key_type");
            courseId = arguments.getString("KEY_COURSE");
        }

        // Needs resourceListView to be set already by initView; the type is passed on so the
        // adapter can draw the matching row style.
        resourceAdapter = new ResourceCenterAdapter(getActivity(), groupItems, childLists, type);
        resourceListView.setAdapter(resourceAdapter);
        loadingDialog = DialogUtils.createLoadingDialog(getActivity());
        loadingDialog.setCancelable(true);
        // Used as the numbering prefix of quota titles and as the start offset when
        // arrangeQuotaTitles looks for the colon that follows the number.
        indexPrefix=getActivity().getResources().getString(ResourceIds.StringRes.resource_center_index);
        resourceApi = RequestClient.buildService(ResourceCenterApi.class);
    }

    /**
     * 刷新数据
     *
     * @param userRefresh true,用户下拉主动刷新；false,非下拉刷新，已加载过则复用已有数据
     */
    public void refreshData(boolean userRefresh) {
        // A request is made on a user pull or while nothing has loaded yet; otherwise the held
        // lists are redrawn and the tip state is restored.
        if (userRefresh || !dataLoaded) {
            hideTips();
            fetchUnitTests(userRefresh);
        } else {
            resourceAdapter.notifyDataSetChanged();
            if (tipsShowing) {
                showTips(lastTipsEmpty);
            } else {
                hideTips();
            }
        }
    }

    /**
     * true selects the empty-list image and false the error image; the choice is recorded for
     * later restores.
     */
    private void showTips(boolean isEmptyTip) {
        if (isEmptyTip) {
            tipsImageView.setImageResource(ResourceIds.DrawableRes2.slp_ic_empty);
        } else {
            tipsImageView.setImageResource(ResourceIds.DrawableRes2.slp_ic_error);
        }
        tipsImageView.setVisibility(View.VISIBLE);

        tipsShowing = true;
        lastTipsEmpty = isEmptyTip;
    }

    private void hideTips() {
        tipsImageView.setVisibility(View.GONE);
        tipsShowing = false;
    }

    /**
     * 获取单元测试列表
     *
     * @param userRefresh true,用户下拉主动刷新；false,非下拉刷新
     */
    private void fetchUnitTests(boolean userRefresh) {
        // The blocking dialog is used only for non-pull loads, because a pull already shows the
        // refresh spinner.
        if (!userRefresh && loadingDialog != null) {
            loadingDialog.show();
        }

        // One request per refresh; its result replaces every group.
        Observable<QueryUnitTestsBean> unitTests = resourceApi.queryUnitTests(courseId, null, 1000, 0);
        RequestClient.ioToMainThread(unitTests, new ResponseSubscriber<QueryUnitTestsBean>() {
            @Override
            public void onNext(QueryUnitTestsBean queryUnitTestsBean) {
                super.onNext(queryUnitTestsBean);
                // Set before anything else so that a successful load also counts as loaded.
                dataLoaded = true;
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }

                List<ItemsEntity> items = queryUnitTestsBean.getItems();
                // A null or empty result clears old data and shows the empty tip; a non-empty
                // result clears first, then adds the new groups.
                if (items == null || items.size() == 0) {
                    clearData();
                    showTips(true);
                } else {
                    hideTips();
                    clearData();

                    for (int i = 0; i < items.size(); i++) {
                        groupItems.add(items.get(i));
                        groupFlags.add(1);
                    }

                    resourceAdapter.notifyDataSetChanged();
                    // The first group is opened and recorded so that the next group click closes
                    // it correctly.
                    expandedGroup = 0;
                    resourceListView.expandGroup(expandedGroup);
                    // Each child list is added by the loader, not here, so with any other type the
                    // groups have no child lists.
                    if (type == 1) {
                        loadQuotaRecommendations();
                    } else if (type == 2) {
                        loadItemRecommendations();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // An error also counts as loaded, so a later non-user refresh shows the error tip
                // again instead of requesting.
                dataLoaded = true;
                clearData();
                showTips(false);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Empties the shared lists in place and redraws; the loaders then add fresh child lists for
     * the new groups.
     */
    private void clearData() {
        groupItems.clear();
        childLists.clear();
        groupFlags.clear();
        resourceAdapter.notifyDataSetChanged();
    }

    /**
     * 题目推荐资源加载
     */
    private void loadItemRecommendations() {
        // Each group's child list is added at once, before its request returns, so positions match
        // groups even though responses arrive in any order; each response fills only the list it
        // captured.
        for (int i = 0; i < groupItems.size(); i++) {
            final ItemsEntity item = groupItems.get(i);
            // 题目推荐资源缓存
            final ArrayList<ResourceCenterChildBean> childList = new ArrayList<>();
            childLists.add(childList);
            resourceAdapter.notifyDataSetChanged();

            final String code = item.getCode();

            // Requests recommended resources for this group's code and status.
            Observable<List<StudyResBean>> recommendRes = resourceApi.queryStudyResources(courseId, code, item.getUts_status(), 5);
            RequestClient.ioToMainThread(recommendRes, new ResponseSubscriber<List<StudyResBean>>() {
                @Override
                public void onNext(List<StudyResBean> studyResBeen) {
                    super.onNext(studyResBeen);
                    if (studyResBeen != null && studyResBeen.size() != 0) {
                        // No quota data exists on this path, so the quota fields stay empty,
                        // groupPos is -1 and the null order list skips reordering.
                        appendChildItems(studyResBeen, item, null, 0.0F, childList, null, -1, null);
                    }
                }
            });
        }
    }

    /**
     * 考点推荐资源加载
     */
    private void loadQuotaRecommendations() {
        // The quota code map is loaded first because the quota titles used below are looked up in
        // it.
        final ActionCodeStore actionCodeStore = new ActionCodeStore(courseId);
        actionCodeStore.getQuotaCodeMap(new IStoreLoadBack<Map<String, String>>() {
            @Override
            public void loadBack(Map<String, String> data) {
                handleQuotaCodes(data);
            }

            public void handleQuotaCodes(final Map<String, String> data) {
                // As in loadItemRecommendations, each group gets its own child list in group order
                // before any quota request returns.
                for (int j = 0; j < groupItems.size(); j++) {
                    final int groupPos = j;
                    final ItemsEntity item = groupItems.get(j);

                    // 考点推荐章节缓存
                    final ArrayList<ResourceCenterChildBean> childList = new ArrayList<>();
                    childLists.add(childList);
                    resourceAdapter.notifyDataSetChanged();

                    Observable<UnitTestQuotaDatas> unitTestQuotaDatas = resourceApi.queryUnitTestQuotas(item.getId(), null);
                    RequestClient.ioToMainThread(unitTestQuotaDatas, new ResponseSubscriber<UnitTestQuotaDatas>() {
                        @Override
                        public void onNext(final UnitTestQuotaDatas unitTestQuotaDatas) {
                            super.onNext(unitTestQuotaDatas);

                            List<QuotaDatasEntity> quota_datas = unitTestQuotaDatas.getQuota_datas();

                            // 每个考点的推荐资源都加载完以后，需要对所有考点的完成推荐资源顺序整理，从而确保考点顺序和文本信息顺序一致
                            final List<String> quotaCodeList = new ArrayList<>();
                            for (int i = 0; i < quota_datas.size(); i++) {
                                quotaCodeList.add(quota_datas.get(i).getCode());
                            }

                            for (int i = 0; i < quota_datas.size(); i++) {
                                final QuotaDatasEntity quotaDatasEntity = quota_datas.get(i);
                                final String quotaCode = quotaDatasEntity.getCode();
                                final float quotaRate = quotaDatasEntity.getRate();
                                // The map key is the unit-test code joined directly to the quota
                                // code, for example "U1" + "Q3" gives "U1Q3"; a missing key gives
                                // a null title.
                                final String quotaTitle = data.get(unitTestQuotaDatas.getCode() + quotaCode);

                                Observable<List<StudyResBean>> errorRecommendRes = resourceApi.queryErrorResources(courseId,
                                        unitTestQuotaDatas.getCode(), quotaCode, null, 5);
                                RequestClient.ioToMainThread(errorRecommendRes, new ResponseSubscriber<List<StudyResBean>>() {
                                    @Override
                                    public void onNext(List<StudyResBean> studyResBeen) {
                                        super.onNext(studyResBeen);
                                        if (studyResBeen != null && studyResBeen.size() != 0) {
                                            appendChildItems(studyResBeen, item, quotaCode, quotaRate, childList, quotaTitle, groupPos, quotaCodeList);
                                        }
                                    }
                                });
                            }
                        }
                    });
                }
            }

            // A failure to load the map is ignored, so the groups keep empty child lists.
            @Override
            public void onError(String errorMsg) {
            }
        });
    }

    /**
     * Builds one child row per resource from the group's fields, the resource's fields and the
     * first catalog entry, appends the rows to the group's child list and redraws.
     */
    private void appendChildItems(List<StudyResBean> studyResBeen, ItemsEntity groupItem, String quotaCode, float quotaRate,
                                  ArrayList<ResourceCenterChildBean> childList, String quotaTitle, int groupPos, List<String> quotaCodeOrderList) {
        for (int j = 0; j < studyResBeen.size(); j++) {
            StudyResBean studyResBean = studyResBeen.get(j);

            ResourceCenterChildBean childItem = new ResourceCenterChildBean();
            childItem.setExamId(groupItem.getId());
            childItem.setExamTitle(groupItem.getTitle());
            childItem.setUtsStatus(groupItem.getUts_status());
            childItem.setProgress(studyResBean.getProgress());

            childItem.setQuotaRate(quotaRate);
            childItem.setQuotaCode(quotaCode);

            childItem.setResPkgId(studyResBean.getId());
            childItem.setResTitle(studyResBean.getTitle());

            List<ResCatalogItem> catalog = studyResBean.getCatalog();
            // A resource without catalog entries gets no resource type, and onChildClick ignores
            // such rows.
            if (catalog != null && catalog.size() > 0) {
                ResCatalogItem resCatalogItem = catalog.get(0);
                childItem.setResType(resCatalogItem.getType());
                childItem.setAssetId(resCatalogItem.getAsset_id());
                childItem.setPageCount(resCatalogItem.getPage_count());
                childItem.setDuration(resCatalogItem.getDuration());
                childItem.setPreview(resCatalogItem.getPreview());
                // The catalog entry is given the resource id and title because it is stored on the
                // child and later passed to fetchLearningLog.
                resCatalogItem.setResource_id(studyResBean.getId());
                childItem.setCatalog(resCatalogItem);

                resCatalogItem.setResTitle(studyResBean.getTitle());
            }

            childList.add(childItem);
        }

        resourceAdapter.notifyDataSetChanged();
        // 题目推荐没有考点顺序，无需整理
        if (quotaCodeOrderList != null) {
            arrangeQuotaTitles(quotaCodeOrderList, childList, groupPos, quotaTitle);
        }
    }

    /**
     * 每个考点的推荐资源全部加载完成之后进行调用，每个考点的第1个推荐资源修改标题
     *
     * @param quotaCodeOrderList 考点code的顺序列表
     */
    private void arrangeQuotaTitles(List<String> quotaCodeOrderList, ArrayList<ResourceCenterChildBean> childList, int groupPos, final String quotaTitle) {
        //组内的child排列顺序会有变化，所以需要用临时列表去存储新的排序
        ArrayList<ResourceCenterChildBean> tempChildList = new ArrayList<>();
        // Runs after every quota response, not once at the end, so titles set on earlier runs are
        // renumbered rather than replaced. Example with order [A,B]: B arrives first as [B1,B2]
        // and B1 becomes prefix+"1:"+titleB; then A arrives, giving [B1,B2,A1,A2]; pass A titles
        // A1 prefix+"1:"+titleA and leaves A2 alone; pass B keeps titleB and renumbers B1 to
        // prefix+"2:"; the result is [A1,A2,B1,B2].
        int quotaIndex = 1;

        for (int i = 0; i < quotaCodeOrderList.size(); i++) {
            String code = quotaCodeOrderList.get(i);
            // Only the first child of each quota code gets a new title, because hit becomes true
            // after any match.
            boolean hit = false;
            for (int j = 0; j < childList.size(); j++) {
                ResourceCenterChildBean child = childList.get(j);
                // Children whose quota code is not in the order list are not copied, so they drop
                // out of the list.
                if (code.equals(child.getQuotaCode())) {
                    tempChildList.add(child);

                    String quotaTittle = child.getQuotaTittle();
                    if (!TextUtils.isEmpty(quotaTittle)) {
                        // Keeps the text after the first colon found past the prefix, so for
                        // prefix+"2:"+text only text remains and the new number is put in front.
                        String titleText = quotaTittle.substring(quotaTittle.indexOf(":", indexPrefix.length()) + 1);
                        child.setQuotaTittle(indexPrefix + quotaIndex + ":" + titleText);
                        quotaIndex++;
                    } else if (!hit) {
                        // An untitled first child can only come from the batch that was just
                        // appended, so this call's quotaTitle is the right text for it.
                        child.setQuotaTittle(indexPrefix+ quotaIndex + ":" + quotaTitle);
                        quotaIndex++;
                    }

                    hit = true;
                }
            }
        }

        // Copied back into the same list object, because the adapter holds that object through
        // childLists.
        childList.clear();
        for (int i = 0; i < tempChildList.size(); i++) {
            childList.add(tempChildList.get(i));
        }

        resourceAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initView() {
        super.initView();
        // These views must be found before initData and initEvent, which use them.
        refreshLayout = (SwipeRefreshLayout) findView(ResourceIds.IdRes.srl);
        refreshLayout.setColorSchemeResources(colorSchemeResIds);
        tipsImageView = (ImageView) findView(ResourceIds.IdRes.iv_tips);
        resourceListView = (ExpandableListView) findView(ResourceIds.IdRes.el_resource_center);
        // 去掉默认的group指示图标
        resourceListView.setGroupIndicator(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback is started from a child click, so returning here reloads that resource's
        // learning log to update the row.
        if (pendingClickChild != null) {
            fetchLearningLog(pendingClickChild.getCatalog());
            pendingClickChild = null;
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        refreshLayout.setOnRefreshListener(refreshListener);
        resourceListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // At most one group stays open: a click on a closed group closes the open one
                // first, and a click on the open group closes it.
                if (expandedGroup == -1) {
                    resourceListView.expandGroup(groupPosition);
                    expandedGroup = groupPosition;
                } else if (expandedGroup == groupPosition) {
                    resourceListView.collapseGroup(expandedGroup);
                    expandedGroup = -1;
                } else {
                    resourceListView.collapseGroup(expandedGroup);
                    resourceListView.expandGroup(groupPosition);
                    resourceListView.setSelectedGroup(groupPosition);
                    expandedGroup = groupPosition;
                }
                // Returning true consumes the click, so the list does not also toggle the group
                // itself.
                return true;
            }
        });

        resourceAdapter.setChildClickListener(new ResourceCenterAdapter.ChildClickListener() {
            @Override
            public void onChildClick(int groupPosition, int childPosition) {
                // Children without a resource type cannot be opened and are ignored.
                ResourceCenterChildBean childItem = childLists.get(groupPosition).get(childPosition);
                if (childItem == null || TextUtils.isEmpty(childItem.getResType())) {
                    return;
                }

                // Stored before the network check, so even a tap with no network leads to a
                // learning-log reload on the next resume.
                pendingClickChild = childItem;
                // This local type hides the fragment's type field. A value of 0 shows the
                // network_invalid toast, and a value of 1 for audio or video goes through a
                // confirmation dialog built with the network_mobile text.
                int type = NetworkHelper.getNetworkType(getActivity());
                if (type == 0) {
                    Toast.makeText(getActivity(), getResources().getString(ResourceIds.StringRes.network_invalid), Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    final String assetId = childItem.getAssetId();
                    final String resPkgId = childItem.getResPkgId();

                    // Resource types are compared without regard to case; audio and video both
                    // open VideoPlayActivity, documents open MediaPptPlayingActivity, and any
                    // other type shows the not-supported toast.
                    if (childItem.getResType().equalsIgnoreCase("video") || childItem.getResType().equalsIgnoreCase("audio")) {
                        final String resTitle = childItem.getResTitle();
                        if (type == 1) {
                            final CustomAlertDialog dialog = new CustomAlertDialog(getActivity(), null, getResources().getString(ResourceIds.StringRes.network_mobile));
                            dialog.setLeftButton(getString(ResourceIds.StringRes.cancel), null);
                            dialog.setRightButton(getString(ResourceIds.StringRes.confirm),
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            getActivity().startActivity(VideoPlayActivity.getIntent(getActivity(), assetId, resTitle, resPkgId, 0));
                                        }
                                    });
                        } else {
                            getActivity().startActivity(VideoPlayActivity.getIntent(getActivity(), assetId, resTitle, resPkgId, 0));
                        }
                    } else if (childItem.getResType().equalsIgnoreCase("document")) {
                        getActivity().startActivity(MediaPptPlayingActivity.getIntent(getActivity(), assetId, resPkgId, 0));
                    } else {
                        Toast.makeText(getActivity(), ResourceIds.StringRes.not_suport_type, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    /**
     * Requests the log by the resource id, type and asset id stored on the catalog entry, then
     * attaches a non-null result to that entry, which the child row also holds, and redraws.
     */
    private void fetchLearningLog(final ResCatalogItem catalogItem) {
        StudyResDataStore.getLearingLog(catalogItem.getResource_id(), catalogItem.getType(), catalogItem.getAsset_id(), new ResponseSubscriber<LearningLogModel>() {
            @Override
            public void onNext(LearningLogModel data) {
                super.onNext(data);
                if (data != null) {
                    catalogItem.setLearningLogModel(data);
                    resourceAdapter.notifyDataSetChanged();
                }
            }
        });
    }

}
