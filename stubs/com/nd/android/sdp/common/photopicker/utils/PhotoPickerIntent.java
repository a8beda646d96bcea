// Stand-in for the maker's photo picker: the intent that opens its picker with the settings given one by one.
package com.nd.android.sdp.common.photopicker.utils;

import android.content.Context;
import android.content.Intent;

import com.nd.android.sdp.common.photopicker.PhotoPickerActivity;
import com.nd.android.sdp.common.photopicker.PickerConfig;

public class PhotoPickerIntent extends Intent {
    private final PickerConfig.Builder builder = new PickerConfig.Builder();

    public PhotoPickerIntent(Context context) {
        super(context, PhotoPickerActivity.class);
        update();
    }

    public void setPhotoCount(int count) {
        builder.setMaxCount(count);
        update();
    }

    public void setShowCamera(boolean showCamera) {
        builder.setShowCamera(showCamera);
        update();
    }

    public void setIsOriginal(boolean original) {
        builder.setNeedOriginal(original);
        update();
    }

    public void setShowVideo(boolean video) {
        builder.setVideo(video);
        update();
    }

    private void update() {
        putExtra(PhotoPickerActivity.KEY_CONFIG, builder.build());
    }
}
