/*
 * Jackson bean of two parallel lists, one of Integer positions and one of String values; unknown
 * keys are skipped when it is read.
 */
package com.nd.slp.exam.teacher.entity.question;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import java.util.List;

/**
 * A filled-in answer: the blanks' indexes and their values.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AnswerInfo implements Serializable {
    /**
     * Nothing here keeps index and value the same length, so code that pairs index[i] with
     * value[i] has to check both sizes.
     */
    private List<Integer> index;
    private List<String> value;

    public List<Integer> getIndex() {
        return index;
    }

    public void setIndex(List<Integer> index) {
        this.index = index;
    }

    public List<String> getValue() {
        return value;
    }

    public void setValue(List<String> value) {
        this.value = value;
    }
}
