// Stand-in for the maker's photo picker: pictures only; the camera in the folder of all pictures when asked for.
package com.nd.android.sdp.common.photopicker.strategy;

import android.provider.MediaStore;

public class OnlyImageStrategy implements IStrategy {
    private final boolean showCamera;

    public OnlyImageStrategy(boolean showCamera) {
        this.showCamera = showCamera;
    }

    @Override
    public int[] mediaTypes() {
        return new int[]{MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE};
    }

    @Override
    public boolean showCamera(int dirId) {
        return showCamera && dirId == -1;
    }
}
