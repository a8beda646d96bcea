/*
 * An eagerly created process-wide singleton holding a two-level map from group id to vote id to
 * VoteInfo. Both levels are concurrent maps, so threads can read and write at the same time.
 */
package com.nd.sdp.android.ndvote.groupstatistics;

import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The group statistics known in memory, by group and vote id, so that a message about one needs no request.
 */
public class GroupStatisticsCacheManager {
    private static final GroupStatisticsCacheManager sInstance = new GroupStatisticsCacheManager();
    private final Map<String, Map<String, VoteInfo>> mVotes = new ConcurrentHashMap<>();

    public static GroupStatisticsCacheManager getInstance() {
        return sInstance;
    }

    public VoteInfo getVote(String groupId, String voteId) {
        Map<String, VoteInfo> votes = mVotes.get(groupId);
        return votes == null ? null : votes.get(voteId);
    }

    public void addVote(String groupId, VoteInfo voteInfo) {
        // computeIfAbsent creates a group's inner map only once. A vote with an existing id
        // replaces the old one, which is all updateVote does. Group ids and vote ids must not be
        // null, because ConcurrentHashMap rejects null keys.
        mVotes.computeIfAbsent(groupId, key -> new ConcurrentHashMap<>()).put(voteInfo.getId(), voteInfo);
    }

    public void updateVote(String groupId, VoteInfo voteInfo) {
        addVote(groupId, voteInfo);
    }

    public void remove(String groupId, String voteId) {
        Map<String, VoteInfo> votes = mVotes.get(groupId);
        if (votes != null) {
            // Removing a group's last vote leaves an empty inner map for that group.
            votes.remove(voteId);
        }
    }
}
