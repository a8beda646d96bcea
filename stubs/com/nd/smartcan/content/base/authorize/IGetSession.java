// Stand-in for the content-service SDK: the caller's upload session, used instead of a token.
package com.nd.smartcan.content.base.authorize;

import java.util.UUID;

public interface IGetSession {
    UUID getSession();
}
