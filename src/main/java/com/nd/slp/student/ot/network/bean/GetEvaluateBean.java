package com.nd.slp.student.ot.network.bean;

/**
 * The answer of OnlineTeacherService's request of this type; no screen reads its fields.
 */
public class GetEvaluateBean {
}
