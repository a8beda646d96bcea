/*
 * Serializable payload for a PartGuideStep that holds only the index of a part.
 */
package com.nd.slp.student.qom.guidestep;

import java.io.Serializable;

public class PartGuideProperty implements Serializable {
    private int part_index;

    public int getPart_index() {
        return part_index;
    }

    public void setPart_index(int part_index) {
        this.part_index = part_index;
    }
}
