/*
 * Writes a cropped bitmap as a JPEG into the app's cache directory, named from the current time
 * down to milliseconds, for example 20240101_120000123.jpg. The bitmap is recycled after the write
 * whether or not it succeeded, so callers must not use it afterwards.
 */
package com.product.android.ui.cropimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.common.android.image.util.ImageUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 临时裁图文件存储
 */
public class TempCropFileSaver {
	
    public static Uri saveBitmapToCache(Context context,Bitmap bitmap){
    	String savePath = context.getCacheDir().getAbsolutePath() + "/";
        String format = "yyyyMMdd_HHmmssSSS";
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        long curTime = System.currentTimeMillis();
        Date curDate = new Date(curTime);
        String saveName = sdf.format(curDate);
        // Relies on ImageUtil.saveBitmap reporting success as a boolean.
        boolean bRet = ImageUtil.saveBitmap(savePath, saveName + ".jpg", bitmap);
        // 回收对象
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        
        // A file URI is returned only when the write reported success and the file exists;
        // otherwise the result is null.
        if (bRet) {
            File resfile = new File(savePath + saveName + ".jpg");
            if (resfile.exists()) {
                Uri uri = Uri.fromFile(resfile);
                return uri;
            }
        }
        return null;
    }
}
