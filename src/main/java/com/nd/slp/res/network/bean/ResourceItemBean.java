/*
 * Describes one resource row in a list: id, title, cover, origin, creator, play count, weighted
 * point and progress, plus the flags is_excellent, is_valid and is_deleted. Every field is private
 * with a getter only, so the object is read-only once built. The booleans default to false and the
 * numbers to zero until filled.
 */
package com.nd.slp.res.network.bean;

import java.io.Serializable;

public class ResourceItemBean implements Serializable {
    private String origin;
    private String id;
    private String cover;
    private String title;
    private String creator_real_name;
    private boolean is_excellent;
    private int play_count;
    private float weighted_point;
    private String creator_id;
    private boolean is_valid;
    private boolean is_deleted;
    /**
     * Kept as a float here, whereas ResProgressBean keeps progress as a String.
     */
    private float progress;

    public String getOrigin() {
        return origin;
    }

    public String getId() {
        return id;
    }

    public String getCover() {
        return cover;
    }

    public String getTitle() {
        return title;
    }

    public String getCreator_real_name() {
        return creator_real_name;
    }

    public boolean is_excellent() {
        return is_excellent;
    }

    public int getPlay_count() {
        return play_count;
    }

    public float getWeighted_point() {
        return weighted_point;
    }

    public String getCreator_id() {
        return creator_id;
    }

    public boolean is_valid() {
        return is_valid;
    }

    public boolean is_deleted() {
        return is_deleted;
    }

    public float getProgress() {
        return progress;
    }

}
