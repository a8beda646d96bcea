package com.nd.sdp.android.coursev5.data.model;

import java.io.Serializable;

/**
 * How a course's resource is to be played, handed to the study page.
 */
public class ResPlayParam implements Serializable {
    public boolean experience;
    public int experienceTime;
    public boolean drawable;
    public int reportInterval;
    public int reportMode;
    public String title;
    public String projectId;
    public String courseId;
    public String formatCode;
}
