package com.nd.sdp.component.slp.student.model;

/**
 * A knowledge point in which problems were found. Nothing reads its fields yet.
 */
public class PFKnowledgeModel {
}
