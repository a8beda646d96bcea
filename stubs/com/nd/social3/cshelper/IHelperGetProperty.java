// Stand-in for the maker's content-service helper (com.nd.social3.cshelper): who uploads, for which component,
// and how long a transfer's token may last.
package com.nd.social3.cshelper;

public interface IHelperGetProperty {
    long getCurrentUid();

    String getCmpId();

    long getExpireAt();
}
