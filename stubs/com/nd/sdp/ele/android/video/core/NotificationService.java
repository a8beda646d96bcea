// Stand-in for the maker's video player SDK: tells the plug-ins of one player (by its application id) that the user
// works its tool bar.
package com.nd.sdp.ele.android.video.core;

import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.sdp.ele.android.video.VideoPlayer;
import com.nd.sdp.ele.android.video.core.listener.OnToolBarListener;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class NotificationService {
    private static final Map<String, WeakReference<VideoPlayer>> PLAYERS = new HashMap<>();

    private final VideoPlayer mPlayer;

    private NotificationService(VideoPlayer player) {
        mPlayer = player;
    }

    /** Called by the player as it is built. */
    public static synchronized void register(String appId, VideoPlayer player) {
        PLAYERS.put(appId, new WeakReference<>(player));
    }

    public static synchronized NotificationService get(String appId) {
        WeakReference<VideoPlayer> player = PLAYERS.get(appId);
        return new NotificationService(player == null ? null : player.get());
    }

    public void onToolBarActionStart() {
        for (OnToolBarListener listener : listeners()) {
            listener.onToolBarActionStart();
        }
    }

    public void onToolBarActionEnd() {
        for (OnToolBarListener listener : listeners()) {
            listener.onToolBarActionEnd();
        }
    }

    private java.util.List<OnToolBarListener> listeners() {
        java.util.List<OnToolBarListener> listeners = new java.util.ArrayList<>();
        if (mPlayer != null) {
            for (Plugin plugin : mPlayer.getPluginManager().getPlugins()) {
                if (plugin instanceof OnToolBarListener) {
                    listeners.add((OnToolBarListener) plugin);
                }
            }
        }
        return listeners;
    }
}
