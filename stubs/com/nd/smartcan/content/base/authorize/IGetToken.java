// Stand-in for the content-service SDK: the caller's source of transfer tokens.
package com.nd.smartcan.content.base.authorize;

public interface IGetToken {
    enum TokenType {
        UPLOAD_NORMAL, UPLOAD_COVER, UPLOAD_QUICK, DOWNLOAD_ID, DOWNLOAD_PATH
    }

    TokenInfo getToken(TokenType type, String path, String dentryId, String params) throws Exception;
}
