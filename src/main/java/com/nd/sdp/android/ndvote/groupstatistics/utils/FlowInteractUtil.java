/*
 * Builds flow-interaction objects for group votes, derives their ids from the vote's sub-type and
 * id, and copies vote counts from a map onto a vote's items. An object is created only for a
 * group-scope vote with one of the three known sub-types; every other case yields null.
 */
package com.nd.sdp.android.ndvote.groupstatistics.utils;

import com.nd.sdp.android.ndvote.groupstatistics.view.flowinteract.FlowInteractGroupPK;
import com.nd.sdp.android.ndvote.groupstatistics.view.flowinteract.FlowInteractGroupSignUp;
import com.nd.sdp.android.ndvote.groupstatistics.view.flowinteract.FlowInteractGroupVote;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;
import com.nd.sdp.android.ndvotesdk.config.enums.ScopeType;
import com.nd.sdp.android.ndvotesdk.config.enums.ScopeTypeSub;
import com.nd.sdp.im.extender.flow_interact_sdk.IFlowInteract;

import java.util.Map;

public class FlowInteractUtil {

    public static IFlowInteract createFlowInteract(VoteInfo voteInfo, String flowInteractId) {

        if (voteInfo == null) {
            return null;
        }

        // Non-group scopes fall through to null even when a sub-type is set.
        if (voteInfo.getScopeType() == ScopeType.GROUP.getType()) {

            if (voteInfo.getScopeTypeSub() == null) {
                return null;
            }

            if (voteInfo.getScopeTypeSub() == ScopeTypeSub.GROUP_SIGN_UP.getType()) {

                return new FlowInteractGroupSignUp(voteInfo, flowInteractId);
            } else if (voteInfo.getScopeTypeSub() == ScopeTypeSub.GROUP_PK.getType()) {

                return new FlowInteractGroupPK(voteInfo, flowInteractId);
            } else if (voteInfo.getScopeTypeSub() == ScopeTypeSub.GROUP_VOTE.getType()) {

                return new FlowInteractGroupVote(voteInfo, flowInteractId);
            }
        }

        return null;
    }

    public static String createFlowInteractId(VoteInfo voteInfo) {

        // Fallback id: it is a timestamp, so an unknown sub-type gets a different id on each call.
        String tag = System.currentTimeMillis() + "";

        if (voteInfo == null || voteInfo.getScopeTypeSub() == null) {

            return tag;
        }

        if (voteInfo.getScopeTypeSub() == ScopeTypeSub.GROUP_SIGN_UP.getType()) {

            // Stable per vote, e.g. id 42 gives "nd_vote_group_sign_up_42".
            return "nd_vote_group_sign_up_" + voteInfo.getId();
        } else if (voteInfo.getScopeTypeSub() == ScopeTypeSub.GROUP_PK.getType()) {

            return "nd_vote_group_pk_" + voteInfo.getId();
        } else if (voteInfo.getScopeTypeSub() == ScopeTypeSub.GROUP_VOTE.getType()) {

            return "nd_vote_group_vote_" + voteInfo.getId();
        }

        return tag;
    }

    public static void bindVoteItem(VoteInfo voteInfo, Map<Long, Long> votesMap) {

        if (votesMap == null || voteInfo == null || voteInfo.getItems() == null || voteInfo.getItems().isEmpty()) {
            return;
        }

        // Nested scan: every item whose id equals a key gets that count, and items absent from the
        // map keep their current votes.
        for (Long key : votesMap.keySet()) {

            for (VoteItem item : voteInfo.getItems()) {

                if (key.equals(item.getItemId())) {

                    // A null count becomes 0, and the Long is narrowed to int for the item.
                    item.setVotes((int) (votesMap.get(key) == null ? 0 : votesMap.get(key)));
                }
            }
        }
    }

}
