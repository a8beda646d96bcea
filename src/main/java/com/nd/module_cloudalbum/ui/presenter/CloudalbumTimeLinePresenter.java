/*
 * Pairs a presenter contract for building a photo timeline, and for deleting or downloading
 * several photos at once, with a nested View of result and progress callbacks.
 */
package com.nd.module_cloudalbum.ui.presenter;

import com.nd.module_cloudalbum.sdk.bean.PhotoExt;
import com.nd.module_cloudalbum.sdk.bean.TimeLineItems;
import com.nd.module_cloudalbum.ui.presenter.basic.BasePresenter;
import com.nd.module_cloudalbum.ui.presenter.basic.BaseView;

import java.util.ArrayList;

/**
 * 我的相册时间轴接口定义类
 */
public interface CloudalbumTimeLinePresenter extends BasePresenter {

    interface View extends BaseView {

        void gotTimeLine(TimeLineItems timeLines);

        void errorToast(String error);

        void toast(int resId);

        void multiPhotosDeleted(boolean isBackRefresh);

        void multiPhotosDownloaded(boolean isBackRefresh);

        void pending(int type);

        void cleanPending();

    }

    /**
     * Takes an existing TimeLineItems together with the album uri, the photo id and an
     * order-by-time flag; the View's gotTimeLine also takes a TimeLineItems.
     */
    void getTimeLine(TimeLineItems items, String albumUri, String photoId, boolean orderByTime);

    void multiDeletePhotos(ArrayList<PhotoExt> photoExts);

    void multiDownloadPhotos(ArrayList<PhotoExt> photoExts);

}
