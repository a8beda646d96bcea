/*
 * Links the vote detail screen to VoteManager for loading and deleting a vote. Each request shows
 * progress on the IVoteDetailActivityView before it starts and hides it in the callback. Callbacks
 * check mView because onDestroy clears it while a request may still be running. A delete also
 * broadcasts a DeleteEvent on EventBus and reports the outcome to EventProcessor.
 */
package com.nd.sdp.android.ndvote.module.votedetail.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.android.ndvote.EventProcessor;
import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.base.IPresenter;
import com.nd.sdp.android.ndvote.module.IRequestCallback;
import com.nd.sdp.android.ndvote.module.VoteManager;
import com.nd.sdp.android.ndvote.module.votedetail.view.IVoteDetailActivityView;
import com.nd.sdp.android.ndvote.module.voteevent.DeleteEvent;
import com.nd.sdp.android.ndvote.util.ExceptionUtils;
import com.nd.sdp.android.ndvote.util.ResourceUtils;
import com.nd.smartcan.frame.exception.DaoException;

import de.greenrobot.event.EventBus;

public class VoteDetailPresenter implements IPresenter {

    private Context mContext;
    private IVoteDetailActivityView mView;
    private VoteManager mVoteManager;

    public VoteDetailPresenter(Context context, IVoteDetailActivityView view) {
        this.mContext = context;
        this.mView = view;
        // The shared VoteManager instance is initialised when the presenter is built.
        this.mVoteManager = VoteManager.getInstance().init();
    }

    @Override
    public void onDestroy() {
        // Dropping the view reference ends the presenter's use of the screen. Results that
        // arrive after this skip the view calls on a null view.
        mView = null;
    }


    /**
     * 查询投票信息
     */
    public void getVoteInfo(String bizContextId, String voteId) {
        // An empty id reports failure at once and makes no request. mView is used here unchecked,
        // so this must be called while the view is attached.
        if (TextUtils.isEmpty(voteId)) {
            mView.onGetVoteResult(false, null, null);
            return;
        }
        mView.showProgress(ResourceUtils.getString(R.string.ndvote_detail_loading));
        mVoteManager.getVoteInfo(bizContextId, voteId, (success,voteInfo, exception) -> {
            // The callback may arrive after onDestroy has cleared the view.
            if (mView == null) {
                return;
            }
            mView.hideProgress();
            if (!success) {
                // On failure the view still receives whatever voteInfo came back, along with a
                // message taken from the DaoException.
                mView.onGetVoteResult(false,voteInfo, ExceptionUtils.getDaoExceptionErrMsg(exception));
                return;
            }
            mView.onGetVoteResult(true, voteInfo, null);
        });
    }


    /**
     * 删除vote
     */
    public void deleteVote(String bizContextId, final String voteId) {
        if (TextUtils.isEmpty(voteId) || mView == null) {
            return;
        }
        mView.showProgress(ResourceUtils.getString(R.string.ndvote_detail_deleting));
        mVoteManager.deleteVote(bizContextId, voteId, new IRequestCallback<Boolean>() {
            @Override
            public void onCompleted(boolean result, Boolean data, DaoException exception) {
                if (mView != null) {
                    mView.hideProgress();
                }
                if (!result) {
                    String errorCode = ExceptionUtils.getDaoExceptionErrCode(exception);
                    // A not-found code means the vote is already gone on the server. A DeleteEvent
                    // is therefore still posted so other screens drop the vote, while the view
                    // gets a failure.
                    if (!TextUtils.isEmpty(errorCode) && errorCode.equals("VOTE/VOTEINFO_NOT_FOUND")) {
                        EventBus.getDefault().post(new DeleteEvent(voteId));
                    }
                    // EventProcessor hears of every outcome: failures carry the error code, and
                    // success passes null.
                    EventProcessor.triggerDeleteVoteEvent(mContext, voteId, false, errorCode);
                    if (mView != null) {
                        mView.onDeleteResult(false, ExceptionUtils.getDaoExceptionErrMsg(exception));
                    }
                    return;
                }
                // On success the bus event and EventProcessor go first. The view callback comes
                // last, and it finishes the activity.
                EventBus.getDefault().post(new DeleteEvent(voteId));
                EventProcessor.triggerDeleteVoteEvent(mContext, voteId, true, null);
                if (mView != null) {
                    mView.onDeleteResult(true,ResourceUtils.getString(R.string.ndvote_detail_delete_success));
                }
            }
        });
    }

}
