/*
 * Sends analytics events for the cloud-album screens built on it. onResume sends page-start and
 * resume events, and onPause sends page-end and pause events; the page events carry the subclass's
 * simple class name. After creation it sends one access event and one timeline event carrying the
 * page name from AnalyzerUtil.
 */
package com.nd.module_cloudalbum.ui.activity.abs;

import android.os.Bundle;

import com.nd.module_cloudalbum.binding.AnalyticsEvent;
import com.nd.module_cloudalbum.binding.AnalyzerUtil;

import java.util.HashMap;
import java.util.Map;

public abstract class CloudalbumAnalyzeActivity extends CloudalbumAbsActivity {
    /**
     * getClass runs on the concrete subclass, so each screen reports its own class name.
     */
    private final String PAGE_NAME = getClass().getSimpleName();

    @Override
    public void onPause() {
        super.onPause();

        AnalyticsEvent.sendEventWithValue(this, "onpageend", PAGE_NAME, null);
        AnalyticsEvent.sendEventWithValue(this, "onpause", null, null);
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        String eventName = AnalyzerUtil.getPageName(getClass());

        Map<String, String> map = new HashMap<>();
        // One-entry map shared by both access events below.
        map.put("\u9875\u9762\u540d\u79f0", eventName);

        AnalyticsEvent.sendEventWithMap(this, "cloudalbum_access", map);
        AnalyticsEvent.sendEventWithMapAndValue(this, "cloudalbum_access_timeline", map, 1);
    }

    @Override
    public void onResume() {
        super.onResume();

        AnalyticsEvent.sendEventWithValue(this, "onpagestart", PAGE_NAME, null);
        AnalyticsEvent.sendEventWithValue(this, "onresume", null, null);
    }
}
