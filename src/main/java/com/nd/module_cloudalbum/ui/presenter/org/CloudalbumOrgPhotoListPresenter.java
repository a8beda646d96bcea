/*
 * Declares presenter requests for album capacity, photo lists selected by album, node id, parent
 * catalog, photo type and order, local photo lists, photo downloads, praise and a sync check. Its
 * View callbacks take capacity, photo lists, finished downloads, loading and error state, and
 * album refresh or update results.
 */
package com.nd.module_cloudalbum.ui.presenter.org;

import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.bean.Capacity;
import com.nd.module_cloudalbum.sdk.bean.PhotoExt;
import com.nd.module_cloudalbum.sdk.bean.PraiseAction;
import com.nd.module_cloudalbum.ui.constants.OrderTypePhotos;
import com.nd.module_cloudalbum.ui.presenter.basic.BasePresenter;
import com.nd.module_cloudalbum.ui.presenter.basic.BaseView;

import java.util.List;

public interface CloudalbumOrgPhotoListPresenter extends BasePresenter{

    void getAlbumCapacity(String personalBusinessOrgNodeId);

    /**
     * Unlike getAlbumCapacity, this method takes the organization node id as a long; isFirstLoad
     * is passed along with the type and order options.
     */
    void getAlbumBusinessSingle(Album album,long personalBusinessOrgNodeId, String parentCatalogId, OrderTypePhotos.PhotosType photosType, OrderTypePhotos.OrderType orderType,boolean isFirstLoad);

    void downloadPhoto(final PhotoExt photoExt);

    void downloadPhotoByCache(final PhotoExt bean);

    void postPraise(String personalBusinessId, PraiseAction action, PhotoExt photoExt, String operateUserId);

    void getIsOpenSync(final long orgId, Album album);

    /**
     * Takes the same album, node, catalog and ordering arguments as getAlbumBusinessSingle, with
     * isNewRefresh in place of isFirstLoad.
     */
    void getPhotoExtList(final Album album,long orgId, String parentCatalogId, OrderTypePhotos.PhotosType photosType, OrderTypePhotos.OrderType orderType, boolean isNewRefresh);


    void getPhotoExtLocalList(String nodeId);

    interface View extends BaseView{

        void setAlbumCapacity(Capacity capaticy);

        void setPhotoExtList(List<PhotoExt> photoExt);

        void setDownloadDone(PhotoExt photoExt);

        void pending(int resId);
        void cleanPending();
        void toast(int resId);
        void errorToast(String val);
        void loading(boolean val);
        void setErrorView(String val);
        void setRefreshAlbum(Album album);
        void setUpdateAlbum(Album album);
        void notifyWhenAlbumHasUpdate(Album album);
    }
}
