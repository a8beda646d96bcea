// Stand-in for the content-service SDK: the access token a service hands out for one transfer.
package com.nd.smartcan.content.base.authorize;

public class TokenInfo {
    public String token;
    public String policy;
    public String expireAt;
}
