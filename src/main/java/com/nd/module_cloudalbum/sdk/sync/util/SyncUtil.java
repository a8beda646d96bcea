/*
 * Static helpers for offline album sync. They derive file names from an image's source URL, copy
 * or download full images and thumbnails into a local folder, delete them, check the resulting
 * files, and save a synced photo to the device gallery. The image ID from getImageId is the shared
 * key: saveImage, saveImageFix, deleteImage and getOfflinePhotoPath all use it as the file name,
 * so they address the same file. The download variants go through downloadImageByURL. The cache
 * variants only copy what the image loader already holds.
 */
package com.nd.module_cloudalbum.sdk.sync.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.sdp.im.common.lib.Utils;
import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.util.GlobalHandler;
import com.nd.module_cloudalbum.sdk.bean.Image;
import com.nd.module_cloudalbum.sdk.bean.Photo;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.sync.db.dao.CloudalbumSyncPhotoImageDao;
import com.nd.module_cloudalbum.sdk.sync.model.SyncType;
import com.nd.module_cloudalbum.ui.util.CommonUtils;
import com.nd.module_cloudalbum.ui.util.ImageUtils;
import com.nd.module_cloudalbum.ui.util.LocalFileUtil;
import com.nd.module_cloudalbum.ui.util.LocalPathUtil;
import com.nd.module_cloudalbum.ui.util.NDAppFactoryUtil;
import com.nd.module_cloudalbum.ui.util.ToastUtils;
import com.nd.sdp.networkmonitor.urlconnection.UrlConnectionDelegate;
import com.nd.smartcan.commons.util.security.MD5;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOError;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.zip.GZIPInputStream;

/**
 * 同步的工具类
 */
public final class SyncUtil {

    public final static String TAG = "SyncUtil";

    /**
     * 生成同步的图片ID
     */
    public static String getImageId(Image image) {
        if (image == null || TextUtils.isEmpty(image.getSrc())) {
            return null;
        }

        // The ID depends only on the source string, so the same picture always maps to the same
        // local file name.
        return MD5.getMD5(image.getSrc());
    }

    /**
     * 生成同步的缩略图ID
     */
    public static final String getImageThumbId(Image image) {
        String url = getImageThumbUrl(image);
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        // Hashes the thumbnail URL rather than the source, so a thumbnail and its full image get
        // different file names in the same folder.
        return MD5.getMD5(url);
    }

    /**
     * 获取缩略图的URL
     */
    public static final String getImageThumbUrl(Image image) {
        if (image == null || TextUtils.isEmpty(image.getSrc())) {
            return null;
        }
        // The thumbnail URL is the normal image URL built at CommonUtils.DEFAULT_THUMB_SIZE.
        return CommonUtils.getImageNormalUrl(image.getSrc(), CommonUtils.DEFAULT_THUMB_SIZE);
    }

    /**
     * 将图片缓存复制到本地存储
     * 
     * 
     * @param localBasePath
     *            本地存储路径
     * @param image
     *            图片对象
     * @return 保存后的文件对象，失败时返回null
     */
    public static File saveImage(String localBasePath, Image image) {
        if (TextUtils.isEmpty(localBasePath) || image == null || TextUtils.isEmpty(image.getSrc())) {
            return null;
        }
        // 生成id
        String imageId = getImageId(image);
        if (TextUtils.isEmpty(imageId)) {
            return null;
        }
        try{
            // 创建文件夹
            File path = new File(localBasePath);
            if (!path.exists()) {
                path.mkdirs();
            }

            // 根据 image 获取缓存文件
                String url = CommonUtils.getImageNormalUrl(image.getSrc());
                // No network here: the cache entry for the normal-size URL is looked up, and only
                // an existing non-empty file is copied.
                File file = ImageUtils.findImageLoaderCacheFile(url);

                // 文件存在且大小不为0

                if (file != null && file.exists() && file.length() > 0) {
                    // 文件复制到指定的位置
                    File destFile = new File(path, imageId);
                    Utils.copyfile(file, destFile, true);
                    return destFile;
                }
        }catch(IOError e){
            Log.e(TAG, "Exception: ", e);
        }

        // Reached when the cache has no file for the URL, the cached file is empty, or copying
        // raised an IOError.
        return null;
    }

