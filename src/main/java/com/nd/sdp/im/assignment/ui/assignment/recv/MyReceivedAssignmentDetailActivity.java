/*
 * Shows one received task and acts on it: the presenter loads it and accepts or refuses it, while
 * an observer on the shared received list redraws the screen when that task changes or is
 * finished. Every path ends in updateData, which picks what is shown from the task's type. A task
 * still waiting gets the accept and refuse bar, and one that can be finished gets the finish
 * button. Refused or finished tasks get a state line, and finished ones also show the user's own
 * text and attachments. The finish button opens ModifyMyFeedbackActivity for the same task.
 */
package com.nd.sdp.im.assignment.ui.assignment.recv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.module_im.common.utils.ToastUtils;
import com.nd.sdp.im.assignment.R;
import com.nd.sdp.im.assignment.sdk.AssignmentManager;
import com.nd.sdp.im.assignment.sdk.assignment.IAcceptedAssignment;
import com.nd.sdp.im.assignment.sdk.assignment.IFinishableAssignment;
import com.nd.sdp.im.assignment.sdk.assignment.IFinishedAssignment;
import com.nd.sdp.im.assignment.sdk.assignment.IReceivedAssignment;
import com.nd.sdp.im.assignment.sdk.assignment.IRefusedAssignment;
import com.nd.sdp.im.assignment.sdk.assignment.impl.DeliveredAssignment;
import com.nd.sdp.im.assignment.sdk.assignmentList.IMyReceivedAssignmentList;
import com.nd.sdp.im.assignment.sdk.assignmentList.dataObserver.DefaultReceivedListDataObserver;
import com.nd.sdp.im.assignment.ui.assignment.base.AbsAssignmentDetailActivity;
import com.nd.sdp.im.assignment.ui.assignment.recvFinish.ModifyMyFeedbackActivity;
import com.nd.sdp.im.assignment.ui.utils.AssignmentExceptionUtils;

/**
 * A task the user received: accept or refuse it while it waits, then hand in (and change) the feedback.
 */
