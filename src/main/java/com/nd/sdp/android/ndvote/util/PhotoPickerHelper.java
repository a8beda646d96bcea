/*
 * Opens the shared photo picker from a Fragment, set up to pick exactly one still image. The
 * caller's request code is passed through unchanged so the caller can recognise this request.
 */
package com.nd.sdp.android.ndvote.util;

import androidx.fragment.app.Fragment;

import com.nd.android.sdp.common.PhotoPickerManger;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.sdp.android.ndvote.R;

public class PhotoPickerHelper {

    /**
     * 根据指定的requestCode，请求图片
     *
     * @param fragment fragment
     * @param requestCode requestCode
     */
    public static void startPhotoPickerForOne(Fragment fragment, int requestCode) {
        // One image at most, no option for the original image, camera shown, video off, and the
        // done button labelled with ndvote_confirm.
        PickerConfig pickerConfig = new PickerConfig.Builder().setMaxCount(1)
                                                              .setNeedOriginal(false)
                                                              .setSelectImagesOriginal(false)
                                                              .setShowCamera(true)
                                                              .setVideo(false)
                                                              .setDoneTextRes(R.string.ndvote_confirm)
                                                              .build();
        PhotoPickerManger.startPhotoPicker(fragment, requestCode, pickerConfig);
    }
}
