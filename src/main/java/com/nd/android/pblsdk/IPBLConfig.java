package com.nd.android.pblsdk;

/**
 * What the PBL SDK asks of its host: the PBL service's address, the signed-in user and the user's organisation.
 */
public interface IPBLConfig {
    String getPBLUrl();

    long getCurrentUid();

    long getCurrentOrgId();
}
