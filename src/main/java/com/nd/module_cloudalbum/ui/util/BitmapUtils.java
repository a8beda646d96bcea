/*
 * Image helpers used for uploads. They compute a power-of-two decode sample size, shrink local
 * files so the longer side is at most 960 pixels and save them as JPEG in a cache directory, pass
 * content URIs through Thor into a cache directory, and read the EXIF rotation. Caught failures
 * end in a return of null, the input path or 0 after the exception is printed or logged.
 */
package com.nd.module_cloudalbum.ui.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.android.common.ui.mediacompress.image.Thor;
import com.nd.social3.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import utils.CommonSdCardUtils;

public class BitmapUtils {
    /**
     * The limit applies to both width and height; IMAGE_MAX_SIZE_F holds the same value as a float
     * so the scale ratio is not integer division.
     */
    private static final int IMAGE_MAX_SIZE = 960;
    private static final float IMAGE_MAX_SIZE_F = IMAGE_MAX_SIZE;

    private BitmapUtils() {

    }

    /**
     * Doubles inSampleSize while either half dimension divided by it still reaches the request; it
     * returns 1 when neither side exceeds the request. Example: for 4000x3000 with 960x960, the
     * halves are 2000 and 1500. At 1 and 2 one side still reaches 960; at 4 they are 500 and 375.
     * So the result is 4, and the image decodes to 1000x750.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            while ((halfHeight / inSampleSize) >= reqHeight
                    || (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Runs the path through Thor into the cloudAlbumTemp directory and returns the output file's
     * path. A null or empty path is returned unchanged, and any exception leaves the original
     * path. No EXIF rotation is read here.
     */
    public static String checkImageDegree(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return path;
        }
        String targetPath = path;
        String dirPath = getUploadTempDirPath(context);
        try {
            targetPath = Thor.with(context).load(Uri.parse(path)).targetDir(dirPath)
                    .get().getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return targetPath;
    }

    /**
     * Returns null for isLong, when both sides are within 960, when decoding fails, or when
     * writing fails. Paths starting with content: go to compressImageByPixelContent instead. The
     * path must not be null.
     */
    public static String compressImageByPixel(Context context, String path,boolean isLong) {
        String extension = null;
        if (isLong) {
            return null;
        }

        if (path.startsWith("content:")) {
            return compressImageByPixelContent(context, path);
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);

        if (options.outWidth > IMAGE_MAX_SIZE || options.outHeight > IMAGE_MAX_SIZE) {
            options.inSampleSize = calculateInSampleSize(options, IMAGE_MAX_SIZE,
                    IMAGE_MAX_SIZE);

            options.inJustDecodeBounds = false;
            Bitmap orignalClip = BitmapFactory.decodeFile(path, options);
            // Scales the sampled bitmap so its longer side is exactly 960 and the other side stays
            // in proportion. In the 4000x3000 example, the 1000x750 decode has a ratio of 0.96, so
            // it becomes 960x720. A square image takes the height branch.
            if (null != orignalClip
                    && (orignalClip.getWidth() > IMAGE_MAX_SIZE || orignalClip.getHeight() > IMAGE_MAX_SIZE)) {
                boolean isCompressToWidth = orignalClip.getWidth() > orignalClip.getHeight();
                float scaleRatio = isCompressToWidth ? IMAGE_MAX_SIZE_F / orignalClip.getWidth() : IMAGE_MAX_SIZE_F
                        / orignalClip.getHeight();
                Bitmap scaledFilteredImage = Bitmap
                        .createScaledBitmap(orignalClip, isCompressToWidth ? IMAGE_MAX_SIZE : Math.round(orignalClip
                                        .getWidth() * scaleRatio),
                                isCompressToWidth ? Math.round(scaleRatio * orignalClip.getHeight()) : IMAGE_MAX_SIZE,
                                false);

                // The unscaled bitmap is recycled once the scaled copy exists, and orignalClip
                // then refers to the copy.
                orignalClip.recycle();
                orignalClip = scaledFilteredImage;
            }

            if (null == orignalClip) {
                return null;
            }

            File file = null;
            FileOutputStream fos = null;
            try {
                File filesDir = context.getExternalCacheDir();
                if (filesDir == null) {
                    filesDir = context.getCacheDir();
                }
                extension = FileUtils.getExtension(path);

                // The file name is the current time in milliseconds plus the source extension, but
                // the content is always written as JPEG at quality 100.
                extension = System.currentTimeMillis() + "." + extension;
                file = new File(filesDir, extension);
                fos = new FileOutputStream(file);
                orignalClip.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            } catch (IOException e) {
                e.printStackTrace();
                // Clearing file makes a failed write return null below instead of the path of a
                // partly written file.
                file = null;
            } finally {
                if (null != fos) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            if (null != file) {
                return file.getAbsolutePath();
            }
        }
        return null;
    }

    /**
     * Loads content: URIs through Thor into the external cache directory, or the internal one when
     * getExternalCacheDir returns null, and returns the output path. Any other scheme, or any
     * exception, returns null.
     */
    public static String compressImageByPixelContent(Context context, String path) {
        File targetDir = null;

        if (path.startsWith("content:")) {
            targetDir = context.getExternalCacheDir();
            if (targetDir == null) {
                targetDir = context.getCacheDir();
            }
            try {
                path = Thor.with(context).load(Uri.parse(path)).targetDir(targetDir.getAbsolutePath())
                        .get().getAbsolutePath();
                return path;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        return null;
    }

    /**
     * Builds cloudAlbumTemp under the external cache when an SD card is reported present and that
     * cache is non-null, and under the internal cache otherwise. A failed mkdirs is only logged,
     * and the path is still returned.
     */
    private static String getUploadTempDirPath(Context context) {
        StringBuilder sb = new StringBuilder();
        File cacheFolder = null;
        if (CommonSdCardUtils.isSdCardExist()) {
            if (context.getExternalCacheDir() != null) {
                cacheFolder = context.getExternalCacheDir();
            } else {
                cacheFolder = context.getCacheDir();
            }
        } else {
            cacheFolder = context.getCacheDir();
        }

        sb.append(cacheFolder.getAbsolutePath());

        if (TextUtils.isEmpty(sb.toString())) {
            return null;
        }

        sb.append("/cloudAlbumTemp");

        File dirFile = new File(sb.toString());
        if (!dirFile.exists()) {
            if (!dirFile.mkdirs()) {
                Log.e("cloudAlbumTemp", "mkdirs failed dir:" + dirFile.getAbsolutePath());

            }
        }
        return dirFile.getAbsolutePath();
    }

    /**
     * Maps EXIF orientation to degrees: the 90, 180 and 270 rotations map to those angles. Every
     * other value, including mirrored ones, gives 0, and so does a file that cannot be read.
     */
    public static int readPictureDegree(String path) {
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);

            int orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    degree = 0;
                    break;
            }
        } catch (IOException e) {
            Log.e("BitmapUtils", "Exception: ", e);
        }
        return degree;
    }
}
