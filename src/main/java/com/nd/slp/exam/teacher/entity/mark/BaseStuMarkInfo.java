/*
 * Jackson-mapped marking record for one student, with user and session ids, a status string, a
 * float score and an ability level string; unknown keys are ignored.
 */
package com.nd.slp.exam.teacher.entity.mark;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * A student's part in an exam: his session, its marking status, his score and his ability level.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseStuMarkInfo implements Serializable {
    private String user_id;
    private String session_id;
    /**
     * Free text; no set of status values is enforced here.
     */
    private String status;
    /**
     * A primitive float, so a score missing from the JSON reads as 0.0, just like a real zero.
     */
    private float score;
    /**
     * Kept as a string; no level values are checked here.
     */
    private String ability_level;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public String getAbility_level() {
        return ability_level;
    }

    public void setAbility_level(String ability_level) {
        this.ability_level = ability_level;
    }
}
