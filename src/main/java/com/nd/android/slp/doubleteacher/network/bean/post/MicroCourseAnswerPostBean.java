package com.nd.android.slp.doubleteacher.network.bean.post;

/**
 * The body of an answer to a question on a micro course.
 */
public class MicroCourseAnswerPostBean {
    private String content;

    public void setContent(String content) {
        this.content = content;
    }
}
