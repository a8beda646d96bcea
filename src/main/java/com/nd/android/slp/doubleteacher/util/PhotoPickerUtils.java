/*
 * Launches either the camera, through a capture manager kept as instance state, or the photo
 * picker screen, using request codes 10 and 11 that the caller's onActivityResult must match.
 * getCurrentTakePhotoUrl reads the photo URI from the manager left by the most recent takePhoto
 * call.
 */
package com.nd.android.slp.doubleteacher.util;

import android.app.Activity;
import android.content.Intent;

import com.nd.android.sdp.common.photopicker.PhotoPickerActivity;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.utils.ImageCaptureManager;
import com.nd.android.slp.doubleteacher.R;

import java.util.ArrayList;

/**
 * 拍照与选择图片工具类
 */

public class PhotoPickerUtils {
    private ImageCaptureManager mImageCaptureManager;

    public String getCurrentTakePhotoUrl(){
        // Returns an empty string until takePhoto has created a manager.
        return mImageCaptureManager == null? "":mImageCaptureManager.getmCurrentPhotoUri().toString();
    }

    public void takePhoto(Activity activity){
        // A new manager is created on every call, replacing the one from any earlier capture, even
        // when dispatching the intent then fails.
        mImageCaptureManager = new ImageCaptureManager(activity);
        try {
            Intent takePhotoIntent = mImageCaptureManager.dispatchTakePictureIntent();
            activity.startActivityForResult(takePhotoIntent, 10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void selectPhoto(Activity activity, int maxCount, ArrayList<String> chooseImages){
        PickerConfig pickerConfig = new PickerConfig.Builder()
                // 最多选择图片数
                .setMaxCount(maxCount)
                // 已选择的图片
                .setChooseImages(chooseImages)
                // 是否需要原图
                .setNeedOriginal(true)
                //是否显示原图与否
                .setSelectImagesOriginal(true)
                // 是否显示拍照
                .setShowCamera(true)
                // 是否为视频
                .setVideo(false)
                // 自定义右上角确定文案
                .setDoneTextRes(R.string.sdk_common_option_confirm)
                .build();

        PhotoPickerActivity.startWithConfig(activity, 11, pickerConfig);
    }
}
