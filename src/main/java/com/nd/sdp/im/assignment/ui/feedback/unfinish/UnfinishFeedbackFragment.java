/*
 * Shows the unfinished feedback entries of a created assignment and drives the hasten flow for
 * them. update() rebuilds the list and leaves hasten mode. Unless the assignment is finished, it
 * then fetches the remaining wait on an io thread and either enables the hasten button or starts a
 * countdown on it. The first button press enters hasten mode, with a select-all bar and
 * checkboxes; the second press sends the checked uids to the presenter, whose success callback
 * leaves the mode and starts a 300-second countdown. mHastenMode gates the select-all listener and
 * checkedCount, and onDestroy cancels both Rx chains.
 */
package com.nd.sdp.im.assignment.ui.feedback.unfinish;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.module_im.common.utils.ToastUtils;
import com.nd.sdp.im.assignment.R;
import com.nd.sdp.im.assignment.basicService.http.bean.FeedbackInfo;
import com.nd.sdp.im.assignment.sdk.assignment.created.ICreatedAssignment;
import com.nd.sdp.im.assignment.sdk.feedback.IFeedback;
import com.nd.sdp.im.assignment.ui.feedback.AssignmentFeedbackActivity;
import com.nd.sdp.im.assignment.ui.feedback.base.AbsFeedbackListFragment;
import com.nd.sdp.im.assignment.ui.utils.AssignmentExceptionUtils;
import com.nd.sdp.im.common.utils.ParamUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 未完成列表
 */

public class UnfinishFeedbackFragment extends AbsFeedbackListFragment<ICreatedAssignment> implements IUnfinishFeedbackPresenter.IView, FeedbackListAdapter.OnCheckedChangeListener, View.OnClickListener {
    /**
     * Top bar holding the select-all checkbox and its label; shown by showHastenView and hidden by
     * showNoHastenView.
     */
    private LinearLayout mLlContainerTop = null;
    /**
     * True from the first hasten press until cancelHastenMode, onHastenSuccess or the next update;
     * while false, select-all changes and checked counts are ignored.
     */
    private boolean mHastenMode = false;
    private CheckBox mCheckBox = null;
    private TextView mTvSelectAll = null;
    private static final String TAG = "unfinishfeedback";

    private Button mBtnHasten = null;
    /**
     * Running countdown on the hasten button; replaced by each startCountDown and cleared when it
     * completes or errors.
     */
    private Subscription mSubscription = null;
    /**
     * Pending lookup of the remaining wait; non-null only while that lookup runs, so a repeated
     * update does not start a second one.
     */
    private Subscription mSubInit = null;

    private IUnfinishFeedbackPresenter mPresenter = null;

    /**
     * Select-all checkbox handler: checking selects every row and enables the button, unchecking
     * clears them and disables it. checkedCount detaches it while syncing the box.
     */
    private CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            //如果不是催一下模式，不应该对全选操作做响应
            if (!mHastenMode){
                return;
            }

