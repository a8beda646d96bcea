/*
 * Serializable course model mapped by Jackson, with several JSON names set through @JsonProperty.
 * Its getters read nested parts and fall back to defaults ("", false, -1 or 0) when a part is
 * null, so callers do not need to null-check the parts. Configuration flags are ints in
 * TenantConfig and count as on only when they equal 1.
 */
package com.nd.sdp.android.coursev5.data.model;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 课程基础信息
 * 来自于加课所返回的数据
 */

public class BizCourseInfo implements Serializable {
    /** 课程基础信息 **/
    @JsonProperty("course_detail")
    public CourseDetail courseDetail;
    /** 视频、章节等url **/
    @JsonProperty("urls")
    public UrlsVo urls;
    /** 貌似项目等配置 **/
    public TenantConfig tenantConfig;
    /** 用户进度 **/
    public UserProgress userProgress;
    /** 注册开始时间 **/
    public String registStartTime;
    /** 注册结束时间 **/
    public String registEndTime;
    /** activity set id **/
    public String setInstanceId;
    /** 通过规则 **/
    @JsonProperty("pass_rule")
    public String passRule;
    /** 注册后返回的code码 **/
    public int statusCode;//注册之后返回的值，用于判断状态。
    /**
     * 插件信息
     */
    @JsonProperty("plugin_display")
    public List<PluginItem> pluginItems;
    /**
     * 报名配置信息
     */
    @JsonProperty("enroll_plugin_info")
    public EnrollConfig enrollConfig;

    /**
     * Returns "" when courseDetail is absent, but can still return null if setId itself is null;
     * the other string getters behave the same way.
     */
    public String getActivitySetId() {
        if (courseDetail != null) {
            return courseDetail.setId;
        }

        return "";
    }

    /**
     * The caught NullPointerException covers a null tenantConfig. Only 1 allows quitting.
     */
    public boolean isQuitStudy() {
        try {
            return 1 == tenantConfig.allow_quit_study;
        } catch (NullPointerException e) {
            return false;
        }
    }

    /**
     * Same fallback as the getters below, reached by catching the NullPointerException instead of
     * checking for null.
     */
    public String getProjectId() {
        try {
            return courseDetail.projectId;
        } catch (NullPointerException e) {
            return "";
        }
    }

    /**
     * Reads course_video_activity_drawable; any value other than 1, or a missing tenantConfig,
     * gives false.
     */
    public boolean isVideoDrawable() {
        return tenantConfig != null
                && 1 == tenantConfig.course_video_activity_drawable;
    }

    /**
     * Reads course_document_activity_skippable, not a field named drawable.
     */
    public boolean isDocDrawable() {
        return tenantConfig != null
                && 1 == tenantConfig.course_document_activity_skippable;
    }

    public String getCourseStartTime() {
        if (this.courseDetail != null) {
            return this.courseDetail.courseStartTime;
        }

        return "";
    }

    public String getCourseEndTime() {
        if (this.courseDetail != null) {
            return this.courseDetail.courseEndTime;
        }

        return "";
    }

    public String getCourseId() {
        if (this.courseDetail != null) {
            return this.courseDetail.courseId;
        }

        return "";
    }

    public String getCourseName() {
        if (this.courseDetail != null) {
            return this.courseDetail.name;
        }

        return "";
    }

    /**
     * True only when course_study_all_visitor_mode is 1.
     */
    public boolean isAllVisit() {
        return tenantConfig != null
                && 1 == tenantConfig.course_study_all_visitor_mode;
    }

    /**
     * Without enrollConfig this check and the two below all return false, so no enroll mode is
     * reported.
     */
    public boolean isNoNeedEnroll() {
        if (enrollConfig != null) {
            return enrollConfig.isNoNeed();
        }

        return false;
    }

    public boolean isHandEnroll() {
        if (enrollConfig != null) {
            return enrollConfig.isHand();
        }

        return false;
    }

    public boolean isOfflineEnroll() {
        if (enrollConfig != null) {
            return enrollConfig.isOffline();
        }

        return false;
    }

    public String getVideoUrl() {
        if (this.courseDetail != null) {
            return this.courseDetail.videoUrl;
        }

        return "";
    }

    /**
     * Returns the course's courseUrl field.
     */
    public String getImg() {
        if (courseDetail == null) {
            return "";
        }
        return courseDetail.courseUrl;
    }

    /**
     * The only getter here that also turns an empty or null summary into "".
     */
    public String getSummary() {
        if (courseDetail != null && !TextUtils.isEmpty(courseDetail.summary)) {
            return courseDetail.summary;
        }

        return "";
    }

    /**
     * Delegates to UrlsVo.getWebUrl.
     */
    public String getWebUrl() {
        if (urls != null) {
            return urls.getWebUrl();
        }

        return "";
    }

    public boolean isShowClassmate() {
        return tenantConfig != null
                && 1 == tenantConfig.classmate;
    }

    /**
     * 学习上报方式
     * @return int
     */
    public int getReportMode() {
        // Returns -1 when tenantConfig is missing; otherwise returns the configured mode
        // unchanged.
        if (tenantConfig != null) {
            return tenantConfig.course_study_progress_mode;
        }
        return -1;
    }

    /**
     * 学习上报间隔
     * @return int
     */
    public int getReportInterval() {
        // Returns 0 when tenantConfig is missing.
        if (tenantConfig != null) {
            return tenantConfig.course_video_activity_video_report_interval;
        }
        return 0;
    }
}
