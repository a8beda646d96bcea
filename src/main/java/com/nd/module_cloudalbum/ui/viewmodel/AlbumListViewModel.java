/*
 * Uploads selected local pictures for the current owner on a background executor and publishes the
 * outcome through LiveData. `uploadPictures` loads all albums and picks a target album. It then
 * uploads and posts one of three results: the paths that went through, a "no album" error, or the
 * caught exception.
 */
package com.nd.module_cloudalbum.ui.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.nd.module_cloudalbum.BasicViewModel;
import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.album.AlbumService;
import com.nd.module_cloudalbum.album.PhotoOperator;
import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.ui.util.im.ImUtil;
import com.nd.module_cloudalbum.util.GlobalExecutor;

import java.util.ArrayList;
import java.util.List;

/**
 * 所属者相册列表的数据：把选中的图片上传到所属者的默认相册
 */
public class AlbumListViewModel extends BasicViewModel {

    /** 上传结果，成功时数据为上传成功的图片路径 */
    public final MutableLiveData<OperationResult> mUploadPictureResponse = new MutableLiveData<>();

    public AlbumListViewModel(Application application) {
        super(application);
    }

    /**
     * 上传到默认相册（分类 1），没有默认相册时上传到第一个相册
     *
     * @param isOrigin 是否上传原图
     * @param paths    本地图片
     */
    public void uploadPictures(final boolean isOrigin, final ArrayList<String> paths) {
        // The owner is read on the calling thread before the hand-off, so the worker uses the
        // owner as it was at call time.
        final AlbumOwner owner = getAlbumOwner();
        GlobalExecutor.execute(() -> {
            try {
                // A blocking network or storage call, which is why the whole body runs inside
                // GlobalExecutor.
                List<Album> albums = AlbumService.getAllAlbums(null, null, owner, mBizContextId);
                Album target = null;
                // The first album with category 1 wins; later matches are ignored.
                for (Album album : albums) {
                    if (album.getCategory() == 1) {
                        target = album;
                        break;
                    }
                }
                // Falls back to the first album in the returned order when no category-1 album
                // exists.
                if (target == null && !albums.isEmpty()) {
                    target = albums.get(0);
                }
                // Reached only when the owner has no albums at all; -1 marks failure, and the
                // message comes from resources.
                if (target == null) {
                    mUploadPictureResponse.postValue(new OperationResult(-1,
                            getResources().getString(R.string.cloudalbum_album_empty)));
                    return;
                }
                // Returns the paths that did not upload, which are subtracted below.
                List<String> failed = PhotoOperator.uploadMultiPhotos(target.getAlbumId(), paths, isOrigin, owner,
                        null, ImUtil.getCurrentUidStr());
                // A copy keeps the caller's list unchanged. For example, paths [a, b, c] with
                // failed [b] gives [a, c]. removeAll drops every occurrence, so a duplicated path
                // that failed is removed twice.
                List<String> uploaded = new ArrayList<>(paths);
                uploaded.removeAll(failed);
                mUploadPictureResponse.postValue(new OperationResult(uploaded));
            } catch (Exception e) {
                mUploadPictureResponse.postValue(instance(e));
            }
        });
    }
}
