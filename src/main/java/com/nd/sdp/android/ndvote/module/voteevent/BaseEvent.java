package com.nd.sdp.android.ndvote.module.voteevent;

/**
 * A vote event posted on the event bus.
 */
public class BaseEvent {
}
