package com.nd.setting.guide;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.ui.activity.LanguageActivity;
import com.nd.ui.activity.SettingActivity;
import com.nd.ui.activity.VersionResumeActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.TreeSet;

/**
 * The app-settings component (com.nd.social.appsetting): the settings page, the language page and the
 * version history. The settings page's cache row asks it for the size of the caches that the components
 * name when asked "event_appsetting_get_cache_info".
 */
public class SettingComponent extends ComponentBase {
    public static final String PAGE_SETTING = "appsetting";
    public static final String PAGE_LANGUAGE = "changeLanguage";
    public static final String PAGE_HISTORY_VERSION = "historyVersion";
    public static final String EVENT_GET_CACHE_INFO = "event_appsetting_get_cache_info";
    /** The cache row's event: its answer's "status" is the size of the components' caches. */
    public static final String EVENT_GET_CACHE_SIZE = "event_appsetting_get_cache_size";

    @Override
    public void onInit() {
        AppFactory.instance().registerEvent(getContext(), EVENT_GET_CACHE_SIZE, getId(), "getCacheSize", true);
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        String page = pageUri.getPageName();
        if (PAGE_SETTING.equals(page)) {
            return new PageWrapper(SettingActivity.class.getName(), pageUri);
        } else if (PAGE_LANGUAGE.equals(page)) {
            return new PageWrapper(LanguageActivity.class.getName(), pageUri);
        } else if (PAGE_HISTORY_VERSION.equals(page)) {
            return new PageWrapper(VersionResumeActivity.class.getName(), pageUri);
        }
        return null;
    }

    /**
     * The size of every folder that the components' "cache_info" answers list under "paths"; a folder
     * that lies in another one listed is counted once, with it.
     */
    public MapScriptable getCacheSize(Context context, MapScriptable params) {
        // Each folder ends in a separator, so that what a folder holds sorts right after it.
        TreeSet<String> folders = new TreeSet<>();
        for (MapScriptable answer : AppFactory.instance().triggerEventSync(context, EVENT_GET_CACHE_INFO, params)) {
            Object caches = answer.get("cache_info");
            for (int i = 0; caches instanceof JSONArray && i < ((JSONArray) caches).length(); i++) {
                JSONObject cache = ((JSONArray) caches).optJSONObject(i);
                JSONArray paths = cache == null ? null : cache.optJSONArray("paths");
                for (int j = 0; paths != null && j < paths.length(); j++) {
                    if (!TextUtils.isEmpty(paths.optString(j))) {
                        folders.add(new File(paths.optString(j)).getAbsolutePath() + File.separator);
                    }
                }
            }
        }
        long size = 0;
        String counted = null;
        for (String folder : folders) {
            if (counted == null || !folder.startsWith(counted)) {
                counted = folder;
                size += sizeOf(new File(folder));
            }
        }
        MapScriptable result = new MapScriptable();
        result.put("status", Formatter.formatFileSize(context, size));
        return result;
    }

    private static long sizeOf(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }
}
