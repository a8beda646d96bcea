/*
 * Defines an abstract cache-backed DAO base for the cloud album HTTP queries, built on the
 * framework's CacheDao. The constructor can append the current user's uid to the API namespace, so
 * cached data is kept apart per signed-in user. Every detail fetch, list fetch and page fetch
 * carries the stored bizContext in an options map under "_maf_biz_context". Cache entries for both
 * detail and list definitions take their expiry from the shared CacheExpireConfig. buildOwnerKey
 * turns an AlbumOwner into the "_u_" value that subclasses put into their URL templates.
 */
package com.nd.module_cloudalbum.sdk.http.cache;

import android.text.TextUtils;

import com.nd.module_cloudalbum.util.GlobalExecutor;
import com.nd.module_cloudalbum.sdk.bean.realm.AlbumOwner;
import com.nd.module_cloudalbum.ui.util.im.ImUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.datalayer.cache.Api;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.dao.CacheDefine.DetailDataLayer;
import com.nd.smartcan.frame.dao.CacheDefine.IListDataRetrieveListener;
import com.nd.smartcan.frame.dao.CacheDefine.ListDataLayer;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.smartcan.frame.model.DataSourceDefine;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class AlbumCacheDao<T> extends CacheDao<T>{
    /**
     * Set once in the constructor and sent as the "_maf_biz_context" option with each get, list
     * and nextPage call made here.
     */
    private String bizContext;

    public AlbumCacheDao(String bizContext) {
        this(bizContext, true);
    }

    /**
     * buildNamespace is overridable and runs here, before any subclass constructor body. An
     * override that reads subclass fields would see them unset, so passing false skips this step
     * and lets the subclass apply the namespace itself.
     */
    public AlbumCacheDao(String bizContext, boolean buildNamespace) {
        this.bizContext = bizContext;
        if(buildNamespace && getApi() != null){
            Api api = getApi();
            api.ns = buildNamespace(api);
            this.setApi(api);
        }
    }

    // Falls back to the current user's uid when the owner is missing or of an unknown type
    protected static String buildOwnerKey(AlbumOwner owner){
        // A uri of "42" gives "O:42" for an org, "G:42" for a group, "c:42" (lower-case c) for a
        // community and plain "42" for a user.
        if (null != owner && !TextUtils.isEmpty(owner.getUri())) {
            String ownerType = owner.getType();

            switch (ownerType) {
                case "OWNER_TYPE_ORG":
                    return "O:" + owner.getUri();
                case "OWNER_TYPE_GROUP":
                    return "G:" + owner.getUri();
                case "OWNER_TYPE_USER":
                    return owner.getUri();
                case "OWNER_TYPE_COMMUNITY":
                    return "c:" + owner.getUri();
            }
        }

        return ImUtil.getCurrentUidStr();
    }

    protected String buildNamespace(Api api){
        if(api == null){
            return null;
        }
        // For a namespace "albums" and a current uid "1001" this yields "albums_1001".
        return api.ns + "_" + ImUtil.getCurrentUidStr();
    }

    public void clearAllCache(){
        clearListCache();
        clearDetailCache();
    }

    /**
     * Both caches are cleared on a GlobalExecutor thread. The callback is posted to the UI handler
     * only after both clears return, and it is skipped when null.
     */
    public void clearCacheAsync(final Runnable callback) {
        GlobalExecutor.execute(new Runnable() {
            @Override
            public void run() {
                clearAllCache();
                if(callback != null){
                    AppFactory.instance().getUiHandler().post(callback);
                }
            }
        });
    }

    public int getExpireSeconds() {
        // The value is read on each call, so a later setExpireSeconds affects definitions created
        // after it.
        return CacheExpireConfig.getInstance().getExpireSeconds();
    }

    @Override
    protected <R> R get(String uri, Map<String, Object> params,
                        Class<R> clz) throws DaoException {
        // The options map is built fresh on every call, so each request carries bizContext without
        // sharing mutable state.
        Map<String, Object> options = new HashMap<>();
        options.put("_maf_biz_context", bizContext);

        return super.get(uri, params, clz, options);
    }

    @Override
    public T get(Map<String, Object> params, boolean needMakeEffect) throws DaoException {
        DetailDataLayer<T> dataLayer = getDefaultDetailDataLayer();
        // The default detail layer is reused across calls. It is reset before parameters are bound
        // and applied, so this request starts from the layer's reset state.
        dataLayer.reset();

        bindParam(dataLayer.getDataLayer());
        dataLayer.applyParam(params);

        Map<String, Object> options = new HashMap<>();
        options.put("_maf_biz_context", bizContext);
        dataLayer.setOptions(options);

        return dataLayer.get(needMakeEffect);
    }

    @Override
    public List<T> list(Map<String, Object> params, boolean needMakeEffect) throws DaoException {
        ListDataLayer<T> dataLayer = getDefaultListDataLayer();
        dataLayer.reset();
        bindParam(dataLayer.getDataLayer());
        dataLayer.applyParam(params);

        Map<String, Object> options = new HashMap<>();
        options.put("_maf_biz_context", bizContext);
        dataLayer.setOptions(options);

        return dataLayer.retrieveData(needMakeEffect);
    }

    @Override
    public void list(final IListDataRetrieveListener<T> callback, Map<String, Object> params, boolean needMakeEffect) {
        Map<String, Object> options = new HashMap<>();
        options.put("_maf_biz_context", bizContext);
        list(callback, params, needMakeEffect, options);
    }

    @Override
    protected DataSourceDefine newDetailDefine() {
        // The expiry is overwritten on the definition the parent creates. Subclasses that build
        // definitions through newListDefine or newDetailDefine inherit it.
        DataSourceDefine define = super.newDetailDefine();
        define.setExpire(getExpireSeconds());
        return define;
    }

    @Override
    protected DataSourceDefine newListDefine() {
        DataSourceDefine define = super.newListDefine();
        define.setExpire(getExpireSeconds());
        return define;
    }

    @Override
    public void nextPage(IListDataRetrieveListener<T> listenrer) {
        Map<String, Object> options = new HashMap<>();
        options.put("_maf_biz_context", bizContext);
        super.nextPage(listenrer, options);
    }
}
