package com.nd.sdp.android.ndvote.groupstatistics.core;

/**
 * An activity of the group statistics screens (BasicActivity).
 */
public interface IActivityProxy {
}
