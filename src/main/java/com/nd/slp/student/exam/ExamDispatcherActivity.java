/*
 * Resolves one exam id into the right exam screen, then closes itself. onCreate reads the id, and
 * if it is non-empty, loadData fetches the exam's info while a loading state is shown. On success,
 * dispatch compares the exam's start date with server time and its status to choose the prepare or
 * review activity. On failure, the activity either shows a retryable error state when offline or
 * closes with a toast. The request's Subscription is kept so onDestroy can cancel it.
 */
package com.nd.slp.student.exam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.nd.sdp.slp.common.utils.DateUtil;
import com.nd.sdp.slp.sdk.binding.BaseBindingActivity;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.biz.ServerTimeUtils;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.network.SlpNetworkManager;
import com.nd.sdp.slp.sdk.network.utils.SdpErrorCodeUtil;
import com.nd.slp.exam.base.util.ExamErrorMsgUtil;
import com.nd.slp.student.exam.databinding.SlpActivityBindingEmptyBinding;
import com.nd.slp.student.exam.network.ExamRequestServiceV12;
import com.nd.slp.student.exam.network.bean.ExamListItemBean;
import com.nd.slp.sdk.networkx.data.ExamServerTimeBean;

import java.util.Date;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ExamDispatcherActivity extends BaseBindingActivity {

    /**
     * Intent extra key written by getIntent and read in onCreate.
     */
    private static final String KEY_EXAM_ID = "exam_id";

    private SlpActivityBindingEmptyBinding mBinding;
    private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();

    private ExamRequestServiceV12 mRequestService;

    private String mExamId;

    /**
     * Holds the in-flight request so onDestroy can unsubscribe it.
     */
    private Subscription mSubscription;

    public static Intent getIntent(Context context, String examId) {
        Intent intent = new Intent(context, ExamDispatcherActivity.class);
        intent.putExtra(KEY_EXAM_ID, examId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.slp_activity_binding_empty);
        setTitleBar(mBinding.titleViewStub, " ");
        setState(mBinding.stateViewStub, mCommonLoadingState);

        mRequestService = RequestClient.buildService(getApplicationContext(), ExamRequestServiceV12.class);

        if (getIntent().hasExtra(KEY_EXAM_ID)) {
            mExamId = getIntent().getStringExtra(KEY_EXAM_ID);
        }

        // With no id, or an empty one, no request is made.
        if (!TextUtils.isEmpty(mExamId)) {
            loadData();
        }
    }

    private void loadData() {

        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        // The request runs on the IO scheduler, and its callbacks run on the main thread, where
        // they touch the loading state and start activities.
        mSubscription = mRequestService.getMyExamsInfo(mExamId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ExamListItemBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {


                        // When offline, the screen stays open in the ERROR state so the user can
                        // retry through onClickErrorState. When online, the activity closes and
                        // shows a message mapped from the SDP native error code.
                        if (!SlpNetworkManager.isNetwrokEnable(ExamDispatcherActivity.this)) {
                            mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                            showToast(R.string.slp_sdk_view_network_invalid);
                        } else {
                            finish();
                            showToast(ExamErrorMsgUtil.getMessageResId(SdpErrorCodeUtil.getSdpNativeCode(e)));
                        }
                    }

                    @Override
                    public void onNext(ExamListItemBean br) {
                        dispatch(br);
                    }


                });
    }

    /**
     * If the exam has started, Ready or UnjoinAndFinished opens the prepare page, and Marked or
     * Submit opens the review page. Any other status starts nothing and leaves this activity open.
     * If the exam has not started, the prepare page always opens.
     */
    private void dispatch(ExamListItemBean bean) {
        if (isBeginningExam(bean.getStart_date())) {
            //考试开始后，应该进入准备页面或者考试页面
            Intent intent = null;
            switch (bean.getStatus()) {
                case "Ready":
                case "UnjoinAndFinished":
                    intent = ExamPrepareActivity.getIntent(this, bean);
                    break;
                case "Marked":
                case "Submit":
                    intent = ExamReviewActivity.getIntent(this, bean);
                    break;
                default:
                    break;
            }
            // The activity finishes only when a target screen was chosen.
            if (intent != null) {
                startActivity(intent);
                finish();
            }

        } else {
            //考试还没开始，应该进入准备页面
            Intent intent = ExamPrepareActivity.getIntent(this, bean);
            startActivity(intent);
            finish();

        }
    }


    /**
     * 判断考试是否已经开始
     *
     * @param date 开始时间
     * @return true 已经开始，false 未开始
     */
    private boolean isBeginningExam(String date) {
        // The exam counts as begun only when server time is strictly after the start instant, so
        // equal timestamps count as not started. Server time is used in place of the device clock.
        Date st = DateUtil.format2Date(date);
        //当前服务器时间
        long serverTimeStamp = ServerTimeUtils.getCurrentServerTime(this);
        //如果没有到达考试的时间，应该返回false
        return serverTimeStamp > st.getTime();

    }

    @Override
    public void onClickErrorState(View v) {
        // Retry from the error state simply reissues the same request.
        loadData();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing stops a late reply from calling finish, startActivity or showToast on a
        // destroyed activity.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    /**
     * A mutable pair that holds an exam list item together with a server time bean.
     */
    private static class CombineExamAndTime {

        private ExamListItemBean listItemBean;
        private ExamServerTimeBean timeBean;

        public CombineExamAndTime(ExamListItemBean listItemBean, ExamServerTimeBean timeBean) {
            this.listItemBean = listItemBean;
            this.timeBean = timeBean;
        }

        public ExamListItemBean getListItemBean() {
            return listItemBean;
        }

        public void setListItemBean(ExamListItemBean listItemBean) {
            this.listItemBean = listItemBean;
        }

        public ExamServerTimeBean getTimeBean() {
            return timeBean;
        }

        public void setTimeBean(ExamServerTimeBean timeBean) {
            this.timeBean = timeBean;
        }
    }

}
