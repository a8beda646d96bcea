/*
 * What the publish screen is told by its presenter: progress around requests, a failure's
 * exception, success with a message, and a loaded draft.
 */
package com.nd.sdp.android.ndvote.module.votepublish.view;

import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.smartcan.frame.exception.DaoException;

public interface IVotePublishView {
    void showProgress();

    void hideProgress();

    void onFail(DaoException e);

    void onSuccess(String msg);

    void showDraft(VoteInfo vote);
}
