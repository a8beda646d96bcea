package com.nd.slp.student.ot.network.bean.post;

/**
 * The body of OnlineTeacherService's evaluation posts; no screen fills it.
 */
public class EvaluatePostBean {
}
