// Stand-in for the maker's photo-picker library (com.nd.android.sdp.common.photopicker): its camera capture helper.
package com.nd.android.sdp.common.photopicker.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;

/**
 * Builds the camera intent that writes the picture into a new file of the app's picture folder,
 * and remembers that file.
 */
public class ImageCaptureManager {

    private final Context mContext;
    private String mCurrentPhotoPath;
    private Uri mCurrentPhotoUri;

    public ImageCaptureManager(Context context) {
        mContext = context;
    }

    public Intent dispatchTakePictureIntent() throws IOException {
        File dir = mContext.getExternalFilesDir("Pictures");
        if (dir == null) {
            dir = mContext.getFilesDir();
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, "JPEG_" + System.currentTimeMillis() + ".jpg");
        mCurrentPhotoPath = file.getAbsolutePath();
        mCurrentPhotoUri = Uri.fromFile(file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCurrentPhotoUri);
        return intent;
    }

    public String getCurrentPhotoPath() {
        return mCurrentPhotoPath;
    }

    public Uri getmCurrentPhotoUri() {
        return mCurrentPhotoUri;
    }

    /** Hands the picture taken to the media scanner; false when none was taken. */
    public boolean galleryAddPic() {
        return GalleryUtil.galleryAddPic(mContext, mCurrentPhotoPath);
    }

    public void onSaveInstanceState(Bundle outState) {
        if (mCurrentPhotoPath != null) {
            outState.putString("mCurrentPhotoPath", mCurrentPhotoPath);
        }
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("mCurrentPhotoPath")) {
            mCurrentPhotoPath = savedInstanceState.getString("mCurrentPhotoPath");
            mCurrentPhotoUri = Uri.fromFile(new File(mCurrentPhotoPath));
        }
    }
}
