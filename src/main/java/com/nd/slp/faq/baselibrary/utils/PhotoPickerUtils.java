/*
 * Starts camera capture or gallery picking from a given activity, which then receives the outcome
 * in onActivityResult under request code 10 (TO_TAKE_PHOTO) or 11 (TO_SELECT_PHOTO). takePhoto
 * keeps its ImageCaptureManager in this instance, so the two getters must be called on the same
 * instance after takePhoto to learn where the photo went. Before any takePhoto they return an
 * empty string.
 */
package com.nd.slp.faq.baselibrary.utils;

import android.app.Activity;

import com.nd.android.sdp.common.photopicker.PhotoPickerActivity;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.utils.ImageCaptureManager;
import com.nd.slp.faq.R;

import java.util.ArrayList;

/**
 * 图片辅助工具类（拍照、选择）
 */
public class PhotoPickerUtils {

    private ImageCaptureManager mImageCaptureManager;

    /**
     * 获取拍照后的图片 uri 绝对路径
     * @return uri 绝对路径
     */
    public String getCurrentTakePhotoUrl() {
        if (mImageCaptureManager != null) {
            return mImageCaptureManager.getmCurrentPhotoUri().toString();
        }
        return "";
    }

    /**
     * 获取拍照后的图片的路径
     * @return 路径
     */
    public String getCurrentTakePhotoPath() {
        if (mImageCaptureManager != null) {
            return mImageCaptureManager.getCurrentPhotoPath().toString();
        }
        return "";
    }

    /**
     * 通过拍照获取图片
     * @param ac 当前的 activity
     */
    public void takePhoto(Activity ac) {
        // A new manager replaces any earlier one, so the getters describe the most recent capture
        // request.
        mImageCaptureManager = new ImageCaptureManager(ac);
        try {
            ac.startActivityForResult(mImageCaptureManager.dispatchTakePictureIntent(),
                    BaseConstant.IntentRequestCode.TO_TAKE_PHOTO);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择照片
     * @param ac 当前的 activity
     * @param maxNum 用户最多能选择的图片
     * @param chooseImages 用户已选择的地址
     */
    public void selectPhoto(Activity ac, int maxNum, ArrayList<String> chooseImages) {
        // Allows up to maxNum images, with chooseImages preselected, originals on by default, a
        // camera entry shown and videos excluded.
        PhotoPickerActivity.startWithConfig(
                ac,
                BaseConstant.IntentRequestCode.TO_SELECT_PHOTO,
                new PickerConfig.Builder()
                        .setMaxCount(maxNum)
                        .setChooseImages(chooseImages)//把选择好的图片再次传到页面中去
                        .setNeedOriginal(true)//设定是否需要获取原图
                        .setSelectImagesOriginal(true)//设定是否默认获取原图
                        .setShowCamera(true)
                        .setVideo(false)
                        .setDoneTextRes(R.string.sdk_common_option_confirm)
                        .build()
        );
    }
}
