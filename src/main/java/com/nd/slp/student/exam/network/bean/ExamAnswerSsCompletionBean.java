/*
 * Holds one blank of a fill-in answer as single-element index and value lists with type sequence,
 * the shape ExamAnswerBean stores in ss as JSON.
 */
package com.nd.slp.student.exam.network.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 作答填空题时，每空的值
 */
public class ExamAnswerSsCompletionBean implements Serializable {

    private static final long serialVersionUID = 1207061308377018290L;

    private List<Integer> index;
    private String type;
    private List<String> value;

    /**
     * Leaves index and value null, so the single-value accessors work only once those lists are
     * filled, for example from parsed JSON.
     */
    public ExamAnswerSsCompletionBean() {
        type = "sequence";
    }

    /**
     * index is the one-based blank position; value starts as one empty string, so getRealValue and
     * setRealValue work at once.
     */
    public ExamAnswerSsCompletionBean(int index) {
        type = "sequence";
        this.index = new ArrayList<>();
        this.index.add(index);

        value = new ArrayList<>();
        value.add("");
    }


    public List<Integer> getIndex() {
        return index;
    }

    public int getRealIndex() {
        return index.get(0);
    }

    public void setIndex(List<Integer> index) {
        this.index = index;
    }


    public String getType() {
        return type;
    }


    public List<String> getValue() {
        return value;
    }

    public String getRealValue() {
        return value.get(0);
    }

    public void setValue(List<String> value) {
        this.value = value;
    }

    public void setRealValue(String realValue) {
        // Replaces the whole list with one element, dropping any extra values.
        value.clear();
        value.add(realValue);
    }
}
