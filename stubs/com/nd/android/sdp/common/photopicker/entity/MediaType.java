// Stand-in for the maker's photo picker: the kinds of picked items.
package com.nd.android.sdp.common.photopicker.entity;

public enum MediaType {
    IMAGE, VIDEO
}
