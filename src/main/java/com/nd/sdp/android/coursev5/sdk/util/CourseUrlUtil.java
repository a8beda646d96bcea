package com.nd.sdp.android.coursev5.sdk.util;

import android.net.Uri;

import com.nd.sdp.android.coursev5.sdk.api.CourseV5Url;

public class CourseUrlUtil {

    /**
     * The H5 page of the resource activity web that plays an activity of a set.
     */
    public static String getResPlayUrl(String activitySetId, String activityId, String projectId) {
        CourseV5Url.INSTANCE.checkInit();
        return Uri.parse(CourseV5Url.INSTANCE.getActivityResUrl()).buildUpon()
                .appendPath(projectId)
                .appendPath("study")
                .appendQueryParameter("activity_set_id", activitySetId)
                .appendQueryParameter("activity_id", activityId)
                .build().toString();
    }
}
