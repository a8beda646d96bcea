package com.nd.sdp.component.slp.student.network.entity;

/**
 * A page of schools. Nothing reads its fields yet.
 */
public class OrganizationsListTotalBean {
}
