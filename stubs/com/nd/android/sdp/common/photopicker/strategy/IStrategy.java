// Stand-in for the maker's photo picker: which media the picker lists, and where it offers the camera.
package com.nd.android.sdp.common.photopicker.strategy;

public interface IStrategy {
    /** The media store's media_type values listed. */
    int[] mediaTypes();

    /** Whether the camera cell leads the folder of the id (-1: all items, -2: all videos). */
    boolean showCamera(int dirId);
}
