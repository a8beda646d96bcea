package com.nd.slp.student.qom.model;

/**
 * One row of the personal data page: its type (0 home, else phone), title and description.
 */
public class PersonalDataItem {
    private int type;
    private String title;
    private String desc;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
