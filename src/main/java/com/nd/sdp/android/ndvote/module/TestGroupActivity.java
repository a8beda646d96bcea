/*
 * Developer screen that opens the group-statistics screens with hand-built sample data. onCreate
 * wires six buttons to onClick and fills the option view and the option-result view with a
 * group-vote sample. onClick dispatches on the view id to one of four destinations: the detail
 * screen, the list screen, a page opened through AppFactory's page router, or
 * GroupStatisticsActivity with a sign-up, PK or vote sample. getVoteInfo builds every sample
 * VoteInfo, so they all share scope id "53536572" and the GROUP scope type, and differ only in
 * sub-type and items.
 */
package com.nd.sdp.android.ndvote.module;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.groupstatistics.ui.activity.GroupDetailActivity;
import com.nd.sdp.android.ndvote.groupstatistics.ui.activity.GroupStatisticsActivity;
import com.nd.sdp.android.ndvote.groupstatistics.view.VoteOptionResultView;
import com.nd.sdp.android.ndvote.groupstatistics.view.VoteOptionView;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteResult;
import com.nd.sdp.android.ndvotesdk.config.enums.Anonymous;
import com.nd.sdp.android.ndvotesdk.config.enums.CreatorJoin;
import com.nd.sdp.android.ndvotesdk.config.enums.ScopeType;
import com.nd.sdp.android.ndvotesdk.config.enums.ScopeTypeSub;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TestGroupActivity extends Activity implements View.OnClickListener{

    private static final String TAG = "TestActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must contain all six button ids and both vote views used below; findViewById
        // returns null for a missing id, and the chained calls would then throw.
        setContentView(R.layout.ndvote_activity_test_group_statistics);

        // All six buttons share this activity as their listener, so onClick has to tell them apart
        // by view id.
        findViewById(R.id.goto_group_vote_detail).setOnClickListener(this);
        findViewById(R.id.goto_group_list).setOnClickListener(this);
        findViewById(R.id.goto_group_main).setOnClickListener(this);
        findViewById(R.id.goto_group_signup).setOnClickListener(this);
        findViewById(R.id.goto_group_pk).setOnClickListener(this);
        findViewById(R.id.goto_group_vote).setOnClickListener(this);
        ((VoteOptionView) findViewById(R.id.layout_vote_option)).setData(getVoteInfo(ScopeTypeSub.GROUP_VOTE.getType()), true);
        ((VoteOptionResultView)findViewById(R.id.layout_vote_option_result)).setData(true, getVoteInfo(ScopeTypeSub.GROUP_VOTE.getType()), null);

    }

    @Override
    public void onClick(View v) {
        // Ids that match none of the branches fall through and do nothing.
        int id = v.getId();
        if (id == R.id.goto_group_vote_detail) {
            gotoGroupDetailActivity();
        } else if (id == R.id.goto_group_list) {
            gotoGroupListActivity();
        } else if (id == R.id.goto_group_main) {
            // The gid query value is the same string that getVoteInfo uses as the scope id.
            AppFactory.instance().getIApfPage().goPage(this, "cmp://com.nd.social.component.ndvote/GSMain?gid=53536572");
        }else if (id == R.id.goto_group_signup) {
            // Each click builds a new sample, so its deadline is the time of that click, not the
            // time the screen opened.
            GroupStatisticsActivity.start(this, "", "53536572", getVoteInfo(ScopeTypeSub.GROUP_SIGN_UP.getType()));
        }else if (id == R.id.goto_group_pk) {
            GroupStatisticsActivity.start(this, "", "53536572", getVoteInfo(ScopeTypeSub.GROUP_PK.getType()));
        }else if (id == R.id.goto_group_vote) {
            GroupStatisticsActivity.start(this, "", "53536572", getVoteInfo(ScopeTypeSub.GROUP_VOTE.getType()));
        }
    }

    /**
     * Unlike the other launches, this one passes a fixed id string that differs from the group id,
     * plus 0L as the last argument.
     */
    private void gotoGroupDetailActivity() {
        GroupDetailActivity.startActivity(this, "", "5e4caf4d435cae0798dd327d", 0L);
    }

    /**
     * Uses the start overload without a VoteInfo, so the list screen gets only the group id.
     */
    private void gotoGroupListActivity() {
        GroupStatisticsActivity.start(this, "", "53536572");
    }

    /**
     * Every sample shares the same header fields. Only GROUP_PK gets items (two) and only
     * GROUP_VOTE gets items (five) and a result; any other sub-type, such as GROUP_SIGN_UP, gets
     * an empty item list and no result.
     */
    private VoteInfo getVoteInfo(int subType) {
        VoteInfo voteInfo = new VoteInfo();

        voteInfo.setTitle("标题1");
        voteInfo.setScopeId("53536572");
        voteInfo.setButtonLabel("快来报名");
        // The deadline is the moment this method runs.
        voteInfo.setDeadLine(new Date(System.currentTimeMillis()));
        voteInfo.setVoteLimit(5);
        voteInfo.setEffectiveNumber(2);
        voteInfo.setOnceMax(3);
        voteInfo.setScopeType(ScopeType.GROUP.getType());
        voteInfo.setScopeTypeSub(subType);
        voteInfo.setAnonymous(Anonymous.DISABLED.getValue());
        voteInfo.setCreatorJoin(CreatorJoin.NO.getValue());
        // The list is always set at the end of the method, even when it is empty, so getItems on
        // these samples never returns null.
        List<VoteItem> voteItems = new ArrayList<>();
        // The PK sample has two items with ids 1 and 21.
        if (subType == ScopeTypeSub.GROUP_PK.getType()) {
            VoteItem voteItem = new VoteItem();
            voteItem.setItemId(1L);
            voteItem.setItemText("pk1");
            voteItems.add(voteItem);

            VoteItem voteItem2 = new VoteItem();
            voteItem2.setItemId(21L);
            voteItem2.setItemText("pk2");
            voteItems.add(voteItem2);

        }
        // The vote sample has five items with ids 1, 21, 31, 41 and 51; the result maps below use
        // the same ids as keys, so changing an item id means changing those keys too.
        if (subType == ScopeTypeSub.GROUP_VOTE.getType()) {
            VoteItem voteItem = new VoteItem();
            voteItem.setItemId(1L);
            voteItem.setItemText("vote1");
            voteItems.add(voteItem);

            VoteItem voteItem2 = new VoteItem();
            voteItem2.setItemId(21L);
            voteItem2.setItemText("投票选择地我换张d");
            voteItems.add(voteItem2);

            VoteItem voteItem3 = new VoteItem();
            voteItem3.setItemId(31L);
            voteItem3.setItemText("投票选择地我换张老师");
            voteItems.add(voteItem3);

            VoteItem voteItem4 = new VoteItem();
            voteItem4.setItemId(41L);
            voteItem4.setItemText("vote4");
            voteItems.add(voteItem4);

            VoteItem voteItem5 = new VoteItem();
            voteItem5.setItemId(51L);
            voteItem5.setItemText("vote5");
            voteItems.add(voteItem5);

            VoteResult voteResult = new VoteResult();

            // Count per item id: 0 + 30 + 6 + 3 + 1 = 40, which matches setNum(40) below.
            Map<Long, Long> itemRes = new HashMap<>();
            itemRes.put(1L, 0L);
            itemRes.put(21L, 30L);
            itemRes.put(31L, 6L);
            itemRes.put(41L, 3L);
            itemRes.put(51L, 1L);
            voteResult.setItemsRes(itemRes);

            // Items 21, 41 and 51 map to 1 and the others map to 0; this map is passed as
            // votedIds.
            Map<Long, Long> votedState = new HashMap<>();
            votedState.put(1L, 0L);
            votedState.put(21L, 1L);
            votedState.put(31L, 0L);
            votedState.put(41L, 1L);
            votedState.put(51L, 1L);

            voteResult.setNum(40);
            voteResult.setVotedIds(votedState);


            voteInfo.setResult(voteResult);

        }
        voteInfo.setItems(voteItems);
        return voteInfo;
    }
}
