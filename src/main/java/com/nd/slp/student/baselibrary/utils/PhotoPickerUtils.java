/*
 * Starts the camera or the photo picker for a given activity, with the request codes from
 * BaseConstant. The activity gets the result in its own onActivityResult. Create one instance and
 * keep it, because it remembers the last camera session, and getCurrentTakePhotoUrl reads that
 * session's photo URI once the camera returns.
 */
package com.nd.slp.student.baselibrary.utils;

import android.app.Activity;
import android.content.Intent;

import com.nd.android.sdp.common.photopicker.PhotoPickerActivity;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.utils.ImageCaptureManager;
import com.nd.slp.student.baselibrary.R;

import java.util.ArrayList;

/**
 * 照片选择工具类
 */

public class PhotoPickerUtils {

    private ImageCaptureManager mImageCaptureManager;
    /**
     * Before any takePhoto call this returns an empty string. After one, it returns the URI of the
     * most recent capture session.
     */
    public String getCurrentTakePhotoUrl() {
        String imgUrl = "";
        if (mImageCaptureManager != null) {
            imgUrl = mImageCaptureManager.getmCurrentPhotoUri().toString();
        }
        return imgUrl;
    }
    public void takePhoto(Activity activity) {

        // A new manager replaces the old one on every call, so only the latest photo URI can be
        // read later.
        mImageCaptureManager = new ImageCaptureManager(activity);
        try {
            Intent intent = mImageCaptureManager.dispatchTakePictureIntent();
            activity.startActivityForResult(intent, BaseConstant.IntentRequestCode.TO_TAKE_PHOTO);

        } catch (Exception e) {
            // If building the camera intent fails, nothing is launched and no result comes back to
            // the activity.
            e.printStackTrace();
        }
    }

    /**
     * photoCount caps how many photos can be chosen, and choosedPhotos comes back preselected. The
     * picker also shows a camera entry and excludes video.
     */
    public void selectPhoto(Activity activity,int photoCount,ArrayList<String> choosedPhotos) {
        PickerConfig config = new PickerConfig.Builder()
                .setMaxCount(photoCount)
                .setChooseImages(choosedPhotos)
                .setNeedOriginal(true)
                .setSelectImagesOriginal(true)
                .setShowCamera(true)
                .setVideo(false)
                .setDoneTextRes(R.string.sdk_common_option_confirm).build();
        PhotoPickerActivity.startWithConfig(activity, BaseConstant.IntentRequestCode.TO_SELECT_PHOTO, config);
    }
}
