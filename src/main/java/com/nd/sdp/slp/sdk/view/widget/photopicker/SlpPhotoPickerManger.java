/*
 * Static helpers for callers of a photo picker: two overloads open SlpPhotoPickerActivity from an
 * activity or a fragment with a PickerConfig. Scaling and media-type filtering are passed straight
 * to the picker library's utilities. The three result readers unpack the Intent handed to
 * onActivityResult. Each reader needs a non-null Intent and returns null, or holds null paths,
 * when the expected extra is missing.
 */
package com.nd.sdp.slp.sdk.view.widget.photopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.nd.android.sdp.common.crop.entity.ICropResult;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.entity.IPickerData;
import com.nd.android.sdp.common.photopicker.entity.MediaType;
import com.nd.android.sdp.common.photopicker.entity.PhotoIncludeVideoResult;
import com.nd.android.sdp.common.photopicker.entity.Result;
import com.nd.android.sdp.common.photopicker.utils.PickerDataUtils;
import com.nd.android.sdp.common.photopicker.utils.ScaleException;
import com.nd.android.sdp.common.photopicker.utils.Utils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Only static members are used; the private constructor keeps the class from being instantiated.
 */
public class SlpPhotoPickerManger {
    /**
     * Extra key that getPickerResultFromActivityResult reads the combined photo-and-video result
     * from.
     */
    public static final String KEY_SELECTED_PHOTO_INCLUDE_VIDEO = "selected_photo_include_video";

    private SlpPhotoPickerManger() {

    }

    public static void startPhotoPicker(Activity activity, int requestCode, PickerConfig pickerConfig) {
        SlpPhotoPickerActivity.startWithConfig(activity, requestCode, pickerConfig);
    }

    public static void startPhotoPicker(Fragment fragment, int requestCode, PickerConfig pickerConfig) {
        SlpPhotoPickerActivity.startWithConfig(fragment, requestCode, pickerConfig);
    }

    public static void scaleImage(Context context, String sourcePath, String targetPath, int maxSize) throws ScaleException {
        Utils.scaleImage(context, sourcePath, targetPath, maxSize);
    }

    public static List<IPickerData> selectPickerDataList(ArrayList<IPickerData> imgDataSource, MediaType mediaType) {
        return PickerDataUtils.selectPickerDataList(imgDataSource, mediaType);
    }

    public static PhotoIncludeVideoResult getPickerResultFromActivityResult(Intent data) {
        // A missing extra or a value of another Serializable type both fail the instanceof test
        // below, so the caller gets null rather than a ClassCastException.
        Serializable result = data.getSerializableExtra(KEY_SELECTED_PHOTO_INCLUDE_VIDEO);
        if (result instanceof PhotoIncludeVideoResult) {
            return (PhotoIncludeVideoResult) result;
        }
        return null;
    }

    public static Result getPreviewResultFromActivityResult(Intent data) {
        // The preview result comes under the fixed key "SELECTED_PHOTOS" as a Parcelable;
        // instanceof already rejects null, so absent or mistyped extras return null.
        Parcelable result = data.getParcelableExtra("SELECTED_PHOTOS");
        if (result != null && result instanceof Result) {
            return (Result) result;
        }
        return null;
    }

    public static ICropResult getCropResultFromActivityResult(Intent data) {
        // Both extras are read once, when this method runs, and the anonymous ICropResult returns
        // these captured values; either path is null if its extra was not set.
        final String path = data.getStringExtra("crop_image_path");
        final String originalPath = data.getStringExtra("originalPath");
        return new ICropResult() {
            @Override
            public String getCropPath() {
                return path;
            }

            @Override
            public String getOriginalPath() {
                return originalPath;
            }
        };
    }
}
