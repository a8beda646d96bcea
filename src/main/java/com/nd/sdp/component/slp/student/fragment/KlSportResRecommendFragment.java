/*
 * Fetches recommended physical-exercise resources for one knowledge code and level and shows them
 * in a RecyclerView with pull-to-refresh, an error view and an empty view. initView sets up the
 * adapter and item views, and initData clears the list, resets both state views, starts the
 * spinner and calls requestRes. The refresh gesture and the error-view button also start initData.
 * The response goes either to updateView or to the error branch in onError. Each request
 * subscription joins a CompositeSubscription, which onDestroyView unsubscribes and replaces.
 * Subclasses change behaviour through getHistory, getEmptyMsg and getOnRefreshListener.
 */
package com.nd.sdp.component.slp.student.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.component.slp.student.R;
import com.nd.sdp.component.slp.student.adapter.ViewBindAdapter;
import com.nd.sdp.component.slp.student.itemview.KLEmptyResItemView;
import com.nd.sdp.component.slp.student.itemview.KlSportMoreHistoryItemView;
import com.nd.sdp.component.slp.student.itemview.KlSportResItemView;
import com.nd.sdp.component.slp.student.model.MoreHistoryModel;
import com.nd.sdp.component.slp.student.network.BaseSubscriber;
import com.nd.sdp.component.slp.student.network.SLPClientService;
import com.nd.sdp.component.slp.student.network.entity.UserExamProjectPhysicalResourceVO;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.network.SlpNetworkManager;
import com.nd.sdp.slp.sdk.network.utils.SdpErrorCodeUtil;
import com.nd.sdp.slp.sdk.view.BaseFragment;
import com.nd.smartcan.accountclient.UCManager;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class KlSportResRecommendFragment extends BaseFragment {
    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    static final String KEY_CODE_ID = "key_code_id";
    static final String KEY_LEVEL_CODE = "key_level_code";

    /**
     * Raw list shared by reference with rvAdapter. It may hold a MoreHistoryModel header row
     * followed by UserExamProjectPhysicalResourceVO rows, so every change here must be followed by
     * notifyDataSetChanged.
     */
    List dataSource = new ArrayList();
    protected Object refreshTagObject;

    private static final String TAG = KlSportResRecommendFragment.class.getSimpleName();
    /**
     * Replaced after unsubscribe in onDestroyView, because an RxJava CompositeSubscription that
     * has been unsubscribed immediately unsubscribes anything added to it later.
     */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();
    /**
     * 后台服务接口对象
     */
    SLPClientService slpClientService;
    private RecyclerView recyclerView;

    ViewBindAdapter rvAdapter;
    private SwipyRefreshLayout mSwipyLayout;

    protected String mCodeId;
    protected String mLevelCode;

    private View errorView;
    private View emptyView;

    public static KlSportResRecommendFragment newInstance(String codeId, String levelCode) {
        KlSportResRecommendFragment fragment = new KlSportResRecommendFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_CODE_ID, codeId);
        bundle.putString(KEY_LEVEL_CODE, levelCode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built before any request. requestRes uses it without a null check.
        slpClientService = RequestClient.buildService(getActivity(), SLPClientService.class);

        Bundle bundle = getArguments();
        // Without arguments, mCodeId and mLevelCode stay null and are sent as null to the request.
        if (bundle != null) {
            mCodeId = bundle.getString(KEY_CODE_ID);
            mLevelCode = bundle.getString(KEY_LEVEL_CODE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_kl_sport_res_recommend;
    }

    @Override
    protected void initView() {
        super.initView();
        recyclerView = (RecyclerView) findView(R.id.slp_recyclerView);
        mSwipyLayout = (SwipyRefreshLayout) findView(R.id.swipyrefreshlayout);
        // The default getOnRefreshListener is non-null, so refresh stays enabled unless a subclass
        // returns null.
        if (getOnRefreshListener() != null) {
            mSwipyLayout.setEnabled(true);
            mSwipyLayout.setOnRefreshListener(getOnRefreshListener());
        } else {
            mSwipyLayout.setEnabled(false);
        }
        mSwipyLayout.setColorSchemeResources(R.color.slp_main_color);
        rvAdapter = new ViewBindAdapter(dataSource);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(rvAdapter);

        errorView = findView(R.id.error_view);
        errorView.setVisibility(View.GONE);
        // Retry turns the spinner on and then reloads; initData turns it on again, which has no
        // further effect.
        findView(R.id.slp_error_button).setOnClickListener(view -> {
            showSwipeLayout();
            initData();
        });

        emptyView = findView(R.id.empty_view);
        emptyView.setVisibility(View.GONE);
        TextView emptyMsgView = (TextView) emptyView.findViewById(R.id.slp_empty_message);
        if (emptyMsgView != null) {
            emptyMsgView.setText(getEmptyMsg());
        }

        KlSportResItemView itemView = new KlSportResItemView();
        // With the default getHistory() of 0, the history item view is built with the level flag
        // set to true.
        boolean isBuildItemLevel = getHistory() == 0;
        KlSportMoreHistoryItemView klSportMoreHistoryItemView = new KlSportMoreHistoryItemView(isBuildItemLevel, mLevelCode);
        rvAdapter.buildMultiItemView(klSportMoreHistoryItemView)
                .buildMultiItemView(itemView).buildMultiItemView(new KLEmptyResItemView());

    }

    protected int getEmptyMsg() {
        return R.string.slp_health_stu_sport_res_recommend_empty_msg;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected SwipyRefreshLayout.OnRefreshListener getOnRefreshListener() {
        return direction -> onViewRefresh();
    }

    public void onViewRefresh() {
        initData();
    }

    @Override
    protected void initData() {
        super.initData();
        // Clears stale rows so the old list is not shown while the new request is running.
        this.dataSource.clear();
        rvAdapter.notifyDataSetChanged();
        hideErrorView();
        hideEmptyView();
        showSwipeLayout();
        this.requestRes();
    }

    void loadDataFinish() {
        hideSwipteLayout();
    }

    /**
     * Posted to the view's message queue, so the spinner change happens after layout work already
     * pending.
     */
    void showSwipeLayout() {
        mSwipyLayout.post(() -> {
            mSwipyLayout.setRefreshing(true);
        });
    }

    private void hideSwipteLayout() {
        mSwipyLayout.post(() -> {
            mSwipyLayout.setRefreshing(false);
        });
    }


    /**
     * The RecyclerView is left visible, so a header row added by updateView still shows above the
     * empty message.
     */
    void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
        rvAdapter.notifyDataSetChanged();
    }

    /**
     * Unlike the empty state, this hides the list completely.
     */
    void showErrorView() {
        recyclerView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
    }

    void hideErrorView() {
        recyclerView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    void hideEmptyView() {
        recyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    private void requestRes() {
        long userId = UCManager.getInstance().getCurrentUserId();

        // The user id is sent as a string, and getHistory() is passed as the final query value.
        Observable<List<UserExamProjectPhysicalResourceVO>> observable = slpClientService.getRecommendPhysicalResourcesByKnowledge(String.valueOf(userId), mCodeId, mLevelCode, getHistory());
        Subscription subscription = RequestClient.ioToMainThread(observable, new BaseSubscriber<List<UserExamProjectPhysicalResourceVO>>() {
            @Override
            public void onNext(List<UserExamProjectPhysicalResourceVO> userExamProjectPhysicalResourceVOS) {
                super.onNext(userExamProjectPhysicalResourceVOS);
                hideErrorView();
                loadDataFinish();
                updateView(userExamProjectPhysicalResourceVOS);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                loadDataFinish();
                // Offline: a toast only, and the code falls through to showErrorView. Online with
                // a known native code such as "FEP/EXAM_NOT_EXIST": a matching toast, then the
                // empty view, then return. Any other code: the error view with no toast.
                if (!SlpNetworkManager.isNetwrokEnable(getActivity())) {
                    Toast.makeText(getActivity(), R.string.slp_sdk_view_network_invalid, Toast.LENGTH_SHORT).show();
                } else {
                    int id;
                    switch (SdpErrorCodeUtil.getSdpNativeCode(e)) {
                        case "FEP/EXAM_INVALID":
                            id = R.string.SLP_EXAM_ERR_EXAM_INVALID;
                            break;
                        case "FEP/EXAM_NOT_EXIST":
                            id = R.string.SLP_EXAM_ERR_EXAM_NOT_EXIST;
                            break;
                        default:
                            id = -1;
                            break;
                    }
                    if (id != -1) {
                        Toast.makeText(getActivity(), id, Toast.LENGTH_SHORT).show();
                        showEmptyView();
                        return;
                    }
                }
                showErrorView();
            }
        });
        mCompositeSubscription.add(subscription);
    }

    private void updateView(List<UserExamProjectPhysicalResourceVO> vos) {
        dataSource.clear();
        // The header row is added before the result check, so it appears even when the result is
        // empty.
        if (getHistory() == 0) {
            dataSource.add(new MoreHistoryModel(true, "", "", mCodeId));
        }
        // showEmptyView also notifies the adapter, which is what makes the header row render in
        // the empty case.
        if (vos == null || vos.isEmpty()) {
            showEmptyView();
        } else {
            dataSource.addAll(vos);
            rvAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels requests still in flight, so no callback can touch views after they are
        // destroyed.
        if (!mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
        mCompositeSubscription = new CompositeSubscription();
    }

    /**
     * The default of 0 sets three things: the request parameter, the header row in updateView and
     * the item-view flag in initView.
     */
    protected int getHistory() {
        return 0;
    }
}
