package com.nd.sdp.component.slp.student.network.entity;

/**
 * A page of students found by a word. Nothing reads its fields yet.
 */
public class StudentsBean {
}
