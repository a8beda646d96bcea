package com.nd.ui.bean;

/**
 * One entry of the version history: the version, its date and what it changed.
 */
public class VersionResumeInfo {
    public String version_code;
    public String date;
    public String version_text;
}
