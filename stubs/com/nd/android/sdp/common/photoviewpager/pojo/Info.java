// Stand-in for the maker's photo viewer SDK (com.nd.android.sdp.common.photoviewpager): one item that the viewer shows.
package com.nd.android.sdp.common.photoviewpager.pojo;

public abstract class Info {
    /** The address of what the viewer shows for this item. */
    public abstract String getShowUrl();
}
