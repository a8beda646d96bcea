package com.nd.module_cloudalbum.album;

import android.text.TextUtils;
import android.util.Log;

import com.nd.android.commons.bus.EventBus;
import com.nd.module_cloudalbum.auth.CSUploader;
import com.nd.module_cloudalbum.sdk.bean.Image;
import com.nd.module_cloudalbum.sdk.bean.Photo;
import com.nd.module_cloudalbum.sdk.bean.PhotoExt;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.bean.realm.PhotoTask;
import com.nd.module_cloudalbum.sdk.constant.exceptions.UploadPhotoException;
import com.nd.module_cloudalbum.sdk.http.CloudalbumHttpCom;
import com.nd.module_cloudalbum.sdk.http.cache.query.PhotoListCacheDao;
import com.nd.module_cloudalbum.sdk.http.cache.query.TimelineCacheDao;
import com.nd.module_cloudalbum.sdk.model.result.ResultGetPhotoExts;
import com.nd.module_cloudalbum.ui.constants.OrderTypePhotos;
import com.nd.module_cloudalbum.ui.util.BitmapUtils;
import com.nd.module_cloudalbum.ui.util.CommonUtils;
import com.nd.module_cloudalbum.ui.util.FileUtil;
import com.nd.module_cloudalbum.ui.util.LocalFileUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.obj.listener.IUploadProcessListener;
import com.nd.smartcan.content.utils.Md5;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.dao.CacheDefine.IListDataRetrieveListener;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * 图片的操作
 */
public class PhotoOperator {

    /**
     * 从文件上传并创建图片，但不保存到服务器
     */
    public static Image createImageFromFile(String filePath, String uid) throws DaoException,UploadPhotoException
    {
        Image image = new Image();
        // A missing file returns null rather than throwing, so callers must check the result.
        if(!LocalFileUtil.isExistFile(filePath)){
            return null;
        }
        // 图片文件MD5
        String md5 = Md5.getFileMD5(new File(filePath));

        // 上传文件
        Dentry dentry = CSUploader.uploadFile(filePath, uid);
        // A null dentry from the upload also yields null; the MD5 already computed is discarded.
        if(dentry == null){
            return null;
        }
        // The source names the uploaded content entry by its id, and the mime value comes from the
        // file's extension, not its bytes.
        String src = "dentry://" + dentry.getDentryId();
        String mime = LocalFileUtil.getFileExtensionName(filePath);

        image.setMd5(md5);
        image.setSrc(src);
        image.setMime(mime);
        image.setHeight(CommonUtils.getImageHeight(filePath));
        image.setWidth(CommonUtils.getImageWidth(filePath));
        image.setSize(CommonUtils.getImageSize(filePath));

        return image;
    }

    /**
     * 更新图片信息
     */
    public static Photo updatePhotoInfo(Photo exist,String title,String description,AlbumOwner albumOwner,String uid) throws ResourceException {
        // Changes the caller's object in place before sending it, so the passed Photo keeps the
        // new title and description even if the update call throws.
        exist.setTitle(title);
        exist.setDescription(description);
        return CloudalbumHttpCom.updatePhoto(exist,albumOwner,uid);
    }

    /**
     * 从dentry上传照片并创建
     */
    public static Photo uploadPhotoFromDentry(Dentry dentry, String albumId, String filePath, String title, String description,
                                              AlbumOwner albumOwner, PhotoTask pphotoTask, String uid) throws ResourceException, DaoException {
        // Builds the same Image as createImageFromFile but skips the upload and reuses the given
        // dentry; the local file must still exist because MD5, size and dimensions are read from
        // it.
        Photo photo = new Photo();
        photo.setAlbumId(albumId);
        photo.setDescription(description);

        // 图片
        Image image = new Image();
        // Returns null for a missing local file even though the dentry already exists.
        if(!LocalFileUtil.isExistFile(filePath)){
            return null;
        }
        String md5 = Md5.getFileMD5(new File(filePath));
        String src = "dentry://" + dentry.getDentryId();
        String mime = LocalFileUtil.getFileExtensionName(filePath);

        image.setMd5(md5);
        image.setSrc(src);
        image.setMime(mime);
        image.setHeight(CommonUtils.getImageHeight(filePath));
        image.setWidth(CommonUtils.getImageWidth(filePath));
        image.setSize(CommonUtils.getImageSize(filePath));

        photo.setImage(image);

        photo.setTitle(title);

        // 创建图片
        Photo savePhoto = CloudalbumHttpCom.createPhoto(photo,albumOwner, pphotoTask, uid);
        // This success event carries no progress suffix, unlike the batch upload's events.
        if(savePhoto!=null){
            EventBus.postEvent("action_upload_photo_success");
        }
        return savePhoto;
    }

