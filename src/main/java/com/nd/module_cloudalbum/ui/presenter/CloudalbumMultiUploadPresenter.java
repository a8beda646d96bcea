/*
 * Contract for uploading many photos at once. The view hears when uploading starts, with a count.
 * When it ends, the view gets the total and the refused entries, and can then clear its uploading
 * state.
 */
package com.nd.module_cloudalbum.ui.presenter;

import android.content.Context;

import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.ui.presenter.basic.BasePresenter;
import com.nd.module_cloudalbum.ui.presenter.basic.BaseView;

import java.util.ArrayList;

/**
 * 多图上传接口定义类
 */
public interface CloudalbumMultiUploadPresenter extends BasePresenter {

    interface View extends BaseView {

        void startMultiUploading(int count);

        /**
         * The refused list is passed as a concrete ArrayList next to the total count.
         */
        void multiUploadDone(int all, ArrayList<String> refused);

        void cleanMultiUploading();

        void addAlbumForPilot(Album album, ArrayList<String> photos, boolean isOriginal);
    }

    /**
     * Takes a Context, the target album id, the local photo paths and the original-quality flag.
     */
    void multiUpload(Context context, String albumId, ArrayList<String> photoPaths, boolean isOriginal);

    /**
     * Takes an album name, a single photo path and a photo list together with the original-quality
     * flag.
     */
    void addAlbumForPilot(String albumName, String photoPath, ArrayList<String> photoList, boolean isOriginal);
}
