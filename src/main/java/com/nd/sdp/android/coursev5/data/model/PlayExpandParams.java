package com.nd.sdp.android.coursev5.data.model;

/**
 * The play parameters that a component study page takes as its "expandParams" (JSON); the course id is its businessId.
 */
public class PlayExpandParams {
    public boolean experience;
    public int experienceTime;
    public boolean drawable;
    public int reportInterval;
    public int reportMode;
    public String title;
    public String projectId;
    public String businessId;
    public String formatCode;
}
