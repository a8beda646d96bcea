/*
 * Callback pair for an unread-info load: the result on success, the cause on failure.
 */
package com.nd.schoollife.ui.community.listener;

import com.nd.schoollife.bussiness.bean.FourmUnreadInfo;

public interface ForumUnreadListener {
    
    void onUnreadLoaded(FourmUnreadInfo fourmUnreadInfo);

    void onUnreadFailed(Throwable ex);
}
