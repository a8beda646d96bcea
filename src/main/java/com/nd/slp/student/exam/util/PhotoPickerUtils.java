/*
 * Starts either camera capture (request code 10) or the gallery picker (request code 11) for an
 * activity. It keeps the capture manager from the last takePhoto call so that the captured photo's
 * URI can be read once the result comes back.
 */
package com.nd.slp.student.exam.util;

import android.app.Activity;
import android.content.Intent;

import com.nd.android.sdp.common.photopicker.PhotoPickerActivity;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.utils.ImageCaptureManager;
import com.nd.slp.student.exam.R;

import java.util.ArrayList;

public class PhotoPickerUtils {

    private ImageCaptureManager mImageCaptureManager;

    /**
     * Gives "" before any takePhoto call; otherwise it returns the URI held by the latest capture
     * manager.
     */
    public String getCurrentTakePhotoUrl() {
        return mImageCaptureManager != null ? mImageCaptureManager.getmCurrentPhotoUri().toString() : "";
    }

    public void takePhoto(Activity activity) {
        // Each call replaces the manager, so only the most recent capture is remembered.
        mImageCaptureManager = new ImageCaptureManager(activity);
        // Failures are printed and swallowed, so no activity starts and the caller is not told.
        try {
            Intent intent = mImageCaptureManager.dispatchTakePictureIntent();
            activity.startActivityForResult(intent, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void selectPhoto(Activity activity, int count, ArrayList<String> selectedImages) {
        // The picker allows up to count images, preselects selectedImages, shows a camera tile,
        // excludes videos and offers no original-size option.
        PhotoPickerActivity.startWithConfig(activity, 11,
                new PickerConfig.Builder()
                        .setMaxCount(count)
                        .setChooseImages(selectedImages)
                        .setNeedOriginal(false)
                        .setSelectImagesOriginal(false)
                        .setShowCamera(true)
                        .setVideo(false)
                        .setDoneTextRes(R.string.sdk_common_option_confirm)
                        .build());
    }


}
