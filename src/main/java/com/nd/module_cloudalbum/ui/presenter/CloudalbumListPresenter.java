/*
 * Contract between an album list screen and its presenter. The presenter lists, creates, renames
 * and deletes albums. It reports progress, results, validation tips and errors back through View
 * callbacks.
 */
package com.nd.module_cloudalbum.ui.presenter;

import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.bean.Image;
import com.nd.module_cloudalbum.sdk.bean.PilotAlbumExt;
import com.nd.module_cloudalbum.ui.presenter.basic.BasePresenter;
import com.nd.module_cloudalbum.ui.presenter.basic.BaseView;

import java.util.List;

/**
 * 相册列表接口定义类：列表、新建、重命名、删除
 */
public interface CloudalbumListPresenter extends BasePresenter {

    interface View extends BaseView {

        void pending();

        void cleanPending();

        void toast(int resId);

        void errorToast(String message);

        void loading(boolean isLoading);

        /**
         * Regular albums, special category albums and pilot extension data are delivered through
         * separate setters.
         */
        void setAlbumList(List<Album> albumList);

        void setCategorySpecialAlbumList(List<Album> albumList);

        void setPilotAlbumExtList(List<PilotAlbumExt> pilotAlbumExts);

        void addAlbum(Album album);

        void updateAlbum(Album album);

        void setDeleteAlbum();

        void setAddAlbumErrTip(String tips);

        void setEditAlbumErrTip(String tips);

        /**
         * Receives the raw Throwable instead of a message string, unlike errorToast.
         */
        void sensitiveErrorCallback(Throwable throwable);
    }

    /**
     * The isRefresh flag is passed through from the caller to mark a refresh request.
     */
    void getCloudalbumList(boolean isRefresh);

    void addAlbum(String name);

    /**
     * Takes the existing album together with the new title and cover image.
     */
    void editAlbum(Album album, String title, Image coverImage);

    void deleteAlbum(String albumId);
}
