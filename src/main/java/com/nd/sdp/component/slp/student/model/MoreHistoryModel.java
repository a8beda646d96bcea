/*
 * Public-field holder for a history flag plus code id, course and knowledge name strings.
 */
package com.nd.sdp.component.slp.student.model;

/**
 * 指示上一次学习的状态Model
 */

public class MoreHistoryModel {

    public boolean hasMoreHistory;
    public String mCodeId;
    public String mCourse;
    public String mKnowledgeName;

    /**
     * Arguments arrive as knowledge name, course, then code id, the reverse of field order;
     * swapping them mixes up the strings silently.
     */
    public MoreHistoryModel(boolean hasMoreHistory, String mKnowledgeName, String mCourse, String mCodeId) {
        this.hasMoreHistory = hasMoreHistory;
        this.mCodeId = mCodeId;
        this.mCourse = mCourse;
        this.mKnowledgeName = mKnowledgeName;
    }

}
