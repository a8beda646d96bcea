/*
 * Shows the teachers recommended for one knowledge point, inside a child list fragment.
 * getInstance stores a course code and an optional knowledge code and title as arguments. initData
 * builds the network service and the loading dialog, reads those arguments, and calls requestData.
 * requestData sets a busy flag, shows the dialog and clears the cache, then either fetches
 * teachers for the single knowledge item or goes straight to checkRefreshable. Each group that has
 * at least one teacher is cached, and checkRefreshable copies the cache into mGroup, hands it to
 * the list fragment, clears the busy flag and hides the dialog. The list fragment calls back
 * through loadNew and onTeacherItemClicked.
 */
package com.nd.slp.student.ot.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.slp.datastore.bean.RateCodeItemBean;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.view.utils.DialogUtils;
import com.nd.slp.student.baselibrary.BaseFragment;
import com.nd.slp.student.ot.R;
import com.nd.slp.student.ot.TeacherDetailActivity;
import com.nd.slp.student.ot.network.OnlineTeacherService;
import com.nd.slp.student.ot.network.bean.IteacherInfo;
import com.nd.slp.student.ot.network.bean.IteacherInfoListCallback;
import com.nd.slp.student.ot.network.bean.OnlineTeacherGroup;
import com.nd.slp.student.ot.network.bean.OnlineTeacherInfoBean;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public class OnlineTeacherServeFragment extends BaseFragment implements IteacherInfoListCallback {

    /**
     * Bundle keys shared by getInstance and getArgrueData; both sides must use these constants,
     * because the two knowledge keys keep their spelling as written.
     */
    private static final String KEY_COURSE_CODE = "key_course_code";
    private static final String KEY_KNOWLEDGE_CODE = "key_konwledge_code";
    private static final String KEY_KNOWLEDGE_TITLE = "key_konwledge_title";
    /**
     * Created in initView. checkRefreshable and onError use it without a null check, so neither
     * may run before initView.
     */
    private ExpandableTeacherInfoListFragment mTeacherFragment;

    /**
     * Stays null unless both the knowledge code and the title arguments are non-empty; when it is
     * null, requestData makes no network call and an empty list is shown.
     */
    private RateCodeItemBean mKnowledgeItem; // 知识点
    private Dialog mProgressDlg;
    /**
     * Counters for one refresh, reset by clearRequestTag: the number of knowledge points requested
     * (0 or 1 here) and the number of results received; they appear only in the log line of
     * checkRefreshable.
     */
    private int mKnlodgeCount;
    private int mRequestCount;
    private String mCourseCode;

    /**
     * Collects every request subscription so that onDestroy can cancel them all at once.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    /**
     * mGroup is the list instance handed to the child fragment, and checkRefreshable refills it
     * from mCacheGroup each time, so the child always receives the same object.
     */
    private final List<OnlineTeacherGroup> mGroup = new ArrayList<>();
    private final List<OnlineTeacherGroup> mCacheGroup = new ArrayList<>();

    /**
     * True while a refresh is running; requestData returns early while it is set, so repeated
     * loadNew calls do not start overlapping requests.
     */
    private boolean mIsFreshing = false;
    private OnlineTeacherService teacherService;

    public OnlineTeacherServeFragment() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * If the knowledge code or title is null or empty, the fragment shows an empty list instead of
     * making a request.
     */
    public static Fragment getInstance(String courseCode, String knlodgeCode, String knlodgeTitle) {
        OnlineTeacherServeFragment fragment = new OnlineTeacherServeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_COURSE_CODE, courseCode);
        bundle.putString(KEY_KNOWLEDGE_CODE, knlodgeCode);
        bundle.putString(KEY_KNOWLEDGE_TITLE, knlodgeTitle);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_online_teacher_server;
    }

    @Override
    protected void initView() {
        super.initView();
        replaceFragment(R.id.ot_teacher_info_list_container,
                mTeacherFragment = ExpandableTeacherInfoListFragment.newInstance(this));
    }

    /**
     * commitAllowingStateLoss lets the replace go through even after instance state has been
     * saved; the change is lost if that saved state is later restored.
     */
    public void replaceFragment(int resId, Fragment fragment) {
        getChildFragmentManager().beginTransaction().replace(resId, fragment).commitAllowingStateLoss();
    }

    private void getArgrueData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mCourseCode = bundle.getString(KEY_COURSE_CODE);
            String code = bundle.getString(KEY_KNOWLEDGE_CODE);
            String title = bundle.getString(KEY_KNOWLEDGE_TITLE);
            if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(title)) {
                mKnowledgeItem = new RateCodeItemBean(code, title);
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Order matters here: requestData shows mProgressDlg and uses teacherService, and it
        // relies on getArgrueData having already set mKnowledgeItem and mCourseCode.
        teacherService = RequestClient.buildService(getActivity(), OnlineTeacherService.class);
        mProgressDlg = DialogUtils.createLoadingDialog(getActivity());
        getArgrueData();
        requestData();
    }

    /**
     * Called at the start of every refresh, so groups from an earlier refresh never mix with new
     * ones.
     */
    private void clearRequestTag() {
        mKnlodgeCount = 0;
        mRequestCount = 0;
        mCacheGroup.clear();
    }

    /**
     * 推荐教师
     */
    private void requestRecommendMaster(List<RateCodeItemBean> knowlegdeList) {
        // flatMap makes one request per knowledge item, so results may arrive in any order. Each
        // teacher list is wrapped in an OnlineTeacherGroup marked as finished loading. With the
        // one-item list from requestData, at most one group is emitted.
        Observable<OnlineTeacherGroup> observable = Observable.from(knowlegdeList).flatMap(new Func1<RateCodeItemBean, Observable<OnlineTeacherGroup>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public Observable<OnlineTeacherGroup> call(final RateCodeItemBean rateCodeItemBean) {

                Log.i("online", "---server:start request:" + rateCodeItemBean.getCode() + " mCourseCode:" + mCourseCode);
                return teacherService.getTeacherInfoByKnowledge(mCourseCode, rateCodeItemBean.getCode())
                        .flatMap(new Func1<List<OnlineTeacherInfoBean>, Observable<OnlineTeacherGroup>>() {
                            {
                                if (Boolean.FALSE) {
                                    System.out.println(Hack.class);
                                }
                            }

                            @Override
                            public Observable<OnlineTeacherGroup> call(List<OnlineTeacherInfoBean> onlineTeacherInfoBeen) {
                                OnlineTeacherGroup result = new OnlineTeacherGroup(rateCodeItemBean, onlineTeacherInfoBeen);
                                result.setFinishLoading(true);
                                return Observable.just(result);
                            }
                        });
            }
        });

        // checkRefreshable runs after every group and on error, so the list updates as each group
        // arrives; onCompleted has nothing left to do.
        Subscription subscription = RequestClient.ioToMainThread(observable, new Subscriber<OnlineTeacherGroup>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onCompleted() {
            }

            // On failure the groups cached so far are shown and the busy flag and dialog are
            // cleared, and only then is the error view shown.
            @Override
            public void onError(Throwable e) {
                checkRefreshable();
                mTeacherFragment.showErrorView();
            }

            @Override
            public void onNext(OnlineTeacherGroup onlineTeacherGroup) {
                mRequestCount++;

                Log.i("online", "---server:teacherer request successful: child num: " + (onlineTeacherGroup.getTeacherInfoList() == null ? 0 : onlineTeacherGroup.getTeacherInfoList().size()));

                // Groups with a null or empty teacher list are dropped. For example, a knowledge
                // point that returns [] adds nothing, and the list refreshes empty.
                if (onlineTeacherGroup != null && onlineTeacherGroup.getTeacherInfoList() != null && onlineTeacherGroup.getTeacherInfoList().size() > 0) {
                    mCacheGroup.add(onlineTeacherGroup);
                }

                checkRefreshable();
            }
        });

        mCompositeSubscription.add(subscription);
    }

    private void requestData() {
        if (mIsFreshing) {
            return;
        }
        mIsFreshing = true;
        mProgressDlg.show();
        clearRequestTag();
        // With no knowledge item, checkRefreshable still runs, so the empty list is shown and the
        // dialog is hidden.
        if (mKnowledgeItem != null) {
            mKnlodgeCount = 1;
            List<RateCodeItemBean> knowlegdeList = new ArrayList<>(1);
            knowlegdeList.add(mKnowledgeItem);
            requestRecommendMaster(knowlegdeList);
        } else {
            checkRefreshable();
        }
    }

    private void checkRefreshable() {

        Log.i("online", "---server:checkRefreshable: KnlodgeCount=" + mKnlodgeCount + " mRequestCount=" + mRequestCount);

        mGroup.clear();
        mGroup.addAll(mCacheGroup);

        mTeacherFragment.refreshData(mGroup);

        mIsFreshing = false;
        mProgressDlg.dismiss();
    }

    @Override
    public void loadNew() {
        requestData();
    }

    /**
     * Left empty, so a load-more request from the list fragment has no effect.
     */
    @Override
    public void loadMore() {

    }

    @Override
    public void onTeacherItemClicked(IteacherInfo teacherInfo) {
        if (teacherInfo != null) {
            Intent intent = TeacherDetailActivity.getIntent(getActivity(), teacherInfo.getId());
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancelling here stops pending results from calling into views after the fragment is
        // destroyed.
        if (mCompositeSubscription != null && !mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
        if (mProgressDlg != null && mProgressDlg.isShowing()) {
            mProgressDlg.dismiss();
        }
    }
}
