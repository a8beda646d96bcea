package com.nd.hy.android.ele.platform.data.model;

/**
 * The platform data's DBFlow database: video_resource and video_url.
 */
public final class ElePlatformDatabase {
    public static final String NAME = "ElePlatformDatabase";
    public static final int VERSION = 1;

    private ElePlatformDatabase() {
    }
}
