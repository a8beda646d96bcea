// Stand-in for the maker's content-service helper (com.nd.social3.cshelper): the caller's authentication for
// a transfer (0 none, 1 token, 2 session) and the tokens it gets from its own service.
package com.nd.social3.cshelper;

public interface IHelperGetAuthInfo {
    int getAuthType();

    int getScope();

    String getSession();

    /** The token answer of the caller's service (a JSON object: token, policy, expire_at), or null. */
    String getToken(TokenRequestEntity entity);
}
