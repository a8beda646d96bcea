package com.nd.module_cloudalbum.ui.presenter;

import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.bean.Image;
import com.nd.module_cloudalbum.sdk.bean.Photo;
import com.nd.module_cloudalbum.sdk.bean.PhotoExt;
import com.nd.module_cloudalbum.ui.constants.OrderTypePhotos;
import com.nd.module_cloudalbum.ui.presenter.basic.BasePresenter;
import com.nd.module_cloudalbum.ui.presenter.selfies_erp.CloudalbumSelfiesErpDispatcher;
import com.nd.module_cloudalbum.ui.presenter.selfies_erp.CloudalbumSelfiesErpHandlerView;

import java.util.List;

/**
 * 我的相册查看单张照片接口定义类
 */
public interface CloudalbumScanPhotoPresenter extends BasePresenter, CloudalbumSelfiesErpDispatcher {

    /**
     * The view also handles the selfies ERP callbacks, matching the presenter's dispatcher role.
     */
    interface View extends CloudalbumSelfiesErpHandlerView {

        void toast(int resId);

        void cleanPending();

        void errorToast(String error);

        /**
         * Unlike most other views, pending here takes a duration in milliseconds rather than a
         * request type.
         */
        void pending(int pendingMilliseconds);

        void loading(boolean isLoading);

        /**
         * Delivers the album and its photo list in one call, which is how getAlbumAndPhotoExtList
         * reports back.
         */
        void setAlbumAndPhotoExtList(final Album album, final List<PhotoExt> photoExtList);

        void coverSuccess(final Album album);

        void deletePhotoSuccessful();

        void updatePhoto(final Photo photo);

        void photoDownloaded();

        /**
         * Takes the raw Throwable from a sensitive-word rejection, kept apart from errorToast,
         * which only gets text.
         */
        void sensitiveErrorCallback(Throwable pt);

        /**
         * Result of refreshPortraitPhoto, using the same signature as the portrait view's
         * setPortraitData.
         */
        void setPortraitData(PhotoExt photo);

    }

    /**
     * 获取相册中所有照片，并对当前照片按照拍摄时间以及点赞数进行排序处理
     *
     * @param albumUri   相册Id
     * @param photosType 照片类型
     * @param orderType  排列类型 时间倒序/顺序
     */
    void getAlbumAndPhotoExtList(final String albumUri, final OrderTypePhotos.PhotosType photosType, final OrderTypePhotos.OrderType orderType);

    /**
     * 设置当前相册封面
     *
     * @param album 当前相册
     * @param image 图片
     */
    void setCoverPhoto(final Album album, final Image image);

    /**
     * 删除当前照片
     *
     * @param photo 照片
     */
    void deletePhoto(final Photo photo);

    /**
     * 修改相册中照片资讯信息
     *
     * @param photo  当前修改的照片
     * @param title  照片名称
     * @param labels label标签
     * @param desc   照片描述
     * @param loc    照片购物信息
     */
    void editPhoto(final Photo photo, final String title, final String desc, final String labels, final String loc);

    /**
     * 下载当前照片
     *
     * @param photo   当前应下载图片
     * @param No      是否为原图（备用参数）
     * @param albumId 相册Id
     */
    void downloadPhoto(Photo photo, boolean No, String albumId);

    /**
     * 刷新我的头像
     */
    void refreshPortraitPhoto();

}
