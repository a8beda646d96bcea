package com.nd.sdp.android.coursev5.data.model;

/**
 * 用户课程信息; nothing reads its fields.
 */
public class UserCourseInfo {
}
