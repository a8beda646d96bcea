/*
 * Manages the cloud album's files on local storage. It resolves the base, per-business and
 * download directories, copies images obtained through ImageUtils into them, and publishes saved
 * photos to the system gallery. Image bytes come from Monet's cache or a fresh download and are
 * copied under a name derived from the photo id. saveImageToGallery or saveImageToGalleryAsync
 * then insert the result into MediaStore and broadcast a media scan. Two static fields are shared:
 * mBasePath, set once and reused by getSavedPhotoDir, and businessPath, a one-entry cache for
 * getBusinessPath.
 */
package com.nd.module_cloudalbum.ui.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.sdp.im.common.lib.Utils;
import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.util.GlobalHandler;
import com.nd.module_cloudalbum.sdk.bean.Image;
import com.nd.module_cloudalbum.sdk.bean.Photo;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.sync.util.SyncUtil;
import com.nd.smartcan.appfactory.AppFactory;

import java.io.File;
import java.io.FileNotFoundException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

/**
 * 文件操作工具类 <br>
 */
public class LocalFileUtil {


    /**
     * One-entry cache of the last business directory. It is volatile so that a File written by one
     * thread is seen by others without locking. It only saves building a new File and does not
     * ensure the directory exists.
     */
    private static volatile File businessPath = null;
    /**
     * 路径下划线连接号
     */
    private static final String PATH_UNDERLINE = "_";
    /**
     * 文件基础路径
     */
    private static File mBasePath;

    private LocalFileUtil() {

    }


    /**
     * 删除对应业务文件夹文件
     *
     * @param businessType
     */
    public static void clearBusinessPlayFiles(String businessType) {
        // Removes the businessType folder under the album base dir, the same folder
        // getBusinessPath resolves, together with everything beneath it.
        String cloudAlbumPath = getCloudAlbumBaseDir()
                .getAbsolutePath() + File.separator + businessType;
        File file = new File(cloudAlbumPath);
        if (file.exists()) {
            deleteFile(file);
        }
    }

    /**
     * 复制图片
     *
     * @param copyFromFile 来源文件
     * @param dir          目标文件夹
     * @param idOrId       目标文件名（不含扩展名）
     * @param isGif        是否是gif
     * @return 目标文件
     */
    private static File copyImageFile(File copyFromFile, File dir, String idOrId, boolean isGif) {
        // The extension comes from Utils.isGifFile on the source path: .gif when it reports a GIF,
        // otherwise .jpg. Example: idOrId "42" with a GIF source gives dir/42.gif.
        String suffix = ".jpg";
        if (Utils.isGifFile(copyFromFile.getAbsolutePath())) {
            suffix = ".gif";
        }
        Log.i("Quinn", "copyImageFile :: " + suffix + " :: " + "copy");
        File destFile = new File(dir, idOrId + suffix);
        boolean isForce = true;
        // The returned File is the destination path built above.
        Utils.copyfile(copyFromFile, destFile, isForce);
        return destFile;
    }

    /**
     * 删除文件
     *
     * @param delDirectory 需要删除的文件
     */
    public static void deleteFile(File delDirectory) {
        // Depth-first: children are deleted before their directory, because File.delete only
        // removes empty directories.
        if (delDirectory.isDirectory()) {
            File[] delFile = delDirectory.listFiles();
            for (int i = 0; i < delFile.length; i++) {
                deleteFile(delFile[i]);
            }
        }
        delDirectory.delete();
    }

