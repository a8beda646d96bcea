/*
 * Jackson-mapped record of one collected exam paper: ids, a name, two counts, an update date, its
 * CollectionItemInfo items, validity and pin-to-top flags, and a favorite id, each with a getter
 * and setter.
 */
package com.nd.android.slp.doubleteacher.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Date;
import java.util.List;
import com.nd.slp.exam.teacher.entity.CollectionItemInfo;

/**
 * Lets the response carry extra JSON fields without failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CollectionInfo {

    /**
     * paper_id : a
     * exam_id : a
     * name : a
     * typical_fault_count : 0
     * standard_answer_count : 0
     * update_date :
     * items : [{"sq_code":"CB","type":0}]
     */

    private String paper_id;
    private String exam_id;
    private String name;
    private int typical_fault_count;
    private int standard_answer_count;
    /**
     * Held as a Date, unlike the text dates in the subscribe models, so the JSON value must be one
     * the mapper can parse.
     */
    private Date update_date;
    /**
     * The sample shows entries with an sq_code and a numeric type; the list is null when the field
     * is absent.
     */
    private List<CollectionItemInfo> items;
    private boolean is_valid;//是否有效
    private boolean top;//是否置顶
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
     * Both flags default to false when the JSON omits them.
     */
    public boolean is_valid() {
        return is_valid;
    }

    public void setIs_valid(boolean is_valid) {
        this.is_valid = is_valid;
    }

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
