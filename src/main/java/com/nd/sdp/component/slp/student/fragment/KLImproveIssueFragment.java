/*
 * Shows the quota items of one test for a course and code id, each followed by its recommended
 * study resources, in the base class's recycler list. initData makes sure the quota-name map from
 * KnowledgeCache is cached in quotaDataMap, then fetches the test list. The first test is
 * rendered, with its more-history flag computed over all tests. refreshTestQuotaResource either
 * shows a history row plus an empty placeholder, or sends one resource request per quota entry,
 * after which updateView rebuilds dataSource from the filled model. All requests are held in
 * mCompositeSubscription, which onDestroyView unsubscribes and replaces.
 */
package com.nd.sdp.component.slp.student.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.nd.sdp.component.slp.student.R;
import com.nd.sdp.component.slp.student.itemview.KLEmptyResItemView;
import com.nd.sdp.component.slp.student.itemview.KLExamTitleItemView;
import com.nd.sdp.component.slp.student.itemview.KLMoreHistoryItemView;
import com.nd.sdp.component.slp.student.itemview.KLQuotaTitleItemView;
import com.nd.sdp.component.slp.student.itemview.KLResTitleItemView;
import com.nd.sdp.component.slp.student.itemview.KLTeacherRecommendItemView;
import com.nd.sdp.component.slp.student.itemview.StudyResItemView;
import com.nd.sdp.component.slp.student.model.EmptyStudyResModel;
import com.nd.sdp.component.slp.student.model.MoreHistoryModel;
import com.nd.sdp.component.slp.student.model.QuotaDatasEntity;
import com.nd.sdp.component.slp.student.model.StudyResBean;
import com.nd.sdp.component.slp.student.model.TeacherRecommendModel;
import com.nd.sdp.component.slp.student.model.TestQuotaModel;
import com.nd.sdp.component.slp.student.network.BaseSubscriber;
import com.nd.sdp.component.slp.student.utils.StudyResProgressHelper;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.datastore.cache.KnowledgeCache;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.network.SlpNetworkManager;
import com.nd.sdp.slp.sdk.network.utils.SdpErrorCodeUtil;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

/**
 * 有知识点 的 重点提高列表
 */

public class KLImproveIssueFragment extends BaseKlRecrycleFragment {
    /**
     * Argument key for the knowledge name, which is passed on to every MoreHistoryModel row this
     * fragment builds.
     */
    private static final String KEY_KNOWLEDGE_NAME = "key_knowledge_name";

    /**
     * Values for the viewType argument: VIEW_TYPE_HISTORY turns the history row view's flag to
     * false, and only VIEW_TYPE_KL adds the improve tip row when no teacher recommendation is
     * found.
     */
    public static final int VIEW_TYPE_KL = 1;
    public static final int VIEW_TYPE_HISTORY = 2;
    public static final int VIEW_TYPE_ISSUE = 3;

    /**
     * 包裹类型
     */
    protected static final String KEY_VIEW_TPYE = "key_view_tpye";

    /**
     * Read into mViewTypeNew with a default of 0, which is the value used whenever the key is
     * absent from the arguments.
     */
    protected static final String KEY_FROM_TYPE = "key_from_type";

    /**
     * Packs course, code id, knowledge name and view type into the arguments so onCreate reads
     * them back, also when the system recreates the fragment.
     */
    public static KLImproveIssueFragment newInstance(String course, String codeId, String kl, int viewType) {
        KLImproveIssueFragment klImproveIssueFragment = new KLImproveIssueFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_course", course);
        bundle.putString("key_code_id", codeId);
        bundle.putString(KEY_KNOWLEDGE_NAME, kl);
        bundle.putInt(KEY_VIEW_TPYE, viewType);
        klImproveIssueFragment.setArguments(bundle);
        return klImproveIssueFragment;
    }

