package com.nd.sdp.android.coursev5.data.model;

/**
 * a page of the course's users; nothing reads its fields.
 */
public class PagerResultCourseUserVo {
}
