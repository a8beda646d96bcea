// Stand-in for the maker's photo-picker SDK (com.nd.android.sdp.common): the result of a pick; the picked image is copied to a file
// of the app's cache, which stands for the cropped picture.
package com.nd.android.sdp.common;

import com.nd.android.sdp.common.crop.entity.ICropResult;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.nd.android.sdp.common.photopicker.PhotoPickerActivity;
import com.nd.android.sdp.common.photopicker.PickerConfig;
import com.nd.android.sdp.common.photopicker.entity.IPickerData;
import com.nd.android.sdp.common.photopicker.entity.PhotoIncludeVideoResult;
import com.nd.android.sdp.common.photopicker.entity.PhotoPickerResult;

import com.nd.smartcan.frame.util.AppContextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PhotoPickerManger {
    private PhotoPickerManger() {
    }

    public static CropResult getCropResultFromActivityResult(Intent data) {
        Uri picked = data.getData();
        if (picked == null) {
            return new CropResult(null);
        }
        File crop = new File(AppContextUtils.getContext().getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = AppContextUtils.getContext().getContentResolver().openInputStream(picked);
             OutputStream out = new FileOutputStream(crop)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return new CropResult(crop.getPath());
        } catch (IOException | NullPointerException e) {
            return new CropResult(null);
        }
    }

    public static final class CropResult implements ICropResult {
        private final String cropPath;

        CropResult(String cropPath) {
            this.cropPath = cropPath;
        }

        public String getCropPath() {
            return cropPath;
        }

        /** The stand-in keeps no original beside the cropped copy. */
        public String getOriginalPath() {
            return null;
        }
    }

    /** Opens the picker; its choice comes back to the activity's onActivityResult. */
    public static void startPhotoPicker(Activity activity, int requestCode, PickerConfig config) {
        PhotoPickerActivity.startWithConfig(activity, requestCode, config);
    }

    /** Opens the picker; its choice comes back to the fragment's onActivityResult. */
    public static void startPhotoPicker(Fragment fragment, int requestCode, PickerConfig config) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), PhotoPickerActivity.class)
                .putExtra(PhotoPickerActivity.KEY_CONFIG, config), requestCode);
    }

    /** The picked items of a picker's result, or null when nothing was picked. */
    public static PhotoIncludeVideoResult getPickerResultFromActivityResult(Intent data) {
        PhotoPickerResult result = data == null ? null : data.getParcelableExtra(PhotoPickerActivity.KEY_RESULT);
        if (result == null) {
            return null;
        }
        List<IPickerData> picked = new ArrayList<>();
        for (final Uri uri : result.getUriList()) {
            picked.add(() -> uri);
        }
        return new PhotoIncludeVideoResult(picked, false);
    }
}
