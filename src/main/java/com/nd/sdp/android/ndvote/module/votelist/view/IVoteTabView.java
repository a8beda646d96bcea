/*
 * Receives the vote categories to show as tabs, or the message of a failed load.
 */
package com.nd.sdp.android.ndvote.module.votelist.view;

import com.nd.sdp.android.ndvotesdk.bean.vote.VoteCategory;

import java.util.List;

public interface IVoteTabView {
    void showTabs(List<VoteCategory> tabs);

    void getTabsError(String message);
}
