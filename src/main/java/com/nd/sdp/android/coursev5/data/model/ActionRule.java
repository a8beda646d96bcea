package com.nd.sdp.android.coursev5.data.model;

/**
 * Action Rule.
 */
public class ActionRule {
    /**
     * 课程动作
     */
    public CourseAction action;

    /**
     * action对应的规则，true表示可以进行此种动作
     */
    public boolean result;

}
