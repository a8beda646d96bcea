package com.nd.schoollife.ui.square.helper;

/** Listens to where a post's comment row stands in its list. */
public interface PositionListener {
}
