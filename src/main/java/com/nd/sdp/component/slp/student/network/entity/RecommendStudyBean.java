package com.nd.sdp.component.slp.student.network.entity;

/**
 * The users asked for and answered in one batch. Nothing reads its fields yet.
 */
public class RecommendStudyBean {
}