    /**
     * 上传照片
     * @throws UploadPhotoException
     */
    public static Photo uploadPhoto(String albumId, String filePath, String title, String description,
                                    AlbumOwner albumOwner, PhotoTask pphotoTask, String uid) throws ResourceException, DaoException, UploadPhotoException {

        Photo photo = new Photo();
        photo.setAlbumId(albumId);
        photo.setDescription(description);

        Image image = createImageFromFile(filePath, uid);
        // Null covers both a missing file and an upload that returned no dentry; either way no
        // photo record is created.
        if(image==null){
            return null;
        }

        photo.setImage(image);

        photo.setTitle(title);

        // 创建图片
        Photo savePhoto = CloudalbumHttpCom.createPhoto(photo,albumOwner,pphotoTask,uid);
        if(savePhoto!=null){
            EventBus.postEvent("action_upload_photo_success");
        }
        return savePhoto;
    }

    /**
     * 上传多张照片并创建，返回上传失败的图片路径
     */

    public static ArrayList<String> uploadMultiPhotos(String albumId,ArrayList<String> imagePaths, boolean zipFlag, AlbumOwner albumOwner, PhotoTask pphotoTask, String uid)
    {
        // Paths recorded here are the rotation-checked paths, not the compressed copies that were
        // actually uploaded.
        ArrayList<String> failedUploadPhotos = new ArrayList<>();
        // One Photo instance is shared across iterations; each create call sends it with that
        // file's image, and title and description are never set.
        Photo photo = new Photo();
        photo.setAlbumId(albumId);

        Image image  = null;
        String suffix = null;
        for(int i = 0;i < imagePaths.size();i ++){
            // 图片路径
            String path = imagePaths.get(i);
            path = BitmapUtils.checkImageDegree(AppFactory.instance().getApplicationContext(), path);
            // Progress label sent with the events, e.g. the second of five files gives "(2/5)";
            // failure branches post the same event name as successes.
            suffix = "(" + (i+1) + "/" + imagePaths.size() + ")";

            // 压缩图片
            String compressPath = BitmapUtils.compressImageByPixel(AppFactory.instance().getApplicationContext(), path,zipFlag);
            String uploadPath = compressPath;
            // An empty compression result means there is no compressed copy, so the
            // rotation-checked original is uploaded instead.
            if(TextUtils.isEmpty(compressPath)){
                uploadPath = path;
            }

            try {
                // Quick path: createImageFromFile uploads the file and builds the Image; a
                // DaoException with status 400 from it leads to the normal upload below.
                image = createImageFromFile(uploadPath, uid);
                Log.i("PhotoOperator", "quick upload done : " + path);
                if(image==null){
                    failedUploadPhotos.add(path);
                    EventBus.postEvent("action_upload_photo_success",suffix);
                    Log.i("PhotoOperator", "upload failed : " + path);
                    continue;
                }
                photo.setImage(image);
                Photo photoInfo  = CloudalbumHttpCom.createPhoto(photo,albumOwner, pphotoTask, uid);
                if(photoInfo != null){
                    EventBus.postEvent("action_upload_photo_success",suffix);
                    Log.i("PhotoOperator", "quick upload and save done : " + path);
                } else {
                    Log.i("PhotoOperator", "quick upload done but save failed : " + path);
                    EventBus.postEvent("action_upload_photo_success",suffix);
                    failedUploadPhotos.add(path);
                }
            } catch (DaoException e) {
                Log.e("PhotoOperator","Exception: ",e);
                // Only status 400 triggers the fallback; any other DAO error marks the file as
                // failed.
                if(e.getStatus().getCode()==400) {
                    Log.i("PhotoOperator", "quick upload failed : " + path);

                    // 无法快速上传，则执行普通上传
                    final CountDownLatch countDownLatch = new CountDownLatch(1);
                    final Dentry[] dentries = new Dentry[1];
                    final String filePath = path;
                    final String suffix1 = suffix;
                    try {
                        CSUploader.uploadFileWithToken(uploadPath, new IUploadProcessListener() {
                            @Override
                            public void onNotifyProgress(String s, long l, long l1, float v) {

                            }

                            @Override
                            public void onNotifySuccess(String s, Dentry dentry) {
                                Log.i("PhotoOperator", "normal upload done : " + filePath);
                                if (dentry != null) {
                                    dentries[0] = dentry;
                                } else {
                                    Log.i("PhotoOperator", "normal upload done but save failed : " + filePath);
                                    EventBus.postEvent("action_upload_photo_success", suffix1);
                                    failedUploadPhotos.add(filePath);
                                }
                                countDownLatch.countDown();
                            }

                            @Override
                            public void onNotifyFail(String s, Exception e) {
                                Log.i("PhotoOperator", "normal upload failed : " + filePath);
                                EventBus.postEvent("action_upload_photo_success", suffix1);
                                dentries[0] = null;
                                failedUploadPhotos.add(filePath);
                                countDownLatch.countDown();
                            }
                        },uid);
                        // 等待上传回调
                        countDownLatch.await();
                        if(dentries[0]==null){
                            // 失败已在回调中处理
                            continue;
                        }
                        // Creates the photo from the uploaded dentry with null title and
                        // description, reading metadata from the same file that was uploaded.
                        Photo savePhoto = uploadPhotoFromDentry(dentries[0],albumId,uploadPath,null,null,albumOwner,pphotoTask,uid);
                        if(savePhoto!=null){
                            // Only this fallback path clears the timeline cache and the album's
                            // photo-list cache after a successful save.
                            TimelineCacheDao timelineCacheDao = new TimelineCacheDao(uid);
                            timelineCacheDao.clearCache();
                            PhotoListCacheDao photoListCacheDao = new PhotoListCacheDao(photo.getAlbumId(), uid);
                            photoListCacheDao.clearCache();
                            Log.i("PhotoOperator", "normal upload and save done : " + filePath);
                            EventBus.postEvent("action_upload_photo_success",suffix);
                        } else {
                            Log.i("PhotoOperator", "normal upload done but save failed : " + filePath);
                            EventBus.postEvent("action_upload_photo_success",suffix);
                            failedUploadPhotos.add(filePath);
                        }
                    } catch (DaoException e1) {
                        Log.i("PhotoOperator","normal upload failed : " + path);
                        EventBus.postEvent("action_upload_photo_success",suffix);
                        failedUploadPhotos.add(filePath);
                        countDownLatch.countDown();
                    } catch (InterruptedException e1) {
                        Log.i("PhotoOperator","normal upload failed : " + path);
                        EventBus.postEvent("action_upload_photo_success",suffix);
                        failedUploadPhotos.add(filePath);
                        countDownLatch.countDown();
                    } catch (ResourceException e1) {
                        Log.i("PhotoOperator","normal upload failed : " + path);
                        EventBus.postEvent("action_upload_photo_success",suffix);
                        failedUploadPhotos.add(filePath);
                        countDownLatch.countDown();
                    }
                } else {
                    Log.i("PhotoOperator","quick upload failed : " + path);
                    failedUploadPhotos.add(path);
                    EventBus.postEvent("action_upload_photo_success",suffix);
                }
            }catch (ResourceException e) {
                Log.e("PhotoOperator", "Exception: ", e);
                Log.i("PhotoOperator", "quick upload failed : " + path);
                failedUploadPhotos.add(path);
                EventBus.postEvent("action_upload_photo_success", suffix);
            } catch (UploadPhotoException e){
                Log.e("PhotoOperator", "Exception: ", e);
                failedUploadPhotos.add(path);
                EventBus.postEvent("action_upload_photo_success", suffix);
            }finally {
              // Runs on every iteration, including the continue paths, so the compressed file is
              // removed whatever the outcome.
              FileUtil.deleteFile(compressPath);
            }
        }
        Log.i("PhotoOperator", "multi photos upload done.");
        // An empty list means every file was uploaded and saved.
        return failedUploadPhotos;
    }

