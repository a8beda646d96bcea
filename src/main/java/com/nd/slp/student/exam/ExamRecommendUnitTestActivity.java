/*
 * Lists the recommended unit-test papers for one knowledge value and opens the chosen paper. The
 * value comes in through the intent built by getIntent, and onCreate sets up the list only when
 * that extra is present. Loading runs in a fixed order. initSystemConfig fetches the system config
 * once and caches it, then loadData requests the papers off the main thread, and setViewModel
 * turns each result into an item model. mCommonLoadingState is bound to the layout and shows
 * LOADING, EMPTY, ERROR or FINISHED, and tapping the error state starts the whole chain again.
 */
package com.nd.slp.student.exam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.nd.sdp.slp.sdk.binding.BaseBindingActivity;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.biz.CourseLogoBiz;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.network.SlpNetworkManager;
import com.nd.sdp.slp.sdk.network.bean.SlpSystemConfig;
import com.nd.sdp.slp.sdk.network.utils.SdpErrorCodeUtil;
import com.nd.sdp.slp.sdk.view.DividerGridItemDecoration;
import com.nd.slp.exam.base.util.ExamErrorMsgUtil;
import com.nd.slp.student.exam.R;
import com.nd.slp.student.exam.adapter.UnitExamAdapter;
import com.nd.slp.student.exam.databinding.SlpActivityExamRecommendUnitTestBinding;
import com.nd.slp.student.exam.network.ExamRequestService;
import com.nd.slp.student.exam.network.bean.ExamListItemBean;
import com.nd.slp.student.exam.vm.ExamItemModel;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 通用考试-试卷推荐-单元卷 入口Activity
 */

public class ExamRecommendUnitTestActivity extends BaseBindingActivity {
    private static final String TAG= ExamRecommendUnitTestActivity.class.getName();

    /**
     * Intent extra key that both getIntent and onCreate use for the knowledge value.
     */
    private static final String ARG_KNOWLEDGE = "knowledge";

    /**
     * Shared with the binding and the state view stub, so each setState call here changes what the
     * screen shows.
     */
    private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();
    private ExamRequestService mRequestService;
    private SlpActivityExamRecommendUnitTestBinding mBinding;
    private UnitExamAdapter mAdapter;
    private String mKnowledge;
    private SlpSystemConfig mSlpSystemConfig;
    /**
     * The adapter keeps a reference to this list. It is cleared and refilled in place, never
     * replaced, and notifyDataSetChanged must follow each change.
     */
    private final List<ExamItemModel> mData = new ArrayList<>();
    /**
     * Kept so onDestroy can unsubscribe the request that is running. Each loadData call overwrites
     * it.
     */
    private Subscription mSubscription;


    /**
     * Bundle.putString stores the key even when knowledge is null, so onCreate still takes the
     * list branch and mKnowledge is null.
     */
    public static Intent getIntent(Context context, String knowledge) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_KNOWLEDGE, knowledge);
        Intent intent = new Intent(context, ExamRecommendUnitTestActivity.class);
        intent.putExtras(bundle);
        return intent;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.slp_activity_exam_recommend_unit_test);

        mBinding.setActivity(this);
        mBinding.setLoadingState(mCommonLoadingState);
        setState(mBinding.stateViewStub, mCommonLoadingState);

        setTitleBar(mBinding.titleViewStub, R.string.slp_exam_recommend_unit_test_title);
        mRequestService = RequestClient.buildService(getApplicationContext(), ExamRequestService.class);

        // Without the extra, mAdapter stays null. initSystemConfig and later retries then return
        // early, so the screen stays in ERROR.
        if (getIntent().hasExtra(ARG_KNOWLEDGE)) {
            mKnowledge = getIntent().getExtras().getString(ARG_KNOWLEDGE);
            mBinding.myRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            mBinding.myRecyclerView.addItemDecoration(new DividerGridItemDecoration(this, R.drawable.slp_divider_item));
            mAdapter = new UnitExamAdapter(mData);
            mAdapter.setOnItemClickListener(new UnitExamAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v, ExamItemModel item) {
                    startActivity(ExamDispatcherActivity.getIntent(ExamRecommendUnitTestActivity.this, item.getBean().getId()));
                }
            });
            mBinding.myRecyclerView.setAdapter(mAdapter);
        } else {
            mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
        }

        // Called in both branches. The null-adapter check inside decides whether anything loads.
        initSystemConfig();
    }

    /**
     * The config is fetched only while mSlpSystemConfig is null. After one success, a retry goes
     * straight to loadData, and every ExamItemModel is built from this cached config.
     */
    private void initSystemConfig() {
        if (mAdapter == null) {
            return;
        }
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        if (mSlpSystemConfig == null) {
            CourseLogoBiz.loadSlpSystemConfig(this, new CourseLogoBiz.CallBack() {
                @Override
                public void loadBack(SlpSystemConfig slpSystemConfig) {
                    mSlpSystemConfig = slpSystemConfig;
                    loadData();
                }

                @Override
                public void onError(Throwable throwable) {
                    mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                    // An offline device gets the generic network toast. Otherwise the SDP error
                    // code of the throwable picks the message resource.
                    if (!SlpNetworkManager.isNetwrokEnable(ExamRecommendUnitTestActivity.this)) {
                        showToast(R.string.slp_sdk_view_network_invalid);
                    } else {
                        showToast(ExamErrorMsgUtil.getMessageResId(SdpErrorCodeUtil.getSdpNativeCode(throwable)));
                    }
                }
            });
        } else {
            loadData();
        }
    }

    /**
     * The request is subscribed on the io scheduler and observed on the main thread, so
     * setViewModel and the error path can touch the adapter and the loading state safely.
     */
    private void loadData() {
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        mSubscription = mRequestService.getRecommendUnitTest(mKnowledge)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<ExamListItemBean>>() {
                    // Intentionally empty, because onNext already sets the final state.
                    @Override
                   public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stale rows are dropped so the list is empty behind the error state when
                        // the adapter refreshes below.
                        mData.clear();
                        mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                        if (!SlpNetworkManager.isNetwrokEnable(ExamRecommendUnitTestActivity.this)) {
                            showToast(R.string.slp_sdk_view_network_invalid);
                        } else {
                            showToast(ExamErrorMsgUtil.getMessageResId(SdpErrorCodeUtil.getSdpNativeCode(e)));
                        }
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onNext(List<ExamListItemBean> beans) {
                        setViewModel(beans);
                    }
                });
    }

    /**
     * A null or empty list gives EMPTY. Otherwise each bean becomes one model, so three beans give
     * three rows and FINISHED. Both branches clear mData first and then refresh the adapter.
     */
    private void setViewModel(List<ExamListItemBean> beans) {
        mData.clear();
        if (beans == null || beans.isEmpty()) {
            mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
            mAdapter.notifyDataSetChanged();
        } else {
            for(ExamListItemBean bean : beans) {
                ExamItemModel model = new ExamItemModel(bean,mSlpSystemConfig);
                mData.add(model);
            }
            mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Tapping the error view retries from the config step. It does nothing when the intent had no
     * knowledge extra.
     */
    @Override
    public void onClickErrorState(View view) {
        initSystemConfig();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops the callbacks from touching views and the adapter after the activity
        // is destroyed.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

}
