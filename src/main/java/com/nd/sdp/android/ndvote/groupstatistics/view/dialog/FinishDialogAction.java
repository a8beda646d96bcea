/*
 * Adapts a vote to the flow-interact dialog contract: doAction builds a
 * GroupStatisticsFinishDialog for the stored vote, passes its dismissal on to the supplied
 * callback, and shows it, while getTime reports the vote's creation time.
 */
package com.nd.sdp.android.ndvote.groupstatistics.view.dialog;

import android.content.Context;

import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.im.extender.flow_interact_sdk.IDialogAction;
import com.nd.sdp.im.extender.flow_interact_sdk.IOnDialogDismissAction;

public class FinishDialogAction implements IDialogAction {

    private VoteInfo mVoteInfo;

    public FinishDialogAction(VoteInfo vote) {
        mVoteInfo = vote;
    }

    @Override
    public void doAction(Context context, final IOnDialogDismissAction dismissAction) {
        GroupStatisticsFinishDialog dialog = new GroupStatisticsFinishDialog(context);
        dialog.setData(mVoteInfo);
        // Any dismissal, including the close button's, reaches the callback.
        dialog.setOnDismissListener(dialogInterface -> dismissAction.doDialogDimissAction());
        dialog.show();
    }

    @Override
    public long getTime() {
        return mVoteInfo.getCreateTime().getTime();
    }
}
