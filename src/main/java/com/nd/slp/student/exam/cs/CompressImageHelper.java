/*
 * Shrinks a photo for upload. decodeSampledBitmapFromResource reads only the image bounds first,
 * picks a sample size that brings the longer side near 1280 pixels, decodes, and turns the bitmap
 * upright by its EXIF orientation. CompressImage then writes that bitmap as a JPEG at quality 80
 * into a new, uniquely named file under the app's external pictures folder. It returns that file's
 * path, or null when decoding, file creation or writing fails. On a rotated image
 * readPictureDegree runs twice: once to decide whether to rotate, and once inside reviewPicRotate.
 * computeInSampleSize picks a sample from the file's length in bytes rather than from pixel
 * dimensions.
 */
package com.nd.slp.student.exam.cs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.imapp.fix.Hack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CompressImageHelper {
    /**
     * Target for the longer image side in pixels; decodeSampledBitmapFromResource divides the
     * longer side by it to get inSampleSize.
     */
    private final static int IMAGE_SIZE = 1280;

    public CompressImageHelper() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static String CompressImage(Context _context, String filePath, int scale) {
        String imgPath = null;
        // A null bitmap from decoding stops here, before any output file is created.
        Bitmap bmp = decodeSampledBitmapFromResource(filePath);
        if (bmp == null) {
            return null;
        }

        try {
            File imageFile = createImageFile(_context);
            imgPath = imageFile.getPath();
            // compress returning false is treated like an exception: the file may exist but its
            // path is not returned.
            if(!saveBitmapToFile(bmp, imgPath, 80)){
                imgPath = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
            imgPath = null;
        }
        return imgPath;
    }

    public static int computeInSampleSize(File imageFile, long targetLength) {
        int sampleSize = 0;
        if(imageFile.exists()) {
            long fileLength = imageFile.length();
            if(fileLength >= targetLength) {
                sampleSize = 1;

                int ratio;
                // Doubles sampleSize until it reaches the byte ratio: for a 10 MB file against a 1
                // MB target the ratio is 10 and sampleSize runs 1, 2, 4, 8, 16.
                for(ratio = (int)(fileLength / targetLength); sampleSize < ratio; sampleSize <<= 1) {
                    ;
                }

                // Divides by four, so the example ends at 4; a ratio of 2 gives 2 >> 2 = 0, which
                // is raised back to 1. A missing file, or one shorter than targetLength, returns
                // 0.
                sampleSize >>= 2;
                if(sampleSize < 1) {
                    sampleSize = 1;
                }
            }
        }

        return sampleSize;
    }

    private static File createImageFile(Context _context) throws IOException {
        String timeStamp = (new SimpleDateFormat("yyyyMMdd_HHmmss_SSS")).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = null;
        // With no external pictures directory, storageDir stays null and createTempFile falls back
        // to the system temp directory.
        File[] files = ContextCompat.getExternalFilesDirs(_context, Environment.DIRECTORY_PICTURES);
        if (files.length > 0) {
            storageDir = files[0];
        }
        if (null != storageDir) {
            storageDir.mkdirs();
        }

        // createTempFile adds random characters between prefix and suffix, so two calls in the
        // same millisecond still get distinct files.
        return File.createTempFile(imageFileName, ".jpg", storageDir);
    }

    public static Bitmap decodeSampledBitmapFromResource(String path) {
        int degree = readPictureDegree(path);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight without allocating pixels; the flag is
        // cleared so the second decode returns a real bitmap.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        int rate=1;
        // Both branches take the longer side, so the rotation does not change the chosen value.
        if((degree/90)%2== 0) {
            rate = (options.outWidth>options.outHeight)?options.outWidth:options.outHeight;
        }else {
            rate = (options.outHeight>=options.outWidth)?options.outHeight:options.outWidth;
        }
        // Example: a 4000x3000 photo gives 4000 / 1280 = 3; a longest side of 1000 gives 0, which
        // is replaced by 1 so the image is not sampled.
        options.inSampleSize = (rate/IMAGE_SIZE != 0) ? rate/IMAGE_SIZE : 1;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // Rotation happens after sampling, so the rotated copy is made from the smaller bitmap.
        if(degree != 0){
            bitmap = reviewPicRotate(bitmap, path);
        }
        return bitmap;
    }

    public static boolean saveBitmapToFile(Bitmap bitmap, String path, int quality) throws IOException {
        boolean bRet = false;
        // An empty or null path returns false without touching the file system.
        if (path == null || TextUtils.isEmpty(path)) {
            return bRet;
        }

        File dest = new File(path);

        FileOutputStream fos = null;
        try {
            // If the file can neither be found nor created, the result is false. An IOException
            // from creating or writing is printed and also yields false, but one thrown by close
            // in finally reaches the caller.
            if(dest.exists() || dest.createNewFile()){
                fos = new FileOutputStream(dest);
                boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
                fos.flush();
                bRet = written;
            } else {
                Log.e("TakePhoto", "can not create file:" + dest.getAbsolutePath());
            }

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != fos) {
                fos.close();
            }
        }
        return bRet;
    }

    /**
     * 按图片的 Exif 旋转角度翻转图片
     */
    public static Bitmap reviewPicRotate(Bitmap bitmap,String path){
        int degress = readPictureDegree(path);
        if (degress!=0){
            Matrix m = new Matrix();
            m.postRotate(degress);
            // Builds a new rotated bitmap with filtering; when the orientation is normal the input
            // bitmap is returned as is.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
        }
        return bitmap;
    }

    /**
     * 读取图片属性：旋转的角度
     * @param path 图片绝对路径
     * @return degree旋转的角度
     */
    public static int readPictureDegree(String path){
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            // Only the three pure rotations map to degrees; a missing tag, mirrored orientations
            // and an unreadable file all give 0.
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation){
                case  ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case  ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case  ExifInterface.ORIENTATION_ROTATE_270:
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
