/*
 * DAO for the "/upload_token" resource under the configured base URL, which TokenManager posts
 * token requests to.
 */
package com.nd.module_collections.sdk.token;

import com.nd.module_collections.sdk.http.CollectionsConfig;
import com.nd.module_collections.sdk.http.CollectionsRequestConst;
import com.nd.smartcan.frame.dao.RestDao;

public class GetUploadTokenDao extends RestDao<RequestTokenBody>implements CollectionsRequestConst {
    @Override
    protected String getResourceUri() {
        return CollectionsConfig.INSTANCE.getBaseUrl() + "/upload_token";
    }
}
