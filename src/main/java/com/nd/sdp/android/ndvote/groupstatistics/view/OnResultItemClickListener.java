package com.nd.sdp.android.ndvote.groupstatistics.view;

/**
 * A click on one option of a statistic's result.
 */
public interface OnResultItemClickListener {
    void onItemClick(String voteId, long optionId);
}
