/*
 * Lets a message page receive the unread counters it displays.
 */
package com.nd.sdp.android.commentui.fragment.msg;

import com.nd.android.cmtirt.bean.counter.CmtIrtUnreadCounter;

/**
 * 消息页面：设置未读数
 */
public interface IMsgSetUnReadCount {

    void setUnReadCount(CmtIrtUnreadCounter counter);
}
