/*
 * Cached fetch of the default contact at contacts/default, with expire value 864000.
 * ContactDao.getDefaultContact reads the same path without a cache.
 */
package com.nd.android.storesdk.dao;

import android.text.TextUtils;

import com.nd.android.storesdk.bean.contact.ContactInfo;
import com.nd.android.storesdk.common.RequireUrl;
import com.nd.android.storesdk.common.ToolUtils;
import com.nd.smartcan.datalayer.interfaces.IDataLayer;
import com.nd.smartcan.frame.dao.CacheDao;
import com.nd.smartcan.frame.model.DataSourceDefine;

import java.util.HashMap;
import java.util.Map;

public class ContactCacheDao extends CacheDao<ContactInfo> {

    private String mExtraKey;

    public ContactCacheDao(String extraKey) {
        mExtraKey = extraKey;
    }

    @Override
    protected DataSourceDefine getDefaultDetailDefine() {
        StringBuilder builder = new StringBuilder(getResourceUri());
        builder.append("/").append("default");
        Map<String, String> params = new HashMap<String, String>();
        // With a non-empty extra key the URL becomes contacts/default?$cacheExtraKey=..., and
        // otherwise getUrlFormat returns it unchanged.
        if (!TextUtils.isEmpty(mExtraKey)) {
            params.put("cacheExtraKey", mExtraKey);
        }
        String uri = ToolUtils.getUrlFormat(builder.toString(), params);
        return super.getDefaultDetailDefine().withApi(uri)
                .withExpire(864000);
    }

    @Override
    protected String getResourceUri() {
        return RequireUrl.CONTACT_TAG;
    }

    /**
     * Empty override, so no parameters are bound to the data layer.
     */
    @Override
    public void bindParam(IDataLayer oDataLayer) {
    }

}
