/*
 * Reports analytics by sending the appfactory_data_analytics_event event through the app factory,
 * with a small MapScriptable describing the operation. Named click events go through statsEvent,
 * which picks onevent or oneventvalue depending on whether parameters are given. The page-activity
 * methods send onResume, onPause, onPageStart or onPageEnd directly. Every report uses the
 * application context from the app factory config, not a caller's context.
 */
package com.nd.sdp.android.ndvote;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.ndvote.module.votedetail.view.VoteDetailActivity;
import com.nd.sdp.android.ndvote.module.votelist.view.VoteListActivity;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.HashMap;
import java.util.Map;

/**
 * 统计Helper类
 */
public class StatisticsHelper {
    private static final String TAG = "StatisticsHelper";

    /**
     * Fixed click events with no parameters, so each is sent as a plain onevent.
     */
    public static void statsMainVotingListItemClickEvent() {
        StatisticsHelper.statsEvent("social_ndvote_main_voting_list_item_click", null);
    }

    public static void statsMainVoteEndListItemClickEvent() {
        StatisticsHelper.statsEvent("social_ndvote_main_vote_end_list_item_click", null);
    }

    public static void statsMainStartVoteEvent() {
        StatisticsHelper.statsEvent("social_ndvote_main_start_vote_click", null);
    }

    public static void statsDetailDeleteVoteEvent() {
        StatisticsHelper.statsEvent("social_ndvote_detail_to_delete_vote_click", null);
    }

    public static void statsDetailToConfirmDeleteVoteEvent() {
        StatisticsHelper.statsEvent("social_ndvote_detail_to_confirm_delete_vote_click", null);
    }

    public static void statsDetailToCancelDeleteVoteEvent() {
        StatisticsHelper.statsEvent("social_ndvote_detail_to_cancel_delete_vote_click", null);
    }

    /**
     * 投票列表详情投票投票统计
     */
    public static void statsToVote(Context context ,String bizContextId) {

        // The event name depends on the activity behind the context: the vote list and vote detail
        // screens each have their own. Any other activity sends nothing, and an exception while
        // resolving the activity is swallowed.
        try {
            Map<String, Object> map = new HashMap<>(1);
            map.put("bizContextId", bizContextId);
            Activity activity = StyleUtils.contextThemeWrapperToActivity(context);
            if (activity instanceof VoteListActivity) {
                StatisticsHelper.statsEvent("social_ndvote_main_to_vote_click", map);
            } else if (activity instanceof VoteDetailActivity) {
                StatisticsHelper.statsEvent("social_ndvote_detail_to_vote_click", map);
            }
        } catch (Exception e) {
            return;
        }
    }


    /**
     * 创建投票完成时候的统计
     */
    public static void statsEditPageToFinishVoteEvent(VoteInfo voteInfo){
        // A null vote sends nothing.
        if(voteInfo == null)  return ;

        Map<String, Object> statsParams = new HashMap<>();
        try {
            // Item type 1 is reported as text&pic and any other type as text. For example, three
            // items of type 1, multi-select, with content and no deadline give total 3, text&pic,
            // multiple, true and false.
            boolean hasImage = voteInfo.getItemType() == 1;
            statsParams.put("social_ndvote_edit_finish_vote_param_vote_item_total", voteInfo.getItems().size());
            statsParams.put("social_ndvote_edit_finish_vote_param_vote_attribute", hasImage ? "text&pic" : "text");
            statsParams.put("social_ndvote_edit_finish_vote_param_vote_type", voteInfo.isMutilSelect() ? "multiple" : "single");
            statsParams.put("social_ndvote_edit_finish_vote_param_is_has_info", TextUtils.isEmpty(voteInfo.getContent()) ? "false" : "true");
            statsParams.put("social_ndvote_edit_finish_vote_param_is_has_deadline", (voteInfo.getDeadLine() != null) ? "true" : "false");

            statsEvent("social_ndvote_edit_finish_vote_click", statsParams);
        } catch (Exception e) {
            // Any exception while reading the vote, such as from a null item list, is logged and
            // no event is sent.
            Log.e(TAG, "statsEditPageToFinishVoteEvent fail, " + e);
        }
    }
    /**
     * 针对存在Event的情况直接调用这个函数
     */
    public static void statsEvent(String event, Map<String, Object> paramsMap) {
        // With parameters, the payload is operate_name oneventvalue, operate_param the event and
        // operate_param_map the map. Without them, only onevent and the event name are sent.
        Context context = AppFactory.instance().getApfConfig().getContext();
        MapScriptable data = new MapScriptable();
        if (paramsMap != null) {
            data.put("operate_name", "oneventvalue");
            data.put("operate_param", event);
            data.put("operate_param_map", paramsMap);
        } else {
            data.put("operate_name", "onevent");
            data.put("operate_param", event);
        }
        AppFactory.instance().getIApfEvent().triggerEvent(context, "appfactory_data_analytics_event", data);
    }

    /**
     * 用于跟踪页面活跃度
     */
    public static void statsOnResume() {
        // Sends only the operation name, with no page identifier.
        Context context = AppFactory.instance().getApfConfig().getContext();
        MapScriptable data = new MapScriptable();
        data.put("operate_name", "onResume");
        AppFactory.instance().getIApfEvent().triggerEvent(context, "appfactory_data_analytics_event", data);
    }

    /**
     * 用于跟踪页面活跃度
     */
    public static void statsOnPause() {
        Context context = AppFactory.instance().getApfConfig().getContext();
        MapScriptable data = new MapScriptable();
        data.put("operate_name", "onPause");
        AppFactory.instance().getIApfEvent().triggerEvent(context, "appfactory_data_analytics_event", data);
    }

    /**
     * Identifies the page by the class's full name; clazz must not be null.
     */
    public static void statsOnPageStart(Class clazz) {
        Context context = AppFactory.instance().getApfConfig().getContext();
        MapScriptable data = new MapScriptable();
        data.put("operate_name", "onPageStart");
        data.put("operate_param", clazz.getName());
        AppFactory.instance().getIApfEvent().triggerEvent(context, "appfactory_data_analytics_event", data);
    }

    /**
     * Pairs with statsOnPageStart, reporting the same class name for the page end.
     */
    public static void statsOnPageEnd(Class clazz) {
        Context context = AppFactory.instance().getApfConfig().getContext();
        MapScriptable data = new MapScriptable();
        data.put("operate_name", "onPageEnd");
        data.put("operate_param", clazz.getName());
        AppFactory.instance().getIApfEvent().triggerEvent(context, "appfactory_data_analytics_event", data);
    }
}
