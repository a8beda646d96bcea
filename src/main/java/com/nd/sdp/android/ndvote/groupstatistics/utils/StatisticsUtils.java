/*
 * Holds the event-name constants for click and count statistics, plus one static method that
 * forwards an event and its attribute map to EventAspect.statisticsEvent. The views in this
 * document call that method when a finished item is started again, and they tag the map with the
 * item type.
 */
package com.nd.sdp.android.ndvote.groupstatistics.utils;

import android.content.Context;

import java.util.Map;

import utils.EventAspect;

/**
 * 友点统计工具类
 */
public class StatisticsUtils {

    /**
     *  友点统计事件常量
     */
    public static final class StatisticsEvent{
        /**
         * Each constant is an event name, passed as the event argument of aspectStatisticsEvent.
         */
        public static final String RESTART = "IM_moblieGroupstatistics_statistics_restart_click";// 再次发起点击

        public static final String ENTRANCE = "IM_moblieGroupstatistics_statistics_entrance_click";//投票入口点击

        public static final String VOTE = "IM_moblieGroupstatistics_statistics_vote_click";//投票点击

        public static final String VOTE_COUNT = "IM_moblieGroupstatistics_statistics_voteCount_click";//投票成功次数

        public static final String SIGNUP = "IM_moblieGroupstatistics_statistics_application_click";//报名点击

        public static final String SIGNUP_COUNT = "IM_moblieGroupstatistics_statistics_applicationCount_click"; // 报名成功次数

        public static final String PK = "IM_moblieGroupstatistics_statistics_PK_click";//PK点击

        public static final String PK_COUNT = "IM_moblieGroupstatistics_statistics_PKCount_click";//PK成功次数

        public static final String HISTORY = "IM_moblieGroupstatistics_statistics_history_click";//历史投票点击

        public static final String RETURN = "IM_moblieGroupstatistics_statistics_return_click";//返回点击

        public static final String ANONYMOUS_VOTE = "IM_moblieGroupstatistics_statistics_anonymousVote_count";//匿名投票次数

        public static final String ANONYMOUS_PK = "IM_moblieGroupstatistics_statistics_anonymousPK_count";//匿名PK次数

        public static final String ANONYMOUS_SIGNUP = "IM_moblieGroupstatistics_statistics_anonymousApplication_count";//匿名报名次数

        public static final String INEFFECTIVE_SIGNUP = "IM_moblieGroupstatistics_statistics_ineffectiveApplication_count";//无效报名次数
    }

    /**
     * Adds no logic of its own: context, event name and map all go through unchanged. Callers in
     * this document pass a HashMap whose "type" key holds a localized item-type string.
     */
    public static void aspectStatisticsEvent(Context context, String event, Map map){
        EventAspect.statisticsEvent(context, event, map);
    }
}
