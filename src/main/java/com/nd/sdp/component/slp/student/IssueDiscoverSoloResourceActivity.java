/*
 * Shows the learning resources recommended for one knowledge point or one exercise as rows in an
 * expandable list, and opens a player for the row the user taps. Intent extras set by the
 * createIntent helpers are read in initData, and each onResume either reloads the whole list or
 * refreshes the progress of the last tapped row. loadData picks one of two server requests. Each
 * response is flattened into the shared childBeans list, which setupAdapter hands to a new
 * adapter. The quota and knowledge code maps arrive asynchronously and are pushed into whichever
 * adapter exists when they land.
 */
package com.nd.sdp.component.slp.student;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.Toast;

import com.nd.sdp.component.slp.student.adapter.IssueSoloResourceELAdapter;
import com.nd.sdp.component.slp.student.adapter.ResourceCenterELAdapter;
import com.nd.sdp.component.slp.student.api.ResourceCenterApi;
import com.nd.sdp.component.slp.student.api.ResponseSubscriber;
import com.nd.sdp.component.slp.student.model.BaseOpenResourceBean;
import com.nd.sdp.component.slp.student.model.ResCatalogItem;
import com.nd.sdp.component.slp.student.model.ProblemKnowledgeRes;
import com.nd.sdp.component.slp.student.model.QuotaDatasWidthResEntity;
import com.nd.sdp.component.slp.student.model.ResourceCenterChildBean;
import com.nd.sdp.component.slp.student.model.ResourcesEntity;
import com.nd.sdp.component.slp.student.model.StudyResBean;
import com.nd.slp.student.baselibrary.TitleActivity;
import com.nd.slp.student.baselibrary.utils.CustomAlertDialog;
import com.nd.slp.student.mediaplay.MediaPptPlayingActivity;
import com.nd.slp.student.mediaplay.VideoPlayActivity;
import com.nd.slp.student.network.NetworkHelper;
import com.nd.slp.student.network.RequestClient;
import com.nd.slp.student.network.StudyResDataStore;
import com.nd.slp.student.network.bean.LearningLogModel;
import com.nd.slp.student.network.datastore.ActionCodeStore;
import com.nd.slp.student.network.datastore.IStoreLoadBack;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;

/**
 * 提问讨论时资源页面
 */

public class IssueDiscoverSoloResourceActivity extends TitleActivity {
    /**
     * Colours cycled by the pull-to-refresh spinner; applied once in initViews.
     */
    public static final int[] colorSchemeRes = new int[]{android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
            android.R.color.holo_green_light};

    private SwipeRefreshLayout swipeRefreshLayout;
    private ImageView tipsImage;
    private ExpandableListView resourceListView;

    /**
     * Null until the first successful load; setupAdapter replaces it on every load, so the
     * code-map callbacks and the list-clearing steps check for null before using it.
     */
    private IssueSoloResourceELAdapter adapter;
    /**
     * Filled asynchronously by loadCodeMaps and can still be null when setupAdapter builds an
     * adapter; the load callback pushes the map into the adapter once it arrives.
     */
    private HashMap<String, String> quotaCodeMap;
    private HashMap<String, String> knowledgeCodeMap;

    /**
     * Flat list of rows for the adapter, cleared and rebuilt on every load; the click listener and
     * loadLearningLog index into it by position.
     */
    private ArrayList<ResourceCenterChildBean> childBeans;
    //知识点编码
    private String knowledgeCode;
    //知识点名称
    private String knowledgeName;
    //课程编码
    private String courseCode;
    //资源分组标题前缀
    private String resourceCenterTitle;
    //uts指标编码
    private String quotaCode;
    //uts指标率
    private double utsRate;
    //题目信息
    private ProblemKnowledgeRes problemKnowledge;
    //是否是单项练习
    private boolean singleExam = false;
    //uts指标状态
    private String utsStatus = null;
    // 题目标题
    private String examTitle;
    /**
     * Decimal uid of the signed-in user, or null when nobody is signed in; sent only with the
     * knowledge-point request.
     */
    private String userId;

