/*
 * Every presenter view supplies the album owner, a Context and the current photo task.
 */
package com.nd.module_cloudalbum.ui.presenter.basic;

import android.content.Context;

import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.bean.realm.PhotoTask;

/**
 * 视图基类接口：相册所属者、上下文和当前的应用任务
 */
public interface BaseView {
    AlbumOwner getAlbumOwner();

    Context getContext();

    PhotoTask getPhotoTask();
}
