/*
 * Singleton that relays post deletions: listeners register, and notifyPostChange calls each in
 * registration order on the caller's thread while holding the enum's monitor.
 */
package com.nd.schoollife.common.receiver;

import com.nd.schoollife.bussiness.bean.PostInfoBean;

import java.util.ArrayList;
import java.util.List;

public enum PostChangeReceiver {
    INSTANCE;
    
    public interface PostChangeListener {
        void onDeletePost(boolean isDelete, PostInfoBean postInfo);
    }
    private List<PostChangeListener> mListeners ;
    
    
    public synchronized void addPostChangeListener(PostChangeListener listener) {
        if (mListeners == null) {
            mListeners = new ArrayList<>();
        }
        mListeners.add(listener);
    }
    
    public synchronized void removePostChangeListener(PostChangeListener listener) {
        
        if (mListeners == null) {
            return;
        }
        mListeners.remove(listener);
        
    }
    
    public synchronized void notifyPostChange(boolean isDelete, PostInfoBean postInfo) {
        if (mListeners == null) {
            return ;
        }
        // A listener must not add or remove listeners inside onDeletePost, because changing the
        // ArrayList during this loop throws ConcurrentModificationException.
        for (PostChangeListener listener : mListeners) {
            listener.onDeletePost(isDelete, postInfo);
        }
        
    }
    
    
    
}