    /**
     * Built in initData, which runs in onCreate before the first onResume calls loadData.
     */
    private ResourceCenterApi service;
    /**
     * Index into childBeans of the last tapped row, with -1 meaning none; set by the child click
     * listener and consumed in onResume.
     */
    private int lastClickPosition = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_issue_discover_solo_resource);

        // Views must be bound here because the first onResume calls loadData, which uses
        // swipeRefreshLayout.
        initViews();
        initData();
    }

    /**
     * 跳转intent
     *
     * @param cxt           context
     * @param knowledgeCode 知识点编码
     * @param knowledgeName 知识点名称
     * @param courseCode    课程编码
     * @param examTitle     题目标题
     */
    public static Intent createIntent(Context cxt, String knowledgeCode, String knowledgeName, String courseCode, String examTitle) {
        // Without the quota extras, initData reads quotaCode as null, utsRate as 0 and singleExam
        // as false, so loadData takes the knowledge-point path.
        Intent intent = new Intent(cxt, IssueDiscoverSoloResourceActivity.class);
        intent.putExtra("KEY_COURSE", courseCode);
        intent.putExtra("key_knowledge_code", knowledgeCode);
        intent.putExtra("key_knowledge_name", knowledgeName);
        intent.putExtra("key_exam_title", examTitle);
        return intent;
    }

    /**
     * 单项练习资源
     *
     * @param cxt     context
     * @param problem 习题实体
     * @return intent
     */
    public static Intent createIntent(Context cxt, BaseOpenResourceBean problem) {
        // Marks the request as a single exercise, so loadData calls loadStudyResources; the
        // knowledge name is passed as an empty string.
        return createIntent(cxt, problem.getCode(), "", problem.getCourse(), problem.getTitle(), problem.getQuota_code(), problem.getUts_rate(), problem.getUts_status(), true);
    }

    /**
     * 带uts指标信息的跳转intent
     *
     * @param cxt           context
     * @param knowledgeCode 知识点编码
     * @param knowledgeName 知识点名称
     * @param courseCode    课程编码
     * @param quotaCode     uts指标编码
     * @return intent
     */
    public static Intent createIntent(Context cxt, String knowledgeCode, String knowledgeName, String courseCode, String examTitle, String quotaCode
            , double utsRate, String utsStatus, boolean singleExam) {
        // The extra keys written here must match those read in initData, or the values silently
        // fall back to null, 0 or false.
        Intent intent = new Intent(cxt, IssueDiscoverSoloResourceActivity.class);
        intent.putExtra("KEY_COURSE", courseCode);
        intent.putExtra("key_knowledge_code", knowledgeCode);
        intent.putExtra("key_knowledge_name", knowledgeName);
        intent.putExtra("key_exam_title", examTitle);
        intent.putExtra("KEY_QUOTA_CODE", quotaCode);
        intent.putExtra("uts_status", utsStatus);
        intent.putExtra("KEY_UTS_RATE", utsRate);
        intent.putExtra("key_sing_exam", singleExam);
        return intent;
    }


    public static void start(Context cxt, String knowledgeCode, String knowledgeName, String courseCode) {
        // Goes through the four-extra overload with an empty exam title, so the screen uses the
        // knowledge-point path.
        cxt.startActivity(createIntent(cxt, knowledgeCode, knowledgeName, courseCode, ""));
    }

    private void initData() {
        childBeans = new ArrayList<>();

        setTitleText(R.string.issue_discover_solo_resource);
        resourceCenterTitle = getResources().getString(R.string.resource_center_index);

        CurrentUser currentUser = UCManager.getInstance().getCurrentUser();
        if (currentUser != null && currentUser.getUser() != null) {
            userId = Long.toString(currentUser.getUser().getUid());
        } else {
            userId = null;
        }
        Intent intent = getIntent();
        if (null != intent) {
            courseCode = intent.getStringExtra("KEY_COURSE");
            knowledgeCode = intent.getStringExtra("key_knowledge_code");
            knowledgeName = intent.getStringExtra("key_knowledge_name");

            examTitle = intent.getStringExtra("key_exam_title");
            quotaCode = intent.getStringExtra("KEY_QUOTA_CODE");
            // Defaults to 0 when the launching intent carried no rate.
            utsRate = intent.getDoubleExtra("KEY_UTS_RATE", 0);
            singleExam = intent.getBooleanExtra("key_sing_exam", false);
            utsStatus = intent.getStringExtra("uts_status");
        }
        // Runs after the intent is read because both code-map stores are keyed by courseCode.
        loadCodeMaps();
        service = RequestClient.buildService(ResourceCenterApi.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideStateViews();

        // Returning from a player started by a row tap refreshes only that row's progress instead
        // of reloading the list; resetting to -1 makes the next resume do a full load. On the
        // first resume the value is -1, so loadData runs.
        if (lastClickPosition != -1) {
            loadLearningLog(lastClickPosition);
            lastClickPosition = -1;
        } else {
            loadData();
        }
    }

    private void initViews() {
        swipeRefreshLayout = (SwipeRefreshLayout) findView(R.id.srl);
        swipeRefreshLayout.setColorSchemeResources(colorSchemeRes);
        tipsImage = (ImageView) findView(R.id.iv_tips);
        resourceListView = (ExpandableListView) findView(R.id.el_resource_center);
        resourceListView.setGroupIndicator(null);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads both code maps as well as the list.
                loadCodeMaps();

                loadData();
            }
        });
    }

    public void loadData() {
        // Both codes are required by either request; without them the error view is shown and no
        // request is made.
        if (TextUtils.isEmpty(courseCode) || TextUtils.isEmpty(knowledgeCode)) {
            Log.i("IssueRes", "loadData 参数错误 :  mCourseCode = " + courseCode + ",mKnowledgeCode=" + knowledgeCode);
            showErrorView();
            return;
        }

        swipeRefreshLayout.setRefreshing(true);
        // 单项练习请求学习资源，其他情况请求知识点资源
        if (singleExam) {
            loadStudyResources();
        } else {
            loadProblemKnowledge();
        }
    }

    /**
     * 加载知识点实体
     */
    private void loadProblemKnowledge() {
        Observable<ProblemKnowledgeRes> problemResObservable = service.getProblemKnowledgeResources(userId, courseCode, "2011", knowledgeCode, null);
        RequestClient.ioToMainThread(problemResObservable,
                new ResponseSubscriber() {
                    @Override
                    public void onNext(Object problemKnowledgeRespose) {
                        // The response arrives as Object and is cast to the expected type before
                        // being displayed.
                        showProblemKnowledge((ProblemKnowledgeRes) problemKnowledgeRespose);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        IssueDiscoverSoloResourceActivity.this.showEmptyView();
                        swipeRefreshLayout.setRefreshing(false);
                    }

                    public void showProblemKnowledge(ProblemKnowledgeRes problemKnowledgeRes) {
                        super.onNext(problemKnowledgeRes);
                        problemKnowledge = problemKnowledgeRes;
                        // The status from the response replaces the one from the intent, and
                        // setupAdapter passes this new value to the adapter.
                        utsStatus = problemKnowledge.getUts_status();
                        // Clearing and notifying before rebuilding stops the adapter from drawing
                        // rows that are about to be replaced.
                        childBeans.clear();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        List<QuotaDatasWidthResEntity> quotaDatas = problemKnowledgeRes.getQuota_datas();
                        // When the exercise carries a quota code that appears in the response,
                        // only that quota is kept and its rate is replaced by the intent's rate.
                        // For example, codes [A, B, C] with quotaCode B leave [B]. If no code
                        // matches, or quotaCode is empty, every quota is kept.
                        if (!quotaDatas.isEmpty() && !TextUtils.isEmpty(quotaCode)) {
                            //需判断该习题对应的指标在返回数据中是否有出现
                            QuotaDatasWidthResEntity targetEntity = null;
                            for (QuotaDatasWidthResEntity entity : quotaDatas) {
                                if (entity.getCode().equals(quotaCode)) {
                                    targetEntity = entity;
                                    break;
                                }
                            }

                            //若习题对应指标存在，删除其他指标并以仅含当前指标实体的数组替换原数组内容
                            //仅显示当前指标对应推荐资源
                            if (targetEntity != null) {
                                quotaDatas.clear();
                                targetEntity.setRate((float) utsRate);
                                quotaDatas.add(targetEntity);
                            }
                            //若习题对应指标不存在，显示原返回数组的所有指标的推荐内容
                        }

                        // Flattens quotas into rows. A quota with no resources gives one empty
                        // placeholder row. Otherwise each catalog item of each resource gives one
                        // row. Only rows from the quota's first resource (j == 0) carry the quota
                        // code, rate and group title, which is the title prefix plus the 1-based
                        // quota index. For example, resources R0 with 2 items and R1 with 1 item
                        // give 3 rows, and only the first two carry "prefix1 ". A resource with an
                        // empty catalog adds no rows.
                        for (int i = 0; i < quotaDatas.size(); i++) {
                            QuotaDatasWidthResEntity quotaDatasWidthResEntity = quotaDatas.get(i);
                            List<ResourcesEntity> resources = quotaDatasWidthResEntity.getResources();
                            if (resources.size() == 0) {
                                ResourceCenterChildBean bean = new ResourceCenterChildBean();
                                String indexCode = quotaDatasWidthResEntity.getCode();
                                bean.setQuotaCode(indexCode);
                                bean.setQuotaRate(quotaDatasWidthResEntity.getRate());
                                bean.setQuotaTittle(resourceCenterTitle + (i + 1) + " ");
                                bean.setKnowledgeCode(problemKnowledgeRes.getCode());
                                bean.setEmpty(true);
                                childBeans.add(bean);
                            }
                            for (int j = 0; j < resources.size(); j++) {
                                ResourcesEntity resourcesEntity = resources.get(j);
                                List<ResCatalogItem> catalog = resourcesEntity.getCatalog();
                                int size = catalog.size();
                                for (int k = 0; k < size; k++) {
                                    ResCatalogItem catalogEntity = catalog.get(k);
                                    ResourceCenterChildBean bean = new ResourceCenterChildBean();
                                    String indexCode = quotaDatasWidthResEntity.getCode();
                                    if (j == 0) {
                                        bean.setQuotaCode(indexCode);
                                        bean.setQuotaRate(quotaDatasWidthResEntity.getRate());
                                        bean.setQuotaTittle(resourceCenterTitle + (i + 1) + " ");
                                    }

                                    bean.setEmpty(false);
                                    bean.setKnowledgeCode(problemKnowledgeRes.getCode());
                                    bean.setResPkgId(resourcesEntity.getId());
                                    bean.setResTitle(resourcesEntity.getTitle());
                                    bean.setResType(catalogEntity.getType());
                                    bean.setAssetId(catalogEntity.getAsset_id());
                                    bean.setPageCount(catalogEntity.getPage_count());
                                    bean.setDuration(catalogEntity.getDuration());
                                    bean.setProgress(resourcesEntity.getProgress());
                                    bean.setPreview(catalogEntity.getPreview());
                                    bean.setOrigin(catalogEntity.getOrigin());
                                    bean.setUrl(catalogEntity.getUrl());
                                    childBeans.add(bean);
                                }
                            }
                        }

                        // The spinner stops on both outcomes; an empty result shows the empty view
                        // instead of an adapter.
                        swipeRefreshLayout.setRefreshing(false);
                        if (childBeans != null && childBeans.size() != 0) {
                            hideStateViews();
                            setupAdapter(childBeans);
                        } else {
                            showEmptyView();
                        }
                    }
                });
    }

    /**
     * 加载行课资源
     */
    private void loadStudyResources() {
        // Single-exercise path: the request is keyed by course, knowledge point, quota code and
        // the status from the intent.
        Observable<List<StudyResBean>> errorRecomendRes = service.getStudyResources(courseCode, knowledgeCode, quotaCode, utsStatus, 5);
        RequestClient.ioToMainThread(errorRecomendRes, new ResponseSubscriber() {
            @Override
            public void onNext(Object o) {
                showStudyResources((List<StudyResBean>) o);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                IssueDiscoverSoloResourceActivity.this.showEmptyView();
                swipeRefreshLayout.setRefreshing(false);
            }

            public void showStudyResources(List<StudyResBean> studyResBeen) {
                super.onNext(studyResBeen);
                childBeans.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // An empty response still produces one placeholder row titled with the prefix plus
                // "1 ", carrying the intent's quota code and rate.
                if (studyResBeen.size() == 0) {
                    ResourceCenterChildBean bean = new ResourceCenterChildBean();
                    bean.setKnowledgeCode(knowledgeCode);
                    bean.setQuotaCode(quotaCode);
                    bean.setQuotaRate((float) utsRate);
                    bean.setQuotaTittle(resourceCenterTitle + "1 ");
                    bean.setEmpty(true);
                    childBeans.add(bean);
                } else {
                    // Each resource becomes exactly one row, filled from the first catalog item
                    // only. Only row 0 carries the quota fields, so its title is always the prefix
                    // plus "1 ". A resource with an empty catalog is marked empty and gets no
                    // type, asset or progress.
                    for (int i = 0; i < studyResBeen.size(); i++) {
                        StudyResBean resbean = studyResBeen.get(i);
                        ResourceCenterChildBean bean = new ResourceCenterChildBean();
                        if (i == 0) {
                            bean.setQuotaCode(quotaCode);
                            bean.setQuotaRate((float) utsRate);
                            bean.setQuotaTittle(resourceCenterTitle + (i + 1) + " ");
                        }
                        bean.setEmpty(false);
                        bean.setKnowledgeCode(knowledgeCode);
                        bean.setResPkgId(resbean.getId());
                        bean.setResTitle(resbean.getTitle());

                        List<ResCatalogItem> catalog = resbean.getCatalog();
                        if (catalog.size() > 0) {
                            ResCatalogItem resCatalogItem = catalog.get(0);
                            bean.setResType(resCatalogItem.getType());
                            bean.setAssetId(resCatalogItem.getAsset_id());
                            bean.setPageCount(resCatalogItem.getPage_count());
                            bean.setDuration(resCatalogItem.getDuration());
                            bean.setProgress(resbean.getProgress());
                            bean.setPreview(resCatalogItem.getPreview());
                            bean.setOrigin(resCatalogItem.getOrigin());
                            bean.setUrl(resCatalogItem.getUrl());
                        } else {
                            bean.setEmpty(true);
                        }
                        childBeans.add(bean);
                    }
                }
                swipeRefreshLayout.setRefreshing(false);
                if (childBeans != null && childBeans.size() != 0) {
                    hideStateViews();
                    setupAdapter(childBeans);
                } else {
                    showEmptyView();
                }
            }
        });
    }


    /**
     * A new adapter is created on every load, using the current utsStatus and whichever code maps
     * have arrived, which may still be null.
     */
    private void setupAdapter(ArrayList<ResourceCenterChildBean> data) {
        adapter = new IssueSoloResourceELAdapter(this, knowledgeCode, utsStatus, data, quotaCodeMap, knowledgeCodeMap, examTitle);
        resourceListView.setAdapter(adapter);

        // Consuming every group click and always expanding means a tapped group never collapses.
        resourceListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                resourceListView.expandGroup(groupPosition);
                return true;
            }
        });
        // The first group starts expanded so its rows are visible without a tap.
        resourceListView.expandGroup(0);
        adapter.setChildClickListener(new ResourceCenterELAdapter.ChildClickListener() {
            @Override
            public void onChildClick(int groupPosition, int childPosition) {
                // The row is looked up in childBeans by childPosition alone; groupPosition is not
                // consulted.
                final ResourceCenterChildBean childItem = childBeans.get(childPosition);
                // Recorded before any check, so even a tap that opens nothing makes the next
                // onResume reload the learning log for this row.
                lastClickPosition = childPosition;
                /*
                1.判断网络
                2.根据类型，跳转不同资源的播放页面
                 */
                if (childItem == null || TextUtils.isEmpty(childItem.getResType())) {
                    return;
                }
                final Context context = IssueDiscoverSoloResourceActivity.this;
                int type = NetworkHelper.getNetworkType(context);
                // 0: 无网络
                if (type == 0) {
                    Toast.makeText(context, IssueDiscoverSoloResourceActivity.this.getResources().getString(R.string.network_invalid), Toast.LENGTH_SHORT).show();
                    return;
                }

                final String assetId = childItem.getAssetId();
                final String resPkgId = childItem.getResPkgId();
                // 视频音频
                if (childItem.getResType().equalsIgnoreCase("video")
                        || childItem.getResType().equalsIgnoreCase("audio")) {
                    final String mediaTitle = childItem.getResTitle();
                    // 1: 移动网络
                    if (type == 1) {
                        CustomAlertDialog dialog = new CustomAlertDialog(context, null, getResources().getString(R.string.network_mobile));
                        dialog.setLeftButton(getString(R.string.cancel), null);
                        dialog.setRightButton(getString(R.string.confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                context.startActivity(VideoPlayActivity.getIntent(
                                        context, assetId, mediaTitle, resPkgId, 0));

                            }
                        });
                    } else {
                        context.startActivity(VideoPlayActivity.getIntent(
                                context, assetId, mediaTitle, resPkgId, 0));
                    }
                } //PPT资源
                else if (childItem.getResType().equalsIgnoreCase("document")) {
                    // Documents open in the slide player at start position 0.
                    context.startActivity(MediaPptPlayingActivity.getIntent(context, assetId, resPkgId, 0));

                } else if (childItem.getResType().equalsIgnoreCase("h5")) {
                    // H5 resources open in ExternalResActivity with the row's URL and stored
                    // progress.
                    startActivity(ExternalResActivity.createIntent(context, childItem.getUrl(), childItem.getResType(), childItem.getResTitle(),
                            childItem.getResPkgId(), childItem.getAssetId(), childItem.getProgress()));
                } else {
                    // Any other type only shows a "not supported" toast.
                    Toast.makeText(context, R.string.not_suport_type, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * 加载指标编码与知识点编码映射
     */
    private void loadCodeMaps() {
        // Each map loads through its own store for the course. Each callback stores the map in its
        // field and forwards it to the adapter when one already exists, because a load can finish
        // before or after setupAdapter. A failure is only logged, and the field keeps its previous
        // value.
        ActionCodeStore actionCodeStore = new ActionCodeStore(courseCode);
        actionCodeStore.getQuotaCodeMap(new IStoreLoadBack() {
            @Override
            public void loadBack(Object o) {
                setQuotaCodeMap((HashMap<String, String>) o);
            }

            @Override
            public void onError(String s) {
                Log.e("IssueRes", "onError " + s);
            }

            public void setQuotaCodeMap(HashMap<String, String> quotaCodeMap) {
                IssueDiscoverSoloResourceActivity.this.quotaCodeMap = quotaCodeMap;

                if (adapter != null) {
                    adapter.setCodeMap(IssueDiscoverSoloResourceActivity.this.quotaCodeMap);
                }
            }
        });

        // Same pattern as the quota map, for the knowledge code map.
        ActionCodeStore actionCodeStore1 = new ActionCodeStore(courseCode);
        actionCodeStore1.getKnodledgeCodeMap(new IStoreLoadBack() {
            @Override
            public void loadBack(Object o) {
                setKnowledgeCodeMap((HashMap<String, String>) o);
            }

            @Override
            public void onError(String s) {
                Log.e("IssueRes", "onError " + s);
            }

            public void setKnowledgeCodeMap(HashMap<String, String> knodledgeCodeMap) {
                IssueDiscoverSoloResourceActivity.this.knowledgeCodeMap = knodledgeCodeMap;

                if (adapter != null) {
                    adapter.setKnowledgeCodeMap(IssueDiscoverSoloResourceActivity.this.knowledgeCodeMap);
                }
            }
        });
    }

    private void loadLearningLog(int position) {
        // Returns early for -1 or any index outside the current childBeans.
        if (position == -1
                || position < 0
                || position >= childBeans.size()) {
            return;
        }
        final ResourceCenterChildBean child = childBeans.get(position);

        // Fetches the learning log for the row's package, type and asset, then updates that row in
        // place.
        StudyResDataStore.getLearingLog(child.getResPkgId(), child.getResType(), child.getAssetId(), new ResponseSubscriber() {
            @Override
            public void onNext(Object o) {
                showLearningLog((LearningLogModel) o);
            }

            public void showLearningLog(LearningLogModel bean) {
                super.onNext(bean);
                // H5 rows are set to full progress (1). Audio and video use the video progress
                // divided by 100, so 45 becomes 0.45, and documents use the slide progress the
                // same way. Other types keep their progress. The adapter is then notified to
                // redraw.
                if (bean != null) {
                    String resType = child.getResType();
                    if ("h5".equalsIgnoreCase(resType)) {
                        child.setProgress(1);
                    } else if ("audio".equalsIgnoreCase(resType)
                            || "video".equalsIgnoreCase(resType)) {
                        child.setProgress((float) (bean.getVideoProgress() / 100.0));
                    } else if ("document".equalsIgnoreCase(resType)) {
                        child.setProgress((float) (bean.getPPTProgress() / 100.0));
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
