/*
 * Uploads post attachments to the content service and turns its asynchronous callbacks into
 * blocking calls. uploadFile and uploadImage start an upload through uploadToCs, then wait on lock
 * until a callback sets uploadDone and fileId. These two fields belong to the instance, so one
 * instance carries one upload at a time, as uploadVideo does by calling them in sequence. Images
 * are written into a temporary folder first and measured after the upload.
 */
package com.nd.schoollife.ui.paths;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.nd.android.file.IMFileUtils;
import com.nd.android.forum.ForumConfigManager;
import com.nd.android.skin.log.Logger;
import com.nd.forum.ForumComponent;
import com.nd.schoollife.bussiness.bean.ForumImageInfo;
import com.nd.schoollife.common.data.FileUtils2;
import com.nd.schoollife.ui.post.bean.AttachInfo;
import com.nd.sdp.android.common.ui.mediacompress.image.Thor;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.obj.CSClient;
import com.nd.smartcan.content.obj.listener.IUploadProcessListener;
import com.nd.smartcan.datalayer.manager.SdkManager;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.commonsdk.cs.SocialCSUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

import utils.CommonSdCardUtils;

/**
 * 帖子文件上传器
 */
public class ForumFileUploader {
    private Object lock = new Object();
    private boolean uploadDone = false;

    /**
     * Prefers the external cache when an SD card is present and that dir exists, else the internal
     * cache, then adds an uploadTemp subfolder, creating it if needed; returns null only when the
     * base path is empty.
     */
    public static String getUploadTempDir(Context context) {
        StringBuilder dir = new StringBuilder();
        if (CommonSdCardUtils.isSdCardExist() && context.getExternalCacheDir() != null) {
            dir.append(context.getExternalCacheDir().getAbsolutePath());
        } else {
            dir.append(context.getCacheDir().getAbsolutePath());
        }

        if (TextUtils.isEmpty(dir.toString())) {
            return null;
        }
        File dirFile = new File(dir.append("/uploadTemp/").toString());
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        return dirFile.getAbsolutePath();
    }


    private String fileId = "";

