/*
 * Serializable holder of two ids, a resource index and a play count, each with a plain getter and
 * setter; nothing here checks or derives any value, so each field holds only what a setter or a
 * deserializer put there.
 */
package com.nd.slp.student.exam.network.bean;

import java.io.Serializable;

/**
 * 题目中一个音视频资源已播放的次数
 */
public class ExamResourcePlayCount implements Serializable {
    private String question_id;
    private String resource_id;
    private int resource_index;
    /**
     * Starts at 0 in a new instance, and nothing here increments or bounds it, so code that counts
     * plays must set the new total itself.
     */
    private int play_count;

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getResource_id() {
        return resource_id;
    }

    public void setResource_id(String resource_id) {
        this.resource_id = resource_id;
    }

    public int getResource_index() {
        return resource_index;
    }

    public void setResource_index(int resource_index) {
        this.resource_index = resource_index;
    }

    public int getPlay_count() {
        return play_count;
    }

    public void setPlay_count(int play_count) {
        this.play_count = play_count;
    }
}
