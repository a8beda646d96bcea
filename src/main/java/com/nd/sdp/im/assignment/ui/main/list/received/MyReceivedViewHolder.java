/*
 * Row view holder for received assignments; the base class binds the common fields, then this adds
 * a status label that is shown only while the user's own feedback status is unconfirmed.
 */
package com.nd.sdp.im.assignment.ui.main.list.received;

import android.view.View;

import com.nd.sdp.im.assignment.R;
import com.nd.sdp.im.assignment.sdk.assignment.IReceivedAssignment;
import com.nd.sdp.im.assignment.sdk.enumConst.FeedbackStatus;
import com.nd.sdp.im.assignment.ui.main.list.base.BaseAssignmentViewHolder;

/**
 * 待办父类 ViewHolder
 */
public class MyReceivedViewHolder extends BaseAssignmentViewHolder<IReceivedAssignment> {

    public MyReceivedViewHolder(View rootView) {
        super(rootView);
    }

    @Override
    public void setData(IReceivedAssignment assignment) {
        super.setData(assignment);

        // 待办未查看就显示未查看
        if (assignment.getData().getMyStatus() == FeedbackStatus.UnConfirmed.getValue()) {
            mTv_status.setText(R.string.im_assignment_feedback_status_unconfirm);
            mTv_status.setVisibility(View.VISIBLE);
        } else {
            mTv_status.setVisibility(View.GONE);
        }
    }
}
