/*
 * Fetches the vote category tabs for a business context and shows them on an IVoteTabView. The
 * first successful result is kept in mTabs, and later calls reuse it without a request as long as
 * it is non-empty. The DAO call runs inside a RequestCommand, and its result or exception reaches
 * the posted CommandCallback, which stamps each tab with the context id before showing them.
 */
package com.nd.sdp.android.ndvote.module.votelist.presenter;

import com.nd.sdp.android.ndvote.base.IPresenter;
import com.nd.sdp.android.ndvote.module.votelist.view.IVoteTabView;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteCategory;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteCategoryResult;
import com.nd.sdp.android.ndvotesdk.dao.vote.VoteTabDao;
import com.nd.smartcan.frame.command.CommandCallback;
import com.nd.smartcan.frame.command.RequestCommand;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

public class VoteTabPresenter implements IPresenter {
    private IVoteTabView mView;
    /**
     * Cached tabs from the last successful fetch; a null or empty list means the next getTabs call
     * asks again.
     */
    private List<VoteCategory> mTabs;

    public VoteTabPresenter(IVoteTabView mView) {
        this.mView = mView;
    }

    public void getTabs(String bizContextId) {
        // The cache is not keyed by bizContextId, so a later call with a different id still gets
        // the tabs fetched for the first one.
        if (mTabs != null && mTabs.size() > 0) {
            if (mView != null) {
                mView.showTabs(mTabs);
            }
            return;
        }
        new RequestCommand<VoteCategoryResult>() {
            @Override
            public VoteCategoryResult execute() throws DaoException {

                try {
                    return new VoteTabDao().get(bizContextId);
                } catch (DaoException e) {
                    e.printStackTrace();
                    // Rethrown after logging so the command ends in onFail rather than onSuccess
                    // with a null result.
                    throw e;
                }
            }
        }.post(new CommandCallback<VoteCategoryResult>() {
            @Override
            public void onSuccess(VoteCategoryResult voteCategoryResult) {
                // Stored even when the view is gone, so a later getTabs can use it.
                mTabs = voteCategoryResult.getTabs();
                if (mView != null) {
                    if (mTabs != null) {
                        for (VoteCategory category : mTabs) {
                            // Each tab records the context id it was loaded for, so whatever uses
                            // a tab knows its context.
                            category.setBizContextId(bizContextId);
                        }
                    }
                    mView.showTabs(mTabs);
                }
            }

            @Override
            public void onFail(Exception e) {
                if (mView != null) {
                    mView.getTabsError(e.getMessage());
                }
            }
        });
    }

    @Override
    public void onDestroy() {

    }

}
