/*
 * Serializable payload for a PartGuideStep holding only an exam part index, separate from the
 * partIndex that BaseGuideStep stores itself.
 */
package com.nd.slp.student.qualityexam.guidestep;

import java.io.Serializable;

public class PartGuideProperty implements Serializable{

    private static final long serialVersionUID = -7542339108974659363L;

    private int part_index;

    public int getPart_index() {
        return part_index;
    }

    public void setPart_index(int part_index) {
        this.part_index = part_index;
    }
}