            //全选还是全部不选
            if (isChecked) {
                mBtnHasten.setEnabled(true);
                mAdapter.selectAll();
                mWrapperAdapter.notifyDataSetChanged();
            } else {
                mBtnHasten.setEnabled(false);
                mAdapter.unSelectAll();
                mWrapperAdapter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Two-step handler: the first press enters hasten mode, a later press sends the checked
     * entries.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //判断是否可以催一下
            if (!mData.isAllowHasten()) {
                ToastUtils.display(getActivity(), R.string.im_assignment_feedback_hasten_too_quick);
                return;
            }

            //如果是空数据，则弹出提示
            if (mAdapter.getDataList().isEmpty()) {
                ToastUtils.display(getActivity(), R.string.im_assignment_feedback_hasten_empty_list);
                return;
            }

            //如果已经是催一下模式，让presenter去处理有效的数据
            if (mHastenMode) {
                doHastenOperation();
                return;
            }

            //设置第一次进行的逻辑
            mHastenMode = true;
            showHastenView();
            mBtnHasten.setEnabled(false);
            List<FeedbackInfo> enabledList = mAdapter.getDataList();
            mAdapter.setCheckedVisible(mHastenMode);
            // Every current row becomes checkable.
            mAdapter.setEnabledDataList(enabledList);
            mAdapter.setOnCheckedChangeListener(UnfinishFeedbackFragment.this);
            mWrapperAdapter.notifyDataSetChanged();
            mCheckBox.setChecked(true);
            mAdapter.selectAll();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.im_assignment_frag_feedback_unfinished, container, false);
        return mRootView;
    }

    @Override
    protected void initView() {
        super.initView();

        mBtnHasten = (Button) mRootView.findViewById(R.id.btn_hasten);
        mLlContainerTop = (LinearLayout) mRootView.findViewById(R.id.ll_container_top);
        mCheckBox = (CheckBox) mRootView.findViewById(R.id.cb_select_all);
        mTvSelectAll = (TextView) mRootView.findViewById(R.id.tv_select_all);
    }

    private String getRemainText(long seconds) {
        return getActivity().getString(R.string.im_assignment_feedback_unfinish_hasten_remain, seconds);
    }

    //开始默认按钮倒计时
    private void startCountDown(final int pSecond) {
        mBtnHasten.setText(getRemainText(pSecond));
        // Cancels an earlier countdown so two timers never write the label at once.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        mSubscription = Observable.interval(1L, TimeUnit.SECONDS)
                .take(pSecond)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onCompleted() {
                        mSubscription = null;
                        mBtnHasten.setEnabled(true);
                        mBtnHasten.setText(R.string.im_assignment_feedback_unfinish_hasten);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the button keeps its disabled state and last label.
                        e.printStackTrace();
                        mSubscription = null;
                    }

                    @Override
                    public void onNext(Long seconds) {
                        mBtnHasten.setText(getRemainText((pSecond - seconds)));
                    }
                });

    }

    private void initCheckBoxEvent() {
        // The label next to the box only toggles the box through onClick, so both controls go
        // through the same listener.
        mCheckBox.setOnCheckedChangeListener(listener);
        mTvSelectAll.setOnClickListener(this);
    }

    private void setUpHastenView() {
        mBtnHasten.setVisibility(View.VISIBLE);
        mBtnHasten.setEnabled(true);
        mBtnHasten.setOnClickListener(mOnClickListener);
    }

    /**
     * 初始化催一下layout对应的事件
     * 如果催一下还处于计时状态，则禁用按钮并开始倒计时
     */
    private void initHastenLayoutEvent() {
        //如果二次打开之前订阅还未结束，则不进行任何操作
        if (mSubInit != null) {
            return;
        }
        //默认先将按钮隐藏
        mBtnHasten.setVisibility(View.INVISIBLE);
        //判断是否处于不可点击状态
        mSubInit = Observable.create(new Observable.OnSubscribe<Integer>() {
            @Override
            public void call(Subscriber<? super Integer> subscriber) {
                try {
                    // getCountDownSecond runs on the io thread; any exception from it goes to
                    // onError.
                    subscriber.onNext(mData.getCountDownSecond());
                    subscriber.onCompleted();
                }catch (Exception e){
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {

                    @Override
                    public void onCompleted() {
                        mSubInit = null;
                    }

                    @Override
                    public void onError(Throwable e) {
                        mSubInit = null;
                        e.printStackTrace();
                        // If the wait cannot be read, the button falls back to enabled.
                        setUpHastenView();
                    }

                    @Override
                    public void onNext(Integer seconds) {
                        // Zero or less means hastening is allowed now. Otherwise the button is
                        // visible but disabled, and the countdown's onCompleted enables it.
                        if (seconds <= 0) {
                            setUpHastenView();
                        } else {
                            //重现开始进行计时
                            mBtnHasten.setVisibility(View.VISIBLE);
                            mBtnHasten.setEnabled(false);
                            mBtnHasten.setOnClickListener(mOnClickListener);
                            startCountDown(seconds);
                        }
                    }
                });
    }

    @Override
    protected void initEvent() {
        initCheckBoxEvent();
    }

    private void doHastenOperation() {
        // getHastenUris returns null when nothing is checked, so no request is sent. The result
        // comes back through onHastenSuccess or onHastenFailed.
        List<Long> uris = getHastenUris();
        if (ParamUtils.isListEmpty(uris)) {
            return;
        }
        mPresenter.hasten(mData.getSeqID(), uris);
    }

    //中断催一下模式
    public boolean cancelHastenMode() {
        if (mHastenMode) {
            mBtnHasten.setEnabled(true);
            mBtnHasten.setText(R.string.im_assignment_feedback_unfinish_hasten);
            // Cleared before showNoHastenView so the box being unchecked there is ignored by the
            // select-all listener.
            mHastenMode = false;
            showNoHastenView();
            mAdapter.setCheckedVisible(false);
            mWrapperAdapter.notifyDataSetChanged();
            return true;
        }

        return false;
    }

    @Override
    protected void initData() {
        super.initData();
        // The presenter keeps this fragment as its view for the hasten callbacks.
        mPresenter = new UnfinishFeedbackPresenterImpl(this);
    }

    @Override
    public void update(ICreatedAssignment pAssignment) {
        super.update(pAssignment);

        //获取最新的数据
        List<IFeedback> iFeedbacks = pAssignment.getFeedbackList().getUnFinishFeedback();

        // A null or empty feedback list shows the empty view and stops before hasten mode and the
        // button are touched.
        if (iFeedbacks == null || iFeedbacks.isEmpty()){
            showEmptyView();
            return;
        }

        List<FeedbackInfo> feedbackInfos = new ArrayList<>();
        for (IFeedback iFeedback : iFeedbacks) {
            feedbackInfos.add(iFeedback.getData());
        }

        //如果没有数据，则同样显示空
        if (feedbackInfos.isEmpty()){
            showEmptyView();
            return;
        }

        //直接更新已有的数据
        mHastenMode = false;
        showNoHastenView();
        mAdapter.setDataList(feedbackInfos);
        mWrapperAdapter.notifyDataSetChanged();

        //先判断是否已经结束，如果结束，不需要后续的
        if(mData.isFinished()){
            mBtnHasten.setVisibility(View.GONE);
            return;
        }

        //初始化按钮事件
        initHastenLayoutEvent();
    }

    /**
     * Shows the list without the select-all bar, unchecks the box and hides the row checkboxes.
     */
    private void showNoHastenView() {
        mLlData.setVisibility(View.VISIBLE);
        mLlNodata.setVisibility(View.GONE);
        mCheckBox.setChecked(false);
        mAdapter.setCheckedVisible(false);
        mWrapperAdapter.notifyDataSetChanged();
        mLlContainerTop.setVisibility(View.GONE);
    }

    private void showHastenView() {
        mLlData.setVisibility(View.VISIBLE);
        mLlNodata.setVisibility(View.GONE);
        mLlContainerTop.setVisibility(View.VISIBLE);
    }

    @Override
    public List<Long> getHastenUris() {
        List<FeedbackInfo> feedbackInfos = mAdapter.getCheckedDataList();
        if (feedbackInfos.isEmpty()) {
            return null;
        }

        List<Long> uris = new ArrayList<>();
        for (FeedbackInfo feedbackInfo : feedbackInfos) {
            uris.add(feedbackInfo.getUid());
        }

        return uris;
    }

    @Override
    public void showProgressDialog() {
        ((AssignmentFeedbackActivity) getActivity()).showProgressDialog();
    }

    @Override
    public void cancelProgressDialog() {
        ((AssignmentFeedbackActivity) getActivity()).cancelProgressDialog();
    }

    @Override
    public void onHastenSuccess() {
        //如果加载成功，则去掉催一下层
        mHastenMode = false;
        showNoHastenView();
        // After a successful hasten the button stays disabled for a fixed 300 seconds.
        mBtnHasten.setEnabled(false);
        startCountDown(300);
    }

    @Override
    public void onHastenFailed(Throwable throwable) {
        // Uses the exception's message when one is available, else the given fallback string.
        String message = AssignmentExceptionUtils.getExceptionMessage(getActivity(), throwable,
                R.string.im_assignment_load_assignment_detail_failed);
        ToastUtils.display(getActivity(), message);
    }

    /**
     * Called by the adapter with the number of checked rows. With 3 rows, a count of 3 checks the
     * box, 2 unchecks it and labels the button with 2, and 0 disables the button.
     */
    @Override
    public void checkedCount(int count) {

        //如果不是催一下模式，则不做此操作
        if (!mHastenMode){
            return;
        }

        //控制是否全选或者全不选
        boolean checkAll;

        if (count <= 0) {
            mBtnHasten.setText(getText(R.string.im_assignment_unfinish_feedback_confirm));
            mBtnHasten.setEnabled(false);
        } else {
            String msg = getActivity().getString(R.string.im_assignment_unfinish_feedback_confirm_num, count);
            mBtnHasten.setText(msg);
            mBtnHasten.setEnabled(true);
        }

        //呈现的数据小于列表时，说明不是全选
        if (count >= mAdapter.getDataList().size()) {
            //先去除对listener的监听
            mCheckBox.setOnCheckedChangeListener(null);
            checkAll = true;
            mCheckBox.setChecked(checkAll);
            mCheckBox.setOnCheckedChangeListener(listener);
        } else {
            //先去除对listener的监听
            mCheckBox.setOnCheckedChangeListener(null);
            checkAll = false;
            mCheckBox.setChecked(checkAll);
            mCheckBox.setOnCheckedChangeListener(listener);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_select_all) {
            // Toggling the box fires its listener, which does the select-all work.
            if (mCheckBox.isChecked()) {
                mCheckBox.setChecked(false);
            } else {
                mCheckBox.setChecked(true);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.e(TAG,"onDestroy");
        // Stops the countdown and the wait lookup so their callbacks do not reach this fragment's
        // views after it is destroyed.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }

        if (mSubInit != null) {
            mSubInit.unsubscribe();
            mSubInit = null;
        }
    }
}
