package com.nd.sdp.component.slp.student.network.entity;

/**
 * A district. Nothing reads its fields yet.
 */
public class DistrictsBean {
}
