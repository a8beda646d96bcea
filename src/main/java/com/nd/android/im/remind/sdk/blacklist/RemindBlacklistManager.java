/*
 * Keeps one static list of blacklist listeners shared by all callers and passes add, remove and
 * sync events on to them. It also answers blacklist queries by firing a synchronous app-factory
 * event and reading the reply.
 */
package com.nd.android.im.remind.sdk.blacklist;

import android.content.Context;
import android.util.Log;

import com.nd.sdp.im.common.utils.string.StringUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.ArrayList;
import java.util.List;

public class RemindBlacklistManager {

    private static final String TAG = "RemindBlacklistManager";
    private static final List<BlacklistChangedListener> mListeners = new ArrayList<>();

    public static void addBlacklistChangedListener(BlacklistChangedListener listener){
        // Null and already registered listeners are ignored, so each listener is called at most
        // once per event.
        if (listener == null)return;
        if (mListeners.contains(listener)) return;
        Log.d(TAG, "addBlacklistChangedListener:" + listener);
        mListeners.add(listener);
    }

    public static void removeBlacklistChangedListener(BlacklistChangedListener listener){
        Log.d(TAG, "removeBlacklistChangedListener: " + listener);
        mListeners.remove(listener);
    }

    public static void notifyAdd(String uid){
        Log.d(TAG, "notifyAdd: " + uid);
        // A listener may unregister itself in its callback (a finished alarm view leaves the window),
        // so a copy is iterated.
        for (BlacklistChangedListener listener : new ArrayList<>(mListeners)){
            listener.onAdd(uid);
        }
    }

    public static void notifyRemove(String uid){
        Log.d(TAG, "notifyRemove: " + uid);
        // Iterates a snapshot for the same reason as notifyAdd.
        for (BlacklistChangedListener listener : new ArrayList<>(mListeners)){
            listener.onRemove(uid);
        }
    }

    public static void notifySync(){
        Log.d(TAG, "notifySync");
        for (BlacklistChangedListener listener : new ArrayList<>(mListeners)){
            listener.onSync();
        }
    }

    /**
     * 是否是黑名单
     * @param context
     * @param uid uid
     * @return true 如果在黑名单
     */
    public static boolean isBlacklist(Context context, String uid){
        MapScriptable input = new MapScriptable();
        input.put("uid", uid);
        // The check goes to whichever component answers this event; only the result entry of the
        // first reply is read, converted by StringUtils.getBoolean.
        MapScriptable[] outs =
                AppFactory.instance().getIApfEvent().triggerEventSync(context,
                        "blacklist_event_check_black_list",
                        input);
        if (outs != null && outs.length > 0) {
            Object resultValue = outs[0].get("result");
            boolean result = StringUtils.getBoolean(resultValue);
            return result;
        }
        // No reply, or an empty reply array, means the user is not blacklisted.
        return false;
    }
}