    /**
     * 分页获取图片信息实体列表
     */
    public static List<PhotoExt> getPhotoExtsPage(String albumId,
                                           OrderTypePhotos.PhotosType photosType,
                                           OrderTypePhotos.OrderType orderType,
                                           int pageNo,
                                           int pageSize,
                                           AlbumOwner user,String uid) throws Exception {
        // A null result makes getItems throw a NullPointerException, which getAllPhotoExts catches
        // and treats as the end of paging.
        return CloudalbumHttpCom.getPhotoExts(albumId,null,photosType,orderType,pageNo,pageSize,user,uid).getItems();
    }

    /**
     * 获取第一页图片信息列表
     */
    public static List<PhotoExt> getFirstPagePhotoExts(String albumId,
                                                       OrderTypePhotos.PhotosType photosType,
                                                       OrderTypePhotos.OrderType orderType,
                                                       AlbumOwner user,String uid) throws ResourceException {
        // Requests one page of at most 200 items starting at 0; a null response gives null rather
        // than an empty list.
        ResultGetPhotoExts resultGetPhotoExts = CloudalbumHttpCom.getPhotoExts(null,albumId,photosType,orderType,0,200,user,uid);
        if(resultGetPhotoExts != null ){
            return resultGetPhotoExts.getItems();
        }
        return null;
    }


