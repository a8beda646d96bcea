/*
 * Hands out one shared instance of each of the four forum service interfaces through the enum's
 * single constant INSTANCE. Each getter creates its implementation on the first call and returns
 * that same object on every later call. All four getters are synchronized on the one enum
 * constant, so two threads calling at once cannot build two instances, and they also wait on each
 * other.
 */
package com.nd.android.forum.service;

import com.nd.android.forum.service.impl.ForumPostService;
import com.nd.android.forum.service.impl.ForumSectionService;
import com.nd.android.forum.service.impl.ForumSubscribeService;
import com.nd.android.forum.service.impl.ForumThreadService;

/**
 * The forum services, each created on its first call and then shared.
 */
public enum ForumServiceFactory {
    INSTANCE;

    private IForumSectionService mSectionService;
    private IForumPostService mPostService;
    private IForumThreadService mThreadService;
    private IForumSubscribeService mSubscribeService;

    /**
     * A null field means "not yet created". Nothing ever sets it back to null, so the first
     * instance is kept for as long as the enum is loaded.
     */
    public synchronized IForumSectionService getForumSectionService() {
        if (mSectionService == null) {
            mSectionService = new ForumSectionService();
        }
        return mSectionService;
    }

    public synchronized IForumPostService getForumPostService() {
        if (mPostService == null) {
            mPostService = new ForumPostService();
        }
        return mPostService;
    }

    public synchronized IForumThreadService getForumThreadService() {
        if (mThreadService == null) {
            mThreadService = new ForumThreadService();
        }
        return mThreadService;
    }

    public synchronized IForumSubscribeService getForumSubscribeService() {
        if (mSubscribeService == null) {
            mSubscribeService = new ForumSubscribeService();
        }
        return mSubscribeService;
    }
}
