/*
 * Fetches the presented pilot albums from "/pilot/albums/present" through the cached detail path.
 * listPilotAlbums fills the owner key and an optional pilot album id, then unwraps the result's
 * items. The detail and list definitions build the same URI and both use newListDefine, so both
 * take the shared expiry.
 */
package com.nd.module_cloudalbum.sdk.http.cache.query;

import android.text.TextUtils;

import com.nd.module_cloudalbum.sdk.bean.PilotAlbumExt;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.sdk.http.CloudalbumConfig;
import com.nd.module_cloudalbum.sdk.http.cache.AlbumCacheDao;
import com.nd.module_cloudalbum.sdk.http.util.ParamsBuilder;
import com.nd.module_cloudalbum.sdk.http.util.UrlBuilder;
import com.nd.module_cloudalbum.sdk.model.result.ResultGetPilotAlbumList;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;

import java.util.ArrayList;
import java.util.Map;

public class PilotAlbumCacheDao extends AlbumCacheDao<ResultGetPilotAlbumList> {
    public PilotAlbumCacheDao(String bizContext) {
        super(bizContext);
    }

    public ArrayList<PilotAlbumExt> listPilotAlbums(String pilotAlbumId, AlbumOwner owner, boolean needMakeEffect) throws DaoException{
        // An empty or null pilotAlbumId leaves "_pilot_album_id_" null. An id "p7" becomes
        // "&pilot_album_id=p7", carrying its own query prefix because it is appended as a raw
        // variable. A null owner leaves "_u_" null instead of using the current uid.
        Map<String, Object> params = ParamsBuilder.create()
                .add("_u_", null == owner ? null : buildOwnerKey(owner))
                .add("_pilot_album_id_", TextUtils.isEmpty(pilotAlbumId) ? null : "&pilot_album_id=" + pilotAlbumId)
                .getParams();

        // A null result returns null, not an empty list.
        ResultGetPilotAlbumList result = get(params, needMakeEffect);
        if (null != result) {
            return result.getItems();
        }

        return null;
    }
    
    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        // Only "u" gets a named query parameter. The pilot album id is inserted as-is from its
        // variable.
        String uri = UrlBuilder.create().setBaseUrl(getResourceUri())
                .appendVariableParam("u", "_u_")
                .appendVariable("_pilot_album_id_")
                .build();

        DataSourceDefine api = newListDefine().withApi(uri);
        return api;
    }


    @Override
    protected DataSourceDefine getDefaultListDefine() {
        String uri = UrlBuilder.create().setBaseUrl(getResourceUri())
                .appendVariableParam("u", "_u_")
                .appendVariable("_pilot_album_id_")
                .build();

        DataSourceDefine api = newListDefine().withApi(uri);
        return api;
    }

    @Override
    protected String getResourceUri() {
        return CloudalbumConfig.INSTANCE.getBaseUrl() + "/pilot/albums/present";
    }
}
