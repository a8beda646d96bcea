/*
 * Shows a student the recommended study resources for one knowledge node, one section or one
 * wrong-question knowledge point, plus recommended unit tests for the knowledge-node case. The
 * static builders pack the extras, and handleExtras reads them into fields and sets the title.
 * onCreate builds the list, then loads the knowledge tree to fill the code-to-name maps, and only
 * then calls initData, which picks a request by mResType. Each successful request adds one
 * expandable group through addResRequestBack. Pull-to-refresh reruns initData. A tapped resource
 * is remembered so onResume can reload its learning log.
 */
package com.nd.sdp.component.slp.student;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.android.slp.student.partner.biz.PartnerIntentHelp;
import com.nd.sdp.component.slp.student.adapter.StudyResAdapter;
import com.nd.sdp.component.slp.student.listener.AutoLoadListener;
import com.nd.sdp.component.slp.student.model.RecUnitTestModel;
import com.nd.sdp.component.slp.student.model.ResCatalogItem;
import com.nd.sdp.component.slp.student.model.StudyResBean;
import com.nd.sdp.component.slp.student.model.StudyResListItem;
import com.nd.sdp.component.slp.student.network.BaseSubscriber;
import com.nd.sdp.component.slp.student.network.SLPClientService;
import com.nd.sdp.slp.common.SlpComponent;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.datastore.LearingLogStore;
import com.nd.sdp.slp.datastore.bean.LearningLogModel;
import com.nd.sdp.slp.datastore.cache.KnowledgeCache;
import com.nd.sdp.slp.datastore.knowledge.KnowledgeChildRealm;
import com.nd.sdp.slp.datastore.knowledge.KnowledgeQuotaRealm;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.network.SlpNetworkManager;
import com.nd.sdp.slp.sdk.network.utils.SdpErrorCodeUtil;
import com.nd.sdp.slp.sdk.view.TitleActivity;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;

/**
 * @Description 个人-题错学习资源
 */
public class StudyResActivity extends TitleActivity {
    public static final String TAG = "StudyResActivity";

    /**
     * Extra keys shared by the builders below and handleExtras. The keys a caller must set depend
     * on which builder it uses and on the request that initData later chooses.
     */
    public static final String KEY_EXAM_ID = "key_exam_id";
    public static final String KEY_CODE_ID = "key_code_id";//小节code
    private String mCodeId;
    public static final String KEY_QUOTE_ID = "key_quote_id";//知识点code
    private String mQuoteId;

    public static final String KEY_EXAM_TITLE = "key_exam_title";
    public static final String KEY_RES_TYPE = "key_res_type";
    public static final String KEY_COURSE = "key_course";

    /**
     * Holds a single-element array when it is built by getIntent. requestExStudy reads only index
     * 0 of this array and index 0 of the matching status array.
     */
    public static final String KEY_CODE_ARRAY = "key_code_array";
    private String[] mCodeArray;


    public static final String KEY_STATUS_ARRAY = "key_status_array";
    private String[] mStatusArray;

    public static final String KEY_UTS_DATA = "key_uts_data";
    private String mUtsData;

    private String mExamId;
    private String mCourse;
    private String mExamTitle;

    /**
     * Resource-type value that sends initData to requestKnowlegeStudy, and the only type for which
     * addResRequestBack goes on to load recommended unit tests.
     */
    public static final String KNOWLEDGE_RES_TYPE = "knowledge_res_type";

    /**
     * Set only when a child row launches resource playback, and read in onResume to refresh that
     * row's learning log.
     */
    private ResCatalogItem mCurrentCatalogItem;

    private SLPClientService mService;
    private SwipeRefreshLayout mSrl;

