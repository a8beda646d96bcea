/*
 * Request body for submitting one exam part; the only constructor takes the part index, so each
 * instance starts with one.
 */
package com.nd.slp.student.qualityexam.model;

import com.nd.slp.student.baselibrary.KeepRpoInterface;

public class SubmitPart implements KeepRpoInterface {

    public SubmitPart(int partIndex){
        this.part_index = partIndex;
    }
    private int part_index;

    public int getPart_index() {
        return part_index;
    }

    public void setPart_index(int part_index) {
        this.part_index = part_index;
    }
}
