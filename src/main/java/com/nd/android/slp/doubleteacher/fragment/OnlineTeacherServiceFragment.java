/*
 * Fetches the teachers recommended for one knowledge point and shows them in a child
 * ExpandableTeacherInfoListFragment. initView installs the child list, and initData builds the
 * network service and loading dialog, reads the arguments and starts the first load. requestData
 * is guarded by mIsFreshing: it clears the cache, then either starts an RxJava request for the
 * single knowledge item or, with no item, publishes an empty list at once. Groups that arrive with
 * teachers are collected in mCacheGroup. checkRefreshable copies them into mGroup, hands mGroup to
 * the child, clears the busy flag and closes the dialog.
 */
package com.nd.android.slp.doubleteacher.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.nd.android.slp.doubleteacher.R;
import com.nd.android.slp.doubleteacher.TeacherDetailActivity;
import com.nd.android.slp.doubleteacher.network.OnlineTeacherService;
import com.nd.android.slp.doubleteacher.network.bean.IteacherInfo;
import com.nd.android.slp.doubleteacher.network.bean.IteacherInfoListCallback;
import com.nd.android.slp.doubleteacher.network.bean.OnlineTeacherGroup;
import com.nd.android.slp.doubleteacher.network.bean.OnlineTeacherInfoBean;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.datastore.bean.RateCodeItemBean;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.view.BaseFragment;
import com.nd.sdp.slp.sdk.view.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

/**
 * 在线名师服务
 */
public class OnlineTeacherServiceFragment extends BaseFragment implements IteacherInfoListCallback {
    /**
     * Bundle keys written by getInstance and read back by getArgrueData.
     */
    private static final String KEY_COURSE_CODE = "key_course_code";
    private static final String KEY_KNOWLEDGE_CODE = "key_knowledge_code";
    private static final String KEY_KNOWLEDGE_TITLE = "key_knowledge_title";
    /**
     * Collects every request subscription so that onDestroy can cancel all of them together.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    private String                mCourseCode;
    private OnlineTeacherService                    teacherService;
    private ExpandableTeacherInfoListFragment       mTeacherFragment;
    private Dialog                                  mProgressDlg;
    /**
     * Set to the number of knowledge items requested; mRequestCount counts the groups delivered.
     * clearRequestTag resets both, and the checkRefreshable log prints them.
     */
    private int                                     mKnlodgeCount;
    private int                                     mRequestCount;
    /**
     * The list the child fragment receives. It is refilled in place from mCacheGroup, so
     * refreshData always gets the same list object.
     */
    private final List<OnlineTeacherGroup>          mGroup          = new ArrayList<>();
    private final List<OnlineTeacherGroup>          mCacheGroup     = new ArrayList<>();

    /**
     * True from the start of requestData until checkRefreshable runs; while it is true, further
     * loadNew calls are dropped.
     */
    private boolean                                 mIsFreshing     = false;
    private RateCodeItemBean                        mKnowledgeItem;