    /**
     * The same list object is passed to the adapter and is only cleared or appended here, never
     * reassigned, so notifyDataSetChanged is enough to redraw it.
     */
    private List<StudyResListItem> resouceList = new ArrayList<StudyResListItem>();
    private StudyResAdapter resAdapter;
    private ExpandableListView expandableListView;
    /**
     * Filled by getCodeNames: codeNameMap maps a node code from any of the first three tree levels
     * to its name, and quoteNameMap maps "sectionCode-quotaBizCode" to the quota description.
     */
    private HashMap codeNameMap = new HashMap<String, String>();
    private HashMap quoteNameMap = new HashMap<String, String>();
    private String mResType;

    private static final String INTENT_TYPE_ERROR_IN_EX = "type_error_resource";//习题错题拓展学习
    private static final String INTENT_TYPE_EX_IN_KNOWLEDGE_MAP = "type_report_ex_resource";//分析报告中的习题，学习知识图谱大节点下的资源
    private SwipeRefreshLayout.OnRefreshListener myRefreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            initData();
        }
    };

    /**
     * Builds the intent for the default exercise path. Code and uts are stored only when both are
     * non-empty, for example code "A1" and uts "up" give the arrays ["A1"] and ["up"]. When either
     * one is empty, neither array is stored, so requestExStudy later only stops the spinner and
     * logs.
     */
    public static Intent getIntent(Context context, String course, String examId, String code, String uts, String typeStr, String resType) {
        Intent intent = new Intent(context, StudyResActivity.class);
        intent.putExtra(KEY_COURSE, course);
        intent.putExtra(KEY_EXAM_ID, examId);
        intent.putExtra(KEY_EXAM_TITLE, typeStr);
        if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(uts)) {
            String[] array = new String[]{code};
            String[] array2 = new String[]{uts};
            intent.putExtra(KEY_CODE_ARRAY, array);
            intent.putExtra(KEY_STATUS_ARRAY, array2);
        }
        intent.putExtra(KEY_RES_TYPE, resType);
        return intent;
    }

    /**
     * @param codeId  小节CODE
     * @param quoteId 知识点CODE
     */
    public static Intent getErrorIntent(Context context, String course, String codeId, String quoteId, String examId) {
        Intent intent = new Intent(context, StudyResActivity.class);
        intent.putExtra(KEY_RES_TYPE, INTENT_TYPE_ERROR_IN_EX);
        intent.putExtra(KEY_COURSE, course);
        intent.putExtra(KEY_CODE_ID, codeId);
        intent.putExtra(KEY_QUOTE_ID, quoteId);
        intent.putExtra(KEY_EXAM_ID, examId);
        return intent;
    }

    /**
     * Same as getErrorIntent but also carries utsData, which drives both the title tag and the
     * status passed to the recommendation request.
     */
    public static Intent getExLearningIntent(Context context, String course, String codeId, String quoteId, String examId, String utsData) {
        Intent intent = new Intent(context, StudyResActivity.class);
        intent.putExtra(KEY_RES_TYPE, INTENT_TYPE_ERROR_IN_EX);
        intent.putExtra(KEY_COURSE, course);
        intent.putExtra(KEY_CODE_ID, codeId);
        intent.putExtra(KEY_QUOTE_ID, quoteId);
        intent.putExtra(KEY_UTS_DATA, utsData);
        intent.putExtra(KEY_EXAM_ID, examId);
        return intent;
    }

    /**
     * Knowledge-node path: no exam id is set, so requestStudyRes passes a null exam id and asks
     * for 20 items.
     */
    public static Intent getKBIntent(Context context, String course, String codeId, String data) {
        Intent intent = new Intent(context, StudyResActivity.class);
        intent.putExtra(KEY_RES_TYPE, KNOWLEDGE_RES_TYPE);
        intent.putExtra(KEY_COURSE, course);
        intent.putExtra(KEY_CODE_ID, codeId);
        intent.putExtra(KEY_UTS_DATA, data);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // getCodeNames must run after initView, because its callback ends in initData, which uses
        // mSrl and resAdapter.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study_resource);
        StatusBarUtils.setDefaultWindowStatusBarColor(this);
        initView();
        mService = RequestClient.buildService(getApplicationContext(), SLPClientService.class);
        // Data loading starts here and not directly through initData, so that section and quota
        // names exist before any group is titled.
        getCodeNames();
    }

    @Override
    protected void handleExtras(Bundle extras) {
        // Every extra is read, whatever builder made the intent, and extras that are absent leave
        // their fields null.
        mExamTitle = extras.getString(KEY_EXAM_TITLE);
        mExamId = extras.getString(KEY_EXAM_ID);
        mCourse = extras.getString(KEY_COURSE);
        mCodeArray = extras.getStringArray(KEY_CODE_ARRAY);
        mStatusArray = extras.getStringArray(KEY_STATUS_ARRAY);
        mCodeId = extras.getString(KEY_CODE_ID);
        mQuoteId = extras.getString(KEY_QUOTE_ID);
        mResType = extras.getString(KEY_RES_TYPE);
        mUtsData = extras.getString(KEY_UTS_DATA);
        // An empty or missing type leaves the title unchanged, and initData then requests nothing.
        if (!TextUtils.isEmpty(mResType)) {
            switch (mResType) {
                case INTENT_TYPE_ERROR_IN_EX:
                    setTitleText(R.string.title_error_resource);
                    break;
                case INTENT_TYPE_EX_IN_KNOWLEDGE_MAP:
                    setTitleText(R.string.advance_analyze_resource);
                    break;
                case KNOWLEDGE_RES_TYPE:
                    setTitleText(R.string.title_knowledge_resource);
                    break;
                default:
                    setTitleText(R.string.title_ex_resource);
                    break;

            }
        }

        if (!TextUtils.isEmpty(mUtsData)) {
            setTitleUtsTag();
        }
        // resAdapter is null until initView builds it, so the exam title is pushed only to an
        // adapter that already exists.
        if (resAdapter != null) {
            resAdapter.setExamTitle(mExamTitle);
        }
    }

    private void setTitleUtsTag() {
        // Any value not listed, such as "unknown2", leaves the drawable null, and passing null
        // clears any left-hand tag on the title.
        Drawable tagDrawable = null;
        if ("excellence".equals(mUtsData)) {
            tagDrawable = getResources().getDrawable(R.drawable.slp_student_shape_circle_uts_excellence);
        } else if ("outstanding".equals(mUtsData)) {
            tagDrawable = getResources().getDrawable(R.drawable.slp_student_shape_circle_uts_outstanding);
        } else if ("good".equals(mUtsData)) {
            tagDrawable = getResources().getDrawable(R.drawable.slp_student_shape_circle_uts_good);
        } else if ("up".equals(mUtsData)) {
            tagDrawable = getResources().getDrawable(R.drawable.slp_student_shape_circle_uts_up);
        } else if ("not_up".equals(mUtsData)) {
            tagDrawable = getResources().getDrawable(R.drawable.slp_student_shape_circle_uts_notup);
        } else if ("unknown".equals(mUtsData)) {
            tagDrawable = getResources().getDrawable(R.drawable.slp_student_shape_circle_uts_unknown);
        }

        getTitleTextView().setCompoundDrawablesWithIntrinsicBounds(tagDrawable, null, null, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forces portrait on every resume, so any other orientation requested elsewhere is reset
        // here.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Null until the user has opened a resource, so on the first resume no log lookup is made.
        if (mCurrentCatalogItem != null) {
            getLearingLog(mCurrentCatalogItem);
        }
    }

    private void initView() {
        mSrl = (SwipeRefreshLayout) findView(R.id.srl_study_res);
        mSrl.setColorSchemeResources(R.color.slp_main_color);
        mSrl.setOnRefreshListener(myRefreshListener);
        expandableListView = (ExpandableListView) findViewById(R.id.expandableListview);
        // mExamTitle and mResType are passed as they stand at this point, and handleExtras later
        // updates only the exam title on the adapter.
        resAdapter = new StudyResAdapter(this, resouceList, mExamTitle, mResType);
        expandableListView.setAdapter(resAdapter);
        new AutoLoadListener(new AutoLoadListener.AutoLoadCallBack() {
            @Override
            public void execute() {
                Log.d(TAG, "加载更多.......");
            }
        }, null);

        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // Group and child positions index straight into resouceList and that group's
                // catalog, whose rows are built by addResRequestBack and getRecommendUnitTest.
                ResCatalogItem item = resouceList.get(groupPosition).getCatalog().get(childPosition);
                // Title, empty and not-recommended rows are placeholders, so a tap on them does
                // nothing.
                if (item == null || TextUtils.isEmpty(item.getType()) || item.getType().equalsIgnoreCase(ResCatalogItem.TYPE_TITLE) || item.getType().equalsIgnoreCase(ResCatalogItem.TYPE_EMPTY) || item.getType().equalsIgnoreCase(ResCatalogItem.TYPE_NOT_RECOMMEND)) {
                    return false;
                } else if (item.getType().equalsIgnoreCase(ResCatalogItem.TYPE_UNIT_TEST)) {//单元测试
                    // The unit-test row stores the paper id in asset_id, which fills the %s, so an
                    // id of "42" opens ".../exam_unit_list?knowledge=42".
                    String construct = item.getAsset_id();
                    StringBuilder sb = new StringBuilder();
                    sb.append(SlpComponent.EXAM.getComponentUri()).append("/exam_unit_list?knowledge=%s");
                    String uri = String.format(sb.toString(), construct);
                    AppFactory.instance().goPage(StudyResActivity.this, uri);
                    return false;
                } else {
                    if (item == null || TextUtils.isEmpty(item.getType())) {
                        return false;
                    }
                    // Resources the server marked as not valid were flagged as deleted in
                    // addResRequestBack, so they show a toast instead of opening.
                    if (item.isDelete()) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.slp_stu_resource_delete), Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    // network type 0 means no connection
                    if (SlpNetworkManager.getNetworkType(StudyResActivity.this) == 0) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.slp_sdk_view_network_invalid), Toast.LENGTH_SHORT).show();
                        return false;
                    }
                    // Remembered before playback starts, so that onResume can fetch this item's
                    // updated learning log when the user returns.
                    mCurrentCatalogItem = item;
                    PartnerIntentHelp.gotoResourcePlay(v.getContext(), item.getResource_id(), item.getOrigin(), "knowledge_map");
                }
                // Every branch returns false, so the click is always reported as not handled to
                // the list view.
                return false;
            }
        });

    }

    private void initData() {
        // The list is emptied and redrawn at once, so a refresh replaces the groups rather than
        // appending to the old ones.
        mSrl.setRefreshing(true);
        resouceList.clear();
        resAdapter.notifyDataSetChanged();
        if (!TextUtils.isEmpty(mResType)) {
            switch (mResType) {
                case INTENT_TYPE_ERROR_IN_EX:
                    requestErrorStudyRes();
                    break;
                case KNOWLEDGE_RES_TYPE:
                    requestKnowlegeStudy();
                    break;
                // Covers the report-exercise type and any other non-empty type, which all read the
                // code and status arrays.
                default:
                    requestExStudy();
                    break;
            }
        }
    }

    /**
     * 请求错题学习资源
     */
    private void requestErrorStudyRes() {
        // Asks for 15 recommendations for the section and knowledge point, with no exam id.
        Observable errorRes = mService.getRecommendRes(mCourse, mCodeId, mUtsData, mQuoteId, 15, null);

        final StudyResListItem resListItem = new StudyResListItem();
        // The key must match the format used by getCodeNames: codeId "S1" and quoteId "Q7" look up
        // "S1-Q7". A code that is not third-level, or a missing quota, leaves the group name null.
        resListItem.setName((String) quoteNameMap.get(mCodeId + "-" + mQuoteId));
        resListItem.setUtsStatus(mUtsData);
        RequestClient.ioToMainThread(errorRes, new BaseSubscriber<List<StudyResBean>>() {
            @Override
            public void onNext(List<StudyResBean> list) {
                super.onNext(list);
                addResRequestBack(resListItem, list);
                mSrl.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mSrl.setRefreshing(false);
                // An IndexOutOfBoundsException is shown as "no data" and not as a failure. Without
                // a network, a toast is shown and then the error view. The two known exam codes
                // show their message and close the screen.
                if (e instanceof IndexOutOfBoundsException) {
                    showEmptyView();
                } else {
                    if (!SlpNetworkManager.isNetwrokEnable(StudyResActivity.this)) {
                        Toast.makeText(getApplicationContext(), R.string.slp_sdk_view_network_invalid,
                                Toast.LENGTH_SHORT).show();
                    } else {
                        int resId = -1;
                        switch (SdpErrorCodeUtil.getSdpNativeCode(e)) {
                            case "FEP/EXAM_INVALID":
                                resId = R.string.SLP_EXAM_ERR_EXAM_INVALID;
                                break;
                            case "FEP/EXAM_NOT_EXIST":
                                resId = R.string.SLP_EXAM_ERR_EXAM_NOT_EXIST;
                                break;
                            default:
                                break;
                        }
                        if (resId != -1) {
                            Toast.makeText(getApplicationContext(), resId,
                                    Toast.LENGTH_SHORT).show();
                            finish();
                            return;
                        }
                    }

                    showErrorView();
                }
            }
        });
    }

    /**
     * Adds a header row, and the click handler ignores taps on these rows.
     */
    private void addTitleItem(String name, List list) {
        ResCatalogItem catalogItem = new ResCatalogItem();
        catalogItem.setTitle(name);
        catalogItem.setType(ResCatalogItem.TYPE_TITLE);
        list.add(catalogItem);
    }

    /**
     * Adds the localized "no data" row, which is not clickable.
     */
    private void addEmptyItem(List list) {
        ResCatalogItem item = new ResCatalogItem();
        item.setTitle(getString(R.string.slp_student_baselonrary_null_data));
        item.setType(ResCatalogItem.TYPE_EMPTY);
        list.add(item);
    }

    private void addNotRecomendItem(List list) {
        ResCatalogItem item = new ResCatalogItem();
        item.setType(ResCatalogItem.TYPE_NOT_RECOMMEND);
        list.add(item);
    }

    /**
     * Looks up the stored log by resource id, type and asset id. A null result only logs, and a
     * found log is attached to the item and the list is redrawn.
     */
    private void getLearingLog(ResCatalogItem item) {
        LearingLogStore store = new LearingLogStore(getApplicationContext());
        store.getLearingLog(item.getResource_id(), item.getType(), item.getAsset_id(), new BaseSubscriber<LearningLogModel>() {
            @Override
            public void onNext(LearningLogModel learningLogModel) {
                super.onNext(learningLogModel);
                if (learningLogModel == null) {
                    Log.d(TAG, "没有学习记录需要，创建会话");
                } else {
                    item.setLearningLogModel(learningLogModel);
                    resAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Only the first code and its status are requested, so only one group appears even if the
     * arrays are longer.
     */
    private void requestExStudy() {
        if (mCodeArray != null && mCodeArray.length > 0) {
            requestStudyRes(mCodeArray[0], mStatusArray[0], true);
        } else {
            mSrl.setRefreshing(false);
            Log.e(TAG, "Request Exstudy code array is null");
        }
    }

    private void requestKnowlegeStudy() {

        requestStudyRes(mCodeId, mUtsData, false);
    }

    /**
     * 请求知识理解资源
     *
     * @param codeId 知识点节点code
     * @param isEx   是否是习题拓展学习
     */
    private void requestStudyRes(String codeId, String uts, final boolean isEx) {

        int size = 20;
        if (isEx) {
            size = 15;
        }
        Observable<List<StudyResBean>> study = mService.getRecommendRes(mCourse, codeId, uts, null,
                size, mExamId);
        final StudyResListItem resListItem = new StudyResListItem();
        // Looks the name up in the map that getCodeNames filled from all three tree levels, so an
        // unknown code gives a null group name.
        resListItem.setName((String) codeNameMap.get(codeId));
        resListItem.setUtsStatus(uts);
        RequestClient.ioToMainThread(study, new BaseSubscriber<List<StudyResBean>>() {
            @Override
            public void onNext(List<StudyResBean> list) {
                super.onNext(list);
                addResRequestBack(resListItem, list);
                mSrl.setRefreshing(false);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mSrl.setRefreshing(false);
                if (e instanceof IndexOutOfBoundsException) {
                    showEmptyView();
                } else {
                    if (!SlpNetworkManager.isNetwrokEnable(StudyResActivity.this)) {
                        Toast.makeText(getApplicationContext(), R.string.slp_sdk_view_network_invalid, Toast.LENGTH_SHORT).show();
                    } else {
                        int resId = -1;
                        switch (SdpErrorCodeUtil.getSdpNativeCode(e)) {
                            case "FEP/EXAM_INVALID":
                                resId = R.string.SLP_EXAM_ERR_EXAM_INVALID;
                                break;
                            case "FEP/EXAM_NOT_EXIST":
                                resId = R.string.SLP_EXAM_ERR_EXAM_NOT_EXIST;
                                break;
                            default:
                                break;
                        }
                        if (resId != -1) {
                            Toast.makeText(getApplicationContext(), resId,
                                    Toast.LENGTH_SHORT).show();
                            finish();
                            return;
                        }
                    }

                    showErrorView();
                }
            }
        });
    }

    /**
     * Builds the group's rows in order: a header first, then one row for each catalog entry of
     * each bean, with the bean's id, title, progress, teacher fields and validity copied onto
     * every entry of that bean.
     */
    private void addResRequestBack(StudyResListItem resListItem, List<StudyResBean> list) {
        StudyResActivity.this.addTitleItem(getString(R.string.study_resource), resListItem.getCatalog());
        if (list != null) {
            for (StudyResBean bean : list) {
                if (bean.getCatalog() != null && bean.getCatalog().size() > 0) {
                    for (ResCatalogItem item : bean.getCatalog()) {
                        item.setDelete(!bean.is_valid());
                        item.setResTitle(bean.getTitle());
                        item.setProgress(bean.getProgress());
                        item.setResource_id(bean.getId());
                        item.setTeacher_recommend(bean.isTeacher_recommend());
                        item.setIs_excellent(bean.is_excellent());
                        item.setTeacher_name(bean.getTeacher_name());
                        item.setTeacher_id(bean.getTeacher_id());
                        resListItem.getCatalog().add(item);
                    }
                }
            }
        }
        // A size of 1 or less means that only the header is there. For example, two beans holding
        // 2 and 1 entries give 4 rows, and no beans give header plus empty row.
        if (resListItem.getCatalog().size() <= 1) {
            addEmptyItem(resListItem.getCatalog());
        }
        // Marks the current last row, here index 3 in the 4-row example, before any unit-test rows
        // are appended by getRecommendUnitTest.
        resListItem.getCatalog().get(resListItem.getCatalog().size() - 1).setLastItem(true);
        resouceList.add(resListItem);
        resAdapter.notifyDataSetChanged();
        // Expands the first group, which is the only group a single request adds after initData
        // cleared the list.
        expandableListView.expandGroup(0);
        if (!TextUtils.isEmpty(mResType) && mResType.equals(KNOWLEDGE_RES_TYPE)) {
            getRecommendUnitTest(resListItem);
        }

    }

    /**
     * 请求推优单元测试
     */
    private void getRecommendUnitTest(final StudyResListItem resListItem) {
        // The unit-test header is always added. The paper request is made only when the status is
        // "up" or "not_up", compared ignoring case. Any other status, including empty, adds a
        // not-recommended row instead.
        addTitleItem(getString(R.string.extend_unit_test), resListItem.getCatalog());
        String status = resListItem.getUtsStatus();
        if (TextUtils.isEmpty(status) || !"up".equalsIgnoreCase(status) && !"not_up".equalsIgnoreCase(status)) {
            addNotRecomendItem(resListItem.getCatalog());
            resAdapter.notifyDataSetChanged();
            return;
        } else {
            resAdapter.notifyDataSetChanged();
        }

        resAdapter.notifyDataSetChanged();
        // Uses mCodeId, which on the knowledge path is the same code passed to requestStudyRes by
        // requestKnowlegeStudy.
        RequestClient.ioToMainThread(mService.getRecommendUnitTestPaper(mCodeId), new BaseSubscriber<List<RecUnitTestModel>>() {
            @Override
            public void onNext(List<RecUnitTestModel> list) {
                super.onNext(list);
                // Each paper becomes a unit-test row whose asset id is the paper id, read by the
                // click handler. An empty or null result adds the "no data" row.
                if (list != null && list.size() != 0) {
                    for (RecUnitTestModel model : list) {
                        ResCatalogItem item = new ResCatalogItem();
                        item.setTitle(model.getTitle());
                        item.setType(ResCatalogItem.TYPE_UNIT_TEST);
                        item.setAsset_id(model.getId());
                        resListItem.getCatalog().add(item);
                    }
                } else {
                    addEmptyItem(resListItem.getCatalog());
                }
                resAdapter.notifyDataSetChanged();
            }
        });
    }

    private void getCodeNames() {
        // The grade comes from the logged-in user's education period, and the course comes from
        // mCourse, so the extras must already be read when onCreate reaches this call.
        String grade = UserInfoBiz.getInstance().getUserInfo().getStudent_info().getEdu_period();
        KnowledgeCache.getKnowledge(mCourse, grade, "2011", true, knowledge -> {
            if (knowledge == null) {
                showEmptyView();
                return;
            }
            try {
                // Walks three levels of children. Codes from every level go into codeNameMap, and
                // a later duplicate code overwrites the earlier name. Quotas are read only at the
                // third level.
                if (knowledge.getChildren() != null) {
                    for (KnowledgeChildRealm child1 : knowledge.getChildren()) {
                        codeNameMap.put(child1.getCode(), child1.getName());
                        if (child1.getChildren() != null) {
                            for (KnowledgeChildRealm child2 : child1.getChildren()) {
                                codeNameMap.put(child2.getCode(), child2.getName());
                                if (child2.getChildren() != null) {
                                    for (KnowledgeChildRealm child3 : child2.getChildren()) {
                                        codeNameMap.put(child3.getCode(), child3.getName());
                                        List<KnowledgeQuotaRealm> quotas = child3.getQuotas();
                                        if (quotas != null) {
                                            for (KnowledgeQuotaRealm model : quotas) {
                                                quoteNameMap.put(child3.getCode() + "-" + model.getBizCode(), model.getDescription());
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Data is requested only after both maps are filled. If the root has no
                    // children, nothing is requested and no spinner is started.
                    initData();
                }
            } catch (Exception e) {
                // initData is also inside this try, so an exception it throws is handled here as
                // well: IndexOutOfBoundsException shows the empty view and anything else shows the
                // error view.
                if (e instanceof IndexOutOfBoundsException) {
                    showEmptyView();
                } else {
                    showErrorView();
                }
            }
        });

    }
}
