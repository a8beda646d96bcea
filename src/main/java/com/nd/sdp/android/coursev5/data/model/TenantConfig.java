/*
 * Serializable holder of the tenant's course settings as public int fields named after their keys,
 * read directly with no accessors.
 */
package com.nd.sdp.android.coursev5.data.model;

import java.io.Serializable;

/**
 * The tenant's course settings; 1 switches a feature on.
 */
public class TenantConfig implements Serializable {
    public int allow_quit_study;
    public int course_video_activity_drawable;
    public int course_document_activity_skippable;
    public int course_study_all_visitor_mode;
    public int classmate;
    public int course_study_progress_mode;
    public int course_video_activity_video_report_interval;
}
