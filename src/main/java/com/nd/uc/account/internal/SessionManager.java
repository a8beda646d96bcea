package com.nd.uc.account.internal;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.SMSOpType;
import com.nd.smartcan.accountclient.model.SessionResult;
import com.nd.smartcan.core.restful.ClientResource;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.interfaces.ISessionManager;
import com.nd.uc.account.internal.util.AuthUtil;
import com.nd.uc.account.internal.util.ExceptionUtil;
import com.nd.uc.account.internal.util.ParamUtil;
import com.nd.uc.account.internal.util.SecurityUtil;

import java.util.Map;

/**
 * The sign-in session (its id, and its key that encrypts what a sign-in sends) and the codes sent to a user. The app's
 * sign-in service, the account client, opens the sessions and texts the codes; e-mail codes are the sign-in
 * server's (POST ${BaseUrl}/email_codes).
 */
public class SessionManager implements ISessionManager {

    private volatile SessionResult mSession;

    /** The open session, opened on first use. */
    public SessionResult getSession() throws NdUcSdkException {
        SessionResult session = mSession;
        return session != null ? session : refreshSession();
    }

    @Override
    public SessionResult refreshSession() throws NdUcSdkException {
        try {
            mSession = UCManager.getInstance().getSession(0);
            return mSession;
        } catch (Exception e) {
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }

    /** Requests that take part in the session say so in a "session-id" header. */
    public void addSessionInterceptorToClientResource(ClientResource clientResource, boolean isHost) {
        SessionResult session = mSession;
        if (session != null) {
            clientResource.addHeader("session-id", session.getSessionId());
        }
    }

    @Override
    public void sendSmsCode(int opType, String mobile, String identifyCode, Map<String, Object> params) throws NdUcSdkException {
        for (SMSOpType type : SMSOpType.values()) {
            if (type.id == opType) {
                try {
                    UCManager.getInstance().sendSMSCodeToUser(mobile, null, type, ParamUtil.getString(params, "country_code", null),
                            getSession().getSessionId(), identifyCode, null);
                    return;
                } catch (Exception e) {
                    throw ExceptionUtil.resourceException2NdUcSdkException(e);
                }
            }
        }
        throw new NdUcSdkException("NDUC/SMS_OP_TYPE_ERROR");
    }

    @Override
    public void sendEmailCode(int opType, String email, String identifyCode) throws NdUcSdkException {
        ClientResource clientResource = new ClientResource("${BaseUrl}/email_codes");
        clientResource.addField("email", SecurityUtil.desEncryptNoException(getSession().getSessionKey(), email));
        clientResource.addField("op_type", opType);
        clientResource.addField("identify_code", identifyCode);
        clientResource.addField("session_id", getSession().getSessionId());
        AuthUtil.addNoneAuthHeader(clientResource);
        try {
            clientResource.post();
        } catch (Exception e) {
            throw ExceptionUtil.resourceException2NdUcSdkException(e);
        }
    }
}
