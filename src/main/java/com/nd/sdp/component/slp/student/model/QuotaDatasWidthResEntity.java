package com.nd.sdp.component.slp.student.model;

import java.util.List;

/**
 * A quota of a knowledge point's problems, with the student's rate in it and its resources.
 */
public class QuotaDatasWidthResEntity {
    private String code;
    private float rate;
    private List<ResourcesEntity> resources;

    public String getCode() {
        return code;
    }

    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public List<ResourcesEntity> getResources() {
        return resources;
    }
}
