/*
 * ExamQuestionMarkedBean is a serializable record of one marked answer to one question in one
 * paper session. It carries ids and versions for the app, user, paper and question, the answer
 * status, score, time spent, and the marker's remark and id. Per-sub-question results sit in a
 * list of the nested SubBean, each repeating the answer, status and score fields at sub-item
 * level. Nothing here sums sub scores into the top-level score or checks them against it, so the
 * two levels are only as consistent as the code that fills them.
 */
package com.nd.slp.student.exam.network.bean;

import java.io.Serializable;
import java.util.List;

public class ExamQuestionMarkedBean implements Serializable {

    private static final long serialVersionUID = -4640674634811203834L;

    private int app_id;
    /**
     * User ids are longs while app_id is an int, so this class carries ids beyond the int range,
     * for example 3000000000, without overflow.
     */
    private long user_id;
    private String paper_id;
    private String question_id;
    /**
     * Question and paper versions are stored beside their ids, so a mark can be matched to the
     * exact revision it was given against.
     */
    private int question_version;
    private int question_answer_status;
    private float score;
    /**
     * Stored as a whole number of seconds, so any fraction of a second is dropped before it gets
     * here.
     */
    private int cost_seconds;
    private String marking_remark;
    private long marking_user_id;

    /**
     * May be null when no sub-results were supplied; it is never initialized here.
     */
    private List<SubBean> subs;
    private String session_id;
    private String comment;
    private int paper_version;
    private String answer;

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public int getApp_id() {
        return app_id;
    }

    public void setApp_id(int app_id) {
        this.app_id = app_id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getPaper_id() {
        return paper_id;
    }

    public void setPaper_id(String paper_id) {
        this.paper_id = paper_id;
    }

    public int getPaper_version() {
        return paper_version;
    }

    public void setPaper_version(int paper_version) {
        this.paper_version = paper_version;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public int getQuestion_version() {
        return question_version;
    }

    public void setQuestion_version(int question_version) {
        this.question_version = question_version;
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

    public int getCost_seconds() {
        return cost_seconds;
    }

    public void setCost_seconds(int cost_seconds) {
        this.cost_seconds = cost_seconds;
    }

    public String getMarking_remark() {
        return marking_remark;
    }

    public void setMarking_remark(String marking_remark) {
        this.marking_remark = marking_remark;
    }

    public long getMarking_user_id() {
        return marking_user_id;
    }

    public void setMarking_user_id(long marking_user_id) {
        this.marking_user_id = marking_user_id;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public List<SubBean> getSubs() {
        return subs;
    }

    public void setSubs(List<SubBean> subs) {
        this.subs = subs;
    }

    /**
     * Static nested holder for one sub-question's result. It must stay Serializable, or
     * serializing a parent whose subs list holds it throws NotSerializableException.
     */
    public static class SubBean implements Serializable {

        private static final long serialVersionUID = 3974962395986016526L;
        private String answer;
        private int question_answer_status;
        private float score;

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
    }
}
