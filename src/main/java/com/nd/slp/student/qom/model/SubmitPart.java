/*
 * Request body for QualityService.submitPart, carrying only the index of the part being submitted,
 * set through the constructor or the setter.
 */
package com.nd.slp.student.qom.model;

import com.nd.slp.student.baselibrary.KeepRpoInterface;

public class SubmitPart implements KeepRpoInterface {
    private int part_index;

    public SubmitPart(int partIndex) {
        this.part_index = partIndex;
    }

    public int getPart_index() {
        return part_index;
    }

    public void setPart_index(int part_index) {
        this.part_index = part_index;
    }
}
