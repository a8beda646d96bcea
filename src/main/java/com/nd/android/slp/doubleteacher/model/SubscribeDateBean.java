package com.nd.android.slp.doubleteacher.model;

/**
 * A day offered in the teacher search's date filter: the label shown and the date value sent.
 */
public class SubscribeDateBean {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
