package com.nd.sdp.android.ndvote.bean;

/**
 * The footer row of a list that has more to load, with its text.
 */
public class LoadingMore {
    private final String mTitle;

    public LoadingMore(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }
}