    /**
     * 加载图片信息分页列表数据
     * @param bRefresh 是否刷新数据
     */
    public static void loadPhotoExts(PhotoListCacheDao photoListCacheDao,
                                    IListDataRetrieveListener<PhotoExt> retrieveListener,
                                    String albumId,
                                    OrderTypePhotos.PhotosType photosType,
                                    OrderTypePhotos.OrderType orderType,
                                    AlbumOwner user,
                                    boolean bReload,
                                    boolean bRefresh) throws Exception {
        // Does nothing without a DAO; a reload restarts the list and passes bRefresh through,
        // otherwise the DAO fetches its next page; either way results arrive through the listener.
        if(photoListCacheDao!=null){
            if (bReload) {
                photoListCacheDao.listPhotos(retrieveListener, photosType, orderType, user, bRefresh);
            } else {
                photoListCacheDao.nextPage(retrieveListener);
            }
        }
    }

    /**
     * 获取全部图片信息
     */
    public static List<PhotoExt> getAllPhotoExts(String albumId, OrderTypePhotos.PhotosType photosType,
                                                  OrderTypePhotos.OrderType orderType,
                                                  AlbumOwner user,
                                                  String uid) throws ResourceException
    {
        List<PhotoExt> photoExts = new ArrayList<>();

        int pageNo = 0;
        int pageSize = 200;
        boolean hasNextPage = false;
        // Pages until one comes back shorter than pageSize: 450 photos come as pages of 200, 200
        // and 50, while exactly 400 needs a fourth call that returns 0.
        do {
            try {
                List<PhotoExt> temp = PhotoOperator.getPhotoExtsPage(albumId, photosType, orderType, pageNo, pageSize, user, uid);
                photoExts.addAll(temp);

                hasNextPage = temp.size()>=pageSize;
                // The value passed as pageNo grows by pageSize, giving 0, 200, 400 on successive
                // calls.
                pageNo += pageSize;
            } catch (Exception e) {
                e.printStackTrace();
                hasNextPage = false;
            }
        } while(hasNextPage);
        return photoExts;
    }

}
