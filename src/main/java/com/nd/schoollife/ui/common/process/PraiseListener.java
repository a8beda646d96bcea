package com.nd.schoollife.ui.common.process;

/** Hears that a post was praised or its praise cancelled, on a post list or a post's detail. */
public interface PraiseListener {
    enum PRAISE_TYPE {
        LIST,
        DETAIL
    }

    void onPraise(String postId, boolean result, PRAISE_TYPE praiseType);

    void onCancelPraise(String postId, boolean result, PRAISE_TYPE praiseType);
}
