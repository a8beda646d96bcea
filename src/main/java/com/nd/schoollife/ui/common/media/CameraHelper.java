/*
 * Runs a take-photo flow for an Activity. openCamera checks external storage, launchCamera asks
 * for the camera permission, then starts the capture app with request 3023 and a timestamp-named
 * file in cameraDir. The host forwards results to handleActivityResult: a camera (3023) or gallery
 * (3021) image goes through handleImageUri, which copies it to the upload temp dir, scales it,
 * rejects small images and starts a 640x640 crop (3024). The crop result is decoded into the
 * returned Bitmap and kept as photoUri. The host should call saveState from onSaveInstanceState
 * and pass that bundle back to the constructor so the pending photo file survives recreation.
 */
package com.nd.schoollife.ui.common.media;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import com.nd.android.file.provider.NdFileProvider;
import com.nd.android.sdp.im.common.lib.Utils;
import com.nd.schoollife.SchoolLifeUtil;
import com.nd.schoollife.common.data.FileUtils2;
import com.nd.schoollife.common.toast.AppLogger;
import com.nd.schoollife.common.toast.ToastUtil2;
import com.nd.schoollife.ui.paths.ForumFileUploader;
import com.nd.sdp.android.common.res.StyleUtils;
import com.product.android.ui.cropimage.CropImageActivity;

import java.io.File;
import java.util.Date;
import java.util.UUID;

import lib.dependency.nd.com.forumui.R;

import permissioncheck.OnPermissionResultListener;
import permissioncheck.PermissionUtil;

/**
 * 启动本地Android相机拍照时调用该Helper 1：创建相机Intent
 *                 2：处理相机拍照操作并回调Bitmap
 *                 3：异常捕捉回调
 */
public class CameraHelper {

    private static final String TAG = CameraHelper.class.getSimpleName() ;
    private Context context = null;
    private Uri photoUri = null;
    /**
     * Static, so it is shared by all instances and reassigned by each constructor.
     */
    private static File cameraDir;
    /**
     * The file the camera app is told to write; restored from saved state because the host
     * Activity can be recreated while the camera app is in front.
     */
    private File mCurrentPhotoFile;
    private static final String KEY_CURRENT_PHOTO_FILE = "KEY_CURRENT_PHOTO_FILE" ;

    public CameraHelper(Context context, Bundle savedInstanceState) {
        this.context = context;
        cameraDir = new File(FileUtils2.getCacheDir(context, true) + "/forum/Camera");
        if (savedInstanceState != null) {
            String photoPath = savedInstanceState.getString(KEY_CURRENT_PHOTO_FILE);
            if (photoPath != null) {
                this.mCurrentPhotoFile = new File(photoPath);
            }
        }
    }

    public void saveState(Bundle outState) {
        if (mCurrentPhotoFile != null) {
            outState.putString(KEY_CURRENT_PHOTO_FILE, mCurrentPhotoFile.getAbsolutePath());
        }
    }


    public Uri getPhotoUri() {
        return photoUri;
    }

    private boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 拉起相机
     */
    public void openCamera() {
        if (!isSdCardMounted()) {
            ToastUtil2.showToastText(context, context.getString(R.string.forum_please_check_sdcard));
            return;
        }
        launchCamera();
    }

    public void launchCamera() {

        PermissionUtil.request(StyleUtils.contextThemeWrapperToActivity(context), new OnPermissionResultListener() {
            @Override
            public void onSuccess(Activity activity) {
                try {
                    // Creates the directory if it is missing, before a file path inside it is
                    // handed to the camera app.
                    cameraDir.mkdirs();
                    mCurrentPhotoFile = new File(cameraDir, createPhotoFileName());
                    Intent intent = createCameraIntent(context, mCurrentPhotoFile);
                    // 打开系统根据参数返回的相机界面
                    StyleUtils.contextThemeWrapperToActivity(context).startActivityForResult(intent, 3023);
                } catch (ActivityNotFoundException e) {
                    // No installed app handles the capture intent.
                    ToastUtil2.showToastText(context, context.getString(R.string.forum_no_photo));
                }

            }

            @Override
            public void onFailure(Activity activity) {

            }
        }, Manifest.permission.CAMERA);

    }

