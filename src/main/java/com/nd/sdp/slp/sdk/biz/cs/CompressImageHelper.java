/*
 * Downsamples, rotates and re-encodes an image from a content URI into a new JPEG in the SDK image
 * directory. CompressImage drives the steps: decodeSampledBitmapFromResource reads the EXIF
 * orientation, reads the bounds, decodes at a reduced scale and rotates upright; createImageFile
 * reserves a uniquely named target; saveBitmapToFile writes it at quality 80. Any IOException
 * along the way, including a URI that cannot be opened, makes CompressImage hand back the original
 * path instead of a compressed one.
 */
package com.nd.sdp.slp.sdk.biz.cs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.text.TextUtils;

import androidx.exifinterface.media.ExifInterface;

import com.nd.sdp.slp.common.SdkConst;
import com.nd.sdp.slp.common.utils.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 压缩SD卡中图片
 */
public class CompressImageHelper {

    /**
     * Target length in pixels for the longest side, used as an integer divisor to pick the decode
     * scale.
     */
    private static final int IMAGE_SIZE = 1280;

    /**
     * Compresses an image into a new temporary jpeg file.
     *
     * @param path    path of the source image
     * @return path of the compressed image, null if it could not be saved
     */
    public static String CompressImage(Context context, String path, int maxSize) {
        Bitmap bitmap;
        try {
            // A decode that yields no bitmap gives null here; a URI the resolver cannot open
            // throws FileNotFoundException, which is caught below as an IOException.
            bitmap = decodeSampledBitmapFromResource(context, path);
            if (bitmap == null) {
                return null;
            }

            File compressFile = createImageFile();
            String path_compressed = compressFile.getPath();
            if (!saveBitmapToFile(bitmap, path_compressed, 80)) {
                return null;
            }
            return path_compressed;
        } catch (IOException e) {
            e.printStackTrace();
            // Falls back to the untouched source path, so an upload can still proceed with the
            // original file.
            return path;
        }
    }

    private static int computeInSampleSize(File file, long maxSize) {
        if (!file.exists()) {
            return 0;
        }

        long size = file.length();
        if (size < maxSize) {
            return 0;
        }

        int sampleSize = 1;
        int s = (int) (size / maxSize);
        while (sampleSize < s) {
            sampleSize <<= 1;
        }
        return Math.max(1, sampleSize >> 2);
    }

    private static File createImageFile() throws IOException {
        // Millisecond timestamp in the prefix, and createTempFile adds its own random suffix, so
        // two calls in the same millisecond still get distinct files. The file is created on disk
        // here, which saveBitmapToFile relies on through its exists check.
        @SuppressLint("SimpleDateFormat") String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = new File(SdkConst.Directory.getImage());
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);

        return image;
    }

    private static Bitmap decodeSampledBitmapFromResource(Context context, String imagePath) throws FileNotFoundException {
        // The URI is opened three times because each decode consumes its stream: once for EXIF,
        // once for bounds only, and once for the pixels.
        InputStream exifStream = context.getContentResolver().openInputStream(Uri.parse(imagePath));
        int degree = readPictureDegree(exifStream);
        closeQuietly(exifStream);
        InputStream imageStream = context.getContentResolver().openInputStream(Uri.parse(imagePath));
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(imageStream, null, options);
        closeQuietly(imageStream);

        options.inJustDecodeBounds = false;
        final int width, height;
        // 90 and 270 give an odd quotient (1 and 3), so width and height are swapped to describe
        // the upright image; 0 and 180 keep them.
        if (degree / 90 % 2 == 0) {// determine whether width and height exchanged
            width = options.outWidth;
            height = options.outHeight;
        } else {
            width = options.outHeight;
            height = options.outWidth;
        }
        int maxLength = height >= width ? height : width;
        // Integer division: a 4000x3000 image gives 4000 / 1280 = 3, which the decoder may round
        // down to a power of two, giving 2 and a 2000x1500 bitmap. A longest side below 1280 gives
        // 0, which is replaced by 1 so the image is decoded at full size.
        int factor = maxLength / IMAGE_SIZE;
        options.inSampleSize = factor == 0 ? 1 : factor;// 压缩倍数

        InputStream decodeStream = context.getContentResolver().openInputStream(Uri.parse(imagePath));
        Bitmap bitmap = BitmapFactory.decodeStream(decodeStream, null, options);
        closeQuietly(decodeStream);
        // Rotation is applied after downsampling, so the matrix works on the smaller bitmap.
        if (degree != 0 && bitmap != null) {
            return reviewPicRotate(bitmap, degree);
        }
        return bitmap;

    }

    /**
     * Close errors are only printed; they never abort the compression.
     */
    private static void closeQuietly(InputStream ins) {
        if (ins == null) {
            return;
        }
        try {
            ins.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static boolean saveBitmapToFile(Bitmap bitmap, String path_compressed, int quality_compressed) throws IOException {

        if (path_compressed == null || TextUtils.isEmpty(path_compressed)) {
            return false;
        }

        File newFile = new File(path_compressed);
        FileOutputStream fos = null;
        try {
            // The target normally exists already because createImageFile created it; otherwise it
            // is created here. Returns the encoder's own success flag; an IOException while
            // writing gives false, while one thrown by close in the finally block propagates to
            // CompressImage.
            if (newFile.exists() || newFile.createNewFile()) {
                fos = new FileOutputStream(newFile);
                boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, quality_compressed, fos);
                fos.flush();
                return written;
            }

            Log.e("TakePhoto", "can not create file:" + newFile.getAbsolutePath());
            return false;

        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (null != fos) {
                fos.close();
            }
        }
    }

    private static Bitmap reviewPicRotate(Bitmap bitmap, int degree) {

        if (degree != 0) {
            Matrix m = new Matrix();
            // Rotates by the EXIF angle; createBitmap with filtering returns a new bitmap, and for
            // 90 or 270 its width and height are swapped relative to the input.
            m.postRotate(degree);
            // 旋转图片 动作
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);// 旋转后的图片

        }

        return bitmap;
    }

    private static int readPictureDegree(InputStream ins) {

        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(ins);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            // Only the three pure rotations are mapped; flipped or transposed orientations, a
            // missing tag and unreadable EXIF all give 0, meaning no rotation.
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
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return degree;
    }
}
