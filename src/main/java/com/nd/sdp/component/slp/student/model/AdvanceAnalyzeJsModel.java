package com.nd.sdp.component.slp.student.model;

/**
 * Plain bean holding one range_id string behind a getter and setter.
 */
public class AdvanceAnalyzeJsModel {

    private String range_id;

    public String getRange_id() {
        return range_id;
    }

    public void setRange_id(String range_id) {
        this.range_id = range_id;
    }
}