    /**
     * 上传文件，阻塞等待上传结果
     *
     * @param filePath
     * @return 上传成功的文件id，失败返回空串
     */
    public String uploadFile(String filePath) {
        // Cleared before the upload starts, so the wait below ends only on this upload's callback.
        uploadDone = false;
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }
        File file = new File(filePath);
        uploadToCs(file);
        synchronized (lock) {
            try {
                // The loop re-checks the flag after every wake-up; an interrupt restores the
                // thread's interrupt flag and returns an empty id.
                while (!uploadDone) {
                    lock.wait();
                }
            } catch (InterruptedException e) {
                Logger.e(ForumFileUploader.class, e.getMessage());
                Thread.currentThread().interrupt();
                return "";
            }
        }
        // Holds the dentry id after success, or an empty string after onNotifyFail.
        return fileId;
    }

    /**
     * 上传图片，返回图片id及宽高
     *
     * @param path
     * @return
     * @throws DaoException
     */
    public ForumImageInfo uploadImage(String path) throws DaoException {

        // An empty path returns this empty info, but a missing temp folder returns null, so
        // callers must handle both.
        ForumImageInfo imageInfo = new ForumImageInfo();
        uploadDone = false;
        if (TextUtils.isEmpty(path)) {
            return imageInfo;
        }
        Uri uri = IMFileUtils.uriParse(path);
        Context context = SdkManager.sharedManager().getApp();
        String fileName = IMFileUtils.getFileName(context, uri);

        // GIF files are copied as they are, while other images go through Thor's compressor;
        // either way the temp file keeps the source's file name.
        boolean isGifFile = IMFileUtils.isGifFile(context, path);
        String cacheDir = getUploadTempDir(context);
        if (TextUtils.isEmpty(cacheDir)) {
            return null;
        }
        File file;
        if (!isGifFile) {
            file = new File(cacheDir + File.separator + fileName);
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            try {
                // A failed compression deletes the temp file and returns the empty info without
                // uploading.
                Thor.with(context).load(uri).targetPath(file.getAbsolutePath()).get();
            } catch (Exception e) {
                file.delete();
                return imageInfo;
            }
        } else {
            file = new File(cacheDir + File.separator + fileName);
            InputStream is;
            try {
                is = context.getContentResolver().openInputStream(uri);
                FileUtils2.copyStream(is, file, true);
            } catch (FileNotFoundException e) {
                Logger.e("ForumUploadCom", e.getMessage());
                return imageInfo;
            }
        }

        uploadToCs(file);

        synchronized (lock) {
            try {
                while (!uploadDone) {
                    lock.wait();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decoding bounds only fills outWidth and outHeight without loading pixels, and must run
        // before the temp file is deleted below; for an unreadable file both stay at -1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.toString(), options);

        imageInfo.setHeight(options.outHeight);
        imageInfo.setWidth(options.outWidth);
        file.delete();
        imageInfo.setId(fileId);
        return imageInfo;

    }

    private void uploadToCs(File file) {
        CSClient.upload(ForumComponent.CS_FORUM_SERVICE_NAME, file.getAbsolutePath(), "/"
                + ForumComponent.CS_FORUM_SERVICE_NAME + "/"
                + AppFactory.instance().getEnvironment("appid", "noappid") + "/"
                + file.getName(), "", 1, new IUploadProcessListener() {

            @Override
            public void onNotifySuccess(String responseId, Dentry dentry) {
                // Set under the lock together with fileId, so a caller that has not started
                // waiting skips the wait.
                if (lock != null) {
                    synchronized (lock) {
                        fileId = dentry.getDentryId().toString();
                        uploadDone = true;
                        lock.notify();
                    }

                }
            }

            @Override
            public void onNotifyProgress(String responseId, long totalSize, long finishSize,
                                         float percent) {
            }

            @Override
            public void onNotifyFail(String responseId, Exception exception) {
                if (lock != null) {
                    synchronized (lock) {
                        // Failure also sets uploadDone, so a waiting caller wakes and gets an
                        // empty id instead of blocking.
                        fileId = "";
                        uploadDone = true;
                        lock.notify();

                    }
                }
            }

        }, new IGetToken() {
            @Override
            public TokenInfo getToken(TokenType type, String key, String app_id, String ticket)
                    throws Exception {
                return SocialCSUtils.getCSUploadToken(ForumConfigManager.INSTANCE.getForumUrl()+ "cs/tokens", type , 1, key, app_id, ticket);
            }
        }, null);
    }

    /**
     * 上传视频分2步：1.上传封面，2.上传视频文件
     * 
     * @param info
     * @param mpost
     */
    public String uploadVideo(AttachInfo info, JSONObject mpost) {
        // Returns the video's id, or an empty string when any step throws first; exceptions are
        // logged, not rethrown.
        String audioId = "";
        try {
            JSONObject audio = new JSONObject();
            audio.put("duration", info.getDuration());
            audio.put("size", info.getSize());
            String mime = FileUtils2.getMimeType(info.getVideoLocalPath());
            audio.put("mime", mime);

            // 获取视频的图片
            ForumImageInfo imageInfo = uploadImage(info.getVideoThumbLocalPath());
            // A null from uploadImage throws here and lands in the catch, which skips the video
            // upload.
            String imageId = imageInfo.getId();
            JSONObject image = new JSONObject();
            image.put("imageid", imageId);
            image.put("width", imageInfo.getWidth());
            image.put("height", imageInfo.getHeight());
            audio.put("image", image);
            // mpost holds this same JSONObject, so the videoid added after the upload still
            // appears in mpost's video entry.
            mpost.put("video", audio);

            // 上传视频文件
            audioId = uploadFile(info.getVideoLocalPath());
            audio.put("videoid", audioId);
        } catch (Exception e) {
            Logger.e(ForumFileUploader.class, e.getMessage());
        }

        return audioId;
    }
}
