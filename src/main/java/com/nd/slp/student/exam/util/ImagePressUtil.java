/*
 * Compresses a picked answer image into a per-exam folder under the app cache directory, and
 * deletes such files or folders later. pressAnswerImage makes sure the exam folder exists, names
 * the target file by the MD5 of the source path, and hands off to simplePressImage.
 * simplePressImage returns one of three paths: an existing compressed file, a newly written one at
 * quality 50, or the original path when compression is skipped or fails. IO failures are reported
 * through ExceptionReportCenter instead of being thrown. deletePressImg moves single-file deletion
 * off the main thread, and deleteFolder picks either deleteFile or the recursive deleteDirectory.
 */
package com.nd.slp.student.exam.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.slp.common.PicturePressUtil;
import com.nd.sdp.slp.common.exception.ExceptionReportCenter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class ImagePressUtil {

    private static final String TAG = "ImagePressUtil";

    /**
     * The layout is cacheDir/examId, and pressAnswerImage builds the same layout by hand for its
     * target path, so the two must stay in step.
     */
    public static String getImagePressFolderPath(Context context, String examId) {
        return context.getCacheDir().getPath() + File.separator + examId;
    }

    /**
     * Returns true only when the folder was newly created; an existing folder and a failed mkdir
     * both give false, so the result does not say whether the folder is usable.
     */
    public static boolean createFolderByExamId(String examId, Context context) {
        File dir = new File(getImagePressFolderPath(context, examId));
        if (!dir.exists()) {
            return dir.mkdir();
        }
        return false;
    }

    /**
     * 返回图片路径
     *
     * @param photoPickPath
     */
    public static String pressAnswerImage(String photoPickPath, boolean notUploadCompressImage, String examId, Context context) {
        // A null or empty path gives "" without touching the disk.
        if (TextUtils.isEmpty(photoPickPath)) {
            return "";
        }
        // The return value is ignored, but the folder has to exist before qualityCompress writes
        // into it.
        createFolderByExamId(examId, context);

        File photoPickFile = new File(photoPickPath);
        File cacheDir = context.getCacheDir();
        // The name is the 32-character hex MD5 of the full picked path, so the same source always
        // maps to the same cache file and later calls can reuse it; if hashing throws, the source
        // file name is used instead.
        String fileNameMd5 = Md5Util.getMD5Str32(photoPickPath, photoPickFile.getName());
        // Example: examId "42" gives <cacheDir>/42/<md5 of photoPickPath>.
        String pressPath = cacheDir.getPath() + File.separator + examId + File.separator + fileNameMd5;
        /*首先检测这个目录是否有这个经过压缩后的文件*/

        String photoPath = simplePressImage(photoPickPath, pressPath, notUploadCompressImage, context);
        return photoPath;

    }

    private static String simplePressImage(String photoPickPath, String pressPath, boolean notUploadCompressImage,
                                           Context context) {
        // With compression turned off, the original path comes back and no stream is opened.
        if (notUploadCompressImage) {
            return photoPickPath;
        } else {

            // The path is parsed as a Uri and opened through the content resolver, so it needs a
            // scheme that the resolver accepts; otherwise opening throws and the catch returns the
            // original path. The try-with-resources block closes the stream on every return.
            try (InputStream open = context.getContentResolver().openInputStream(Uri.parse(photoPickPath))) {
                // available() is only an estimate of the readable bytes and is used only in the
                // log lines.
                int available = open.available();
                File pressPathFile = new File(pressPath);
                // A compressed file left by an earlier call for the same source is returned as-is,
                // without decoding again.
                if (pressPathFile.exists()) {
                    Log.d(TAG, "图片已经压缩过:" + available + "  pressPathFile:" + pressPathFile + "  压缩后:" + pressPathFile
                            .length());
                    return pressPath;
                } else {

                    // Decodes the whole image into memory before compressing it.
                    Bitmap bitmap = BitmapFactory.decodeStream(open);

                    //保证压缩前就是正确的，不上传压缩后的错误的数据
                    PicturePressUtil.qualityCompress(bitmap, pressPathFile, 50);

                    // An empty or unreadable output counts as a failure; the original path is
                    // returned so that the upload still has an image.
                    if (pressPathFile.length() == 0 || !checkPathShouldUpLoad(pressPathFile)) {
                        ExceptionReportCenter.uploadFatal(TAG, "ExamAnswer/IMAGE_LOAD_FAILED",
                                "图片路径异常 photoPickPath：" + photoPickPath + "  \n " + "PressPath:" + pressPath);
                        return photoPickPath;

                    } else {
                        Log.d(TAG, "压缩成功:" + available + "  pressPathFile:" + pressPathFile + "  压缩后:"
                                + pressPathFile.length());
                        return pressPath;
                    }


                }
            } catch (IOException e) {
                //图片压缩错误
                ExceptionReportCenter.uploadFatal(TAG, "ExamAnswer/IMAGE_LOAD_FAILED",
                        "图片路径异常 photoPickPath：" + photoPickPath + "  \n " + "PressPath:" + pressPath);
                // An IO error while opening or reading the source also falls back to the original
                // path, after it is reported.
                return photoPickPath;

            }

        }

    }


    /**
     * On the main thread the deletion runs on a new thread, so the caller gets no result and the
     * file may still exist when this returns; on other threads it runs synchronously.
     */
    public static void deletePressImg(final String url) {

        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            new Thread(() -> doDeletePressImg(url)).start();
        } else {
            doDeletePressImg(url);
        }

    }


    /**
     * A null url gives false, and the delete result is logged only when the file existed.
     */
    private static boolean doDeletePressImg(String url) {
        if (url == null) {
            return false;
        }
        File file = new File(url);
        boolean deleteResult = false;
        if (file.getName() != null && file.exists()) {
            deleteResult = file.delete();
            Log.d(TAG, "deletePressImg:" + url + " deleteResult:" + deleteResult);
        }
        return deleteResult;

    }

    /**
     * Checks run in order (null, empty, not a regular file, not readable), and the first failure
     * is logged and gives false.
     */
    private static boolean checkPathShouldUpLoad(File file) {
        if (file == null) {
            Log.e(TAG, "文件策略检查，发现文件是null");
            return false;
        }

        if (file.length() <= 0) {
            Log.e(TAG, "文件策略检查，发现文件是空");
            return false;
        }

        if (!file.isFile()) {
            Log.e(TAG, "文件策略检查，发现不是一个文件");
            return false;
        }

        if (!file.canRead()) {
            Log.e(TAG, "文件策略检查，发现文件不可读");
            return false;
        }


        return true;
    }


    /**
     * 删除文件夹或文件
     * <pre>
     * 功能描述：文件夹或文件删除方法
     * </pre>
     *
     * @param filePath 文件夹或文件路径
     * @return boolean
     */
    public static boolean deleteFolder(String filePath) {
        // A path that does not exist gives false; otherwise the file or directory deleter is
        // chosen by the path's type.
        Log.d(TAG, "deleteFolder path:" + filePath);
        File file = new File(filePath);
        if (!file.exists()) {
            return false;
        }

        if (file.isFile()) {
            return deleteFile(filePath);
        } else {
            return deleteDirectory(filePath);
        }
    }

    /**
     * 删除单个文件
     * <pre>
     * 功能描述：删除单个文件方法
     * </pre>
     *
     * @param filePath 操作的文件路径，不允许是目录，建议绝对路径
     * @return boolean 文件删除结果，true：成功，false：失败
     */
    public static boolean deleteFile(String filePath) {
        boolean flag = false;
        File file = new File(filePath);
        // Directories are never deleted here, and a missing path gives false.
        if (file.isFile() && file.exists()) {
            flag = file.delete();
        }
        return flag;
    }


    /**
     * 删除目录文件夹
     * <pre>
     * 功能描述：删除目录文件夹方法
     * </pre>
     *
     * @param sPath 操作的文件路径，不允许是文件，建议是绝对路径
     * @return boolean 目录删除结果
     */

    public static boolean deleteDirectory(String sPath) {
        //如果sPath不以文件分隔符结尾，自动添加文件分隔符
        if (!sPath.endsWith(File.separator)) {
            sPath = sPath + File.separator;
        }
        File dirFile = new File(sPath);
        //如果dir对应的文件不存在，或者不是一个目录，则退出
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        // The flag starts true, so an empty directory goes straight to deleting itself.
        boolean flag = true;
        //删除文件夹下的所有文件(包括子目录)
        File[] files = dirFile.listFiles();
        // Children are removed depth-first before their parent, because File.delete fails on a
        // directory that is not empty.
        for (int i = 0; i < files.length; i++) {
            //删除子文件
            if (files[i].isFile()) {
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag) {
                    // The first failure stops the walk, leaving the remaining entries and this
                    // directory in place.
                    break;
                }
            } else {
                //删除子目录
                flag = deleteDirectory(files[i].getAbsolutePath());
                // A failed subdirectory stops the walk in the same way.
                if (!flag) {
                    break;
                }
            }
        }
        // The directory itself is deleted only if every child was removed.
        if (!flag) {
            return false;
        }
        //删除当前目录
        return dirFile.delete();
    }

}
