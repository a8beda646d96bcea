/*
 * Queues finished votes and shows them one at a time as finish dialogs. showFinishDialog requires
 * a stored record for the vote and deletes it. It then applies status and ownership checks before
 * adding the vote to the queue. showDialog takes the head of the queue only when no dialog is
 * open. The dismiss listener clears the current dialog and calls showDialog again, so queued votes
 * appear in the order they arrived.
 */
package com.nd.sdp.android.ndvote.groupstatistics;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.nd.sdp.android.ndvote.GlobalHelper;
import com.nd.sdp.android.ndvote.groupstatistics.view.dialog.GroupStatisticsFinishDialog;
import com.nd.sdp.android.ndvotesdk.bean.groupmsg.GroupStatisticsDBMsg;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.config.enums.ScopeTypeSub;
import com.nd.sdp.android.ndvotesdk.db.GroupStatisticsMsgDbService;

import java.util.LinkedList;

public class GroupStatisticsFinishDialogManager {

    private LinkedList<VoteInfo> mVoteQueue = new LinkedList<>();
    private Context mContext;
    private Dialog mCurrentDialog;

    /**
     * Clearing mCurrentDialog before calling showDialog is required, otherwise the guard in
     * showDialog would still see the dismissed dialog and the queue would stall.
     */
    private DialogInterface.OnDismissListener mDismissListener = dialogInterface -> {
        mCurrentDialog = null;
        showDialog();
    };

    public GroupStatisticsFinishDialogManager(Context context) {
        mContext = context;
    }

    public void showFinishDialog(VoteInfo voteInfo) {
        if (voteInfo == null) {
            return;
        }

        GroupStatisticsDBMsg dbMsg = GroupStatisticsMsgDbService.instance().getByVoteId(voteInfo.getId());
        if (dbMsg == null) {
            return;
        }

        // The record is deleted before the status and ownership checks, so a vote that fails them
        // is still dropped, and a second call for the same id stops at the null check above.
        GroupStatisticsMsgDbService.instance().deleteByVoteId(voteInfo.getId());

        // Only status 5 continues; any other status returns here with its record already removed.
        if (voteInfo.getStatus() != 5) {
            return;
        }

        // 是否是自己创建的投票
        boolean isCreateByMe = voteInfo.getUid() == GlobalHelper.getUid();
        if (!isCreateByMe) {// 不是自己创建的投票
            // 是否是集合报名
            boolean isGroupSignUp = voteInfo.getScopeTypeSub() == ScopeTypeSub.GROUP_SIGN_UP.getType();
            if (!isGroupSignUp) {
                return;
            }
            // 自己是否有投票
            if (!voteInfo.getResult().isVoted()) {
                return;
            }
            // 是否满足人数要求
            int effectiveNumber = voteInfo.getEffectiveNumber();
            long joinNum = voteInfo.getJoinNum();
            // 未设置人数（小于等于0），或已参与人数已达到设置时不提示
            if (effectiveNumber <= 0 || effectiveNumber <= joinNum) {
                return;
            }
            mVoteQueue.add(voteInfo);
            showDialog();
        } else {
            mVoteQueue.add(voteInfo);
            showDialog();
        }
    }

    private void showDialog() {
        // Only one dialog at a time; later votes wait in the queue until the dismiss listener
        // calls back in.
        if (mCurrentDialog != null) {
            return;
        }
        VoteInfo voteInfo = mVoteQueue.poll();
        if (voteInfo == null) {
            return;
        }
        GroupStatisticsFinishDialog dialog = new GroupStatisticsFinishDialog(mContext);
        dialog.setOnDismissListener(mDismissListener);
        dialog.setData(voteInfo);
        mCurrentDialog = dialog;
        dialog.show();
    }
}
