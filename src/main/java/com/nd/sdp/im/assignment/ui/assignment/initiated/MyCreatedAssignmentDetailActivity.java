/*
 * Shows an assignment the user created and lets them finish, delete or edit it, or open its
 * feedback list. User actions go through confirmation dialogs to the presenter, and its results
 * come back through the IView callbacks. Separately, an operation listener on the assignment
 * system keeps the screen in step with changes to the same assignment. updateData switches the UI
 * between the unfinished and finished states, and it needs the menu items to have been found
 * first.
 */
package com.nd.sdp.im.assignment.ui.assignment.initiated;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nd.module_im.common.utils.ToastUtils;
import com.nd.sdp.im.assignment.IMyCreateAssignmentOperationListener;
import com.nd.sdp.im.assignment.R;
import com.nd.sdp.im.assignment.sdk.AssignmentManager;
import com.nd.sdp.im.assignment.sdk.IAssignmentSystem;
import com.nd.sdp.im.assignment.sdk.assignment.created.ICreatedAssignment;
import com.nd.sdp.im.assignment.sdk.enumConst.AssignmentStatus;
import com.nd.sdp.im.assignment.ui.assignment.base.AbsAssignmentDetailActivity;
import com.nd.sdp.im.assignment.ui.assignment.edit.ModifyAssignmentActivity;
import com.nd.sdp.im.assignment.ui.feedback.AssignmentFeedbackActivity;
import com.nd.sdp.im.assignment.ui.utils.AssignmentExceptionUtils;
import com.nd.sdp.im.assignment.ui.utils.MaterialDialogUtil;

import java.util.List;

/**
 * 我创建的作业详情界面，可以删除自己创建的作业
 */

