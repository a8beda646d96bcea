package com.nd.schoollife.bussiness.service;

import com.nd.android.cmtirt.bean.interaction.CmtIrtInterAction;
import com.nd.android.cmtirt.bean.interaction.CmtIrtInterActionList;
import com.nd.android.cmtirt.service.CmtIrtServiceFactory;
import com.nd.android.forum.bean.counter.ForumUnreadCounter;
import com.nd.android.forum.bean.post.ForumPostInfo;
import com.nd.android.forum.bean.post.ForumPostList;
import com.nd.android.forum.bean.post.ForumThreadInfo;
import com.nd.android.forum.bean.post.ForumThreadList;
import com.nd.android.forum.dao.counter.ForumCounterDao;
import com.nd.android.forum.service.ForumServiceFactory;
import com.nd.schoollife.bussiness.bean.FourmUnreadInfo;
import com.nd.schoollife.ui.square.bean.MessageAtMe;
import com.nd.schoollife.ui.square.bean.MessagePraiseMe;
import com.nd.schoollife.ui.square.bean.MessageReplyMe;
import com.nd.schoollife.ui.square.bean.MessageReplyMeThread;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's forum messages: the unread count, the replies to the user's posts, and from the interaction service the
 * mentions of the user, the praises of the user's posts and the replies to the user's threads.
 */
public enum MessageCenterService {
    INSTANCE;

    private static final String BIZ_TYPE = "FORUM";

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
        Map<String, ForumPostInfo> posts = posts(postIds);
        for (ForumThreadInfo thread : threads.getItems()) {
            MessageReplyMeThread message = new MessageReplyMeThread();
            message.setThreadInfo(thread);
            message.setPostInfo(posts.get(thread.getPostId()));
            messages.add(message);
        }
        return messages;
    }

    /** A page of the mentions of the user in posts, threads and comments before the cursor, each with its object. */
    public List<MessageAtMe> loadAtMe(long cursor, int size) throws DaoException {
        List<CmtIrtInterAction> actions = items(CmtIrtServiceFactory.INSTANCE.getCmtIrtInterActionService()
                .getAtMeObjectList(BIZ_TYPE, Arrays.asList("OBJECT", "THREAD", "COMMENT"), cursor, size, true, 0, 0));
        Map<String, ForumPostInfo> posts = posts(objectIds(actions, "OBJECT"));
        Map<String, ForumThreadInfo> threads = threads(objectIds(actions, "THREAD"));
        List<MessageAtMe> messages = new ArrayList<>();
        for (CmtIrtInterAction action : actions) {
            messages.add(new MessageAtMe(action, posts.get(action.getObjectId()), threads.get(action.getObjectId())));
        }
        return messages;
    }

    /** A page of the praises of the user's posts before the cursor, each with its post. */
    public List<MessagePraiseMe> loadPraiseMe(long cursor, int size) throws DaoException {
        List<CmtIrtInterAction> actions = items(CmtIrtServiceFactory.INSTANCE.getCmtIrtInterActionService()
                .getPraiseMeObjectList(BIZ_TYPE, Collections.singletonList("OBJECT"), cursor, size, true, 0, 0));
        Map<String, ForumPostInfo> posts = posts(objectIds(actions, "OBJECT"));
        List<MessagePraiseMe> messages = new ArrayList<>();
        for (CmtIrtInterAction action : actions) {
            messages.add(new MessagePraiseMe(action, posts.get(action.getObjectId())));
        }
        return messages;
    }

    /** A page of the comments on the user's threads before the cursor, each with its thread. */
    public List<MessageReplyMe> loadReplyMe(long cursor, int size) throws DaoException {
        List<CmtIrtInterAction> actions = items(CmtIrtServiceFactory.INSTANCE.getCmtIrtInterActionService()
                .getCommentMeObjectList(BIZ_TYPE, Collections.singletonList("THREAD"), cursor, size, true, 0, 0));
        Map<String, ForumThreadInfo> threads = threads(objectIds(actions, "THREAD"));
        List<MessageReplyMe> messages = new ArrayList<>();
        for (CmtIrtInterAction action : actions) {
            messages.add(new MessageReplyMe(action, threads.get(action.getObjectId())));
        }
        return messages;
    }

    private static List<CmtIrtInterAction> items(CmtIrtInterActionList list) {
        return list == null || list.getItems() == null ? new ArrayList<CmtIrtInterAction>() : list.getItems();
    }

    private static List<String> objectIds(List<CmtIrtInterAction> actions, String objectType) {
        List<String> ids = new ArrayList<>();
        for (CmtIrtInterAction action : actions) {
            if (objectType.equals(action.getObjectType()) && !ids.contains(action.getObjectId())) {
                ids.add(action.getObjectId());
            }
        }
        return ids;
    }

    /** The posts of the given ids that still stand, by id. */
    private static Map<String, ForumPostInfo> posts(List<String> postIds) throws DaoException {
        Map<String, ForumPostInfo> posts = new HashMap<>();
        ForumPostList postList = ForumServiceFactory.INSTANCE.getForumPostService().getPostDetailList(postIds);
        if (postList != null && postList.getItems() != null) {
            for (ForumPostInfo post : postList.getItems()) {
                posts.put(post.getId(), post);
            }
        }
        return posts;
    }

    /** The threads of the given ids that still stand, by id. */
    private static Map<String, ForumThreadInfo> threads(List<String> threadIds) throws DaoException {
        Map<String, ForumThreadInfo> threads = new HashMap<>();
        ForumThreadList threadList = ForumServiceFactory.INSTANCE.getForumThreadService().getThreadList(threadIds);
        if (threadList != null && threadList.getItems() != null) {
            for (ForumThreadInfo thread : threadList.getItems()) {
                threads.put(thread.getId(), thread);
            }
        }
        return threads;
    }
}