    protected String mCourse;
    protected String mCodeId;
    private String mKeyKnowledgeName;
    /**
     * Holds every network subscription this fragment starts. It is replaced in onDestroyView
     * because an unsubscribed CompositeSubscription at once unsubscribes anything added to it
     * later.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    /**
     * Shared with the StudyResItemView rows; registered with the adapter in initView and
     * unregistered in onDestroy.
     */
    private StudyResProgressHelper studyResProgressHelper = new StudyResProgressHelper();

    /**
     * Quota names keyed by code id followed by quota code. It is null until the first
     * KnowledgeCache result arrives, then kept so later refreshes skip the lookup.
     */
    private Map<String, String> quotaDataMap;
    /**
     * Optional listener that gets the raw test list or the load error of the test-list request.
     */
    private ILoadTestQuotaListBack iLoadTestQuotaListBack;
    private List<TestQuotaModel> testQuotaModelList;
    /**
     * The test model most recently passed to refreshTestQuotaResource.
     */
    protected Object refreshTagObject;
    private static final String TAG = KLImproveIssueFragment.class.getSimpleName();
    /**
     * 包裹类型
     */
    private int mViewType;

    private int mViewTypeNew;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its default: null strings and view type 0.
        if (getArguments() != null) {
            mCourse = getArguments().getString("key_course");
            mCodeId = getArguments().getString("key_code_id");
            mKeyKnowledgeName = getArguments().getString(KEY_KNOWLEDGE_NAME);
            mViewType = getArguments().getInt(KEY_VIEW_TPYE);
            mViewTypeNew = getArguments().getInt(KEY_FROM_TYPE, 0);
        }
    }

    @Override
    protected void initView() {
        super.initView();

        StudyResItemView studyResItemView = new StudyResItemView(mViewType, mViewTypeNew);
        studyResItemView.setStudyResProgressHelper(studyResProgressHelper);
        // Both row views get the two view-type values; the history row view is built with true for
        // every view type except VIEW_TYPE_HISTORY.
        if (mViewType != VIEW_TYPE_HISTORY) {
            rvAdapter.buildMultiItemView(new KLMoreHistoryItemView(true, mViewType));
        } else {
            rvAdapter.buildMultiItemView(new KLMoreHistoryItemView(false, mViewType));
        }
        rvAdapter.buildMultiItemView(new KLExamTitleItemView())
                .buildMultiItemView(new KLQuotaTitleItemView())
                .buildMultiItemView(studyResItemView)
                .buildMultiItemView(new KLEmptyResItemView())
                .buildMultiItemView(new KLResTitleItemView())
                .buildMultiItemView(new KLTeacherRecommendItemView());

        studyResProgressHelper.registerAdapter(getActivity(), rvAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        studyResProgressHelper.unRegisterUpdate();
    }

    @Override
    protected SwipyRefreshLayout.OnRefreshListener getOnRefreshListener() {
        return new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                onViewRefresh();
            }
        };
    }

    /**
     * Public refresh entry that takes the same path as a swipe, rerunning initData.
     */
    public void onViewRefresh() {
        initData();
    }

    @Override
    protected void initData() {
        super.initData();

        // The first load goes through getActionCodeMap so the name map is cached before the test
        // list arrives; later loads send the request directly.
        if (quotaDataMap == null) {
            getActionCodeMap();
        } else {
            getTestQuotaList();
        }
    }

    /**
     * Hands a cached map to the listener at once. Otherwise it asks KnowledgeCache and the result
     * reaches only the listener, leaving quotaDataMap unset.
     */
    public void getQuotaDataMap(KnowledgeCache.OnKnowledgeChildMapResultListener listener) {
        if (quotaDataMap != null) {
            if (listener != null) {
                listener.onResult(quotaDataMap);
            }
        } else {
            KnowledgeCache.getQuotaMap(mCourse, UserInfoBiz.getInstance().getPeriod(), "2011",
                    true, listener);
        }
    }

    /**
     * Stores the map before calling getTestQuotaList, so quota names can be resolved when
     * resources are requested.
     */
    private void getActionCodeMap() {
        KnowledgeCache.getQuotaMap(mCourse, UserInfoBiz.getInstance().getPeriod(), "2011",
                true, new KnowledgeCache.OnKnowledgeChildMapResultListener() {
                    @Override
                    public void onResult(Map<String, String> quotaDatas) {
                        quotaDataMap = quotaDatas;
                        getTestQuotaList();
                    }
                });
    }

    private void getTestQuotaList() {
        // Fetches the tests for this course and code id; its result drives everything the list
        // shows.
        Subscription testQuotaSubscription = RequestClient.ioToMainThread(slpClientService.getTestQuotaDatas(mCourse, mCodeId, true),
                new Subscriber<List<TestQuotaModel>>() {
                    @Override
                    public void onCompleted() {
                        loadDataFinish();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // In Rx, onError arrives instead of onCompleted, so the refresh is
                        // finished here as well, after the listener and the error view.
                        if (iLoadTestQuotaListBack != null) {
                            iLoadTestQuotaListBack.onError(throwable);
                        }
                        showErrorView();
                        loadDataFinish();
                    }

                    @Override
                    public void onNext(List<TestQuotaModel> testQuotaModelList) {
                        if (iLoadTestQuotaListBack != null) {
                            iLoadTestQuotaListBack.onCompleted(testQuotaModelList);
                        }
                        // The raw list is stored before any check, so getTestQuotaModelList also
                        // returns a null or empty result.
                        KLImproveIssueFragment.this.testQuotaModelList = testQuotaModelList;

                        if (testQuotaModelList == null || testQuotaModelList.isEmpty()) {
                            showEmptyView();
                        } else {
                            // Only the first test is rendered. With three tests where only the
                            // third has quota entries, the first gets hasMoreHistory true, but
                            // since it has no entries itself it is shown as the history row plus
                            // an empty placeholder.
                            TestQuotaModel testQuotaModel = testQuotaModelList.get(0);
                            //hasmore 取所有测试的结果
                            testQuotaModel.setHasMoreHistory(hasMoreHistory(testQuotaModelList));
                            refreshTestQuotaResource(testQuotaModel);
                        }
                    }
                });
        mCompositeSubscription.add(testQuotaSubscription);
    }

    /**
     * True as soon as any test, the first included, has a non-empty quota list; false for an empty
     * list or when every quota list is null or empty.
     */
    private boolean hasMoreHistory(List<TestQuotaModel> testQuotaModelList) {
        for (TestQuotaModel testQuotaModel : testQuotaModelList) {
            List<QuotaDatasEntity> quotaList = testQuotaModel.getQuotaList();
            if (quotaList != null && !quotaList.isEmpty()) {
                return true;
            }
        }
        return false;
    }


    public List<TestQuotaModel> getTestQuotaModelList() {
        return testQuotaModelList;
    }

    public void setTestQuotaModelList(List<TestQuotaModel> testQuotaModelList) {
        this.testQuotaModelList = testQuotaModelList;
    }

    protected void refreshTestQuotaResource(final TestQuotaModel testQuotaModel) {

        this.refreshTagObject = testQuotaModel;
        Log.d(TAG, "refreshTestQuotaResource examTitle:" + testQuotaModel.getTitle());
        // Stamps this fragment's course and code id onto the model before it is added to
        // dataSource.
        testQuotaModel.setCodeId(mCodeId);
        testQuotaModel.setCourse(mCourse);

        // A test without quota entries sends no resource requests: the list becomes a history row
        // and an empty placeholder, and the return skips the map lookup.
        if (testQuotaModel.getQuotaList() == null || (testQuotaModel.getQuotaList() != null
                && testQuotaModel.getQuotaList().isEmpty())) {
            //没有数据 ，显示 清空数据
            dataSource.clear();
            dataSource.add(new MoreHistoryModel(testQuotaModel.isHasMoreHistory(), mKeyKnowledgeName, mCourse, mCodeId));
            dataSource.add(new EmptyStudyResModel());
            rvAdapter.notifyDataSetChanged();
            return;

        }

        // quotaDataMap is still null when this runs before any map result has arrived. The map is
        // loaded first so requestQuotasRes can name the entries.
        if (quotaDataMap == null) {
            KnowledgeCache.getQuotaMap(mCourse, UserInfoBiz.getInstance().getPeriod(),
                    "2011", true, new KnowledgeCache.OnKnowledgeChildMapResultListener() {
                        @Override
                        public void onResult(Map<String, String> quotaDatas) {
                            quotaDataMap = quotaDatas;

                            requestQuotasRes(testQuotaModel);

                        }
                    });
        } else {
            requestQuotasRes(testQuotaModel);
        }

    }

    /**
     * Emits the same test model once per quota entry, each time after filling that entry's
     * resource list and display name; every emission triggers a full updateView.
     */
    private void requestQuotasRes(final TestQuotaModel testQuotaModel) {
        Subscription subscription = RequestClient.ioToMainThread(
                Observable.from(testQuotaModel.getQuotaList()).flatMap(new Func1<QuotaDatasEntity, Observable<TestQuotaModel>>() {
                    @Override
                    public Observable<TestQuotaModel> call(final QuotaDatasEntity quotaDatasEntity) {
                        return slpClientService.getRecommendRes(mCourse, mCodeId,
                                null, quotaDatasEntity.getCode(), 15, testQuotaModel.getExamId())
                                .flatMap(new Func1<List<StudyResBean>, Observable<TestQuotaModel>>() {
                                    @Override
                                    public Observable<TestQuotaModel> call(List<StudyResBean> studyResBeanList) {
                                        quotaDatasEntity.setStudyResList(studyResBeanList);
                                        String quota;
                                        // The lookup key is the code id followed by the entry
                                        // code: code id "A" and code "q1" give "Aq1". A missing,
                                        // null or empty name falls back to the raw code, here
                                        // "q1".
                                        if (quotaDataMap != null) {
                                            quota = quotaDataMap.get(mCodeId + quotaDatasEntity.getCode());
                                        } else {
                                            quota = "";
                                        }
                                        if (TextUtils.isEmpty(quota)) {
                                            quota = quotaDatasEntity.getCode();
                                        }
                                        quotaDatasEntity.setQuotaName(quota);
                                        return Observable.just(testQuotaModel);
                                    }
                                });
                    }
                }), new BaseSubscriber<TestQuotaModel>() {
                    @Override
                    public void onNext(TestQuotaModel testQuotaModel) {
                        super.onNext(testQuotaModel);
                        // Each successful emission clears an earlier error view and stops the
                        // refresh indicator before rebuilding the list.
                        hideErrorView();
                        loadDataFinish();
                        updateView(testQuotaModel);

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // One failing entry request ends the whole merged stream, so no further
                        // rows arrive after this.
                        loadDataFinish();

                        // With no network a toast is shown, and the code still falls through to
                        // the error view.
                        if (!SlpNetworkManager.isNetwrokEnable(getActivity())) {
                            Toast.makeText(getActivity(), R.string.slp_sdk_view_network_invalid, Toast.LENGTH_SHORT).show();
                        } else {
                            //已知错误码显示空页面

                            int errorMsgId;
                            // Known exam error codes show their own message and the empty view
                            // instead of the error view. Any other code leaves errorMsgId at -1
                            // and reaches showErrorView.
                            switch (SdpErrorCodeUtil.getSdpNativeCode(throwable)) {
                                case "FEP/EXAM_INVALID":
                                    errorMsgId = R.string.SLP_EXAM_ERR_EXAM_INVALID;
                                    break;
                                case "FEP/EXAM_NOT_EXIST":
                                    errorMsgId = R.string.SLP_EXAM_ERR_EXAM_NOT_EXIST;
                                    break;
                                default:
                                    //错误页面
                                    errorMsgId = -1;
                            }
                            if (errorMsgId != -1) {
                                Toast.makeText(getActivity(), errorMsgId, Toast.LENGTH_SHORT).show();
                                showEmptyView();
                                return;
                            }

                        }
                        showErrorView();
                    }
                });
        mCompositeSubscription.add(subscription);
    }

    /**
     * 刷新 学习资源
     *
     * @param testQuotaModel
     */
    private void updateView(TestQuotaModel testQuotaModel) {
        // Row order is the history row, the test header, then either a teacher recommendation or,
        // for VIEW_TYPE_KL only, a tip string, then each quota entry followed by its resources or
        // an empty placeholder.
        dataSource.clear();
        dataSource.add(new MoreHistoryModel(testQuotaModel.isHasMoreHistory(), mKeyKnowledgeName, mCourse, mCodeId));
        dataSource.add(testQuotaModel);

        /**
         * 构建老师推荐 header  判断是否由老师推荐
         */
        StudyResBean complete = isTeacherRecommend(testQuotaModel);

        if (complete != null) {
            dataSource.add(new TeacherRecommendModel(complete));
        } else {
            if (mViewType == VIEW_TYPE_KL) {
                dataSource.add(getString(R.string.slp_stu_improve_issue_tip));//提高小标
            }
        }

        // Entries are numbered from 1 in list order, so the second entry is formatted with index 2
        // and its resolved name.
        int quotaIndex = 0;
        for (QuotaDatasEntity quotaDatasEntity : testQuotaModel.getQuotaList()) {
            quotaIndex += 1;
            quotaDatasEntity.setQuotaIndexName(getString(R.string.slp_kl_study_quota_index,
                    quotaIndex,quotaDatasEntity.getQuotaName()));
            dataSource.add(quotaDatasEntity);
            // Null and empty resource lists both get the placeholder row.
            if (quotaDatasEntity.getStudyResList() == null || (quotaDatasEntity.getStudyResList() != null
                    && quotaDatasEntity.getStudyResList().isEmpty())) {
                dataSource.add(new EmptyStudyResModel());

            } else {
                dataSource.addAll(quotaDatasEntity.getStudyResList());
            }
        }
        rvAdapter.notifyDataSetChanged();
    }

    /**
     * 判断是不是 有老师推荐?如果有 的 话 将 数据 提出来
     *
     * @param testQuotaModel
     */
    private StudyResBean isTeacherRecommend(TestQuotaModel testQuotaModel) {
        // Returns the first resource flagged as teacher-recommended, scanning entries in order and
        // each entry's resources in order. It returns null for a null model, a model without
        // entries, or when no resource is flagged. The found resource also stays in its entry's
        // list, so updateView shows it twice.
        if (testQuotaModel != null && testQuotaModel.getQuotaList() != null && testQuotaModel.getQuotaList().size() != 0) {
            for (QuotaDatasEntity quotaDatasEntity : testQuotaModel.getQuotaList()) {
                StudyResBean studyResBean = getTeacherRecommendStudyResBean(quotaDatasEntity.getStudyResList());
                if (studyResBean != null) {
                    return studyResBean;
                }
            }
        }
        return null;
    }

    private StudyResBean getTeacherRecommendStudyResBean(List<StudyResBean> studyResBeanList) {
        if (studyResBeanList == null) {
            return null;
        }
        for (StudyResBean studyResBean : studyResBeanList) {
            if (studyResBean.isTeacher_recommend()) {
                return studyResBean;
            }
        }
        return null;
    }


    /**
     * The listener is only read when a test-list response arrives, so one set later does not
     * receive earlier loads.
     */
    public void setLoadTestQuotaListBack(ILoadTestQuotaListBack iLoadTestQuotaListBack) {
        this.iLoadTestQuotaListBack = iLoadTestQuotaListBack;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (!mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
        // A fresh composite lets requests started after the view is recreated be tracked instead
        // of being unsubscribed at once.
        mCompositeSubscription = new CompositeSubscription();
    }

    /**
     * Gets the test-list request's outcome: onCompleted receives the raw list, possibly null or
     * empty, and onError the failure. Neither fires for the per-quota resource requests.
     */
    public interface ILoadTestQuotaListBack {

        void onCompleted(List<TestQuotaModel> testQuotaModelList);

        void onError(Throwable throwable);
    }


}
