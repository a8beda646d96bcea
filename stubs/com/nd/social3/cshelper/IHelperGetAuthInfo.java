// Stand-in for the maker's content-service helper (social3 cshelper): how a component authorizes its transfers
// (0 none, 1 token, 2 session; scope 0 app, 1 user) and the token it asks its own service for.
package com.nd.social3.cshelper;

public interface IHelperGetAuthInfo {
    int getAuthType();

    int getScope();

    String getSession();

    String getToken(TokenRequestEntity entity);
}
