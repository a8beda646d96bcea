/*
 * Lists the photos of one album, with caching and paging. The cache namespace carries the user's
 * uid and the album id, so different albums never share entries. listPhotos wraps the caller's
 * listener and records when the first page has finished loading. nextPage refuses to run until
 * that flag is set. The list definition pages 50 at a time against "/photos/exts", with the album
 * id fixed in the URL.
 */
package com.nd.module_cloudalbum.sdk.http.cache.query;

import android.os.Handler;

import com.nd.module_cloudalbum.sdk.bean.PhotoExt;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.http.CloudalbumConfig;
import com.nd.module_cloudalbum.sdk.http.cache.AlbumCacheDao;
import com.nd.module_cloudalbum.sdk.http.util.ParamsBuilder;
import com.nd.module_cloudalbum.sdk.http.util.UrlBuilder;
import com.nd.module_cloudalbum.ui.constants.OrderTypePhotos;
import com.nd.module_cloudalbum.ui.util.im.ImUtil;
import com.nd.smartcan.datalayer.cache.Api;
import com.nd.smartcan.frame.dao.CacheDefine.IListDataRetrieveListener;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;

import java.util.List;
import java.util.Map;

public class PhotoListCacheDao extends AlbumCacheDao<PhotoExt>{
    private String albumId;
    /**
     * Becomes true only inside the wrapped done() of listPhotos, and is never reset to false.
     */
    private boolean firstPageLoaded = false;

    public PhotoListCacheDao(String albumId, String bizContext) {
        // Passing false stops the base constructor from building the namespace, because albumId is
        // still null at that point. The namespace is built just below, once the field is assigned.
        super(bizContext, false);
        this.albumId = albumId;

        if(getApi() != null){
            Api api = getApi();
            api.ns = buildNamespace(api);
            this.setApi(api);
        }
    }

    @Override
    protected String buildNamespace(Api api) {
        if(api == null){
            return null;
        }
        // For ns "photos", uid "1001" and album "a9", the result is "photos_1001_album_a9".
        return api.ns + "_" + ImUtil.getCurrentUidStr() + "_album_" + this.albumId;
    }

    public void listPhotos(final IListDataRetrieveListener<PhotoExt> callback,
                           OrderTypePhotos.PhotosType photosType, OrderTypePhotos.OrderType orderType,
                           AlbumOwner owner, boolean needMakeEffect) throws DaoException
    {
        // A null owner leaves "_u_" null. "_order_by_" is set only when both the photo type and
        // the order type are given. Otherwise it is null.
        Map<String, Object> params = ParamsBuilder.create()
                .add("_u_", null == owner ? null : buildOwnerKey(owner))
                .add("_order_by_", (null == photosType || null == orderType) ? null : OrderTypePhotos.getType(photosType, orderType))
                .getParams();
        
        // The wrapper forwards each event to the caller and skips them all when the caller is
        // null, so a null listener still loads data and unlocks nextPage.
        list(new IListDataRetrieveListener<PhotoExt>() {
            @Override
            public void done() {
                if(callback != null){
                    callback.done();
                }
                
                // This runs after the caller's done() has been forwarded.
                firstPageLoaded = true;
            }

            @Override
            public Handler getCallBackLooperHandler() {
                if(callback != null){
                    return callback.getCallBackLooperHandler();
                }
                // With no caller, null is returned as the callback handler.
                return null;
            }

            @Override
            public void onCacheDataRetrieve(List<PhotoExt> photoExtList, Map<String, Object> map, boolean b) {
                if(callback != null){
                    callback.onCacheDataRetrieve(photoExtList, map, b);
                }
            }

            @Override
            public void onException(Exception e) {
                if(callback != null){
                    callback.onException(e);
                }
            }

            @Override
            public void onServerDataRetrieve(List<PhotoExt> photoExtList, Map<String, Object> map) {
                if(callback != null){
                    callback.onServerDataRetrieve(photoExtList, map);
                }
            }
        }, params, needMakeEffect);
    }
    
    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        String uri = UrlBuilder.create().setBaseUrl(getResourceUri())
                .appendVariableParam("u", "_u_")
                .appendParam("album_id", albumId)
                .appendVariable("_photo_id_")
                .appendVariable("_order_by_")
                .appendVariable("_start_")
                .appendVariable("_count_")
                .build();

        // The detail template uses "_photo_id_", "_order_by_", "_start_" and "_count_" as raw
        // variables. listPhotos sets none of these except "_order_by_".
        DataSourceDefine api = newListDefine().withApi(uri);
        return api;
    }


    @Override
    protected DataSourceDefine getDefaultListDefine() {
        String uri = UrlBuilder.create().setBaseUrl(getResourceUri())
                .appendVariableParam("u", "_u_")
                .appendParam("album_id", albumId)
                .appendVariableParam("order_by", "_order_by_")
                .appendVariableParam("$offset", "__start")
                .appendVariableParam("$limit", "__count")
                .build();

        // "$offset" and "$limit" are bound to "__start" and "__count". listPhotos puts no values
        // for them. The page size is 50.
        DataSourceDefine api = newListDefine().withApi(uri).withPagesize(50);
        return api;
    }

    @Override
    protected String getResourceUri() {
        return CloudalbumConfig.INSTANCE.getBaseUrl() + "/photos/exts";
    }

    @Override
    public void nextPage(IListDataRetrieveListener<PhotoExt> listener) {
        // Paging is only allowed once the first page has been loaded
        if(!firstPageLoaded){
            // Thrown before any request is made, whenever listPhotos has not yet completed a load
            // on this instance.
            throw new IllegalArgumentException("You should call [firstPage] FIRST");
        }

        super.nextPage(listener);
    }
}
