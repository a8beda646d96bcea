/*
 * Supplies CSHelper with token-based, user-scoped authentication from one process-wide instance,
 * created lazily with double-checked locking. A caller hands a TokenSupplier to getInstance, which
 * stores it in a static field. getToken later reads that supplier's access token and exchanges it,
 * together with the request entity, through CloudalbumHttpCom.postCsToken.
 */
package com.nd.module_cloudalbum.auth;

import android.util.Log;

import com.nd.module_cloudalbum.sdk.http.CloudalbumHttpCom;
import com.nd.smartcan.core.restful.ResourceException;
import com.nd.social3.cshelper.IHelperGetAuthInfo;
import com.nd.social3.cshelper.TokenRequestEntity;

public class CSHelperAuth implements IHelperGetAuthInfo {

    private final static String TAG = "CSHelperGetTokenAuth";

    private static volatile CSHelperAuth instance;
    /**
     * Shared by every caller of the singleton, and each getInstance call overwrites it, so
     * getToken uses whichever supplier was passed most recently.
     */
    private static TokenSupplier tokenSupplier;

    public static CSHelperAuth getInstance(TokenSupplier supplier) {
        if ( instance == null ) {
            synchronized ( CSHelperAuth.class ) {
                if ( instance == null ) {
                    instance = new CSHelperAuth();
                }
            }
        }
        tokenSupplier = supplier;
        return instance;
    }

    private CSHelperAuth(){
    }

    @Override
    public int getAuthType() {
        //校验方式： 无校验:0;Token 校验:1;基于 SessionId 的校验:2;
        return 1;
    }

    @Override
    public int getScope() {
        //Scope：0: APP 1: USER 
        return 1;
    }

    @Override
    public String getSession(){
        //Session ID， CSHelper 必须采用 getScope 接口才能使用返回的值，否则 Session 无效
        return null;
    }

    @Override
    public String getToken(TokenRequestEntity entity) {
        String token = null;
        try {

            // A null supplier sends a null access token; a ResourceException is logged and
            // swallowed, so the method returns null on failure.
            token = CloudalbumHttpCom.postCsToken(tokenSupplier!=null?tokenSupplier.getAccessToken():null,entity);
        } catch ( ResourceException e ) {
            Log.e(TAG,e.getMessage(), e);
        }
        return token;
    }

}