public class MyCreatedAssignmentDetailActivity
        extends AbsAssignmentDetailActivity<
        IMyCreateAssignmentDetailPresenter, ICreatedAssignment
        > implements IMyCreateAssignmentDetailPresenter.IView {

    protected MenuItem mMenuDelete;
    /**
     * Found in onCreateOptionsMenu; updateData hides it once the assignment's status is not
     * Unfinished.
     */
    protected MenuItem mMenuEdit;
    protected Button mBtnFinish;
    protected TextView mTvProgress;

    /**
     * Receives assignment events from the whole system. Each handler ignores events whose sequence
     * ID differs from this screen's mSeqID, compared without regard to case. Creation events are
     * ignored entirely.
     */
    private IMyCreateAssignmentOperationListener mOperationListener = new IMyCreateAssignmentOperationListener() {
        @Override
        public void onAssignmentCreated(ICreatedAssignment assignment, List<Long> mids, List<Long> failedIds) {
        }

        @Override
        public void onAssignmentChanged(ICreatedAssignment oldAssignment, ICreatedAssignment newAssignment) {
            // A change to this assignment redraws the screen with the new version, passing fromNet
            // as false.
            if (newAssignment != null
                    && newAssignment.getSeqID().equalsIgnoreCase(mSeqID)) {
                updateData(newAssignment, false);
            }
        }

        @Override
        public void onAssignmentDeleted(ICreatedAssignment assignment) {
            if (assignment != null
                    && assignment.getSeqID().equalsIgnoreCase(mSeqID)) {
                // The assignment no longer exists, so the detail screen closes itself.
                finish();
            }
        }

        @Override
        public void onAssignmentFinished(ICreatedAssignment assignment) {
            if (assignment != null
                    && assignment.getSeqID().equalsIgnoreCase(mSeqID)) {
                updateData(assignment, false);
            }
        }
    };

    public static void start(Context context, String seqID, String assignmentID) {
        Intent intent = new Intent(context, MyCreatedAssignmentDetailActivity.class);
        intent.putExtra("SeqID", seqID);
        intent.putExtra("AssignmentID", assignmentID);
        // An application context has no task of its own, and Android needs FLAG_ACTIVITY_NEW_TASK
        // to start an activity from one; an activity context starts the screen in its current
        // task.
        if (context == context.getApplicationContext()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate and removed in onDestroy, so events stop reaching the
        // screen once it is destroyed.
        getSystem().addOperationListener(mOperationListener);
    }

    @Override
    protected IMyCreateAssignmentDetailPresenter generatePresenter() {
        return new MyCreateAssignmentDetailPresenterImpl(mSeqID, mAssignmentID, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getSystem().removeOperationListener(mOperationListener);
    }

    @Override
    protected void initView() {
        super.initView();
        mTvProgress = (TextView) findViewById(R.id.tv_last_progress);
        mBtnFinish = (Button) findViewById(R.id.btn_finish);
        // Finishing asks for confirmation first; only OK calls the presenter, and cancelling does
        // nothing.
        mBtnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MaterialDialogUtil.showSureDialog(MyCreatedAssignmentDetailActivity.this,
                        getString(R.string.im_assignment_task_info_finish),
                        getString(R.string.im_assignment_task_info_sure_finish),
                        new MaterialDialogUtil.IOnSureDialogListener() {
                            @Override
                            public void onOk() {
                                mPresenter.finish();
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
            }
        });

        // The feedback view of the receiver layout opens the feedback list for this sequence ID.
        mReceiverLayout.getFeedbackView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AssignmentFeedbackActivity.start(MyCreatedAssignmentDetailActivity.this, mSeqID);
            }
        });
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.im_assignment_activity_created_task_detail;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.im_assignment_menu_edit, menu);
        mMenuEdit = menu.findItem(R.id.menu_edit);
        mMenuDelete = menu.findItem(R.id.menu_delete);
        // The presenter is started only after the menu items are found, because updateData,
        // reached through onGetDataFinish, calls mMenuEdit.setVisible and would throw on a null
        // item.
        mPresenter.init();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Delete and edit are handled here and consume the event; any other item falls through to
        // the base class.
        if (item.getItemId() == R.id.menu_delete) {
            clickOnMenuDelete();
            return true;
        }
        if (item.getItemId() == R.id.menu_edit) {
            clickOnMenuEdit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void clickOnMenuDelete() {
        // Deleting also asks for confirmation; the presenter ignores the request while a delete or
        // finish is still pending.
        MaterialDialogUtil.showSureDialog(this,
                getString(R.string.im_assignment_task_info_delete_task),
                getString(R.string.im_assignment_task_info_sure_delete),
                new MaterialDialogUtil.IOnSureDialogListener() {
                    @Override
                    public void onOk() {
                        mPresenter.delete();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    private void clickOnMenuEdit() {
        // Editing opens a separate screen with both IDs; no result is awaited here.
        ModifyAssignmentActivity.start(MyCreatedAssignmentDetailActivity.this,
                mSeqID, mAssignmentID);
    }

    @Override
    public void onGetDataFinish(ICreatedAssignment assignment) {
        updateData(assignment, false);
    }

    @Override
    protected void updateData(ICreatedAssignment assignment, boolean fromNet) {
        super.updateData(assignment, fromNet);
        // For example, a status of Unfinished shows the finish button and hides the progress line.
        // Any other status hides the edit menu and the finish button, and shows the finished text
        // instead.
        if (assignment.getTaskStatus() == AssignmentStatus.Unfinished) {
            mBtnFinish.setVisibility(View.VISIBLE);
            mTvProgress.setVisibility(View.GONE);
        } else {
            mMenuEdit.setVisible(false);
            mBtnFinish.setVisibility(View.GONE);

            mTvProgress.setText(R.string.im_assignment_task_info_send_finish_task);
            mTvProgress.setVisibility(View.VISIBLE);
        }

        // Receivers and feedback are refreshed on every update, in both states, from the
        // assignment's feedback list.
        mReceiverLayout.setData(true, assignment.getFeedbackList().getData(), mSeqID);
    }

    @Override
    public void onDeleteSuccess(ICreatedAssignment assignment) {
        ToastUtils.display(this, R.string.im_assignment_delete_my_assignment_success);
        // Closes the screen after the toast, since the assignment no longer exists.
        finish();
    }

    @Override
    public void onDeleteFailed(Throwable e) {
        // The error is passed along with the delete-failed string resource to build the toast
        // message.
        ToastUtils.display(this,
                AssignmentExceptionUtils.getExceptionMessage(this, e,
                        R.string.im_assignment_delete_my_assignment_failed));
    }

    @Override
    public void onFinishSuccess(ICreatedAssignment assignment) {
        // Redraws with the returned assignment; if its status is not Unfinished, updateData
        // replaces the finish button with the finished text.
        updateData(assignment, false);
    }

    @Override
    public void onFinishFailed(Throwable e) {
        ToastUtils.display(this,
                AssignmentExceptionUtils.getExceptionMessage(this, e,
                        R.string.im_assignment_finish_my_assignment_failed));
    }

    private IAssignmentSystem getSystem() {
        return AssignmentManager.getInstance().getAssignmentSystem();
    }

    /**
     * Fixed at false for this screen; the finished state is shown from getTaskStatus in updateData
     * instead.
     */
    @Override
    protected boolean isFinished() {
        return false;
    }
}
