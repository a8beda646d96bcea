/*
 * Mutable record for one collection entry linked to a paper and an exam. It holds a name, two
 * counts, an update date, a list of CollectionItemInfo items, validity and top flags and a
 * favorite id. Because @JsonIgnoreProperties(ignoreUnknown = true) is set, Jackson skips JSON keys
 * with no matching property instead of failing the whole parse.
 */
package com.nd.slp.exam.teacher.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Date;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CollectionInfo {

    private String paper_id;

    private String exam_id;

    private String name;

    /**
     * The primitive counts read 0 when never set, so zero cannot be told apart from a missing
     * value.
     */
    private int typical_fault_count;

    private int standard_answer_count;

    private Date update_date;

    /**
     * The list is stored and returned by reference and stays null until set, so callers that
     * iterate must check for null.
     */
    private List<CollectionItemInfo> items;

    private boolean is_valid;

    private boolean top;

    private String favorite_id;


    public String getPaper_id() {
        return paper_id;
    }

    public void setPaper_id(String paper_id) {
        this.paper_id = paper_id;
    }

    public String getExam_id() {
        return exam_id;
    }

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getTypical_fault_count() {
        return typical_fault_count;
    }

    public void setTypical_fault_count(int typical_fault_count) {
        this.typical_fault_count = typical_fault_count;
    }

    public int getStandard_answer_count() {
        return standard_answer_count;
    }

    public void setStandard_answer_count(int standard_answer_count) {
        this.standard_answer_count = standard_answer_count;
    }

    public Date getUpdate_date() {
        return update_date;
    }

    public void setUpdate_date(Date update_date) {
        this.update_date = update_date;
    }

    public List<CollectionItemInfo> getItems() {
        return items;
    }

    public void setItems(List<CollectionItemInfo> items) {
        this.items = items;
    }

    /**
     * The name is_valid() does not follow the isX/getX pattern that setIs_valid follows, so
     * bean-naming tools do not pair this getter with that setter.
     */
    public boolean is_valid() { return is_valid; }

    public void setIs_valid(boolean is_valid) { this.is_valid = is_valid; }

    /**
     * isTop and setTop form a standard boolean pair; the flag defaults to false.
     */
    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public String getFavorite_id() {
        return favorite_id;
    }

    public void setFavorite_id(String favorite_id) {
        this.favorite_id = favorite_id;
    }

}
