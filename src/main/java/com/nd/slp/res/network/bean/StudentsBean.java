/*
 * Holds a student's id and name plus a selected flag; only selected can change, through
 * setSelected, and it starts as false.
 */
package com.nd.slp.res.network.bean;

import java.io.Serializable;

public class StudentsBean implements Serializable {

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    private boolean selected;
    private String id;
    private String name;

    public boolean isSelected() {
        return selected;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

}
