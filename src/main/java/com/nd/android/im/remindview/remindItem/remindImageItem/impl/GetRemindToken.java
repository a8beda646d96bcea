/*
 * Fetches tokens for remind images. It builds a RemindTokenRequest from the requested path, dentry
 * and params, and hands it with the business key given at construction to the remind HTTP service.
 */
package com.nd.android.im.remindview.remindItem.remindImageItem.impl;

import com.nd.android.im.remind.sdk.basicService.RemindServiceFactory;
import com.nd.android.im.remind.sdk.basicService.config.BusinessConfig;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.RemindTokenRequest;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;

public class GetRemindToken implements IGetToken {

    private String mBiz;

    public GetRemindToken(String biz) {
        mBiz = biz;
    }

    @Override
    public TokenInfo getToken(TokenType tokenType, String path, String dentryId, String params) throws Exception {

        RemindTokenRequest remindTokenRequest = new RemindTokenRequest();
        remindTokenRequest.dentryId = dentryId;
        remindTokenRequest.params = params;

        // strip the leading "/{serviceName}" from the path
        if(path != null) {
            String remindSName = ("/" + BusinessConfig.getInstance().getRemindServiceName());
            if(path.startsWith(remindSName)) {
                // For example, with service name "remind", the path "/remind/b/x.jpg" becomes
                // "/b/x.jpg"; a null or non-matching path is sent unchanged.
                path = path.substring(remindSName.length());
            }
        }
        remindTokenRequest.path = path;

        // The token type goes over the wire as its enum constant name.
        remindTokenRequest.tokenType = tokenType.name();
        return RemindServiceFactory.getInstance().getRemindHttpService().getRemindTokenInfo(mBiz, remindTokenRequest);
    }
}
