/*
 * Starts activities by class name and remembers one callback per page name, then hands a reported
 * result to that callback once. A single shared instance holds the map, so startActivity for a
 * page must come before onActivityResult for it.
 */
package com.nd.sdp.uc.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.nd.sdp.uc.adapter.ui.activity.UcAgreementDialogActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 页面管理
 */

public final class PageManager {
    private static volatile PageManager instance = null;
    /**
     * Keyed by activity class name. An entry stays until onActivityResult removes it, and while it
     * exists, later starts of that page are ignored.
     */
    private Map<String, ActivityCallback> mActivityCallbackMap = new HashMap<>();

    private PageManager() {
    }

    public static PageManager getInstance() {
        if (instance == null) {
            synchronized (PageManager.class) {
                if (instance == null) {
                    instance = new PageManager();
                }
            }
        }
        return instance;
    }


    /**
     * 调用 Activity
     */
    public void startActivity(Context context, String pageName, Intent intent, ActivityCallback callback) {
        // The agreement dialog skips the duplicate check, and its new callback replaces any stored
        // one.
        if (!mActivityCallbackMap.containsKey(pageName)
                // pageName为UcAgreementDialogActivity时，不进行重复pageName判断
                || pageName.equals(UcAgreementDialogActivity.class.getName())) {
            mActivityCallbackMap.put(pageName, callback);
            if (intent == null) {
                intent = new Intent();
            }
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.setClassName(context, pageName);
            context.startActivity(intent);
        }
    }

    /**
     * 回调 Activity
     */
    public void onActivityResult(String pageName, int resultCode, Intent data) {
        // Removing the entry means the callback fires at most once and the page can be started
        // again.
        ActivityCallback callback = mActivityCallbackMap.remove(pageName);
        if (callback != null) {
            callback.onActivityResult(resultCode, data);
        }
    }
}
