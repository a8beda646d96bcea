package com.nd.sdp.component.slp.student.network.entity;

/**
 * A page of school districts. Nothing reads its fields yet.
 */
public class SchoolDistrictsListTotalBean {
}
