// Stand-in for the maker's photo picker: pictures and videos; the camera in the folder of all items when asked for.
package com.nd.android.sdp.common.photopicker.strategy;

import android.provider.MediaStore;

public class VideoAndImageStrategy implements IStrategy {
    private final boolean showCamera;

    public VideoAndImageStrategy(boolean showCamera) {
        this.showCamera = showCamera;
    }

    @Override
    public int[] mediaTypes() {
        return new int[]{MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO};
    }

    @Override
    public boolean showCamera(int dirId) {
        return showCamera && dirId == -1;
    }
}
