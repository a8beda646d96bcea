package com.nd.schoollife.bussiness.service;

import com.nd.android.forum.bean.counter.ForumUnreadCounter;
import com.nd.android.forum.bean.post.ForumPostInfo;
import com.nd.android.forum.bean.post.ForumPostList;
import com.nd.android.forum.bean.post.ForumThreadInfo;
import com.nd.android.forum.bean.post.ForumThreadList;
import com.nd.android.forum.dao.counter.ForumCounterDao;
import com.nd.android.forum.service.ForumServiceFactory;
import com.nd.schoollife.bussiness.bean.FourmUnreadInfo;
import com.nd.schoollife.ui.square.bean.MessageReplyMeThread;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The user's forum messages: the unread count, and the replies to the user's posts. */
public enum MessageCenterService {
    INSTANCE;

    /** The unread count; null when the forum cannot be read. */
    public FourmUnreadInfo getUnreadInfo() {
        try {
            ForumUnreadCounter counter = new ForumCounterDao().getUnreadCounter();
            if (counter == null) {
                return null;
            }
            FourmUnreadInfo info = new FourmUnreadInfo();
            info.setThreadNum(counter.getThreadNum());
            return info;
        } catch (DaoException e) {
            return null;
        }
    }

    /** A page of the replies to the user's posts before the cursor, each with its post. */
    public List<MessageReplyMeThread> loadReplyMeThreads(long cursor, int size) throws DaoException {
        ForumThreadList threads = ForumServiceFactory.INSTANCE.getForumThreadService()
                .getPostReplyMeThreadList(cursor, size, false);
        List<MessageReplyMeThread> messages = new ArrayList<>();
        if (threads == null || threads.getItems() == null || threads.getItems().isEmpty()) {
            return messages;
        }
        List<String> postIds = new ArrayList<>();
        for (ForumThreadInfo thread : threads.getItems()) {
            if (!postIds.contains(thread.getPostId())) {
                postIds.add(thread.getPostId());
            }
        }
        Map<String, ForumPostInfo> posts = new HashMap<>();
        ForumPostList postList = ForumServiceFactory.INSTANCE.getForumPostService().getPostDetailList(postIds);
        if (postList != null && postList.getItems() != null) {
            for (ForumPostInfo post : postList.getItems()) {
                posts.put(post.getId(), post);
            }
        }
        for (ForumThreadInfo thread : threads.getItems()) {
            MessageReplyMeThread message = new MessageReplyMeThread();
            message.setThreadInfo(thread);
            message.setPostInfo(posts.get(thread.getPostId()));
            messages.add(message);
        }
        return messages;
    }
}
