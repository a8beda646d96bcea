/*
 * Holds one instant-search hit parsed by Jackson: the question's id, its title and its answer
 * count. Unknown JSON properties are ignored.
 */
package com.nd.slp.faq.network.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * A question found by the instant search.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchQuestionItemBean implements Serializable {

    private String question_id;
    private String title;
    /**
     * answer_num is an int, so a missing value reads as 0 rather than null.
     */
    private int answer_num;

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getAnswer_num() {
        return answer_num;
    }

    public void setAnswer_num(int answer_num) {
        this.answer_num = answer_num;
    }
}
