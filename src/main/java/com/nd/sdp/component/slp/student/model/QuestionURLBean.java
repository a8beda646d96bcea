package com.nd.sdp.component.slp.student.model;

/**
 * The address of the questionnaire. Nothing reads its fields yet.
 */
public class QuestionURLBean {
}
