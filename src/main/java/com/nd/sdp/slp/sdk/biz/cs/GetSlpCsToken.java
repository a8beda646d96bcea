/*
 * Supplies content-service tokens to CSClient by posting the requested path, dentry id, token type
 * and params to the SLP API and parsing the reply into TokenInfo.
 */
package com.nd.sdp.slp.sdk.biz.cs;

import android.text.TextUtils;

import com.nd.slp.sdk.networkx.RequestClient;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取cs token
 */
public class GetSlpCsToken implements IGetToken {

    @Override
    public TokenInfo getToken(IGetToken.TokenType tokenType, String path, String dentryId, String params) {
        ClientResource resource = new ClientResource(RequestClient.getBaseApi() + "v1/commonapi/cs/tokens");

        Map<String, String> field = new HashMap<String, String>(3);

        // Path and dentry id are sent only when non-empty; token_type and params are always sent.
        if (!(TextUtils.isEmpty(path))) {
            field.put("path", path);
        }
        if (!(TextUtils.isEmpty(dentryId))) {
            field.put("dentry_id", dentryId);
        }
        field.put("token_type", tokenType.toString());
        field.put("params", params);
        resource.addField(field);

        try {
            TokenInfo info = resource.post(TokenInfo.class);
            return info;

        } catch (ResourceException e) {
            // Rethrown as an unchecked exception, since getToken declares no checked exception.
            throw new IllegalArgumentException(e);
        }
    }
}
