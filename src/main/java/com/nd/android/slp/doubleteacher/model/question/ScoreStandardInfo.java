/*
 * Describes a scoring standard for a paper: a code, a maximum score and a list of mark items,
 * filled from JSON with unknown keys ignored.
 */
package com.nd.android.slp.doubleteacher.model.question;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;
import com.nd.slp.exam.teacher.entity.question.ScoreStandardItemInfo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ScoreStandardInfo implements Serializable{

    /**
     * The maximum score is stored as text, so any caller doing arithmetic with it must parse it
     * and handle null or non-numeric values.
     */
    private String max_score;

    private String standard_code;

    private String paper_id;

    /**
     * The mark item list is stored as given, without copying, and stays null when the key is
     * absent.
     */
    private List<ScoreStandardItemInfo> mark_items;

    public ScoreStandardInfo() {
        super();
    }

    public String getMax_score() {
        return max_score;
    }

    public void setMax_score(String max_score) {
        this.max_score = max_score;
    }

    public String getStandard_code() {
        return standard_code;
    }

    public void setStandard_code(String standard_code) {
        this.standard_code = standard_code;
    }

    public String getPaper_id() {
        return paper_id;
    }

    public void setPaper_id(String paper_id) {
        this.paper_id = paper_id;
    }

    public List<ScoreStandardItemInfo> getMark_items() {
        return mark_items;
    }

    public void setMark_items(List<ScoreStandardItemInfo> mark_items) {
        this.mark_items = mark_items;
    }
}
