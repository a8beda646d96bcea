/*
 * Serializable payload for a RememberGuideStep: the list of pair-memory questions for the step,
 * stored by reference as passed to the setter, with no empty default.
 */
package com.nd.slp.student.qualityexam.guidestep;

import com.nd.slp.student.qualityexam.question.PairMemoryQuestion;

import java.io.Serializable;
import java.util.List;

public class RememberProperty implements Serializable{

    private static final long serialVersionUID = -2522841410254759592L;
    private List<PairMemoryQuestion> items;

    public List<PairMemoryQuestion> getItems() {
        return items;
    }

    public void setItems(List<PairMemoryQuestion> items) {
        this.items = items;
    }

}
