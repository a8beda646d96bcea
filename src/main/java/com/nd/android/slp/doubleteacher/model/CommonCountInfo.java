package com.nd.android.slp.doubleteacher.model;

/**
 * A count on a micro course, such as its questions, discussions or votes.
 */
public class CommonCountInfo {
    private int count;

    public int getCount() {
        return count;
    }
}
