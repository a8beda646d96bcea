/*
 * Wraps the new UC SDK's authentication manager. It offers two token exchanges, which differ in
 * type code (1 or 2) and in which arguments they fill, and a lookup of the current person user's
 * node paths. NdUcSdkException from the SDK propagates to callers.
 */
package com.nd.sdp.uc.adapter.auth;

import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.NodePath;

import java.util.List;

public class NdUcUtil {

    public static void exchangeTokenOfPerson2Org(long orgId) throws NdUcSdkException {
        // 类型1：个人换取机构令牌
        NdUc.getIAuthenticationManager().exchangeToken(
                1,
                0,
                "",
                orgId,
                "");
    }

    public static void exchangeTokenOfOrg2Person(long uid, String sessionId, String uid2CodeToken)
            throws NdUcSdkException {
        // 类型2：机构换取个人令牌
        NdUc.getIAuthenticationManager().exchangeToken(
                2,
                uid,
                sessionId,
                0,
                uid2CodeToken);
    }

    public static List<NodePath> getNodePath() throws NdUcSdkException {
        return NdUc.getIAuthenticationManager().getPersonUser().getNodePaths();
    }

}
