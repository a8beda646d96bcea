// Stand-in for the maker's content-service helper (social3 cshelper): the component, its token lifetime and the user.
package com.nd.social3.cshelper;

public interface IHelperGetProperty {
    String getCmpId();

    long getExpireAt();

    long getCurrentUid();
}
