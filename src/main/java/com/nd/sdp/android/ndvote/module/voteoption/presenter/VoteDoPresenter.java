/*
 * Submits a vote by turning the selected VoteItems into their item ids and sending them through
 * the shared VoteManager. It then reports the outcome to the attached view and to EventProcessor.
 * The view must call setVoteInfo before doVote, because the success path stores the returned
 * result on that VoteInfo. onDestroy drops the view reference, and every view call in the callback
 * checks for it. So a result that arrives late still updates the VoteInfo and fires events, but
 * touches no UI.
 */
package com.nd.sdp.android.ndvote.module.voteoption.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.android.ndvote.EventProcessor;
import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.base.IPresenter;
import com.nd.sdp.android.ndvote.module.IRequestCallback;
import com.nd.sdp.android.ndvote.module.VoteManager;
import com.nd.sdp.android.ndvote.module.voteevent.DeleteEvent;
import com.nd.sdp.android.ndvote.module.voteoption.view.IVoteDoView;
import com.nd.sdp.android.ndvote.util.ExceptionUtils;
import com.nd.sdp.android.ndvote.util.ResourceUtils;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteResult;
import com.nd.smartcan.frame.exception.DaoException;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class VoteDoPresenter implements IPresenter {

    private Context mContext;
    private IVoteDoView mView;
    private VoteManager mVoteManager;
    private VoteInfo mVoteInfo;

    public VoteDoPresenter(Context context, IVoteDoView view) {
        mContext = context;
        mView = view;
        // The manager comes from a process-wide instance; this presenter only keeps a reference to
        // it.
        mVoteManager = VoteManager.getInstance().init();
    }

    @Override
    public void onDestroy() {
        mView = null;
    }

    public void setVoteInfo(VoteInfo voteInfo) {
        mVoteInfo = voteInfo;
    }

    public void doVote(String bizContextId, final String voteId, List<VoteItem> checkList) {
        // If the selection is null or empty, or the view is already gone, nothing happens: no
        // progress is shown and no callback ever fires.
        if (checkList != null && checkList.size() > 0 && mView != null) {
            mView.showProgress(ResourceUtils.getString(R.string.ndvote_do_vote_dovoting));
            // 处理选中
            List<Long> itemIds = new ArrayList<Long>();
            // Only the ids are sent, in selection order. For example, checked items with ids 4, 7
            // and 9 become [4, 7, 9].
            for (int i = 0; i < checkList.size(); i++) {
                itemIds.add(checkList.get(i).getItemId());
            }
            mVoteManager.doVote(bizContextId, voteId, itemIds, new IRequestCallback<VoteResult>() {
                @Override
                public void onCompleted(boolean isSuccess, VoteResult data, DaoException exception) {
                    // The request finishes asynchronously, possibly after onDestroy has cleared
                    // mView.
                    if (mView != null) {
                        mView.hideProgress();
                    }
                    if (!isSuccess) {
                        String errCode = ExceptionUtils.getDaoExceptionErrCode(exception);
                        // Only the not-found error code also posts a DeleteEvent on the default
                        // EventBus. Every failure, including one with an empty code, is still
                        // reported below.
                        if (!TextUtils.isEmpty(errCode) && errCode.equals("VOTE/VOTEINFO_NOT_FOUND")) {
                            EventBus.getDefault().post(new DeleteEvent(voteId));
                        }
                        EventProcessor.triggerDoVoteEvent(mContext, voteId, null, false, errCode);
                        if (mView != null) {
                            mView.onDoVoteResult(false, voteId, null, ExceptionUtils.getDaoExceptionErrMsg(exception));
                        }
                        return;
                    }
                    //重新设回数据
                    mVoteInfo.setResult(data);
                    EventProcessor.triggerDoVoteEvent(mContext, voteId, mVoteInfo, true, null);
                    if (mView != null) {
                        mView.onDoVoteResult(true, voteId, data, ResourceUtils.getString(R.string.ndvote_do_vote_success));
                    }
                }
            });
        }
    }
}
