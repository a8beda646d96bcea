/*
 * Shows the recommended study resources for one knowledge point of an exam in an expandable list.
 * initData reads the arguments packed by getInstance and loads the quota and knowledge-name maps
 * from KnowledgeCache. It builds the adapter only inside that cache callback. onResume either
 * reloads the whole list through getRecommendRes or, after the user returns from a clicked
 * resource, refreshes only that row's progress from the learning log. Each response is converted
 * into ResourceCenterChildBean rows and refilled into mData in place. mData is the same list
 * handed to the adapter, so a notifyDataSetChanged call is enough to redraw. Pull-to-refresh
 * reloads the maps first and then the list.
 */
package com.nd.sdp.component.slp.student.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.android.slp.student.partner.biz.PartnerIntentHelp;
import com.nd.sdp.component.slp.student.R;
import com.nd.sdp.component.slp.student.adapter.IssueSoloResourceELAdapter;
import com.nd.sdp.component.slp.student.adapter.ResourceCenterELAdapter;
import com.nd.sdp.component.slp.student.model.ProblemKnowledgeRes;
import com.nd.sdp.component.slp.student.model.ResCatalogItem;
import com.nd.sdp.component.slp.student.model.ResourceCenterChildBean;
import com.nd.sdp.component.slp.student.model.StudyResBean;
import com.nd.sdp.component.slp.student.network.BaseSubscriber;
import com.nd.sdp.component.slp.student.network.SLPClientService;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.datastore.LearingLogStore;
import com.nd.sdp.slp.datastore.bean.LearningLogModel;
import com.nd.sdp.slp.datastore.cache.KnowledgeCache;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.network.SlpNetworkManager;
import com.nd.sdp.slp.sdk.network.utils.SdpErrorCodeUtil;
import com.nd.sdp.slp.sdk.view.BaseFragment;
import com.nd.smartcan.frame.util.AppContextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ImprovedResFragment extends BaseFragment {

    private static final String KEY_SING_EXAM = "key_sing_exam";
    /**
     * These keys are shared by getInstance and initData; the course, knowledge and exam-title
     * entries use inline literal keys instead, so both methods must be changed together.
     */
    private static final String KEY_EXAM_ID = "KEY_EXAM_ID";
    private static final String KEY_QUOTA_CODE = "KEY_QUOTA_CODE";
    private static final String KEY_UTS_RATE = "KEY_UTS_RATE";
    private static final String KEY_UTS_STATUS = "uts_status";

    // 当前考试掌握度
    private double mUtsRate;
    // 知识点编码
    private String mKnowledgeCode;

    private String mExamId;
    //课程编码
    private String mCourseCode;
    //当前用户的id
    private String mUid;

    private ProblemKnowledgeRes mRes;

    private String mQuotaCode;
    private String mExamTitle;
    /**
     * Passed both to the request and to the adapter; stays null when the argument is missing.
     */
    private String mUtsStatus = null;

    /**
     * Label used as the quota title of the first row, always followed by a single space.
     */
    private String mIndexStr;

    private ExpandableListView mEl;
    private SwipeRefreshLayout mSrl;
    private ImageView mIvTips;
    private IssueSoloResourceELAdapter mAdapter;

    /**
     * Both maps stay null until the KnowledgeCache callback in getCodeMap runs, and are replaced
     * on every refresh.
     */
    private Map<String, String> mCodeMap;//指标编号和指标的对应Map
    private Map<String, String> mKnowledgeCodeMap;//知识点编码和知识点名字的Map
    private SLPClientService mSLPClientService = RequestClient.buildService(AppContextUtils.getContext(), SLPClientService.class);
    /**
     * Never reassigned, only cleared and refilled, so the adapter built from it in initAdapter
     * keeps showing current rows.
     */
    private final ArrayList<ResourceCenterChildBean> mData = new ArrayList<>();
    private static final String TAG = "IssueRes";
    /**
     * -1 means no pending click; set by the child click listener and consumed, then reset, by
     * onResume.
     */
    private int mLastClickPosition = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_improved_resource;
    }

    /**
     * The rate goes in as a double under KEY_UTS_RATE; all other values are stored as strings and
     * may be null.
     */
    public static ImprovedResFragment getInstance(String knowledgeCode, String knowledgeName, String courseCode, String hintTitle, String quotaCode, String tualStatus, double rate, String examId) {
        ImprovedResFragment fragment = new ImprovedResFragment();
        Bundle bundle = new Bundle();
        bundle.putString("KEY_COURSE", courseCode);
        bundle.putString("key_knowledge_code", knowledgeCode);
        bundle.putString("key_knowledge_name", knowledgeName);
        bundle.putString("key_exam_title", hintTitle);
        bundle.putString(KEY_EXAM_ID, examId);
        bundle.putString(KEY_QUOTA_CODE, quotaCode);
        bundle.putString(KEY_UTS_STATUS, tualStatus);
        bundle.putDouble(KEY_UTS_RATE, rate);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        super.initData();

        // Read before any request is sent so that rows built in onNext already have their quota
        // label.
        mIndexStr = getResources().getString(R.string.resource_center_index);
        mUid = UserInfoBiz.getInstance().getUserInfo().getId();
        Bundle bundle = getArguments();
        // Without arguments every field stays null, and loadData then shows the error view instead
        // of sending a request.
        if (bundle != null) {
            mCourseCode = bundle.getString("KEY_COURSE");
            mKnowledgeCode = bundle.getString("key_knowledge_code");
            mExamTitle = bundle.getString("key_exam_title");
            mQuotaCode = bundle.getString(KEY_QUOTA_CODE);
            mUtsRate = bundle.getDouble(KEY_UTS_RATE, 0);
            mExamId = bundle.getString(KEY_EXAM_ID);
            mUtsStatus = bundle.getString(KEY_UTS_STATUS);

        }
        // The adapter is created only after the cache callback, so its constructor receives filled
        // maps; until then mAdapter is null and onNext must tolerate that.
        getCodeMap(this::initAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        hideStateViews();
        // Coming back from a resource opened by a click only that row's progress is refreshed;
        // resetting to -1 makes the next resume reload the full list.
        if (mLastClickPosition != -1) {
            getLearningLog(mLastClickPosition);
            mLastClickPosition = -1;
        } else {
            loadData();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        mSrl = (SwipeRefreshLayout) findView(R.id.srl);
        mSrl.setColorSchemeResources(R.color.slp_main_color);
        mIvTips = (ImageView) findView(R.id.iv_tips);
        mEl = (ExpandableListView) findView(R.id.el_resource_center);
        mEl.setGroupIndicator(null);
        // The adapter already exists by the time a refresh can happen, so getCodeMap pushes the
        // new maps through its setters before loadData runs.
        mSrl.setOnRefreshListener(() -> getCodeMap(ImprovedResFragment.this::loadData));
    }


    private void loadData() {
        // Both codes are required by the request; if either is null or empty, the error view is
        // shown and no spinner is started.
        if (TextUtils.isEmpty(mCourseCode) || TextUtils.isEmpty(mKnowledgeCode)) {
            Log.d(TAG, "loadData 参数错误 :  mCourseCode = " + mCourseCode + ",mKnowledgeCode=" + mKnowledgeCode);
            showErrorView();
            return;
        }
        mSrl.setRefreshing(true);
        getSingleExamRes();
    }

    private void getSingleExamRes() {
        RequestClient.ioToMainThread(mSLPClientService.getRecommendRes(mCourseCode, mKnowledgeCode, mUtsStatus, mQuotaCode, 15, mExamId), new BaseSubscriber<List<StudyResBean>>() {

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                mSrl.setRefreshing(false);
                // When offline only a toast is shown, and control falls through to the error view
                // below.
                if (!SlpNetworkManager.isNetwrokEnable(getActivity())) {
                    Toast.makeText(getActivity(), R.string.slp_sdk_view_network_invalid, Toast.LENGTH_SHORT).show();
                } else {
                    int resourceId;
                    // The two exam codes mean the exam itself cannot be used, so the host activity
                    // is finished and the error view is skipped; e.g. "FEP/EXAM_NOT_EXIST" shows
                    // its toast, finishes, and returns; any other code shows the error view.
                    switch (SdpErrorCodeUtil.getSdpNativeCode(e)) {
                        case "FEP/EXAM_INVALID":
                            resourceId = R.string.SLP_EXAM_ERR_EXAM_INVALID;
                            break;
                        case "FEP/EXAM_NOT_EXIST":
                            resourceId = R.string.SLP_EXAM_ERR_EXAM_NOT_EXIST;
                            break;
                        default:
                            resourceId = -1;
                            break;
                    }
                    if (resourceId != -1) {
                        Toast.makeText(getActivity(), resourceId, Toast.LENGTH_SHORT).show();
                        getActivity().finish();
                        return;
                    }
                }
                showErrorView();


            }

            @Override
            public void onNext(List<StudyResBean> studyResBeen) {
                super.onNext(studyResBeen);
                final List<ResourceCenterChildBean> beanList = new ArrayList<>();
                // An empty response still yields one row flagged empty that carries the quota
                // code, rate and title, so the quota information still has a row to sit in.
                if (studyResBeen.isEmpty()) {  //空的曲线

                    ResourceCenterChildBean centerChildBean = new ResourceCenterChildBean();
                    centerChildBean.setKnowledgeCode(mKnowledgeCode);
                    centerChildBean.setQuotaCode(mQuotaCode);
                    centerChildBean.setQuotaRate((float) mUtsRate);
                    centerChildBean.setQuotaTittle(mIndexStr + " ");
                    centerChildBean.setEmpty(true);
                    beanList.add(centerChildBean);

                } else {
                    ResourceCenterChildBean childBean;
                    for (int i = 0; i < studyResBeen.size(); i++) {
                        StudyResBean resBean = studyResBeen.get(i);
                        childBean = new ResourceCenterChildBean();
                        // Only row 0 gets the quota fields; later rows leave them unset.
                        if (i == 0) {  //如果是第一个曲线，则包含指标
                            childBean.setQuotaCode(mQuotaCode);
                            childBean.setQuotaRate((float) mUtsRate);
                            childBean.setQuotaTittle(mIndexStr + " ");
                        }
                        childBean.setEmpty(false);
                        childBean.setKnowledgeCode(mKnowledgeCode);
                        childBean.setResPkgId(resBean.getId());
                        childBean.setResTitle(resBean.getTitle());
                        // The deleted flag is the inverse of is_valid; the child click listener
                        // checks it to show the "resource deleted" toast.
                        childBean.setIs_delete(!resBean.is_valid());
                        childBean.setIs_excellent(resBean.is_excellent());
                        childBean.setTeacher_recommend(resBean.isTeacher_recommend());
                        childBean.setTeacher_name(resBean.getTeacher_name());
                        childBean.setTeacher_id(resBean.getTeacher_id());

                        // Only the first catalog entry is used. A resource with no catalog is
                        // flagged empty and keeps no resType, so the click listener ignores it.
                        List<ResCatalogItem> catalogs = resBean.getCatalog();
                        if (catalogs == null || catalogs.isEmpty()) {
                            childBean.setEmpty(true);
                        } else {
                            ResCatalogItem catalog = catalogs.get(0);
                            childBean.setResType(catalog.getType());
                            childBean.setAssetId(catalog.getAsset_id());
                            childBean.setPageCount(catalog.getPage_count());
                            childBean.setDuration(catalog.getDuration());
                            childBean.setProgress(resBean.getProgress());

                            childBean.setPreview(catalog.getPreview());
                            childBean.setOrigin(catalog.getOrigin());
                            childBean.setUrl(catalog.getUrl());
                            childBean.setCover(catalog.getCover());

                        }
                        beanList.add(childBean);
                    }
                }

                mSrl.setRefreshing(false);

                mData.clear();
                mData.addAll(beanList);

                // The response can arrive before the cache callback has built the adapter; in that
                // case initAdapter later picks up the already filled mData.
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
                }

                if (mData.isEmpty()) {
                    showEmptyView();
                } else {
                    hideStateViews();
                }
            }
        });
    }

    private void initAdapter() {
        mAdapter = new IssueSoloResourceELAdapter(getActivity(), mKnowledgeCode, mUtsStatus, mData, mCodeMap, mKnowledgeCodeMap, mExamTitle);

        mEl.setAdapter(mAdapter);

        // Returning true consumes the click after expanding, so a group can never be collapsed by
        // the user.
        mEl.setOnGroupClickListener((parent, v, groupPosition, id) -> {
            mEl.expandGroup(groupPosition);
            return true;
        });
        // Group 0 is expanded immediately so its child rows are visible without a tap.
        mEl.expandGroup(0);

        mAdapter.setChildClickListener(new ResourceCenterELAdapter.ChildClickListener() {
            @Override
            public void onChildClick(int groupPosition, int childPosition) {

                // The row is looked up in mData by childPosition alone; groupPosition is not used.
                ResourceCenterChildBean bean = mData.get(childPosition);
                // Recorded before the checks below, so even an ignored or rejected click makes the
                // next onResume refresh that row instead of reloading the list.
                mLastClickPosition = childPosition;

                if (bean == null || TextUtils.isEmpty(bean.getResType())) {
                    return;
                }

                FragmentActivity activity = getActivity();
                if (bean.is_delete()) {
                    // 提示资源已经不存在
                    Toast.makeText(activity, getResources().getString(R.string.slp_stu_resource_delete), Toast.LENGTH_SHORT).show();
                    return;
                }

                final int networkType = SlpNetworkManager.getNetworkType(activity);
                // 0 表示无网络
                if (networkType == 0) {
                    Toast.makeText(activity, getResources().getString(R.string.slp_sdk_view_network_invalid), Toast.LENGTH_SHORT).show();
                    return;
                }

                // Opens the resource player with the package id, origin and the fixed source tag
                // "knowledge_map".
                PartnerIntentHelp.gotoResourcePlay(getContext(), bean.getResPkgId(), bean.getOrigin(), "knowledge_map");

            }
        });
    }

    /**
     * The user's period, held in a local named uid, is passed to the cache together with the fixed
     * arguments "2011" and true.
     */
    private void getCodeMap(OnGetCodeMapCompleteLisenter lisenter) {
        String uid = UserInfoBiz.getInstance().getPeriod();
        KnowledgeCache.getKnowledge(mCourseCode, uid, "2011", true, (realm) -> {
            // Each map is pushed to the adapter when it exists. The listener runs last, so
            // initAdapter and loadData both see both maps.
            mCodeMap = KnowledgeCache.getQuotaMap(realm);
            if (mAdapter != null) {
                mAdapter.setCodeMap(mCodeMap);
            }
            mKnowledgeCodeMap = KnowledgeCache.getCodeNameMap(realm);
            if (mAdapter != null) {
                mAdapter.setKnowledgeCodeMap(mKnowledgeCodeMap);
            }
            if (lisenter != null) {
                lisenter.onComplete();
            }
        });
    }

    private void getLearningLog(int lastClickPosition) {

        // The index is checked against the current size because the list may have been rebuilt
        // since the click.
        if (lastClickPosition == -1 || lastClickPosition < 0 || lastClickPosition >= mData.size()) {
            return;
        }

        final ResourceCenterChildBean child = mData.get(lastClickPosition);

        new LearingLogStore(getActivity())
                .getLearingLog(child.getResPkgId(), child.getResType(), child.getAssetId(),
                        new BaseSubscriber<LearningLogModel>() {
                            @Override
                            public void onNext(LearningLogModel logModel) {
                                super.onNext(logModel);

                                if (logModel == null) {
                                    return;
                                }

                                // Progress is a 0 to 1 fraction: h5 counts as finished as soon as
                                // a log exists; audio and video use the video progress, e.g. 45
                                // becomes 0.45; documents use the PPT progress; other types keep
                                // their value.
                                String type = child.getResType();
                                if ("h5".equalsIgnoreCase(type)) {
                                    // h5 完成
                                    child.setProgress(1);
                                } else if ("audio".equalsIgnoreCase(type) || "video".equalsIgnoreCase(type)) {
                                    // 音频 ,视频
                                    child.setProgress((float) (logModel.getVideoProgress() / 100.0));
                                } else if ("document".equalsIgnoreCase(type)) {
                                    // 文档
                                    child.setProgress((float) (logModel.getPPTProgress() / 100.0));
                                }

                                mAdapter.notifyDataSetChanged();
                            }
                        });
    }

    /**
     * The tips image and the list are always toggled together so that exactly one of them is
     * visible.
     */
    private void hideStateViews() {
        mIvTips.setVisibility(View.GONE);
        mEl.setVisibility(View.VISIBLE);
    }

    private void showEmptyView() {
        mIvTips.setImageResource(R.drawable.slp_ic_empty);
        mIvTips.setVisibility(View.VISIBLE);
        mEl.setVisibility(View.GONE);
    }

    private void showErrorView() {
        mIvTips.setImageResource(R.drawable.slp_sdk_ic_network_error);
        mIvTips.setVisibility(View.VISIBLE);
        mEl.setVisibility(View.GONE);
    }


    /**
     * Callback run by getCodeMap after both maps are loaded and pushed to the adapter.
     */
    public interface OnGetCodeMapCompleteLisenter {
        void onComplete();
    }

}
