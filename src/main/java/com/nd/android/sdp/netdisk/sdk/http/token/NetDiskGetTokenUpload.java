/*
 * Requests an authorization token for a file by posting type, path, params and an optional dentry
 * id as JSON to the tenant authorize endpoint on base URL 1. It returns the parsed TokenInfo, or
 * null on failure.
 */
package com.nd.android.sdp.netdisk.sdk.http.token;

import com.nd.android.sdp.netdisk.sdk.NetDiskConfig;
import com.nd.android.sdp.netdisk.sdk.http.NetDiskClientResourceFactory;
import com.nd.android.sdp.netdisk.sdk.http.NetDiskRequestConst;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.smartcan.core.restful.ResourceException;

import org.json.JSONException;
import org.json.JSONObject;

public class NetDiskGetTokenUpload implements IGetToken, NetDiskRequestConst {

    private String mUid;

    public NetDiskGetTokenUpload(String uid) {
        mUid = uid;
    }

    @Override
    public TokenInfo getToken(TokenType type, String filePath, String dentryId, String dentryParam) {
        try {
            // Unlike the download token, the base URL and the tenant path are fixed here, and the
            // ${tenant_id} placeholder is left as is.
            StringBuffer url = new StringBuffer(NetDiskConfig.INSTANCE().getBaseUrl(1) + "/tenants/${tenant_id}/files/actions/authorize");

            //将结构赋值到请求参数中
            ClientResource clientRes = NetDiskClientResourceFactory.build(url, mUid);
            JSONObject params = new JSONObject();
            params.put("type", type);
            params.put("path", filePath);
            // dentry_id is added only when one is given, while path is always put.
            if (dentryId != null) {
                params.put("dentry_id", dentryId);
            }
            params.put("params", dentryParam);
            clientRes.addField(params.toString());
            TokenInfo tokenInfo = clientRes.post(TokenInfo.class);
            return tokenInfo;

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ResourceException e) {
            e.printStackTrace();
        }
        return null;
    }
}
