/*
 * Handles the WebView menu's open-with event. It reads the current URL from the event data and
 * starts an ACTION_VIEW intent for it, so another app opens the link. It always returns null,
 * whether or not an activity was started.
 */
package com.nd.module_collections.ui.utils.WebviewEvent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.nd.module_collections.ui.utils.WebViewManager;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * WebView 菜单“用其他应用打开”：把当前链接交给系统浏览器
 *
 * @see WebViewManager
 */
public class ReceiveEvent_WebViewMenuOpenWith extends ReceiveEvent_Base {

    public ReceiveEvent_WebViewMenuOpenWith() {
        super(WebViewManager.EVENT_NAME_OPEN_WITH, "dealWebViewMenuOpenWith", true);
    }

    @Override
    public MapScriptable<String, Object> onRecieveEvent(Context context, MapScriptable<String, Object> data) {
        String url = (String) data.get(WebViewManager.KEY_CURRENT_URL);
        // A null context or an empty URL ends the handler without starting anything.
        if (context == null || TextUtils.isEmpty(url)) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // The context may not be an Activity, and starting an activity from a non-Activity context
        // needs FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return null;
    }
}
