/*
 * Holds one micro course for the list, with a getter for each field and no setters. The question,
 * discussion and vote counts each come wrapped in a list of CommonCountInfo, so a reader gets a
 * count from an element of that list.
 */
package com.nd.android.slp.doubleteacher.model;

import java.util.List;

/**
 * A teacher's micro course as the micro-course list shows it.
 */
public class MicroCourseInfo {
    private String id;
    private String title;
    private String status;
    private String origin;
    private boolean is_excellent;
    private int play_count;
    private ResourceCatalogInfo content;
    /**
     * These lists, like every reference field here, stay null until filled, so a caller checks for
     * null and for an empty list before reading a count.
     */
    private List<CommonCountInfo> questions;
    private List<CommonCountInfo> discussions;
    private List<CommonCountInfo> votes;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getStatus() {
        return status;
    }

    public String getOrigin() {
        return origin;
    }

    public boolean is_excellent() {
        return is_excellent;
    }

    public int getPlay_count() {
        return play_count;
    }

    public ResourceCatalogInfo getContent() {
        return content;
    }

    public List<CommonCountInfo> getQuestions() {
        return questions;
    }

    public List<CommonCountInfo> getDiscussions() {
        return discussions;
    }

    public List<CommonCountInfo> getVotes() {
        return votes;
    }
}
