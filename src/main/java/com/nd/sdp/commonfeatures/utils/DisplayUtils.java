package com.nd.sdp.commonfeatures.utils;

import android.app.Activity;
import android.content.Context;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * Page statistics of the common screens, sent as the app's data-analytics event, and the name of
 * the files they write.
 */
public final class DisplayUtils {
    private static final String DATA_ANALYTICS_EVENT = "appfactory_data_analytics_event";

    private DisplayUtils() {
    }

    /** The screen reports its own page start and end, so the automatic duration tracking is turned off. */
    public static void onActivityCreate(Activity activity) {
        onPageEvent(activity, "openActivityDurationTrack", false);
    }

    public static void onPageEvent(Context context, String operateName, Object operateParam) {
        MapScriptable<String, Object> map = new MapScriptable<>();
        map.put("operate_name", operateName);
        map.put("operate_param", operateParam);
        AppFactory.instance().triggerEvent(context, DATA_ANALYTICS_EVENT, map);
    }

    /** A new file name for a clipped picture, such as clip_1700000000000.png. */
    public static String createFileName() {
        return "clip_" + System.currentTimeMillis() + ".png";
    }
}
