/*
 * Describes one favorited resource: its id, the favorite_id of the favorite record, its title,
 * cover, creator, origin and scoring fields. Only top can change after the object is built,
 * through setTop; every other field is read-only. The boolean getters is_excellent and is_valid
 * are named after their fields rather than in the usual isX form.
 */
package com.nd.slp.res.network.bean;

import java.io.Serializable;

public class ResourceFavoriteItemBean implements Serializable {

    private String id;
    private String origin;
    private String favorite_id;
    private String title;
    private String creator_real_name;
    private String cover;
    private boolean is_excellent;
    private int play_count;
    private boolean top;
    private boolean is_valid;
    /**
     * A float that reads 0.0 until it is filled.
     */
    private float weighted_point;
    private String creator_id;

    public String getId() {
        return id;
    }

    public String getOrigin() {
        return origin;
    }

    public String getFavorite_id() {
        return favorite_id;
    }

    public String getTitle() {
        return title;
    }

    public String getCreator_real_name() {
        return creator_real_name;
    }

    public String getCover() {
        return cover;
    }

    public boolean is_excellent() {
        return is_excellent;
    }

    public int getPlay_count() {
        return play_count;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public boolean is_valid() {
        return is_valid;
    }

    public float getWeighted_point() {
        return weighted_point;
    }

    public String getCreator_id() {
        return creator_id;
    }

}
