package com.nd.sdp.component.slp.student.model;

/**
 * A quota of a knowledge point's problems, with its resources. Nothing reads its fields yet.
 */
public class QuotaDatasWidthResEntity {
}
