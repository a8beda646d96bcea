/*
 * Builds the intent that opens the crop screen for a photo. It passes the input and output
 * addresses, the photo itself, a fixed 1:1 aspect ratio and optional task details as extras.
 * startActivityForResult only sends whatever buildIntent returns.
 */
package com.nd.module_cloudalbum.ui.widget.ImageCrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.nd.module_cloudalbum.sdk.bean.Photo;
import com.nd.module_cloudalbum.sdk.bean.realm.PhotoTask;
import com.nd.module_cloudalbum.ui.activity.CloudalbumUCropActivity;

import java.io.File;

/**
 * 打开裁剪页：把照片裁成正方形头像后上传
 */
public final class UCropIntent {

    private UCropIntent() {
    }

    public static void startActivityForResult(Activity activity, Photo photo, PhotoTask photoTask, int requestCode,
                                              boolean isOriginal, String bizContextId) {
        activity.startActivityForResult(buildIntent(activity, photo, photoTask, isOriginal, bizContextId), requestCode);
    }

    public static Intent buildIntent(Activity activity, Photo photo, PhotoTask photoTask, boolean isOriginal,
                                     String bizContextId) {
        // The photo must have an image with a non-null source, since both are dereferenced. A
        // content address passes through unchanged. A file address keeps only its path, giving a
        // Uri with no scheme, which TransformImageView then opens as a plain file.
        String src = photo.getImage().getSrc();
        // A local file goes as its bare path: the upload service reads the input as a path or a content address.
        Uri input = src.startsWith("content:") ? Uri.parse(src) : src.startsWith("file:")
                ? new Uri.Builder().encodedPath(Uri.parse(src).getPath()).build() : Uri.parse(src);
        // Each output is named after the current time in milliseconds, as
        // cloudalbum_crop_<millis>.jpg, in the app's cache directory.
        Uri output = Uri.fromFile(new File(activity.getCacheDir(), "cloudalbum_crop_" + System.currentTimeMillis() + ".jpg"));
        // These extra keys are the contract with the crop activity; aspect ratio extras of 1 and 1
        // ask for a square crop.
        Intent intent = new Intent(activity, CloudalbumUCropActivity.class)
                .putExtra("com.nd.module_cloudalbum.InputUri", input)
                .putExtra("com.nd.module_cloudalbum.OutputUri", output)
                .putExtra("com.nd.module_cloudalbum.InputUri_entity", photo)
                .putExtra("com.nd.module_cloudalbum.is_original", isOriginal)
                .putExtra("com.nd.module_cloudalbum.AspectRatioSet", true)
                .putExtra("com.nd.module_cloudalbum.AspectRatioX", 1f)
                .putExtra("com.nd.module_cloudalbum.AspectRatioY", 1f)
                .putExtra("bizContextId", bizContextId);
        // Task extras are added only when a task is given; otherwise the activity receives none of
        // the three task keys.
        if (photoTask != null) {
            intent.putExtra("cloudalbum_key_photo_task_id", photoTask.getTaskId())
                    .putExtra("cloudalbum_key_photo_task_name", photoTask.getTaskName())
                    .putExtra("cloudalbum_key_photo_task_name_multi", photoTask.getTaskNameMulti());
        }
        return intent;
    }
}
