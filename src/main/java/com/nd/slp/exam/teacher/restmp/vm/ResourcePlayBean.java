/*
 * Carries one played resource between JSON and the screens. Jackson fills it through the setters,
 * whose names after "set" match the snake_case keys, and it drops keys the class lacks. Any key
 * missing from the JSON leaves its field at the Java default: null for texts, 0 for the two
 * numbers and false for the two flags. Nothing here checks or limits any value.
 */
package com.nd.slp.exam.teacher.restmp.vm;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * A resource the user played: its record and id, title, cover, origin, who made it, the progress reached, its weighted point, and whether it is valid and excellent.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResourcePlayBean implements Serializable {
    /**
     * Two separate ids are kept, play_record_id for the play record and id for the resource, and
     * neither is checked for null.
     */
    private String play_record_id;
    private String id;
    private String title;
    private String cover;
    private String origin;
    private String creator_id;
    private String creator_real_name;
    /**
     * Progress is a float while weighted_point is a double, and no range is enforced for either.
     */
    private float progress;
    private double weighted_point;
    private boolean is_valid;
    private boolean is_excellent;

    public String getPlay_record_id() {
        return play_record_id;
    }

    public void setPlay_record_id(String play_record_id) {
        this.play_record_id = play_record_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getCreator_id() {
        return creator_id;
    }

    public void setCreator_id(String creator_id) {
        this.creator_id = creator_id;
    }

    public String getCreator_real_name() {
        return creator_real_name;
    }

    public void setCreator_real_name(String creator_real_name) {
        this.creator_real_name = creator_real_name;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public double getWeighted_point() {
        return weighted_point;
    }

    public void setWeighted_point(double weighted_point) {
        this.weighted_point = weighted_point;
    }

    /**
     * The JSON keys is_valid and is_excellent are read through setIs_valid and setIs_excellent,
     * whose names map back to those keys; these readers keep the snake_case name instead of an
     * isValid form.
     */
    public boolean is_valid() {
        return is_valid;
    }

    public void setIs_valid(boolean is_valid) {
        this.is_valid = is_valid;
    }

    public boolean is_excellent() {
        return is_excellent;
    }

    public void setIs_excellent(boolean is_excellent) {
        this.is_excellent = is_excellent;
    }
}
