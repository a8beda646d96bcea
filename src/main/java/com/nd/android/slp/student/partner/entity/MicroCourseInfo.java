/*
 * One micro course as parsed from JSON, with unknown properties ignored. Next to its id, title,
 * course and status it holds a nested resource object and three sold fields, and the setters store
 * values without any checks.
 */
package com.nd.android.slp.student.partner.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 微课
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MicroCourseInfo {
    private String id;
    private String title;
    /**
     * Kept as a plain string. SubjectCodes holds the title-to-code table for courses.
     */
    private String course;
    private String status;
    /**
     * Parsed from a nested JSON object into ResourceCatalogInfo, and null when the property is
     * absent.
     */
    private ResourceCatalogInfo content;
    /**
     * An int, not a boolean, and 0 when the JSON leaves it out. soldReason and soldDescription are
     * free strings stored beside it.
     */
    private int soldOut;
    private String soldReason;
    private String soldDescription;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ResourceCatalogInfo getContent() {
        return content;
    }

    public void setContent(ResourceCatalogInfo content) {
        this.content = content;
    }

    public int getSoldOut() {
        return soldOut;
    }

    public void setSoldOut(int soldOut) {
        this.soldOut = soldOut;
    }

    public String getSoldReason() {
        return soldReason;
    }

    public void setSoldReason(String soldReason) {
        this.soldReason = soldReason;
    }

    public String getSoldDescription() {
        return soldDescription;
    }

    public void setSoldDescription(String soldDescription) {
        this.soldDescription = soldDescription;
    }
}
