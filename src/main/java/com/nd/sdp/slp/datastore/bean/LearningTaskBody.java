package com.nd.sdp.slp.datastore.bean;

/**
 * The body that adds a resource to the learning tasks.
 */
public class LearningTaskBody {
    private String resource_id;
    private String resource_type;

    public LearningTaskBody(String resource_id) {
        this.resource_id = resource_id;
    }

    public void setResource_type(String resource_type) {
        this.resource_type = resource_type;
    }
}
