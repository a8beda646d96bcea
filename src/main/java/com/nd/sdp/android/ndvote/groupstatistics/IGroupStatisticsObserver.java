package com.nd.sdp.android.ndvote.groupstatistics;

import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;

/**
 * Told by GroupStatisticsManager when a group statistic of a conversation is created, joined or finished.
 */
public interface IGroupStatisticsObserver {
    void onChange(String topicId, VoteInfo voteInfo);

    void onCreate(String topicId, VoteInfo voteInfo);

    void onFinish(String topicId, VoteInfo voteInfo);
}
