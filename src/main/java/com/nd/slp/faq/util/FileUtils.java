/*
 * File helpers that ensure a directory exists, check a path, save a Bitmap as JPEG under the app's
 * private images directory, and copy a stream into the external download folder, plus a table of
 * Chinese numerals.
 */
package com.nd.slp.faq.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    /**
     * Index i holds the numeral for i + 1, covering one through twenty; index 20 or beyond is out
     * of bounds.
     */
    public static final String[] NUMBERS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二",
            "十三", "十四", "十五", "十六", "十七", "十八", "十九", "二十"};

    /**
     * 创建目录
     * @param fileIspath 存放目录
     * @return 创建目录是否成功
     */
    public static boolean fileIsExist(String fileIspath) {
        File file = new File(fileIspath);
        // An absent path is created with all missing parent directories, and false comes only when
        // that creation fails; an existing plain file also returns true.
        if (file.exists()) {
            return true;
        } else {
            return file.mkdirs() ? true : false;
        }
    }

    /**
     * 判断是否存在
     * @param filePhoneIcon 文件路径
     * @return 存在时返回文件路径，否则返回 null
     */
    public static String exists(String filePhoneIcon) {
        File file = new File(filePhoneIcon);
        if (file.exists()) {
            return file.getPath();
        } else {
            return null;
        }
    }

    /** 保存Bitmap到指定文件，并返回该文件的Uri字符串
     * @param name 文件名
     * @param bmp 要保存的Bitmap
     * @param context context
     * @return 文件Uri字符串，失败时为 null
     */
    public static String saveBitmap(String name, Bitmap bmp, Context context) {

        String dir = context.getFilesDir() + "/images/";
        // The images directory under internal files storage is created on demand; if that fails,
        // nothing is written and null is returned.
        if (!FileUtils.fileIsExist(dir)) {
            return null;
        }
        File file = new File(dir, name);
        FileOutputStream fOut = null;
        try {
            fOut = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            fOut.close();
        } catch (IOException e) {
            e.printStackTrace();
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (IOException ignored) {
                }
            }
            // A failed write removes the partial file, so the existence check below returns null
            // instead of a URI to a broken image.
            file.delete();
        }

        if (!file.exists()) {
            return null;
        } else {
            // The file URI string is percent-decoded, so characters such as spaces in the name
            // appear literally.
            return Uri.decode(Uri.fromFile(file).toString());
        }
    }

    /**
     * 保存文件。
     * @param inputStream InputStream
     * @param fileName 文件名
     */
    public static void savefile(InputStream inputStream, String fileName) {
        int len = 0;
        byte[] buf = new byte[1024];
        BufferedInputStream bufferedInputStream = null;
        FileOutputStream fileOutputStream = null;
        // The target is a fixed download folder on external storage; an existing file with that
        // name is overwritten from the start.
        String Path = Environment.getExternalStorageDirectory().getPath() + "/download/" + fileName;
        File file = new File(Path);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            bufferedInputStream = new BufferedInputStream(inputStream);
            fileOutputStream = new FileOutputStream(file);
            // Copies in 1024-byte chunks until read returns -1; errors are only printed, so
            // callers get no signal of a failed or partial copy.
            while ((len = bufferedInputStream.read(buf)) != -1) {
                fileOutputStream.write(buf, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                // The caller's inputStream is closed here as well, so it cannot be reused after
                // this call.
                bufferedInputStream.close();
                inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
