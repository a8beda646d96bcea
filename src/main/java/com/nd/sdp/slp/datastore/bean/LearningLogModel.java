/*
 * Stores one learning log record's counters for seconds watched and pages viewed, along with ids,
 * a resource type and a player position. From those counters it derives whole-number percentage
 * progress, taken as the unique count over the total, separately for video seconds and for slide
 * pages. The two progress methods read the counters only through the getters, so they reflect
 * whatever the setters last stored.
 */
package com.nd.sdp.slp.datastore.bean;

public class LearningLogModel {
    private int total_pages;
    private int watched_pages;
    private int watched_uniq_pages;

    public int getTotal_pages() {
        return total_pages;
    }

    public void setTotal_pages(int total_pages) {
        this.total_pages = total_pages;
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

    private String id;
    private String user_id;
    private String asset_id;
    private String resource_id;
    private int resource_type;
    /**
     * Held as an untyped Object, so callers must cast it to whatever type was stored.
     */
    private Object watched_data;
    private int span_seconds;
    private int player_pos;
    private Object player;
    private int watched_seconds;
    private int watched_uniq_seconds;
    private int total_seconds;
    private int type;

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

    public Object getWatched_data() {
        return watched_data;
    }

    public void setWatched_data(Object watched_data) {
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

    public Object getPlayer() {
        return player;
    }

    public void setPlayer(Object player) {
        this.player = player;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    // 百分比
    public int getVideoProgress() {
        // Zero unique seconds returns 0 before any division, even when the total is also zero.
        if (getWatched_uniq_seconds() == 0){
            return 0;
        }else if (getTotal_seconds() == 0){
            // A nonzero watch time with no recorded total counts as fully done, and this branch
            // also keeps the division below from dividing by zero.
            return 100;
        }else {
            // The division is done in float and then rounded. For example, 45 of 60 seconds gives
            // 0.75 * 100 = 75, and 1 of 3 gives 33.33, which rounds to 33. A unique count above
            // the total yields a result above 100, returned as is.
            return Math.round((float) getWatched_uniq_seconds() / getTotal_seconds() * 100);
        }
    }

    /**
     * Applies the same three-way rule as the video progress, but to unique pages viewed over total
     * pages.
     */
    public int getPPTProgress() {
        if (getWatched_uniq_pages() == 0){
            return 0;
        }else if (getTotal_pages() == 0){
            // Pages viewed with a total of zero report 100 instead of dividing by zero.
            return 100;
        }else {
            // For example, 7 unique pages of 20 gives 0.35 * 100 = 35, which rounds to 35.
            return Math.round((float) getWatched_uniq_pages() / getTotal_pages() * 100);
        }
     }
}
