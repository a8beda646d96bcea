/*
 * Loads and shows one course's teachers, grouped by knowledge point, in an expandable list. The
 * course code comes from the arguments. UtsRateStore returns the course's rate-code items, and
 * only the core_concept items are kept. For each kept item the teacher service is queried in
 * parallel, and the results gather in mCacheGroup. When the stream ends, by completion or by
 * error, checkRefreshable copies the cache into mGroup and renders it. mIsFreshing stops loads
 * from overlapping. The fragment is its own IteacherInfoListCallback, so pull-to-refresh comes
 * back to requestData and item clicks open the teacher detail screen.
 */
package com.nd.slp.student.ot.fragment;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.sdp.slp.datastore.IStoreLoadBack;
import com.nd.sdp.slp.datastore.UtsRateStore;
import com.nd.sdp.slp.datastore.bean.RateCodeItemBean;
import com.nd.sdp.slp.sdk.binding.BaseBindingFragment;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.view.utils.DialogUtils;
import com.nd.slp.student.baselibrary.utils.BaseConstant;
import com.nd.slp.student.ot.R;
import com.nd.slp.student.ot.TeacherDetailActivity;
import com.nd.slp.student.ot.adapter.ExpandableOnlineTeacherInfoAdapter;
import com.nd.slp.student.ot.databinding.FragmentExpandableOnlineTeacherInfoBinding;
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

/**
 * 老师列表
 */
public class ExpandableTeacherInfoListTabFragment extends BaseBindingFragment implements IteacherInfoListCallback {

    private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();

    // 老师列表相关信息
    private final List<String> mTipList = new ArrayList<>();
    private final List<List<IteacherInfo>> mTeacherInfoList = new ArrayList<>();
    /**
     * mGroup is the snapshot handed to refreshData; mCacheGroup collects groups as their requests
     * finish during one load.
     */
    private final List<OnlineTeacherGroup> mGroup = new ArrayList<>();
    private final List<OnlineTeacherGroup> mCacheGroup = new ArrayList<>();
    private ExpandableOnlineTeacherInfoAdapter mAdapter;
    private FragmentExpandableOnlineTeacherInfoBinding mBinding;
    /**
     * True from requestData until the load ends in checkRefreshable, in the empty-items branch or
     * in the store's onError; while it is true, further requests are ignored.
     */
    private boolean mIsFreshing;
    private IteacherInfoListCallback mCallBack;

    private OnlineTeacherService teacherService;
    private UtsRateStore utsRateStore;
    private String mCourseCode;
    private Dialog mProgressDlg;
    /**
     * Holds the subscription of each teacher request stream so that onDestroy can cancel them.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public static ExpandableTeacherInfoListTabFragment newInstance(String courseCode) {
        final ExpandableTeacherInfoListTabFragment fragment = new ExpandableTeacherInfoListTabFragment();
        // The code is also put in the arguments, because onViewCreated reads it back from there.
        fragment.mCourseCode = courseCode;
        Bundle args = new Bundle();
        args.putString("course_code", courseCode);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Points the listeners below back at this fragment.
        mCallBack = this;
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_expandable_online_teacher_info, container, false);

        mBinding.setLoadingState(mCommonLoadingState);
        setState(mBinding.stateViewStub, mCommonLoadingState);

        mBinding.teacherInfoList.setGroupIndicator(null);
        mBinding.teacherInfoList.setDivider(null);
        mBinding.teacherInfoList.setChildDivider(null);
        mBinding.teacherInfoList.setGroupIndicator(null);

        mAdapter = new ExpandableOnlineTeacherInfoAdapter(
                getActivity(),
                mTipList,
                mTeacherInfoList,
                new ExpandableOnlineTeacherInfoAdapter.IExpandableTeacherCallBack() {
                    @Override
                    public void onTeacherCall(IteacherInfo info) {
                        if (mCallBack != null) {
                            mCallBack.onTeacherItemClicked(info);
                        }
                    }
                });
        mBinding.teacherInfoList.setAdapter(mAdapter);


        mBinding.swipeRefreshLayout.setColorSchemeResources(BaseConstant.SWIPY_COLOR_SCHEME);
        mBinding.swipeRefreshLayout.setOnRefreshListener(() -> mCallBack.loadNew());

        return mBinding.getRoot();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so mBinding and mAdapter already exist. initData must run
        // before requestData, because requestData shows mProgressDlg, which initData creates.
        if (getArguments() != null) {
            mCourseCode = getArguments().getString("course_code");
        }
        initData();
        requestData();
    }

    /**
     * Called when a load ends, to stop the pull-to-refresh spinner.
     */
    public void setRefreshing(boolean enabled) {
        if (mBinding.swipeRefreshLayout != null) {
            mBinding.swipeRefreshLayout.setRefreshing(enabled);
        }
    }