    /**
     * 将图片下载到本地存储
     * 
     * 
     * @param localBasePath
     *            本地存储路径
     * @param image
     *            图片对象
     * @return 下载后的文件对象，失败时返回null
     */
    public static File saveImageFix(String localBasePath, Image image) {
        if (TextUtils.isEmpty(localBasePath) || image == null || TextUtils.isEmpty(image.getSrc())) {
            return null;
        }
        // 生成id
        String imageId = getImageId(image);
        if (TextUtils.isEmpty(imageId)) {
            return null;
        }
        // 创建文件夹
        File path = new File(localBasePath);
        if (!path.exists()) {
            path.mkdirs();
        }

        // 根据 image 获取下载地址
            String url = CommonUtils.getImageNormalUrl(image.getSrc());
            File destFile = new File(path, imageId);
            // Unlike saveImage, this fetches the normal-size URL over the network and writes it
            // straight to the ID-named file.
            if(downloadImageByURL(url, destFile.getAbsolutePath())){
                return destFile;
            }

        return null;
    }

    /**
     * Makes up to four attempts: i runs from 0 to 3 and an IOException or a followed redirect
     * advances it. A 302 with a Location header counts as an attempt. Returns true only after the
     * whole body has been read and written.
     */
    public static boolean downloadImageByURL(String url, String localFilePath) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        boolean result = false;
        HttpURLConnection conn = null;
        // 重定向和IO异常都计入重试次数
        for (int i = 0; i <= 3; ) {
            try {
                File localFile = new File(localFilePath);
                if (localFile.exists()) {
                    // The old target is removed first, so after a failed attempt no earlier copy
                    // remains under the final name.
                    localFile.delete();
                }
                // Data goes to a ".tmp" sibling and is renamed only after the whole body is
                // written, so the final path never holds a partial download.
                File tmpFile = new File(localFilePath + ".tmp");

                URLConnection uc = new URL(url).openConnection();
                conn = (HttpURLConnection) UrlConnectionDelegate.openConnection(uc);
                // Each attempt allows 10 000 ms to connect and 10 000 ms between reads.
                conn.setConnectTimeout(1000 * 10);
                conn.setReadTimeout(1000 * 10);
                conn.setRequestProperty("User-Agent", "Mozilla/5.0 (Windows; U; Windows NT 5.1; zh-CN; rv:1.9.2) Gecko/20100115 Firefox/3.6");
                conn.connect();
                // Only 302 is followed. A 302 that has a Location header replaces url, and
                // continue still runs the finally block, which disconnects before the next
                // attempt. Other codes, and a 302 without Location, fall through to reading the
                // body.
                if (302 == conn.getResponseCode()) {
                    String redirectUrl = conn.getHeaderField("Location");
                    if (!TextUtils.isEmpty(redirectUrl)) {
                        url = redirectUrl;
                        i++;
                        continue;
                    }
                }

                inputStream = conn.getInputStream();
                if (conn.getContentEncoding() != null && conn.getContentEncoding().equalsIgnoreCase("gzip")) {
                    // A gzip-encoded response is read through a GZIPInputStream wrapped around the
                    // connection's stream, so the decompressed bytes are saved.
                    inputStream = new GZIPInputStream(conn.getInputStream());
                }
                if (inputStream == null) {
                    return false;
                }

                // Copies in 256-byte chunks until read returns -1 at end of stream.
                byte[] data = new byte[256];
                int readSize = 0;
                outputStream = new FileOutputStream(tmpFile);
                while ((readSize = inputStream.read(data)) != -1) {
                    outputStream.write(data, 0, readSize);
                }

                outputStream.flush();
                // The stream is closed before the rename so all bytes are on disk. The finally
                // block closes it again.
                outputStream.close();

                if (tmpFile.exists()) {
                    tmpFile.renameTo(new File(localFilePath));
                }
                result = true;
                break;

            } catch (IOException e) {
                Log.e("SyncUtil", "downloadImageByURL exception", e);
                // IO failures count toward the four attempts.
                i++;
            } finally {
                // Runs on every pass, including continue, break and return, releasing streams and
                // the connection. Close failures are only logged.
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (outputStream != null) {
                        outputStream.close();
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                } catch (IOException e) {
                    Log.e("SyncUtil", "downloadImageByURL exception", e);
                }
            }
        }
        // Still false after four counted attempts or when the response stream was null.
        return result;
    }


    /**
     * 将缩略图缓存复制到本地存储
     * 
     * 
     * @param localBasePath
     *            本地存储路径
     * @param image
     *            图片对象
     * @return 保存后的文件对象，失败时返回null
     */
    public static File saveImageThumb(String localBasePath, Image image) {
        if (TextUtils.isEmpty(localBasePath) || image == null || TextUtils.isEmpty(image.getSrc())) {
            return null;
        }

        // 缩略图URL
        String url = getImageThumbUrl(image);
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        // 生成缩略图id
        String imageThumbId = getImageThumbId(image);
        if (TextUtils.isEmpty(imageThumbId)) {
            return null;
        }

        // 创建文件夹
        File path = new File(localBasePath);
        if (!path.exists()) {
            path.mkdirs();
        }
        // 返回的文件对象
        File destFile = null;

        try{
            // 根据 url 获取缓存文件
            File file = ImageUtils.findImageLoaderCacheFile(url);

            // 文件存在且大小不为0

            if (file != null && file.exists() && file.length() > 0) {
                // 文件复制到指定的位置
                destFile = new File(path, imageThumbId);
                Utils.copyfile(file, destFile, true);
            }
        }catch(IOError e){
            Log.e(TAG, "IOError: ", e);
            return null;
        }

        // Stays null when the cache held no non-empty file, so null means nothing was copied.
        return destFile;
    }

    /**
     * 将缩略图下载到本地存储
     * 
     * 
     * @param localBasePath
     *            本地存储路径
     * @param image
     *            图片对象
     * @return 下载后的文件对象，失败时返回null
     */
    public static File saveImageThumbFix(String localBasePath, Image image) {
        if (TextUtils.isEmpty(localBasePath) || image == null || TextUtils.isEmpty(image.getSrc())) {
            return null;
        }

        // 缩略图URL
        String url = getImageThumbUrl(image);
        if (TextUtils.isEmpty(url)) {
            return null;
        }

        // 生成缩略图id
        String imageThumbId = getImageThumbId(image);
        if (TextUtils.isEmpty(imageThumbId)) {
            return null;
        }

        // 创建文件夹
        File path = new File(localBasePath);
        if (!path.exists()) {
            path.mkdirs();
        }
        // 返回的文件对象
        File destFile = new File(path, imageThumbId);

        // 下载缩略图
        if(downloadImageByURL(url, destFile.getAbsolutePath())){
            return destFile;
        }


        return null;
    }

    /**
     * 删除同步到本地的图片
     * 
     * @param localBasePath
     *            本地存储路径
     * @param image
     *            图片对象
     */
    public static boolean deleteImage(String localBasePath, Image image) {
        if (TextUtils.isEmpty(localBasePath) || image == null || TextUtils.isEmpty(image.getSrc())) {
            return false;
        }

        // 生成id 删除这个图片
        String imageId = getImageId(image);
        if (TextUtils.isEmpty(imageId)) {
            return false;
        }
        try {
            // The return value of delete is not checked. So true means the inputs were valid and
            // no IOError occurred, even if no file existed.
            new File(localBasePath, imageId).delete();
        }catch (IOError e){
            Log.e(TAG, "Exception: ", e);
            return false;
        }


        return true;
    }

    /**
     * 获取相册离线图片在本地的path
     */
    public static String getOfflinePhotoPath(String localBasePath, String albumId, Image image, AlbumOwner albumOwner) {
        if (TextUtils.isEmpty(albumId) || image == null || albumOwner == null
                || TextUtils.isEmpty(albumOwner.getCompletedOwner())) {
            return null;
        }

        // 生成图片id
        String imageId = getImageId(image);
        if (TextUtils.isEmpty(imageId)) {
            return null;
        }

        // The path is the album's sync folder from LocalPathUtil, a separator, then the MD5 image
        // ID. localBasePath is passed on as given.
        return LocalPathUtil.getInstance().getAlbumSyncFolder(localBasePath, albumId, albumOwner)
                + File.separator + imageId;
    }

    /**
     * 判断文件是否存在
     */
    public static boolean isFileExists(String sFilePath) {
        if (TextUtils.isEmpty(sFilePath)) {
            return false;
        }

        try{
            return new File(sFilePath).exists();
        }catch (NullPointerException e){
            return false;
        }
    }

    /**
     * 判断图片文件是否有效
     */
    public static boolean isImageFileAvailable(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }

        try{
            File file = new File(path);
            if (!file.exists()) {
                return false;
            }

            // A zero-length file counts as unavailable, matching the non-empty check used before
            // copying from cache.
            if (file.length() > 0) {
                return true;
            }
        }catch (IOError e){

        }


        return false;
    }


    /**
     * 判断文件是否位于指定文件夹内
     */
    private static boolean isInsideFolder(File folder, File file) {
        try {
            // Canonical paths resolve "." and ".." segments before comparing. The trailing
            // separator stops "/a/b" from matching "/a/bc/x", while "/a/b/x" matches.
            String base = folder.getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            Log.e(TAG, "Exception: ", e);
            return false;
        }
    }

    /**
     * 当前是否在使用移动网络
     */
    public static boolean isUseMobileNetwork(Context context){
        // Only network types 2 and 3 from CommonUtils count as mobile here, and getNetworkType is
        // called again for the second comparison.
        if((CommonUtils.getNetworkType(context) == 2)
                || (CommonUtils.getNetworkType(context) == 3) ){
            return true;
        }
        return false;
    }

    /**
     * 保存图片到相册
     * 
     * @param showTips
     *            是否显示保存成功的提示
     */
    public static boolean saveSyncedImageToGallery(final Context context, final Photo photo,
            boolean showTips, String ownerId, String albumId, String bizKey) {
        if (photo == null || TextUtils.isEmpty(photo.getPhotoId()) || photo.getImage() == null
                || TextUtils.isEmpty(photo.getImage().getSrc())) {
            return false;
        }
        String photoId = photo.getPhotoId();

        // 生成这张图的同步ID
        String imageId = SyncUtil.getImageId(photo.getImage());
        if (TextUtils.isEmpty(imageId)) {
            return false;
        }
        // The biz type derived from bizKey is one of the keys used to find the synced image
        // record.
        String bizType = NDAppFactoryUtil.getBizType(bizKey);

        // 从图片表中查询这张同步图
        Image image = CloudalbumSyncPhotoImageDao.queryImage(context, imageId, photoId,
                SyncType.PHOTO, ownerId, albumId, bizType);

        // 同步的图片若存在且有效则保存至相册
        if (image != null && SyncUtil.isImageFileAvailable(image.getSyncLocalPath())) {
            try{
                // 插入图库
                // 创建文件夹
                File path = LocalFileUtil.getBasePath();
                if (!path.exists()) {
                    path.mkdirs();
                }

                // 为文件加上合适的后缀名称
                String name = photo.getTitle();
                if (TextUtils.isEmpty(name)) {
                    // Without a title, the current time in milliseconds becomes the file name.
                    name = String.valueOf(System.currentTimeMillis());
                }
                String suffix = null;
                String mime = image.getMime();
                if (!TextUtils.isEmpty(mime)) {
                    // The suffix is whatever follows the last slash. "image/png" gives "png", and
                    // a value with no slash gives the whole string, because lastIndexOf returns
                    // -1.
                    suffix = mime.substring(mime.lastIndexOf("/") + 1, mime.length());
                }
                if (TextUtils.isEmpty(suffix)) {
                    suffix = "jpg";
                }

                // 文件复制到相册
                final File destFile = new File(path, name + "." + suffix);
                // The title can contain separators or "..", so a destination that resolves outside
                // the gallery folder is refused and false is returned.
                if (!isInsideFolder(path, destFile)) {
                    return false;
                }
                Utils.copyfile(new File(image.getSyncLocalPath()), destFile, true);

                // 刷新图库
                LocalFileUtil.sendMediaScannerBroadcast(context, destFile);

                // 提示保存成功
                if (showTips) {
                    try {
                        // The toast is posted through GlobalHandler instead of being shown in
                        // place. The format fills the string's placeholder with the saved file's
                        // absolute path.
                        GlobalHandler.post(new Runnable() {

                            @Override
                            public void run() {
                                ToastUtils.display(context,
                                        String.format(context.getResources().getString(R.string.cloudalbum_photosave_tip),
                                                destFile.getAbsoluteFile()));
                            }
                        });
                    } catch (IOError e) {
                        Log.e(TAG, "Exception: ", e);
                    }
                }

                // The result does not depend on showTips: true means the copy and scan call
                // completed.
                return true;
            }catch(IOError e){
                Log.e(TAG, "Exception: ", e);
            }


        }

        // False when no record exists, the synced file is missing or empty, or an IOError occurred
        // while copying.
        return false;
    }
}
