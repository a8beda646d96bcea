package com.nd.sdp.component.slp.student.model;

/**
 * A knowledge point in which problems were found: its code and the name shown for it.
 */
public class PFKnowledgeModel {

    private String knowledge;
    private String knowledgeName;

    public String getKnowledge() {
        return knowledge;
    }

    public void setKnowledgeName(String knowledgeName) {
        this.knowledgeName = knowledgeName;
    }
}
