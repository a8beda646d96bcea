package com.nd.slp.exam.teacher.entity.mark;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * The marking of one sub question of an answer: the student's answer, its status, its score and
 * whether a teacher has marked it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QuestionMarkItemInfo implements Serializable {
    private String answer;
    private int question_answer_status;
    private float score;
    private boolean marked;

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getQuestion_answer_status() {
        return question_answer_status;
    }

    public void setQuestion_answer_status(int question_answer_status) {
        this.question_answer_status = question_answer_status;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public boolean isMarked() {
        return marked;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }
}
