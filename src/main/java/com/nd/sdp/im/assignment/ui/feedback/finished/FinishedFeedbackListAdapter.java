/*
 * Adapter for the finished list. It reuses the unfinished row layout and holder, but binds a click
 * that opens the detail screen only for feedback whose status is Finished, so taps on refused rows
 * do nothing.
 */
package com.nd.sdp.im.assignment.ui.feedback.finished;

import android.content.Context;
import android.view.View;

import com.nd.sdp.im.assignment.basicService.http.bean.FeedbackInfo;
import com.nd.sdp.im.assignment.sdk.enumConst.FeedbackStatus;
import com.nd.sdp.im.assignment.ui.assignment.recvFinish.FeedbackDetailActivity;
import com.nd.sdp.im.assignment.ui.feedback.unfinish.FeedbackListAdapter;
import com.nd.sdp.im.assignment.ui.feedback.unfinish.UnFinishViewHolder;

public class FinishedFeedbackListAdapter extends FeedbackListAdapter {
    public FinishedFeedbackListAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public void onBindViewHolder(UnFinishViewHolder holder, int position) {
        final FeedbackInfo info = mDataList.get(position);
        holder.setCheckVisible(mCheckedVisible);
        holder.setChecked(mCheckedDataList.contains(info));
        holder.setData(info);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(info.getStatus()== FeedbackStatus.Finished.getValue()){
                    FeedbackDetailActivity.start(mContext, info);
                }
            }
        });
    }
}
