// Stand-in for the maker's photo-picker SDK (com.nd.android.sdp.common): told when the picker may not read the photos.
package com.nd.android.sdp.common.photopicker.event;

public interface OnPhotoPermissionErrorCallBack {
    void onFail(boolean neverAskAgain);
}
