package com.nd.module_cloudalbum.ui.presenter;

import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.bean.AlbumInteraction;
import com.nd.module_cloudalbum.sdk.bean.Image;
import com.nd.module_cloudalbum.sdk.bean.PhotoExt;
import com.nd.module_cloudalbum.sdk.bean.PraiseAction;
import com.nd.module_cloudalbum.ui.constants.OrderTypePhotos;
import com.nd.module_cloudalbum.ui.presenter.basic.BasePresenter;
import com.nd.module_cloudalbum.ui.presenter.selfies_erp.CloudalbumSelfiesErpDispatcher;
import com.nd.module_cloudalbum.ui.presenter.selfies_erp.CloudalbumSelfiesErpHandlerView;

import java.util.List;

/**
 * 我的相册单个相册中照片列表接口定义类
 */
public interface CloudalbumPhotoListPresenter extends BasePresenter, CloudalbumSelfiesErpDispatcher {

    /**
     * The view also handles the selfies ERP callbacks, matching the presenter's role as a
     * CloudalbumSelfiesErpDispatcher.
     */
    interface View extends CloudalbumSelfiesErpHandlerView {
        /**
         * Request types passed to getPhotoExtList and to pending. The values 0, 1 and 2 must stay
         * distinct, since both sides tell the kinds of request apart by them.
         */
        int REQUEST_NORMAL = 0;
        int REQUEST_REFRESH = 1;
        int REQUEST_LOAD_MORE = 2;

        void toast(int resId);

        /**
         * isHasNext reports whether another page can still be requested. is_loadMore marks a
         * result that answers a REQUEST_LOAD_MORE call.
         */
        void setPhotoExtList(List<PhotoExt> photoExts, boolean isHasNext, boolean is_loadMore);

        void setErrorView(String error, boolean isEdit);

        void setMultDeleteDone(boolean isBackRefresh);

        void setDownloadDone(PhotoExt photoExt);

        void setMultDownloadDone(boolean isBackRefresh);

        void setDeleteAlbum();

        void updateAlbum(Album album);

        void setEditAlbumErrTip(String tip);

        void setAlbumInteractions(AlbumInteraction albumInteraction);

        void cleanPending();

        /**
         * requestType is one of REQUEST_NORMAL, REQUEST_REFRESH or REQUEST_LOAD_MORE declared
         * above.
         */
        void pending(int requestType);

        void loading(boolean isShow);

        void errorToast(String error);

        /**
         * 敏感词返回错误之后，后台通知的返回接口
         *
         * @param pt
         */
        void sensitiveErrorCallback(Throwable pt);

    }

    /**
     * 删除相册
     *
     * @param albumUri    相册Id
     * @param ownerUserId 相册所拥有者Id
     */
    void deleteAlbum(String albumUri, int ownerUserId);

    /**
     * 编辑相册
     *
     * @param album    相册
     * @param newTitle 相册新标题
     * @param cover    相册新封面
     */
    void editAlbum(final Album album, final String newTitle, final Image cover);

    /**
     * 获取照片列表
     *
     * @param requestType 请求类型 参考View
     * @param byDate      是否为按时间来获取照片
     * @param photoParam  参数
     * @param photosType  照片类型
     * @param orderType   时间显示类型
     */
    void getPhotoExtList(int requestType, boolean byDate, String photoParam, OrderTypePhotos.PhotosType photosType, OrderTypePhotos.OrderType orderType);

    /**
     * 多选删除照片
     *
     * @param photoExts 照片列表
     */
    void multiDeletePhoto(final List<PhotoExt> photoExts);

    /**
     * 多选下载照片
     *
     * @param photoExts 照片列表
     */
    void multiDownloadPhoto(List<PhotoExt> photoExts);

    /**
     * 获取相册互动信息
     *
     * @param albumUri 相册Id
     */
    void patchAlbumInteractions(String albumUri);

    /**
     * 下载单张照片
     *
     * @param photoExt 照片
     */
    void downloadPhoto(PhotoExt photoExt);

    /**
     * 添加点赞
     *
     * @param action  点赞类型
     * @param photoId 照片Id
     * @param photo   照片实体
     * @param group   所属用户Id
     */
    void postPraise(String group, PraiseAction action, PhotoExt photo, String photoId);

}
