/*
 * Contract for browsing organization album photos. The presenter downloads a photo and fetches
 * interaction data for photo ids under an owner. The view gets loading show and dismiss calls,
 * success or failure, download completion, and toasts.
 */
package com.nd.module_cloudalbum.ui.presenter;

import com.nd.module_cloudalbum.sdk.bean.Photo;
import com.nd.module_cloudalbum.sdk.bean.PhotoInteraction;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.ui.presenter.basic.BasePresenter;
import com.nd.module_cloudalbum.ui.presenter.basic.BaseView;

import java.util.List;

/**
 * 组织相册照片浏览接口定义类：下载、互动数据
 */
public interface CloudalbumScanPhotoOrgPresenter extends BasePresenter {

    interface View extends BaseView {

        /**
         * The loading indicator is given a resource id.
         */
        void loadingPhotoInteraction(int resId);

        void dismissLoadingPhotoInteraction();

        void gotPhotoInteractionSuccess(List<PhotoInteraction> photoInteractionList);

        void gotPhotoInteractionFailure();

        void downPhotoSuccess();

        /**
         * The two toast overloads accept either a string resource id or literal text.
         */
        void toast(int resId);

        void toast(String toast);
    }

    void downloadPhotoByCache(Photo photo);

    /**
     * Interaction data is requested for a batch of photo ids under one owner.
     */
    void getPhotoInteraction(List<String> photoIds, AlbumOwner albumOwner);
}
