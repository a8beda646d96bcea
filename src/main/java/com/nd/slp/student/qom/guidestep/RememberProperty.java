/*
 * Serializable payload for a RememberGuideStep: a list of PairMemoryQuestion items, each carrying
 * a body string and an answer string.
 */
package com.nd.slp.student.qom.guidestep;

import com.nd.slp.student.qom.question.PairMemoryQuestion;

import java.io.Serializable;
import java.util.List;

public class RememberProperty implements Serializable {
    private List<PairMemoryQuestion> items;

    public List<PairMemoryQuestion> getItems() {
        return items;
    }

    public void setItems(List<PairMemoryQuestion> items) {
        this.items = items;
    }
}
