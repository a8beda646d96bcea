package com.nd.sdp.android.coursev5.sdk.util;

import java.util.HashMap;
import java.util.Map;

/**
 * The next resource to study in each activity set, by the set's id.
 */
public class NextResUtil {
    private static final NextResUtil INSTANCE = new NextResUtil();

    private final Map<String, Object> nextResources = new HashMap<>();

    public static NextResUtil getInstance() {
        return INSTANCE;
    }

    public void clear(String activitySetId) {
        nextResources.remove(activitySetId);
    }
}
