/*
 * Declares a single presenter request, downloading a list of photos for a catalog. Its View
 * callbacks cover pending, toast, error and loading state, and receive the downloaded images as an
 * ArrayList of Image.
 */
package com.nd.module_cloudalbum.ui.presenter.org;

import com.nd.module_cloudalbum.sdk.bean.Image;
import com.nd.module_cloudalbum.sdk.bean.PhotoExt;
import com.nd.module_cloudalbum.ui.presenter.basic.BasePresenter;
import com.nd.module_cloudalbum.ui.presenter.basic.BaseView;

import java.util.ArrayList;
import java.util.List;

public interface CloudalbumOrgPhotoPlayPresenter extends BasePresenter {

    void downloadPhoto(List<PhotoExt> photoExts,String catalogId);

    interface View extends BaseView{

        void pending(int resId);
        void cleanPending();
        void toast(int resId);
        void errorToast(String val);
        void loading(boolean val);

        void photoDownloaded(ArrayList<Image> paths);
    }
}
