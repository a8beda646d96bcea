package com.nd.sdp.android.coursev5.data.model;

/**
 * 课程动作; nothing reads its fields.
 */
public class CourseAction {
}
