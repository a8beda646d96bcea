/*
 * Holds one learning log, returned by getLearningLog, for a student's progress through a learning
 * asset. It also travels as the data of a LearningSessionBean. Its asset_id and resource_id fields
 * share their names with the path and query parameters of that request. The remaining fields are
 * counters and positions for video playback and paged viewing. All of them are plain properties
 * with matching getters and setters, and no method here checks or relates one value to another.
 */
package com.nd.slp.student.ot.network.bean;

import com.nd.sdp.imapp.fix.Hack;

/**
 * 学习日志
 */
public class LearningLogBean {
    /**
     * 学习日志 id
     */
    private String id;
    /**
     * 学生 id
     */
    private String user_id;
    /**
     * 学习活动 id
     */
    private String asset_id;
    /**
     * 微课视频 id
     */
    private String resource_id;
    /**
     * 微课视频
     */
    private int resource_type;
    /**
     * 视频定义
     */
    private String watched_data;
    /**
     * 总共播放了多少秒
     */
    private int span_seconds;
    /**
     * 播放器播放到了那个地方
     */
    private int player_pos;
    /**
     * 播放器的PlayID
     */
    private String player;
    /**
     * 看过的总页数
     */
    private int watched_pages;
    /**
     * 看过的唯一页数
     */
    private int watched_uniq_pages;
    /**
     * 总页数
     */
    private int total_pages;
    /**
     * 总共播放过多少秒
     */
    private int watched_seconds;
    /**
     * 总计观看过的多少秒
     */
    private int watched_uniq_seconds;
    /**
     * 课件总时长
     */
    private int total_seconds;

    /**
     * The guarded branch never runs, so a new log has null strings and zero counters.
     */
    public LearningLogBean() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAsset_id() {
        return asset_id;
    }

    public void setAsset_id(String asset_id) {
        this.asset_id = asset_id;
    }

    public String getResource_id() {
        return resource_id;
    }

    public void setResource_id(String resource_id) {
        this.resource_id = resource_id;
    }

    /**
     * resource_type is an int, unlike the string asset type used in the request path. An instance
     * whose setter was never called reports 0, which can't be told apart from a real 0.
     */
    public int getResource_type() {
        return resource_type;
    }

    public void setResource_type(int resource_type) {
        this.resource_type = resource_type;
    }

    public String getWatched_data() {
        return watched_data;
    }

    public void setWatched_data(String watched_data) {
        this.watched_data = watched_data;
    }

    public int getSpan_seconds() {
        return span_seconds;
    }

    public void setSpan_seconds(int span_seconds) {
        this.span_seconds = span_seconds;
    }

    /**
     * The position is stored as given, with no bound against total_seconds or total_pages.
     */
    public int getPlayer_pos() {
        return player_pos;
    }

    public void setPlayer_pos(int player_pos) {
        this.player_pos = player_pos;
    }

    public String getPlayer() {
        return player;
    }

    public void setPlayer(String player) {
        this.player = player;
    }

    public int getWatched_pages() {
        return watched_pages;
    }

    public void setWatched_pages(int watched_pages) {
        this.watched_pages = watched_pages;
    }

    public int getWatched_uniq_pages() {
        return watched_uniq_pages;
    }

    public void setWatched_uniq_pages(int watched_uniq_pages) {
        this.watched_uniq_pages = watched_uniq_pages;
    }

    public int getTotal_pages() {
        return total_pages;
    }

    public void setTotal_pages(int total_pages) {
        this.total_pages = total_pages;
    }

    public int getWatched_seconds() {
        return watched_seconds;
    }

    public void setWatched_seconds(int watched_seconds) {
        this.watched_seconds = watched_seconds;
    }

    public int getWatched_uniq_seconds() {
        return watched_uniq_seconds;
    }

    public void setWatched_uniq_seconds(int watched_uniq_seconds) {
        this.watched_uniq_seconds = watched_uniq_seconds;
    }

    /**
     * Any ratio built from these counters must guard against a total of 0, and int division
     * truncates. For example, watched_uniq_seconds 45 over total_seconds 60 gives 0, not 0.75,
     * unless one side is cast to double first.
     */
    public int getTotal_seconds() {
        return total_seconds;
    }

    public void setTotal_seconds(int total_seconds) {
        this.total_seconds = total_seconds;
    }
}
