/*
 * Static helpers that build intents for the vote detail, publish and list screens and start them
 * from the given context or activity. Publish intents come from PublishHelper; detail and list
 * intents are filled with extras under fixed keys that the target activities read.
 */
package com.nd.sdp.android.ndvote.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvote.bean.RangeRole;
import com.nd.sdp.android.ndvote.module.votedetail.view.VoteDetailActivity;
import com.nd.sdp.android.ndvote.module.votelist.view.VoteListActivity;
import com.nd.sdp.android.ndvote.module.votepublish.PublishHelper;
import com.nd.sdp.android.ndvote.util.ToastUtils;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteCategory;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.config.enums.ScopeType;

import java.util.ArrayList;
import java.util.Map;

/**
 * 页面跳转
 *
 */
public class PageSkipHelper {
    /**
     * 跳转投票详情
     *
     * @param context    activity context
     * @param bizContextId biz context id
     * @param vote   vote entity
     */
    public static void toVoteDetail(Context context, String bizContextId, VoteInfo vote) {
        // A null context or vote silently does nothing.
        if (context == null || vote == null) {
            return;
        }
        // A vote that has ended and that the user never voted on shows a toast instead of opening;
        // an ended vote the user did vote on still opens.
        if (!vote.isVoted() && vote.isVoteEnd()) {
            ToastUtils.show(context, R.string.ndvote_do_vote_is_end);
            return;
        }

        Intent intent = new Intent(context, VoteDetailActivity.class);
        Bundle bundle = new Bundle();
        // Here voteId goes in through a Bundle as Serializable, while goPageVoteDetail puts it as
        // a String extra; both land under the same "voteId" key.
        bundle.putSerializable("voteId", vote.getId());
        intent.putExtra("bizContextId", bizContextId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * No null checks here; a null context throws on startActivity.
     */
    public static void goPageVoteDetail(Context context, String bizContextId, String voteId) {
        Intent intent = new Intent(context, VoteDetailActivity.class);
        intent.putExtra("voteId", voteId);
        intent.putExtra("bizContextId", bizContextId);
        context.startActivity(intent);
    }

    public static void goPageVotePublish(Context context, String contextId, Map<String, String> params,
                                         RangeRole role) {
        Intent intent = PublishHelper.getVotePublishIntent(context, contextId, params, role);
        context.startActivity(intent);
    }

    public static void goPageVotePublishForResult(final Activity activity, String contextId, Map<String, String> params,
                                                  RangeRole role, int requestCode) {
        Intent intent = PublishHelper.getVotePublishIntent(activity, contextId, params, role);
        // The result comes back to the activity's onActivityResult with this requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    public static void goPageVoteList(Context context, String bizContextId, Map<String, String> params,
                                      ArrayList<VoteCategory> categories, RangeRole range) {
        Intent intent = new Intent(context, VoteListActivity.class);
        // With null params the list activity starts with no extras at all, bizContextId included.
        if (params != null) {
            String type = String.valueOf(ScopeType.NORMAL.getType());
            // Defaults to the NORMAL scope type as a string only when the key is absent; a key
            // mapped to null stays null.
            String scopeType = params.containsKey("scopeType") ? params.get("scopeType") : type;
            String scopeId = params.get("scopeId");
            intent.putExtra("scopeType", scopeType);
            intent.putExtra("scopeId", scopeId);
            intent.putExtra("bizContextId", bizContextId);
            if (categories != null) {
                intent.putExtra("tabs", categories);
            }
            if (range != null) {
                intent.putExtra("range", range);
            }

            // The scopes extra is always set when params is non-null, to null if the key is
            // missing.
            String others = params.containsKey("scopes") ? params.get("scopes") : null;
            intent.putExtra("scopes", others);
        }
        context.startActivity(intent);
    }

}
