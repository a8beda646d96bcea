/*
 * Receives a broadcast about a forum-section change and forwards it to every listener added
 * through addListener. From the intent extras it reads a subscribe flag, a creator-or-admin flag
 * and a JSON-encoded section, which Jackson decodes into a ForumSectionInfo. The listener list is
 * created on the first add, so a broadcast that arrives before any add is read and then dropped.
 */
package com.nd.schoollife.ui.community.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.android.forum.bean.section.ForumSectionInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 将论坛列表变化通知给已注册的监听者
 */
public class ForumListChangeReciver extends BroadcastReceiver{

    private List<ForumListChangeListener> listeners;

    public void addListener(ForumListChangeListener listener){
        if (listeners == null){
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null){
            try {
                boolean isSubscribe = intent.getBooleanExtra("is_subscribe_forum", false);
                boolean isCreatorOrAdmin = intent.getBooleanExtra("is_forum_creator_or_admin", false);
                String forumSectionInfoStr = intent.getStringExtra("forum_section_info");
                ForumSectionInfo forumSectionInfo = null;
                // An absent or empty section string leaves the section null, and the listeners are
                // still called, with null.
                if (!TextUtils.isEmpty(forumSectionInfoStr)){
                    ObjectMapper objectMapper = new ObjectMapper();
                    // If Jackson throws here, no listener hears about this broadcast, because the
                    // loop below sits inside the same try.
                    forumSectionInfo = objectMapper.readValue(forumSectionInfoStr, ForumSectionInfo.class);
                }
                if (listeners != null) {
                    for (ForumListChangeListener listener : listeners) {
                        listener.onForumListChange(isSubscribe, isCreatorOrAdmin, forumSectionInfo);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
