package com.nd.android.slp.doubleteacher.network.bean.post;

/**
 * The body of faq/actions/ask: a question put to a teacher of a course.
 */
public class QuestionPostBean {
    private String course;
    private String teacher_id;
    private String title;
    private String description;

    public void setCourse(String course) {
        this.course = course;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
