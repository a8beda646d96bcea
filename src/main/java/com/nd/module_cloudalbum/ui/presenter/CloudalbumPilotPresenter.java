/*
 * Pairs a presenter contract for loading pilot albums with a nested View that receives them as
 * PilotAlbumExt objects, plus progress and error callbacks.
 */
package com.nd.module_cloudalbum.ui.presenter;

import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.bean.PilotAlbumExt;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.ui.presenter.basic.BasePresenter;
import com.nd.module_cloudalbum.ui.presenter.basic.BaseView;

import java.util.ArrayList;

/**
 * 我的相册实况相册列表接口定义类
 */
public interface CloudalbumPilotPresenter extends BasePresenter {

    interface View extends BaseView {

        void gotPilotAlbums(ArrayList<PilotAlbumExt> pilotAlbumExts);

        void errorToast(String error);

        void toast(int resId);

        void pending(int requestOfShowLoading);

        void cleanPending();

        void loading(boolean isPending);

    }

    /**
     * Takes the owner, an album uri and an existing list of Album beans; the View's only data
     * callback, gotPilotAlbums, takes an ArrayList of PilotAlbumExt.
     */
    void getPilotAlbums(AlbumOwner owner, String albumUri, ArrayList<Album> albums);

}
