/*
 * Fetches the content service path as a CsPath from the "/cs_path" resource under the base URL in
 * CollectionsConfig.
 */
package com.nd.module_collections.sdk.token;

import com.nd.module_collections.sdk.http.CollectionsConfig;
import com.nd.module_collections.sdk.http.CollectionsRequestConst;
import com.nd.smartcan.frame.dao.RestDao;

/**
 * 获取请求解析的数据类
 */

public class GetCsPathDao extends RestDao<CsPath> implements CollectionsRequestConst{

    @Override
    protected String getResourceUri() {
        return CollectionsConfig.INSTANCE.getBaseUrl() + "/cs_path";
    }
}
