/*
 * Handles the web-view copy menu event by putting the page URL from the event data on the system
 * clipboard and showing a success toast.
 */
package com.nd.module_collections.ui.utils.WebviewEvent;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.sdp.module_file_explorer.utils.ToastUtils;
import com.nd.module_collections.R;
import com.nd.module_collections.ui.utils.WebViewManager;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * @see WebViewManager
 */
public class ReceiveEvent_WebViewMenuCopy extends ReceiveEvent_Base {

    /**
     * Fetched from the context on the first event and reused after that.
     */
    private ClipboardManager clipboardManager;

    public ReceiveEvent_WebViewMenuCopy() {
       super(WebViewManager.EVENT_NAME_COPY,"dealWebViewMenuCopy",true);
    }

    @Override
    public MapScriptable<String, Object> onRecieveEvent(Context context, MapScriptable<String, Object> data) {
        // The URL is read under KEY_CURRENT_URL and cast to String, so data must be non-null and
        // hold a String there.
        String url = (String) data.get(WebViewManager.KEY_CURRENT_URL);
        Log.e("Re_WebViewMenuCopy","url1="+url);
        // A null context or an empty URL returns before the clipboard is touched.
        if(context == null || TextUtils.isEmpty(url)){
            return null;
        }

        if(clipboardManager == null){
            clipboardManager = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
        }

        clipboardManager.setText(url);
        Log.e("Re_WebViewMenuCopy","url="+url);
        ToastUtils.display(context, R.string.collections_copy_link_success);
        return null;
    }
}
