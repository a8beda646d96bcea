package com.nd.sdp.android.ndvote.groupstatistics.ui.adapter;

/**
 * A tap on an option's image while a vote is written, to pick its picture.
 */
public interface PublishVoteImageClickListener {
    void onImageClick();
}