    /**
     * 获取基础文件路径
     *
     * @return 文件路径
     */
    public static synchronized File getBasePath() {
        // Resolved lazily once under the class lock, then returned unchanged for the rest of the
        // process, even if the storage state later changes. When external storage is mounted and
        // the app framework gives a non-empty data dir, that dir is used and created. Otherwise
        // the fallback is a "_" subfolder of the app cache dir, which is not created here.
        if (mBasePath == null) {
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                String dataDir = AppFactory.instance().getIApfApplication()
                        .getDataDir("com.nd.social.cloudalbum");
                if (!TextUtils.isEmpty(dataDir)) {
                    mBasePath = new File(dataDir);
                    if (!mBasePath.exists()) {
                        mBasePath.mkdirs();
                    }
                } else {
                    mBasePath = new File(AppFactory.instance().getIApfApplication().getApplicationContext().getCacheDir(), PATH_UNDERLINE);

                }
            } else {
                mBasePath = new File(AppFactory.instance().getIApfApplication().getApplicationContext().getCacheDir(), PATH_UNDERLINE);
            }
        }
        return mBasePath;
    }

    /**
     * 获取业务存储路径的文件件
     *
     * @param businessType 业务类型
     * @return
     */
    public static File getBusinessPath(String businessType) {
        // The volatile field is read once into a local, so the check and the return use the same
        // instance. It is a hit only when the cached folder's name equals businessType: calls for
        // "a" then "b" replace the cache, and a later "a" builds a new File. A null businessType
        // ends in a NullPointerException on either branch.
        File path = businessPath;
        if (path == null || !businessType.equals(path.getName())) {
            path = new File(getCloudAlbumBaseDir(), businessType);
            businessPath = path;
        }
        return path;
    }


    /**
     * Unlike getBasePath, this is recomputed on every call and does not depend on the storage
     * state. With no data dir it returns the cache dir itself rather than a "_" subfolder.
     */
    private static File getCloudAlbumBaseDir() {
        //相册的路径
        String dataDir = AppFactory.instance().getIApfApplication()
                .getDataDir("com.nd.social.cloudalbum");
        if (TextUtils.isEmpty(dataDir)) {
            return AppFactory.instance().getIApfApplication().getApplicationContext().getCacheDir();
        }
        File basePath = new File(dataDir);
        //相册文件夹
        if (!basePath.exists()) {
            basePath.mkdirs();
        }
        return basePath;
    }

    /**
     * 根据文件路径获取文件扩展名
     *
     * @param filePath 文件路径
     * @return 文件扩展名(不包含".")
     */
    public static String getFileExtensionName(String filePath) {
        // 判断文件是否存在
        File file = new File(filePath);
        Log.e("getFileExtensionName", "filePath=" + filePath);
        // Only existing files are considered, so a missing path returns an empty string. The dot
        // must not be the last character: "a/b.tar.gz" gives "gz", "photo." gives "", and
        // ".nomedia" gives "nomedia" because index 0 passes the check.
        if (file.exists()) {
            String filename = file.getName();
            Log.e("getFileExtensionName", "filename=" + filename);
            if (filename != null && filename.length() > 0) {
                int dotindex = filename.lastIndexOf('.');
                if (dotindex > -1 && (dotindex < (filename.length() - 1))) {
                    return filename.substring(dotindex + 1);
                }
            }

        }
        return "";
    }

    public static File getSavedPhotoDir(String app, AlbumOwner owner) {
        StringBuilder dir = new StringBuilder();
        dir.append(LocalFileUtil.getBasePath().getAbsolutePath());
        dir.append(File.separator);
        dir.append("download");
        dir.append(File.separator);
        dir.append(app);
        dir.append(File.separator);
        // The owner id has ':' replaced by '_' to form the folder name, so "x:y" becomes "x_y".
        // With no owner, the path ends at the app folder followed by a separator.
        dir.append(owner != null ? owner.getCompletedOwner().replace(":", "_") : "");
        File savedFileDir = new File(dir.toString());
        if (!savedFileDir.exists()) {
            savedFileDir.mkdirs();
        }
        return savedFileDir;
    }

    public static File getSavedPhotoFile(Photo photo, String app, AlbumOwner owner) {
        File savedFile = null;
        String savedDirectory = getSavedPhotoDir(app, owner).getAbsolutePath();
        String fileName = getSavedPhotoName(photo);
        // A GIF mime type ("image/gif" or "gif", in any case) limits the lookup to the .gif file
        // and returns null if that file is absent. Otherwise the extensions are tried in the order
        // gif, jpg, png, bmp, and the first existing file wins.
        if (photo != null && photo.getImage() != null) {
            String mime = photo.getImage().getMime();
            if ("image/gif".equalsIgnoreCase(mime) || "gif".equalsIgnoreCase(mime)) {
                savedFile = new File(savedDirectory, fileName + ".gif");
                if (!savedFile.exists()) {
                    return null;
                }
                return savedFile;
            }
        }

        savedFile = new File(savedDirectory, fileName + ".gif");
        if (savedFile.exists()) {
            return savedFile;
        }
        savedFile = new File(savedDirectory, fileName + ".jpg");
        if (savedFile.exists()) {
            return savedFile;
        }
        savedFile = new File(savedDirectory, fileName + ".png");
        if (savedFile.exists()) {
            return savedFile;
        }
        savedFile = new File(savedDirectory, fileName + ".bmp");
        if (savedFile.exists()) {
            return savedFile;
        }
        return null;
    }


    public static String getSavedPhotoName(Photo photo) {
        if (photo == null || TextUtils.isEmpty(photo.getPhotoId())) {
            // Falls back to the current time in milliseconds, so the name for a photo without an
            // id changes from call to call.
            return String.valueOf(System.currentTimeMillis());
        } else {
            return photo.getPhotoId();
        }
    }

    public static boolean isExistFile(String filePath) {
        return !TextUtils.isEmpty(filePath) && new File(filePath).exists();
    }

    public static String saveBusinessImage(String businessType, String id, Image image) {

        // Rejects an empty business type or id, or a null image, before any download;
        // TextUtils.isEmpty already covers a null id.
        if (TextUtils.isEmpty(businessType) || TextUtils.isEmpty(id) || id == null) {
            return null;
        }

        if (image == null) {
            return null;
        }
        File desFile = getBusinessPath(businessType);
        if (!desFile.exists()) {
            desFile.mkdirs();
        }
        // Fetches the normal-size image with Monet and copies it into the business dir as the id
        // plus an extension. The returned path comes from SyncUtil.saveImageFix on
        // baseDir/businessType/id, not from that copy.
        File file = ImageUtils.downloadByMonet(CommonUtils.getImageNormalUrl(image.getSrc()));
        if (TextUtils.isEmpty(id)) {
            id = String.valueOf(System.currentTimeMillis());
        }
        String mime = image.getMime();
        boolean isGif = false;

        if ("image/gif".equalsIgnoreCase(mime) || "gif".equalsIgnoreCase(mime)) {
            isGif = true;
        }
      copyImageFile(file, desFile,id,isGif);
        String savePath =
                SyncUtil.saveImageFix(new File(getCloudAlbumBaseDir(), businessType)
                .getAbsolutePath() + File.separator + id, image).getAbsolutePath();
        return savePath;
    }

    /**
     * 保存图片
     *
     * @return 目标文件
     */
    private static File saveImageFile(File file, String id, String url, boolean isGif) {
        // Here file is the target directory, created if missing; a null directory yields null.
        if (file == null) {
            return null;
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        String normal = CommonUtils.getImageNormalUrl(url);
        // Uses a file already in Monet's disk cache for the normal-size URL when one exists, and
        // downloads only when none does.
        File sourceFile = ImageUtils.findImageLoaderCacheFile(normal);
        if (sourceFile == null || !sourceFile.exists()) {
            sourceFile = ImageUtils.downloadByMonet(normal);
        }
        if (TextUtils.isEmpty(id)) {
            id = String.valueOf(System.currentTimeMillis());
        }
        return copyImageFile(sourceFile, file, id, isGif);
    }

    public static boolean saveImageToGallery(final Photo photo, final boolean showToast, String app,AlbumOwner owner) {

        // Synchronous variant: the lookup, any download and the copy all run on the calling
        // thread.
        if (photo == null || photo.getImage() == null) {
            return false;
        }

        final Context context = AppFactory.instance().getApplicationContext();

        File savedFile = getSavedPhotoDir(app,owner);
        String fileName = getSavedPhotoName(photo);
        String src = photo.getImage().getSrc();
        String mime = photo.getImage().getMime();
        File resultFile = saveImageFile(savedFile, fileName, src, "image/gif".equalsIgnoreCase(mime) || "gif".equalsIgnoreCase(mime));
        // Success means only that a destination File came back, and the gallery is notified only
        // in that case.
        boolean saveSuccess = resultFile != null;
        if (saveSuccess) {
            sendMediaScannerBroadcast(context, resultFile);
        }

        if (showToast) {
            // Effectively final copies are made for the anonymous Runnable. The toast is posted
            // through GlobalHandler, and the success message formats the saved path into
            // cloudalbum_photosave_tip.
            final boolean result = saveSuccess;
            final File finalSavedFile = resultFile;
            GlobalHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (result) {
                        ToastUtils.display(context, String.format(context.getResources().getString(R.string.cloudalbum_photosave_tip), finalSavedFile.getAbsoluteFile()));
                    } else {
                        ToastUtils.display(context, R.string.cloudalbum_save_image_failed);
                    }
                }
            });

        }
        return saveSuccess;
    }

    /**
     * Returns null for a missing photo or image. Otherwise it returns the Subscription of work
     * that runs with the schedulers from RxUtil.applySchedulers.
     */
    public static Subscription saveImageToGalleryAsync(final Photo photo, final boolean showToast, final OnImageSaveListener listener, final String app, final AlbumOwner owner) {

        if (photo == null || photo.getImage() == null) {
            return null;
        }

        final Context context = AppFactory.instance().getApplicationContext();
        final String src = photo.getImage().getSrc();

        return Observable.create(new Observable.OnSubscribe<File>() {
            @Override
            public void call(Subscriber<? super File> subscriber) {
                File savedFileDir = getSavedPhotoDir(app,owner);
                String fileName = getSavedPhotoName(photo);
                String mime = photo.getImage().getMime();
                File resultFile = saveImageFile(savedFileDir, fileName, src, "image/gif".equalsIgnoreCase(mime) || "gif".equalsIgnoreCase(mime));
                // Unlike the synchronous path, success here also requires the file to exist on
                // disk; any other outcome is reported through onError.
                if (resultFile != null && resultFile.exists()) {
                    subscriber.onNext(resultFile);
                } else {
                    subscriber.onError(new Exception("saveImageToGalleryAsync failure"));
                }
                subscriber.onCompleted();
            }
        }).compose(RxUtil.<File>applySchedulers()).subscribe(new Subscriber<File>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (showToast) {
                    ToastUtils.display(context, R.string.cloudalbum_save_image_failed);
                }
                if (listener != null) {
                    listener.onSavedFailed();
                }
            }

            @Override
            public void onNext(File file) {
                // On success the gallery is notified first, then the listener, then the toast. The
                // failure branch shows the toast before calling the listener.
                sendMediaScannerBroadcast(context, file);
                if (listener != null) {
                    listener.onSavedSuccessfully(photo, file);
                }
                if (showToast) {
                    ToastUtils.display(context, String.format(context.getResources().getString(R.string.cloudalbum_photosave_tip), file.getAbsoluteFile()));
                }
            }
        });
    }


    public static void sendMediaScannerBroadcast(Context context, File savedFile) {
        try {
            // insertImage adds the picture to MediaStore's images, and the
            // ACTION_MEDIA_SCANNER_SCAN_FILE broadcast asks the media scanner to index the file at
            // its path. If insertImage throws FileNotFoundException, the stack trace is printed
            // and the broadcast is skipped.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), savedFile.getAbsolutePath(), savedFile.getName(), null);
            Intent localIntent = new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            localIntent.setData(Uri.fromFile(savedFile));
            context.sendBroadcast(localIntent);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Result callbacks used by saveImageToGalleryAsync.
     */
    public interface OnImageSaveListener {
        void onSavedFailed();

        void onSavedSuccessfully(Photo photo, File file);
    }
}