    /**
     * Same rebuild as in the list fragment, except that empty input does not overwrite ERROR. The
     * store's onError sets ERROR and then passes an empty mGroup, so the error view stays.
     */
    public void refreshData(List<OnlineTeacherGroup> teacherGroupList) {
        mTipList.clear();
        mTeacherInfoList.clear();
        if (teacherGroupList != null && !teacherGroupList.isEmpty()) {
            mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
            for (OnlineTeacherGroup teacherGroup : teacherGroupList) {
                mTipList.add(teacherGroup.getRateCodeItemBean() == null ? "" : teacherGroup.getRateCodeItemBean().getTitle());
                List<IteacherInfo> infoList = new ArrayList<>();
                if (teacherGroup.getTeacherInfoList() != null) {
                    infoList.addAll(teacherGroup.getTeacherInfoList());
                }
                mTeacherInfoList.add(infoList);
            }
        } else if (!mCommonLoadingState.getState().equals(CommonLoadingState.State.ERROR)) {
            mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
        }
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void onClickErrorState(View v) {
        // Shows LOADING and retries. If a load is still marked in progress, requestData returns at
        // once.
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        requestData();
    }

    /**
     * Empties the cache so that a new load does not mix with groups from the previous one.
     */
    private void clearRequestTag() {
        mCacheGroup.clear();
    }

    /**
     * Sends one getTeacherInfoByKnowledge request per item and wraps each response in a group
     * tagged with its item. Because flatMap merges the inner streams, groups arrive in response
     * order, which may differ from the item order.
     */
    private void requestRecommendMaster(List<RateCodeItemBean> rateCodeItemBeenList) {

        Observable<OnlineTeacherGroup> rebuildGroupObserable = Observable.from(rateCodeItemBeenList)
                .flatMap(new Func1<RateCodeItemBean, Observable<OnlineTeacherGroup>>() {
                    @Override
                    public Observable<OnlineTeacherGroup> call(RateCodeItemBean rateCodeItemBean) {
                        return teacherService.getTeacherInfoByKnowledge(mCourseCode, rateCodeItemBean.getCode()).flatMap(new Func1<List<OnlineTeacherInfoBean>, Observable<OnlineTeacherGroup>>() {
                            @Override
                            public Observable<OnlineTeacherGroup> call(List<OnlineTeacherInfoBean> onlineTeacherInfoBeen) {
                                OnlineTeacherGroup result = new OnlineTeacherGroup(rateCodeItemBean, onlineTeacherInfoBeen);
                                result.setFinishLoading(true);
                                return Observable.just(result);
                            }
                        });
                    }
                });

        Subscription subscription = RequestClient.ioToMainThread(rebuildGroupObserable, new Subscriber<OnlineTeacherGroup>() {
            @Override
            public void onCompleted() {
                // Completion comes only after every inner request has emitted, so the cache then
                // holds every group.
                checkRefreshable();
            }

            @Override
            public void onError(Throwable throwable) {
                // The first failing request ends the whole stream. checkRefreshable still shows
                // the groups cached so far. If there are any, refreshData sets FINISHED over this
                // ERROR; if the cache is empty, ERROR stays.
                mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                checkRefreshable();
            }

            @Override
            public void onNext(OnlineTeacherGroup teacherGroup) {

                mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                if (teacherGroup != null) {
                    // 如果老师信息为空，则加入此标记，以在list中显示特殊列表项
                    if (teacherGroup.getTeacherInfoList() == null || teacherGroup.getTeacherInfoList().isEmpty()) {
                        List<OnlineTeacherInfoBean> teacherInfoList = new ArrayList<>();
                        OnlineTeacherInfoBean specialEmptyBean = new OnlineTeacherInfoBean();
                        specialEmptyBean.setSpecialEmptyBean(true);
                        teacherInfoList.add(specialEmptyBean);
                        teacherGroup.setTeacherInfoList(teacherInfoList);
                    }
                    mCacheGroup.add(teacherGroup);
                }
            }
        });

        mCompositeSubscription.add(subscription);

    }

    public void initData() {
        // A new dialog is created on each initData call.
        mProgressDlg = DialogUtils.createLoadingDialog(getActivity());

        teacherService = RequestClient.buildService(getActivity().getApplicationContext(), OnlineTeacherService.class);

        // Receives the result of loadCourseAllUts; each of its two branches ends the load or
        // starts the teacher requests.
        utsRateStore = new UtsRateStore(getActivity().getApplicationContext(), new IStoreLoadBack<List<RateCodeItemBean>>() {
            @Override
            public void loadBack(List<RateCodeItemBean> rateCodeItemBeen) {
                mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                if (rateCodeItemBeen != null) {
                    for (int i = 0; i < rateCodeItemBeen.size(); i++) {
                        // Removes the non-core_concept items in place, stepping i back after each
                        // removal so the next item is not skipped. For example, [core, other,
                        // other, core] becomes [core, core]. This changes the list the store
                        // passed in.
                        if (!"core_concept".equals(rateCodeItemBeen.get(i).getKnowledge_type())) {
                            rateCodeItemBeen.remove(i);
                            i--;
                        }
                    }
                }

                clearRequestTag();

                if (rateCodeItemBeen != null && !rateCodeItemBeen.isEmpty()) {
                    requestRecommendMaster(rateCodeItemBeen);
                } else {
                    // With no items left, no stream will reach checkRefreshable, so the empty list
                    // is shown and the load is ended here.
                    mGroup.clear();
                    refreshData(mGroup);
                    mIsFreshing = false;
                    setRefreshing(false);
                    mProgressDlg.dismiss();
                }
            }

            @Override
            public void onError(String s) {
                Log.i("online", "---server:knlodge request error: " + s);
                mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                // Ends the load the same way as the empty-items branch, with ERROR kept by
                // refreshData.
                clearRequestTag();
                mIsFreshing = false;

                mGroup.clear();
                refreshData(mGroup);

                setRefreshing(false);
                mProgressDlg.dismiss();
            }

        });


    }

    private void requestData() {
        // Ignores the call while a load is in progress; the flag is set before any async work
        // starts.
        if (mIsFreshing) {
            return;
        }
        mIsFreshing = true;
        mProgressDlg.show();

        // Rebuilds the service, store and dialog if initData has not run.
        if (utsRateStore == null) {
            initData();
        }

        // The user's period is passed to the store with the course code; the answer arrives in
        // loadBack or onError.
        String es = UserInfoBiz.getInstance().getPeriod();
        utsRateStore.loadCourseAllUts(mCourseCode, "", es);
    }

    /**
     * Publishes the cache as the shown groups and ends the load: it clears the busy flag, stops
     * the spinner and dismisses the dialog.
     */
    private void checkRefreshable() {
        mGroup.clear();
        mGroup.addAll(mCacheGroup);
        refreshData(mGroup);
        mIsFreshing = false;
        setRefreshing(false);
        mProgressDlg.dismiss();
    }

    @Override
    public void loadNew() {
        requestData();
    }

    @Override
    public void loadMore() {
    }

    @Override
    public void onTeacherItemClicked(IteacherInfo info) {
        // A null item is ignored.
        if (info != null) {
            gotoTeacherInfoDetail(getActivity(), info.getId());
        }
    }

    /**
     * Only logs when the context is null or the id is empty; otherwise it starts the detail
     * activity for that id.
     */
    public static void gotoTeacherInfoDetail(Context context, String teacherId) {
        Log.i("online", "跳转到 " + teacherId);

        if (context != null && !TextUtils.isEmpty(teacherId)) {
            context.startActivity(TeacherDetailActivity.getIntent(context, teacherId));
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unsubscribing cancels any teacher requests still running, so their subscriber callbacks
        // do not touch this fragment after it is destroyed.
        if (mCompositeSubscription != null && !mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
        if (mProgressDlg != null) {
            mProgressDlg.dismiss();
        }
    }
}
