// Stand-in for the maker's photo picker: told when the picked items change.
package com.nd.android.sdp.common.photopicker.event;

public interface OnItemCheckListener {
    boolean OnItemCheck();
}
