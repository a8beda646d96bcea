package com.nd.sdp.component.slp.student.network.entity;

/**
 * A school district: its code and name, as a district has them.
 */
public class SchoolDistrictsBean extends DistrictsBean {
}
