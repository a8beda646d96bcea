/*
 * A serializable holder of a course's basic information. The start and end times are kept as
 * strings.
 */
package com.nd.sdp.android.coursev5.data.model;

import java.io.Serializable;

/**
 * 课程基础信息
 */
public class CourseDetail implements Serializable {
    public String setId;
    public String projectId;
    public String courseStartTime;
    public String courseEndTime;
    public String courseId;
    public String name;
    public String videoUrl;
    public String courseUrl;
    public String summary;
}
