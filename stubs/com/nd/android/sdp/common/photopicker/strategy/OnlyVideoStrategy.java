// Stand-in for the maker's photo picker: videos only, with no camera.
package com.nd.android.sdp.common.photopicker.strategy;

import android.provider.MediaStore;

public class OnlyVideoStrategy implements IStrategy {
    @Override
    public int[] mediaTypes() {
        return new int[]{MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO};
    }

    @Override
    public boolean showCamera(int dirId) {
        return false;
    }
}
