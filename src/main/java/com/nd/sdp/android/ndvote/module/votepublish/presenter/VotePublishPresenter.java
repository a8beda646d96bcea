/*
 * Sits between the vote-publish view and the data layer. publishVote sends the vote through
 * VoteManager, uses a busy flag to drop repeat taps, and on success broadcasts a PublishEvent and
 * fires the publish event before telling the view. Loading and saving drafts run PublishHelper
 * calls inside a RequestCommand and report through a CommandCallback. onDestroy drops the view,
 * which is why every callback checks mView for null first.
 */
package com.nd.sdp.android.ndvote.module.votepublish.presenter;

import android.content.Context;

import com.nd.sdp.android.ndvote.EventProcessor;
import com.nd.sdp.android.ndvote.GlobalHelper;
import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.base.IPresenter;
import com.nd.sdp.android.ndvote.module.IRequestCallback;
import com.nd.sdp.android.ndvote.module.VoteManager;
import com.nd.sdp.android.ndvote.module.voteevent.PublishEvent;
import com.nd.sdp.android.ndvote.module.votepublish.PublishHelper;
import com.nd.sdp.android.ndvote.module.votepublish.view.IVotePublishView;
import com.nd.sdp.android.ndvote.util.ResourceUtils;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.smartcan.frame.command.CommandCallback;
import com.nd.smartcan.frame.command.RequestCommand;
import com.nd.smartcan.frame.exception.DaoException;

import de.greenrobot.event.EventBus;

/**
 * 创建投票Presenter
 */
public class VotePublishPresenter implements IPresenter{

    private Context mContext;
    private IVotePublishView mView;
    private VoteManager mVoteManager;
    /**
     * True from just before a publish request until its callback runs, so a second tap while
     * waiting does nothing; it is cleared first in the callback, so a failed publish can be
     * retried.
     */
    private boolean mVotePublish;

    public VotePublishPresenter(Context context, IVotePublishView view){
        mContext = context;
        mView = view;
        mVoteManager = VoteManager.getInstance().init();
    }

    /***************************************create vote***********************/

    /**
     * 创建投票
     */
    public void publishVote(final String bizType, final VoteInfo vote){
        // With no vote or no view there is nothing to send or report to, so the call returns
        // without showing progress.
        if(vote == null || mView == null)
            return;
        if(mVotePublish)
            return;
        mView.showProgress();
        mVotePublish = true;
        mVoteManager.publishVote(mContext, bizType, vote, (complete, result, e) -> {
            mVotePublish = false;
            // 视图可能已在请求期间销毁
            if (mView != null)
                mView.hideProgress();
            if (!complete) {
                if (mView != null)
                    mView.onFail(e);
                return;
            }
            // These two steps run even when the view is already gone, so other listeners still
            // learn of the new vote, along with its bizType.
            EventBus.getDefault().post(new PublishEvent(result, bizType));
            EventProcessor.triggerPublishVoteEvent(mContext, result);
            if (mView != null)
                mView.onSuccess(ResourceUtils.getString(R.string.ndvote_publish_tip_cretate_success));
        });
    }

    /***************************************draft***********************/

    /**
     * 获取草稿
     */
    public void getDraftInfo(final String draftId){
        (new RequestCommand<VoteInfo>(){

            @Override
            public VoteInfo execute() {
                // Loads by the current user id and draftId; a null draft or a destroyed view means
                // nothing is shown.
                return PublishHelper.getDraft(mContext, GlobalHelper.getUid(), draftId);
            }
        }).post(new CommandCallback<VoteInfo>() {

            @Override
            public void onSuccess(VoteInfo vote) {
                if (vote != null && mView != null) {
                    mView.showDraft(vote);
                }
            }

            // Load failures are swallowed, so the view gets no callback at all.
            @Override
            public void onFail(Exception e) {

            }
        });
    }

    /**
     * 保存草稿
     */
    public void saveDraft(final VoteInfo vote, final IRequestCallback<String> callback){
        (new RequestCommand<String>(){

            @Override
            public String execute() {
                return PublishHelper.saveDraft(mContext, GlobalHelper.getUid(), vote);
            }
        }).post(new CommandCallback<String>(){

            @Override
            public void onSuccess(String user) {
                if(callback != null)
                    callback.onCompleted(true, user, null);
            }

            @Override
            public void onFail(Exception e) {
                if(callback != null){
                    // Only a DaoException is passed on; any other exception, or a null one,
                    // reaches the callback as a null error, so the caller learns of the failure
                    // but not its cause.
                    if(e != null && e instanceof DaoException){
                        callback.onCompleted(false, null, (DaoException)e);
                    }
                    else{
                        callback.onCompleted(false, null, null);
                    }
                }

            }
        });
    }

    @Override
    public void onDestroy() {
        // The null checks in the callbacks above depend on this; the context and the busy flag are
        // kept.
        mView = null;
    }
}
