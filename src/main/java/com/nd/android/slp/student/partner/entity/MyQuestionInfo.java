package com.nd.android.slp.student.partner.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A question in the user's own question list; its fields are those of the question list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MyQuestionInfo extends QuestionInfo {
}
