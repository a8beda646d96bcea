// Stand-in for the maker's content-service helper (social3 cshelper): uploads a component's files to the content
// service (the content-service client stand-in) into the user's folder of the component, "/<component id>/<uid>/",
// authorized by a token that the component's own service signs (its answer's "token", "policy", "expire_at"), or
// by the component's session.
package com.nd.social3.cshelper;

import android.text.TextUtils;
import android.util.Log;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.content.base.authorize.IGetSession;
import com.nd.smartcan.content.base.authorize.IGetToken;
import com.nd.smartcan.content.base.authorize.TokenInfo;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.obj.CSClient;
import com.nd.smartcan.content.obj.listener.IUploadProcessListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public final class CSHelper {
    private static final String TAG = "CSHelper";

    private CSHelper() {
    }

    /** Uploads to the content service that the component's "cs_service_name" setting names (else its id). */
    public static Dentry uploadSync(String localPath, IHelperGetAuthInfo auth, IHelperGetProperty property) {
        IConfigBean bean = AppFactory.instance().getConfigManager().getServiceBean(property.getCmpId());
        String serviceName = bean == null ? property.getCmpId() : bean.getProperty("cs_service_name", property.getCmpId());
        return uploadSync(localPath, serviceName, auth, property);
    }

    /** Uploads the file and waits for its dentry; null when the upload fails. */
    public static Dentry uploadSync(String localPath, String serviceName, IHelperGetAuthInfo auth, IHelperGetProperty property) {
        try {
            return CSClient.uploadSync(serviceName, localPath, folder(property), null, auth.getScope(),
                    tokenGetter(auth, property), session(auth));
        } catch (Exception e) {
            Log.w(TAG, "upload failed: " + localPath, e);
            return null;
        }
    }

    /** Starts the upload; the listener hears of its progress and end. Answers the task id. */
    public static String uploadFileByToken(String localPath, String serviceName, String tokenServiceName,
                                           IUploadProcessListener listener, IHelperGetAuthInfo auth,
                                           IHelperGetProperty property) {
        return CSClient.upload(serviceName, localPath, folder(property), null, auth.getScope(), listener,
                tokenGetter(auth, property), session(auth));
    }

    private static String folder(IHelperGetProperty property) {
        return "/" + property.getCmpId() + "/" + property.getCurrentUid() + "/";
    }

    private static IGetToken tokenGetter(final IHelperGetAuthInfo auth, final IHelperGetProperty property) {
        if (auth.getAuthType() != 1) {
            return null;
        }
        return (type, path, dentryId, params) -> {
            TokenRequestEntity entity = new TokenRequestEntity();
            entity.tokenType = type.name();
            entity.path = path;
            entity.dentryId = dentryId;
            entity.params = params;
            entity.expireAt = System.currentTimeMillis() + property.getExpireAt();
            String answer = auth.getToken(entity);
            TokenInfo token = new TokenInfo();
            if (!TextUtils.isEmpty(answer)) {
                try {
                    JSONObject json = new JSONObject(answer);
                    token.token = json.optString("token", null);
                    token.policy = json.optString("policy", null);
                    token.expireAt = json.optString("expire_at", null);
                } catch (JSONException e) {
                    Log.w(TAG, "token answer is not JSON: " + answer);
                }
            }
            return token;
        };
    }

    private static IGetSession session(final IHelperGetAuthInfo auth) {
        if (auth.getAuthType() != 2 || TextUtils.isEmpty(auth.getSession())) {
            return null;
        }
        return () -> UUID.fromString(auth.getSession());
    }
}
