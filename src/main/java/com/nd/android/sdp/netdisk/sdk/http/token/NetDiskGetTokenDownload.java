/*
 * Fetches an authorization token for a file by posting a JSON body to an authorize endpoint. The
 * endpoint is chosen from the source type given at construction. As an IGetToken, it hands callers
 * the parsed TokenInfo from getToken, or null when no request is made or the request fails.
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

public class NetDiskGetTokenDownload implements IGetToken, NetDiskRequestConst {

    private String mUid;
    private int sourceType;

    public NetDiskGetTokenDownload(String uid, int sourceType) {
        mUid = uid;
        this.sourceType = sourceType;
    }

    @Override
    public TokenInfo getToken(TokenType type, String filePath, String dentryId, String dentryParam) {
        try {
            StringBuffer url = null;
            // Source type 1 uses the tenant path and leaves the ${tenant_id} placeholder untouched
            // here. Type 2 puts this user's uid into the user path. Any other value returns null
            // without sending a request.
            if (sourceType == 1) {
                url = new StringBuffer(NetDiskConfig.INSTANCE().getBaseUrl(sourceType) + "/tenants/${tenant_id}/files/actions/authorize");
            } else if (sourceType == 2) {
                // replace binds tighter than +, so only the path literal is rewritten and the base
                // URL is left as is.
                url = new StringBuffer(NetDiskConfig.INSTANCE().getBaseUrl(sourceType) + "/user/${uid}/files/actions/authorize".replace("${uid}", mUid));
            } else {
                return null;
            }

            //将结构赋值到请求参数中
            ClientResource clientRes = NetDiskClientResourceFactory.build(url, mUid);
            JSONObject params = new JSONObject();
            params.put("type", type);

            if (filePath != null) {
                params.put("path", filePath);
            }

            params.put("dentry_id", dentryId);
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
