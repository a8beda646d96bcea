package com.nd.slp.student.qom.question;

import java.io.Serializable;

/**
 * Common parent of the question types: the id and type copied from the question list, the
 * student's answer, and the sheet's marks (marked for review, last question of the part).
 */
public class BaseQuestion<A extends BaseAnswer> implements Serializable {
    private String id;
    private String question_type;
    private A submitAnswer;
    private boolean mark;
    private boolean lastQuestion;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuestion_type() {
        return question_type;
    }

    public void setQuestion_type(String question_type) {
        this.question_type = question_type;
    }

    public A getSubmitAnswer() {
        return submitAnswer;
    }

    public void setSubmitAnswer(A submitAnswer) {
        this.submitAnswer = submitAnswer;
    }

    public boolean isMark() {
        return mark;
    }

    public void setMark(boolean mark) {
        this.mark = mark;
    }

    public boolean isLastQuestion() {
        return lastQuestion;
    }

    public void setLastQuestion(boolean lastQuestion) {
        this.lastQuestion = lastQuestion;
    }
}
