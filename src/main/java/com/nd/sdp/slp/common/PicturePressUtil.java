/*
 * Writes an image to a file as JPEG in one of three ways: re-encoding a bitmap at a chosen
 * quality, redrawing it onto a smaller canvas and encoding at quality 100, or decoding a source
 * path with a sample size and encoding at 100. Each method first encodes into an in-memory byte
 * array, then opens the target file and writes the whole array in one call. Exceptions from
 * opening or writing the file are printed and not rethrown, and no method returns a status. The
 * methods share no state and can be called in any order.
 */
package com.nd.sdp.slp.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class PicturePressUtil {

    /**
     * 质量压缩
     * 采用bitmap.compress进行压缩
     * @param bitmap
     * @param file 生成新的图片文件
     * @param quality 图片质量
     */
    public static void qualityCompress(Bitmap bitmap, File file, int quality) {
        // Encoding into memory first means the target file is opened only after the JPEG bytes
        // exist.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The quality value is handed straight to compress, which takes 0 to 100. The format is
        // always JPEG, so any alpha channel in the bitmap is not kept.
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        byte[] array = baos.toByteArray();

        try {
            OutputStream outStr = new FileOutputStream(file);
            try {
                outStr.write(array);
                outStr.flush();
            } finally {
                // Closing in finally releases the file even when write or flush throws; the outer
                // catch then receives that exception.
                outStr.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 图片尺寸压缩
     * 采用对bitmap进行画布压缩
     * @param bitmap
     * @param file
     * @param mSampleSize 尺寸压缩倍数 ，值越大，图片尺寸越小,整数类型
     */
    public static void sizeCompress(Bitmap bitmap, File file, int mSampleSize) {
        // Integer division sets the new size: a 1000x750 bitmap with mSampleSize 3 gives 333x250.
        // A value of 0 throws ArithmeticException, and a value larger than either side makes that
        // side 0, which createBitmap rejects.
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth() / mSampleSize, bitmap.getHeight() / mSampleSize,
                Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(newBitmap);
        // A null source rect draws the whole source scaled into this destination rect, so the
        // picture is shrunk rather than cropped.
        canvas.drawBitmap(bitmap, null, new Rect(0, 0, bitmap.getWidth() / mSampleSize, bitmap.getHeight()
                / mSampleSize), null);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] array = baos.toByteArray();

        try {
            OutputStream outStr = new FileOutputStream(file);
            try {
                outStr.write(array);
                outStr.flush();
            } finally {
                outStr.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 采样率进行压缩,通过改变采样率，改变图片尺寸
     * 通过BitmapFactory.decodeFile(path,BitmapFactory.Options)方式得到Bitmap
     * mSampleSize,设置为2时，图片尺寸会为原来的1/2
     */
    public static void samplingRateCompress(String srcPath, File file, int mSampelSize) {
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        newOpts.inJustDecodeBounds = false;
        // The decoder shrinks each side by this factor, so 2 turns a 1000x750 file into 500x375.
        // Values of 1 or less decode at full size.
        newOpts.inSampleSize = mSampelSize;

        Bitmap result = BitmapFactory.decodeFile(srcPath, newOpts);
        // decodeFile returns null when the path cannot be decoded; in that case the target file is
        // left untouched.
        if (result == null) {
            return;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        result.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] array = baos.toByteArray();

        try {
            // An existing file is deleted and a missing one is created. In both cases the
            // FileOutputStream below creates or truncates the file before writing.
            if (file.exists()) {
                file.delete();
            } else {
                file.createNewFile();
            }
            OutputStream outStr = new FileOutputStream(file);
            try {
                outStr.write(array);
                outStr.flush();
            } finally {
                outStr.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
