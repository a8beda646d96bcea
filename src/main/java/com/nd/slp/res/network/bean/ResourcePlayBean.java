/*
 * Describes one played resource: what it is (id, title, cover, origin, creator) and how it was
 * played (play_record_id, play_time, play_date, progress). Unlike the list beans it has setters
 * for title, is_valid, progress, origin, is_excellent, weighted_point and play_date, so callers
 * can adjust a record after it is built. The remaining fields stay read-only.
 */
package com.nd.slp.res.network.bean;

import java.io.Serializable;

public class ResourcePlayBean implements Serializable {
    private String title;
    private String cover;
    private boolean is_valid;
    /**
     * A float that holds 0.0 until it is set through setProgress or filled from outside.
     */
    private float progress;
    private String origin;
    private boolean is_excellent;
    private float weighted_point;
    private String creator_real_name;
    private String creator_id;
    private String play_record_id;
    private String id;
    /**
     * Kept as a String, not as a number or a date, so any arithmetic on it needs parsing first.
     */
    private String play_time;
    private String play_date;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public boolean is_valid() {
        return is_valid;
    }

    public void setIs_valid(boolean is_valid) {
        this.is_valid = is_valid;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public boolean is_excellent() {
        return is_excellent;
    }

    public void setIs_excellent(boolean is_excellent) {
        this.is_excellent = is_excellent;
    }

    public float getWeighted_point() {
        return weighted_point;
    }

    public void setWeighted_point(float weighted_point) {
        this.weighted_point = weighted_point;
    }

    public String getCreator_real_name() {
        return creator_real_name;
    }

    public String getCreator_id() {
        return creator_id;
    }

    public String getPlay_record_id() {
        return play_record_id;
    }

    public String getId() {
        return id;
    }

    public String getPlay_time() {
        return play_time;
    }

    public void setPlay_date(String play_date) {
        this.play_date = play_date;
    }

}
