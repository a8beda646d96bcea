/*
 * Pairs a presenter contract for uploading photos and creating albums with a nested View of
 * result, progress and error callbacks. Uploads come in two forms. One takes a local path with
 * labels and a drawText flag. The other takes a Dentry content entry with a name, label and title.
 */
package com.nd.module_cloudalbum.ui.presenter;

import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.bean.Photo;
import com.nd.module_cloudalbum.ui.presenter.basic.BasePresenter;
import com.nd.module_cloudalbum.ui.presenter.basic.BaseView;
import com.nd.smartcan.content.base.bean.Dentry;

import java.util.List;

/**
 * 我的相册相册上传图片上传页面接口定义类
 */
public interface CloudalbumUploadPhotoPresenter extends BasePresenter {

    interface View extends BaseView {

        void gotTempImagePath(String path);

        void errorToast(int resId);

        void errorToast(String msg);

        void toast(String resId);

        void pending(int Loading_Toast);

        void cleanPending();

        void loading(boolean isLoadingVisible);

        void setAddAlbumErrTip(String tip);

        void addAlbum(Album album);

        void firstUpload();

        void addAlbumForPilot(Album album);

        void closeView(Photo photo);

        void receiveAlbumListForUpload(List<Album> albumList);

        void sensitiveErrorCallback(Throwable pt);

    }

    void addAlbum(String albumName);

    void getTempImagePath(String f);

    /**
     * Takes a photoId besides the name, unlike addAlbum; the View has a separate addAlbumForPilot
     * callback.
     */
    void addAlbumForPilot(String albumName, String photoId);

    void uploadPhoto(String albumId, String title, String path, String labels, boolean is_drawText);

    void uploadPhoto(Dentry dentry, String name, String label, String title, String albumId);

    void getCloudalbumList(boolean needLoadingAnim);

}
