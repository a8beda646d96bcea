package com.nd.sdp.component.slp.student.model;

/**
 * A unit test paper recommended for a knowledge point.
 */
public class RecUnitTestModel {

    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