    public static Intent createCameraIntent(Context context, File tempFile) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                NdFileProvider.getProviderUriForFile(context, tempFile));
        return intent;
    }

    private String createPhotoFileName() {
        String fileName = "";
        Date mDate = new Date(System.currentTimeMillis());
        // The name is the current time in milliseconds plus ".jpg", so two launches in the same
        // millisecond reuse the same name.
        fileName = mDate.getTime() + ".jpg";
        return fileName;
    }

    public void handleImageUri(Uri uri) {
        if (uri == null) {
            return;
        }
        try {
            // A random UUID with no extension names the copy, so repeated picks never overwrite
            // each other.
            String tmpImageStr = ForumFileUploader.getUploadTempDir(SchoolLifeUtil.appContext) + UUID.randomUUID().toString();
            FileUtils2.copyStream(SchoolLifeUtil.appContext.getContentResolver().openInputStream(uri), new File(tmpImageStr), true);
            File tempFile = new File(tmpImageStr);
            String tmpImageFile = ForumFileUploader.getUploadTempDir(SchoolLifeUtil.appContext) + tempFile.getName();
            Utils.scaleImage(SchoolLifeUtil.appContext, tempFile.getAbsolutePath(), tmpImageFile);
            tempFile.delete();
            // 判断图像宽高
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // Reads only the width and height, with no pixel memory allocated.
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(tmpImageFile, bounds);
            // Both sides must be at least 110 pixels: 100x300 is rejected, 110x110 passes.
            if (bounds.outWidth < 110 || bounds.outHeight < 110) {
                ToastUtil2.showToastText(context, context.getString(R.string.forum_photo_pattern_error));
                return;
            }

            String tmpImageSrc = "file://" + tmpImageFile;
            // Crop output is fixed at 640x640, and its result returns through request 3024.
            startCrop(3024, Uri.parse(tmpImageSrc).toString(), StyleUtils.contextThemeWrapperToActivity(context), 640, 640);
        } catch (Exception e) {
            // Any failure while opening, copying, scaling or decoding ends here with a
            // decode-failure toast and no crop.
            ToastUtil2.showToastText(context, context.getString(R.string.forum_decode_image_fail));
        }
    }


    public void startCrop(int requestCode, String uri, Activity activity, int outputWidth, int outputHeight) {
        Intent intent = new Intent(activity, CropImageActivity.class);
        intent.setClass(activity, CropImageActivity.class);
        intent.putExtra("outputX", outputWidth);
        intent.putExtra("outputY", outputHeight);
        intent.putExtra("mCropUri", uri);
        // The crop result comes back with the output path in the same "mCropUri" extra, which
        // handleActivityResult reads for 3024.
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * @param requestCode 请求结果码
     * @param resultCode  返回结果码
     * @param data        返回数据
     * @return 裁剪返回Bitmap;其他情况返回null (请检查Activity的返回值)
     */
    public Bitmap handleActivityResult(int requestCode, int resultCode, Intent data) {
        Bitmap photo = null;
        // A cancelled or failed result returns null for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }
        switch (requestCode) {
            case 3023: // 相机
                // The file the camera wrote is preferred; the intent's data URI is only the
                // fallback.
                if (mCurrentPhotoFile != null && mCurrentPhotoFile.exists()) {
                    handleImageUri(Uri.fromFile(mCurrentPhotoFile));
                } else if (data != null && data.getData() != null) {
                    // 相机未写入文件时，使用返回数据中的图片
                    handleImageUri(data.getData());
                } else {
                    AppLogger.warn(TAG, "mCurrentPhotoFile null and data null");
                }
                break;
            case 3021: // 相册
                // 3021 is not started in this class; a caller that launches a picker with it gets
                // the same scaling and crop.
                handleImageUri(data.getData());
                break;
            case 3024: // 裁剪
                photoUri = Uri.parse(data.getStringExtra("mCropUri"));
                // This is the only case that returns a Bitmap; the camera and gallery cases return
                // null and go on to the crop.
                photo = BitmapFactory.decodeFile(photoUri.getPath());
                break;
            default:
                break;
        }
        return photo;
    }

}
