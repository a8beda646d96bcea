/*
 * Answer entry sent in the list body of QualityService.putAnswer: a question id and an answer of
 * any type, exposed through camelCase accessors over snake_case fields.
 */
package com.nd.slp.student.qom.model;

import com.nd.slp.student.baselibrary.KeepRpoInterface;

public class SubmitAnswer implements KeepRpoInterface {
    private String question_id;
    private Object answer;

    public String getQuestionId() {
        return question_id;
    }

    public void setQuestionId(String questionId) {
        this.question_id = questionId;
    }

    public Object getAnswer() {
        return answer;
    }

    public void setAnswer(Object answer) {
        this.answer = answer;
    }
}
