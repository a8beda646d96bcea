// Stands in for the maker's comment and interaction SDK (com.nd.android.cmtirt): reads an object's interaction
// settings from the interaction service, at configs?biz_type=&object_id=.
package com.nd.android.cmtirt.dao.cache;

import com.nd.android.cmtirt.CmtIrtConfigManager;
import com.nd.android.cmtirt.bean.config.CmtIrtConfig;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.Map;

public class CmtIrtInteractionsConfigCacheDao {
    private final String mBizType;
    private final String mObjectId;

    public CmtIrtInteractionsConfigCacheDao(String bizType, String objectId) {
        mBizType = bizType;
        mObjectId = objectId;
    }

    /** The settings; the parameters, when given, are sent as further query arguments. */
    public CmtIrtConfig get(Map<String, Object> params) throws DaoException {
        String base = CmtIrtConfigManager.INSTANCE.getCmtIrtConfig().getCmtIrtUrl();
        StringBuilder uri = new StringBuilder(base.endsWith("/") ? base : base + "/")
                .append("configs?biz_type=${biz_type}&object_id=${object_id}");
        if (params != null) {
            for (Map.Entry<String, Object> param : params.entrySet()) {
                uri.append('&').append(param.getKey()).append('=').append(param.getValue());
            }
        }
        ClientResource resource = new ClientResource(uri.toString());
        resource.bindArgument("biz_type", mBizType);
        resource.bindArgument("object_id", mObjectId);
        try {
            return resource.get(CmtIrtConfig.class);
        } catch (ResourceException e) {
            throw new DaoException(e);
        }
    }
}
