package com.nd.sdp.component.slp.student.network.entity;

/**
 * A page of school classes. Nothing reads its fields yet.
 */
public class SchoolClassListTotalBean {
}
