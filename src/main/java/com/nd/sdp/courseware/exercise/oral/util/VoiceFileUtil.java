/*
 * Resolves where recordings are stored and deletes files by path. getVoicePath builds an .mp3 path
 * inside getRecordDir. When external storage is mounted, getRecordDir prefers a record subfolder
 * of the FileHelper files directory. Otherwise, or if that folder cannot be created, it uses the
 * app's internal files directory.
 */
package com.nd.sdp.courseware.exercise.oral.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.lanvatia.cube.util.FileHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * @description  语音文件保存类
 */

public class VoiceFileUtil {


    private static final String TAG = "VoiceFileUtil";

    /**
     * 录音存储子目录
     */
    private static final String PREFIX_RECORD_PATH = "/record";


    /**
     * 获取音频文件绝对路径
     *
     * @param context  上下文
     * @param filename 音频文件名
     * @return 音频文件绝对路径
     */
    public static String getVoicePath(Context context, String filename) {
        File dir = getRecordDir(context);
        // For a directory /base/record and filename "q1" this yields "/base/record/q1.mp3"; the
        // result is an empty string when no directory is available.
        return dir == null ? "" : dir.getAbsolutePath() + '/' + filename + ".mp3";
    }

    /**
     * 获取文件存储文件的“file”对象，如果存储卡存在，
     * 则保存至存储卡中，否则保存至APP对应存储路径下
     */
    public static File getRecordDir(Context context) {
        File file = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            file = new File(getRecordFilePath(context));
            if (!file.exists()) {
                file.mkdirs();
            }
        }

        // Falls back both when storage is not mounted and when mkdirs did not produce the folder.
        if (file == null || !file.exists()) {
            file = context.getFilesDir();
        }

        return file;
    }

    /**
     * 录音存放的根目录
     * <p/>
     *
     * @return
     */
    public static String getRecordFilePath(Context context) {
        return FileHelper.getFilesDir(context).getAbsolutePath()
                + PREFIX_RECORD_PATH;
    }

    /**
     * @param filePath    存储路径
     * @param inputStream 流
     */
    private static void saveInputStream(String filePath, InputStream inputStream) {
        // Overwrites filePath with the stream's contents in 1024-byte chunks. Errors are logged,
        // and the input stream is left open for the caller to close.
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(new File(filePath));
            int len = 0;
            byte[] buf = new byte[1024];
            while ((len = inputStream.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        }
    }

    /**
     * Null or empty paths are ignored, and the result of delete is not checked.
     */
    public static void deleteFileIfExist(String filePath){
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        File file = new File(filePath);
        if (file.exists()) {
            file.delete();
        }
    }
}
