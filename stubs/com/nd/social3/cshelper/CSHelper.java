// Stand-in for the maker's content-service helper (com.nd.social3.cshelper): uploads a file to the content service
// (the content-service client) under "/<component>/<uid>/<file name>", with tokens that the caller's service hands
// out through IHelperGetAuthInfo. The service name is the given one, else the component's "cs_service_name" setting.
package com.nd.social3.cshelper;

import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.databind.JsonNode;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.commons.util.language.Json2Std;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.obj.CSClient;
import com.nd.smartcan.content.obj.listener.IUploadProcessListener;

import java.io.File;

public final class CSHelper {
    private CSHelper() {
    }

    public static Dentry uploadSync(String localPath, IHelperGetAuthInfo auth, IHelperGetProperty property) {
        return uploadSync(localPath, null, auth, property);
    }

    /** The uploaded file's dentry, or null when the upload failed. */
    public static Dentry uploadSync(String localPath, String serviceName, IHelperGetAuthInfo auth, IHelperGetProperty property) {
        try {
            return CSClient.uploadSync(serviceName(serviceName, property), localPath, remotePath(localPath, property), null,
                    auth.getScope(), tokens(auth, property), null);
        } catch (Exception e) {
            Log.w("CSHelper", "upload of " + localPath + " failed", e);
            return null;
        }
    }

    /** Starts the upload on a worker thread and answers its task id; progress goes to the listener. */
    public static String uploadFileByToken(String localPath, String serviceName, String extra, IUploadProcessListener listener,
                                           IHelperGetAuthInfo auth, IHelperGetProperty property) {
        return CSClient.upload(serviceName(serviceName, property), localPath, remotePath(localPath, property), extra,
                auth.getScope(), listener, tokens(auth, property), null);
    }

    private static String serviceName(String serviceName, IHelperGetProperty property) {
        if (!TextUtils.isEmpty(serviceName)) {
            return serviceName;
        }
        IConfigBean bean = AppFactory.instance().getConfigManager().getServiceBean(property.getCmpId());
        return bean == null ? property.getCmpId() : bean.getProperty("cs_service_name", property.getCmpId());
    }

    private static String remotePath(String localPath, IHelperGetProperty property) {
        return "/" + property.getCmpId() + "/" + property.getCurrentUid() + "/" + new File(localPath).getName();
    }

    private static IGetToken tokens(IHelperGetAuthInfo auth, IHelperGetProperty property) {
        if (auth.getAuthType() != 1) {
            return null;
        }
        return (type, path, dentryId, params) -> {
            String answer = auth.getToken(new TokenRequestEntity(type.name(), path, dentryId, params,
                    System.currentTimeMillis() + property.getExpireAt()));
            if (TextUtils.isEmpty(answer)) {
                throw new IllegalStateException("no token for " + path);
            }
            JsonNode node = Json2Std.getObectMapper().readTree(answer);
            TokenInfo info = new TokenInfo();
            info.token = node.path("token").asText(null);
            info.policy = node.path("policy").asText(null);
            info.expireAt = node.path("expire_at").asText(null);
            return info;
        };
    }
}
