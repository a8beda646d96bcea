// Stands in for the maker's comment and interaction SDK (com.nd.android.cmtirt): what the host hands in: the service
// address and the signed-in user.
package com.nd.android.cmtirt;

public interface ICmtIrtConfigInterface {
    long getCurrentUid();

    String getCmtIrtUrl();
}
