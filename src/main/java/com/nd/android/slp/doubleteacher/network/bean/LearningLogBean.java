package com.nd.android.slp.doubleteacher.network.bean;

/**
 * Mutable record of one learning-log entry: string identifiers for the user, asset and resource,
 * plus int counters for pages and seconds. Every field has a plain getter and setter that store
 * the value as given, with no range or consistency checks.
 */
public class LearningLogBean {
    /**
     * The string fields stay null until set, and any string, including an empty one, is accepted.
     */
    private String id;
    private String user_id;
    private String asset_id;
    private String resource_id;
    /**
     * A plain int with no constants or validation here; an unset value reads as 0.
     */
    private int resource_type;
    /**
     * Held as a raw string; no format is parsed or enforced by this class.
     */
    private String watched_data;
    /**
     * Like every int field here, it defaults to 0, so an unset value cannot be told apart from a
     * real zero.
     */
    private int span_seconds;
    private int player_pos;
    private String player;
    /**
     * Nothing ties the page counters together: setters accept any int, including negatives, and do
     * not keep watched_uniq_pages within watched_pages or either within total_pages.
     */
    private int watched_pages;
    private int watched_uniq_pages;
    private int total_pages;
    /**
     * The seconds counters have the same lack of ordering rules; for example, watched_uniq_seconds
     * 90 with total_seconds 60 is stored unchanged.
     */
    private int watched_seconds;
    private int watched_uniq_seconds;
    private int total_seconds;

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

    public int getTotal_seconds() {
        return total_seconds;
    }

    public void setTotal_seconds(int total_seconds) {
        this.total_seconds = total_seconds;
    }
}