public class MyReceivedAssignmentDetailActivity
        extends AbsAssignmentDetailActivity<IMyReceivedDetailPresenter, IReceivedAssignment>
        implements IMyReceivedDetailPresenter.IView {

    protected View mLlConfirm;
    protected Button mBtnFinish;
    protected TextView mTvProgress;
    protected TextView mTvMyFeedback;
    protected RecyclerView mRvMyFeedback;
    protected MyFeedbackAdapter mMyFeedbackAdapter;

    /**
     * Events from the list can carry any received task, so both hooks go through
     * onAssignmentUpdated, which keeps only this screen's task.
     */
    private final DefaultReceivedListDataObserver mDataObserver = new DefaultReceivedListDataObserver() {
        @Override
        public void onAssignmentChanged(IReceivedAssignment oldData, IReceivedAssignment newData) {
            onAssignmentUpdated(newData);
        }

        @Override
        public void onAssignmentFinished(IReceivedAssignment assignment) {
            onAssignmentUpdated(assignment);
        }
    };

    /**
     * Puts the two ids under the extras SeqID and AssignmentID. From a context that is not an
     * Activity, Android needs FLAG_ACTIVITY_NEW_TASK to start an activity.
     */
    public static void start(Context context, String seqID, String assignmentID) {
        Intent intent = new Intent(context, MyReceivedAssignmentDetailActivity.class);
        intent.putExtra("SeqID", seqID);
        intent.putExtra("AssignmentID", assignmentID);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Opened from outside the task list, such as a page address.
     */
    public static void startWithEntry(Context context, String seqID, String assignmentID) {
        start(context, seqID, assignmentID);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The observer is registered before the presenter's init and removed in onDestroy. As an
        // anonymous class it holds this activity, so without the removal the list would keep the
        // activity reachable.
        getAssignmentList().addListener(mDataObserver);
        mPresenter.init();
    }

    @Override
    protected IMyReceivedDetailPresenter generatePresenter() {
        return new MyReceivedDetailPresenterImpl(mSeqID, mAssignmentID, this);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.im_assignment_activity_received_task_detail;
    }

    @Override
    protected boolean isFinished() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        mLlConfirm = findViewById(R.id.ll_confirm);
        mTvProgress = (TextView) findViewById(R.id.tv_last_progress);
        mTvMyFeedback = (TextView) findViewById(R.id.tv_my_feedback);
        mRvMyFeedback = (RecyclerView) findViewById(R.id.rv_my_feedback);
        // The feedback list is a vertical RecyclerView, filled in updateData only when the task is
        // finished.
        mRvMyFeedback.setLayoutManager(new LinearLayoutManager(this));
        mMyFeedbackAdapter = new MyFeedbackAdapter(this);
        mRvMyFeedback.setAdapter(mMyFeedbackAdapter);
        findViewById(R.id.btn_accept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.accept();
            }
        });
        findViewById(R.id.btn_refuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.refuse();
            }
        });
        mBtnFinish = (Button) findViewById(R.id.btn_finish);
        mBtnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No result is awaited from that screen. This screen redraws only through
                // mDataObserver or the presenter's callbacks.
                ModifyMyFeedbackActivity.start(MyReceivedAssignmentDetailActivity.this, mSeqID, mAssignmentID);
            }
        });
    }

    private void onAssignmentUpdated(IReceivedAssignment assignment) {
        // Matching ignores case, so a seqID that differs only in letter case still counts as this
        // task. A null task is dropped.
        if (assignment != null && assignment.getSeqID().equalsIgnoreCase(mSeqID)) {
            updateData(assignment, false);
        }
    }

    @Override
    public void onGetDataFinish(IReceivedAssignment assignment) {
        updateData(assignment, false);
    }

    @Override
    protected void updateData(IReceivedAssignment assignment, boolean isEditable) {
        // The base class is called first with any value, null included. The parts below need a
        // task and stop here on null.
        super.updateData(assignment, isEditable);
        if (assignment == null) {
            return;
        }
        mReceiverLayout.setData(false, assignment.getFeedbackList().getData(), mSeqID);
        // Only a DeliveredAssignment, the one state the presenter's operate can accept or refuse,
        // shows the confirm bar.
        mLlConfirm.setVisibility(assignment instanceof DeliveredAssignment ? View.VISIBLE : View.GONE);
        // For example, a task that implements IFinishableAssignment but reports isFinished() as
        // true hides the button.
        mBtnFinish.setVisibility(assignment instanceof IFinishableAssignment && !assignment.isFinished() ? View.VISIBLE : View.GONE);
        // Refused is checked before finished, so a task of both types shows the refused text.
        if (assignment instanceof IRefusedAssignment) {
            mTvProgress.setText(R.string.im_assignment_task_info_task_state_refuse);
            mTvProgress.setVisibility(View.VISIBLE);
        } else if (assignment instanceof IFinishedAssignment) {
            mTvProgress.setText(R.string.im_assignment_feedback_status_feedbacked);
            mTvProgress.setVisibility(View.VISIBLE);
        } else {
            mTvProgress.setVisibility(View.GONE);
        }
        // The feedback block depends on the type IFinishedAssignment, not on isFinished(), so this
        // check and the button check above can disagree.
        boolean hasFeedback = assignment instanceof IFinishedAssignment;
        mTvMyFeedback.setVisibility(hasFeedback ? View.VISIBLE : View.GONE);
        mRvMyFeedback.setVisibility(hasFeedback ? View.VISIBLE : View.GONE);
        if (hasFeedback) {
            mTvMyFeedback.setText(assignment.getData().getMyContent());
            mMyFeedbackAdapter.setDataList(assignment.getData().getMyAttachments());
        }
    }

    @Override
    public void onAcceptSuccess(IAcceptedAssignment acceptedAssignment) {
        // Success callbacks redraw with the task the presenter read again from the list, always as
        // not editable.
        updateData(acceptedAssignment, false);
    }

    @Override
    public void onAcceptFailed(Throwable throwable) {
        // Both failures show a toast. Its text comes from AssignmentExceptionUtils, with
        // im_assignment_operation_error passed as the default.
        ToastUtils.display(this, AssignmentExceptionUtils.getExceptionMessage(this, throwable, R.string.im_assignment_operation_error));
    }

    @Override
    public void onRefuseSuccess(IReceivedAssignment refusedAssignment) {
        updateData(refusedAssignment, false);
    }

    @Override
    public void onRefuseFailed(Throwable throwable) {
        ToastUtils.display(this, AssignmentExceptionUtils.getExceptionMessage(this, throwable, R.string.im_assignment_operation_error));
    }

    @Override
    protected void onDestroy() {
        // The observer is removed and the presenter stopped before super.onDestroy, so no list
        // event or presenter callback redraws views being torn down.
        getAssignmentList().removeListener(mDataObserver);
        mPresenter.onDestroy();
        super.onDestroy();
    }

    private IMyReceivedAssignmentList getAssignmentList() {
        return AssignmentManager.getInstance().getAssignmentSystem().getReceivedList();
    }
}