    /**
     * The course code is always stored, but a request is only made later when both the knowledge
     * code and the title are non-empty.
     */
    public static Fragment getInstance(String courseCode, String knowledgeCode, String knowledgeTitle){
        Fragment fragment = new OnlineTeacherServiceFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_COURSE_CODE, courseCode);
        bundle.putString(KEY_KNOWLEDGE_CODE, knowledgeCode);
        bundle.putString(KEY_KNOWLEDGE_TITLE, knowledgeTitle);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.slp_double_teacher_fragment_online_teacher_server;
    }

    @Override
    protected void initView() {
        super.initView();
        // The child is given this fragment as its IteacherInfoListCallback, so its loadNew,
        // loadMore and item-click calls come back here.
        mTeacherFragment = ExpandableTeacherInfoListFragment.newInstance(this);
        int childContainerId = R.id.ot_teacher_info_list_container;
        replaceFragment(childContainerId, mTeacherFragment);
    }

    public void replaceFragment(int containerViewId, Fragment fragment)
    {
        // Unlike commit, commitAllowingStateLoss does not throw if the state has already been
        // saved; the transaction may instead be lost on restore.
        getChildFragmentManager().beginTransaction().replace(
                containerViewId, fragment).commitAllowingStateLoss();

    }


    private void getArgrueData(){
        Bundle bundle = getArguments();
        if (bundle != null){
            mCourseCode = bundle.getString(KEY_COURSE_CODE);
            String knowledgeCode = bundle.getString(KEY_KNOWLEDGE_CODE);
            String knowledgeTitle = bundle.getString(KEY_KNOWLEDGE_TITLE);
            // If the code or the title is null or empty, mKnowledgeItem stays null and requestData
            // shows an empty list without a network call.
            if (!TextUtils.isEmpty(knowledgeCode) && !TextUtils.isEmpty(knowledgeTitle)) {
                mKnowledgeItem = new RateCodeItemBean(knowledgeCode, knowledgeTitle);
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The service and the dialog are created before requestData, which uses both, and the
        // arguments are read before it for the same reason.
        teacherService = RequestClient.buildService(getActivity(), OnlineTeacherService.class);
        mProgressDlg = DialogUtils.createLoadingDialog(getActivity());
        getArgrueData();
        requestData();
    }

    /**
     * Resets the per-refresh counters and drops any groups cached by the previous refresh.
     */
    private void clearRequestTag()
    {
        mKnlodgeCount = 0;
        mRequestCount = 0;
        mCacheGroup.clear();
    }


    private void requestRecommendMaster(List<RateCodeItemBean> items)
    {
        // flatMap issues one teacher request per item; each response list is wrapped in a group
        // with its knowledge item and marked as finished loading.
        Subscription subscription = RequestClient.ioToMainThread(Observable.from(items)
        .flatMap(new Func1<RateCodeItemBean, Observable<OnlineTeacherGroup>>() {
                    @Override
                    public Observable<OnlineTeacherGroup> call(final RateCodeItemBean rateCodeItemBean) {
                        Log.d("online","---server:start request:"+rateCodeItemBean.getCode()+" mCourseCode:"+mCourseCode);
                    return teacherService.getTeacherInfoByKnowledge(mCourseCode,rateCodeItemBean.getCode()).flatMap(new Func1<List<OnlineTeacherInfoBean>, Observable<OnlineTeacherGroup>>() {
                            @Override
                            public Observable<OnlineTeacherGroup> call(List<OnlineTeacherInfoBean> onlineTeacherInfoBeen) {
                                OnlineTeacherGroup group = new OnlineTeacherGroup(rateCodeItemBean,onlineTeacherInfoBeen);
                                group.setFinishLoading(true);
                                return    Observable.just(group);
                            }
                        });
                    }
                }),
                new Subscriber<OnlineTeacherGroup>() {
                    @Override
                    public void onCompleted() {
                        //nothing to do
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Publishes whatever was cached and closes the dialog first; the child's
                        // error view then replaces that list.
                        checkRefreshable();
                        mTeacherFragment.showErrorView();
                    }


                    @Override
                    public void onNext(final OnlineTeacherGroup group) {
                        // Counted even when empty. Groups with a null or empty teacher list are
                        // not cached; for example, one item answered with 0 teachers leaves the
                        // child with an empty list.
                        mRequestCount++;
                        Log.d("online","---server:teacherer request successful: child num: "+(group.getTeacherInfoList() == null ? 0:group.getTeacherInfoList().size()));
                        if (group != null && group.getTeacherInfoList() != null && group.getTeacherInfoList().size() > 0) {
                            mCacheGroup.add(group);
                        }
                        // Runs after every group, so each delivery refreshes the child and clears
                        // mIsFreshing.
                        checkRefreshable();
                    }
                }
        );
        mCompositeSubscription.add(subscription);
    }


    private void requestData()
    {
        // Ignores a refresh while one is running; the flag is cleared only in checkRefreshable.
        if (mIsFreshing) {
            return;
        }
        mIsFreshing = true;
        mProgressDlg.show();
        clearRequestTag();

        if (mKnowledgeItem != null) {
            // This fragment only ever requests a single knowledge item.
            mKnlodgeCount = 1;
            List<RateCodeItemBean> item = new ArrayList<>(1);
            item.add(mKnowledgeItem);
            requestRecommendMaster(item);
        } else {
            // With no knowledge item, this publishes the just-cleared cache: the child gets an
            // empty list and the dialog closes.
            checkRefreshable();
        }
    }

    /**
     * Relies on mTeacherFragment set in initView and mProgressDlg set in initData.
     */
    private void checkRefreshable() {
        Log.d("online","---server:checkRefreshable: KnlodgeCount="+ mKnlodgeCount+" mRequestCount="+mRequestCount);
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

    @Override
    public void loadMore() {
        //在本页面用不到加载更多的功能。
    }

    @Override
    public void onTeacherItemClicked(IteacherInfo info) {
        // A null item is ignored; otherwise the teacher detail screen is opened with the teacher
        // id.
        if (info != null) {
            startActivity(TeacherDetailActivity.getIntent(getActivity(), info.getId()));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending requests so that none of them reach the child or the dialog after
        // destroy, then closes the dialog if a load was still showing it.
        if (mCompositeSubscription != null && !mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
        if (mProgressDlg != null && mProgressDlg.isShowing()) {
            mProgressDlg.dismiss();
        }
    }
}
