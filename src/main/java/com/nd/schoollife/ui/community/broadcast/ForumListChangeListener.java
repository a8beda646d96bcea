package com.nd.schoollife.ui.community.broadcast;

import com.nd.android.forum.bean.section.ForumSectionInfo;

/** Hears that the user subscribed to a section or left it. */
public interface ForumListChangeListener {
    void onForumListChange(boolean isSubscribe, boolean isCreatorOrAdmin, ForumSectionInfo forumSectionInfo);
}
